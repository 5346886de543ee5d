package com.ixvozo.aiwanzhu.box.activities.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.CheckPayOrderBean;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.ShowToast;
import com.ixvozo.aiwanzhu.box.common.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 购买省钱卡
 */
public class MoneySavingPayActivity extends AppCompatActivity {
    /**
     * Shown when any page starts loading and hidden when it finishes, so it tracks the current
     * navigation only.
     */
    private ProgressBar pbPay;
    /**
     * 是否需要清除历史记录
     */
    private boolean needClearHistory = true;
    private TextView tvAppTitle;
    private ImageView imgTitleLeft;
    /**
     * Message code for opening a payment app; obj is a two-element list whose first item is the
     * scheme URL and whose second is always null.
     */
    private static final int ALI_OR_WX_PAY = 10001;
    /**
     * Message code for the server order check; it is posted with no obj, so the handler's cast
     * yields null and the list is not used on this path.
     */
    private static final int CHECK_ORDER = 10002;
    /**
     * 调起支付的order_id
     */
    private String payOrderID;
    /**
     * 是否调起微信，且是否需要主动去查询一次订单
     */
    private boolean isCheckOrder = false;
    private WebView wvPay;

    /**
     * Views are looked up by id even after ButterKnife.bind, because this class has no bound
     * fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_recharge);
        ButterKnife.bind(this);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        imgTitleLeft = findViewById(R.id.img_title_left);
        tvAppTitle = findViewById(R.id.app_title);
        wvPay = findViewById(R.id.wv_pay);
        pbPay = findViewById(R.id.pb_pay);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initTitleLeftBack();
        WebSettings webSettings = wvPay.getSettings();
        //设置支持javascript
        webSettings.setJavaScriptEnabled(true);
        //允许javascript自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //开启DOM storage
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // 设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // 缩放操作
        webSettings.setBuiltInZoomControls(false); //不使用内置的缩放控件
        webSettings.setSupportZoom(true); //支持缩放
        // Only delegates to the default, so page progress does not drive pbPay.
        wvPay.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }
        });
        wvPay.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Records the "orderid" query parameter for the later checkOrder call, then lets
                // the page load normally through super.
                if (s.startsWith("https://app.example/Android/V4/Web/payOrderJump.html")) {
                    HashMap<String, String> paramsMap = HttpUtils.getAlipayURLParams(s);
                    payOrderID = paramsMap.get("orderid");
                } else if (s.startsWith("https://app.example/payCallback")) {
                    isCheckOrder = false;
                    HashMap<String, String> paramsMap = HttpUtils.getAlipayURLParams(s);
                    if (paramsMap.get("result").equals("success")) {
                        ShowToast.showLongToast(MoneySavingPayActivity.this, "支付成功！");
                        finish();
                    } else if (paramsMap.get("result").equals("goback")) {
                        wvPay.loadUrl(getMoneySavingURL());
                    } else {
                        ShowToast.showShortToast(MoneySavingPayActivity.this, paramsMap.get("message"));
                    }
                } else if (s.startsWith("alipays://platformapi/startApp")) {
                    isCheckOrder = false;
                    ArrayList<String> alipayParams = new ArrayList<>();
                    alipayParams.add(s);
                    alipayParams.add(null);
                    Message msg = mHandler.obtainMessage();
                    msg.what = ALI_OR_WX_PAY;
                    msg.obj = alipayParams;
                    mHandler.sendMessage(msg);
                    return true;
                } else if (s.startsWith("weixin://wap/pay")) {
                    // WeChat returns to this activity without a callback page, so the flag arms
                    // checkOrder for the next onResume.
                    isCheckOrder = true;
                    ArrayList<String> alipayParams = new ArrayList<>();
                    alipayParams.add(s);
                    alipayParams.add(null);
                    Message msg = mHandler.obtainMessage();
                    msg.what = ALI_OR_WX_PAY;
                    msg.obj = alipayParams;
                    mHandler.sendMessage(msg);
                    return true;
                }
                // All other URLs, including the order-jump page, load normally.
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // On a main-frame load error the page is replaced with an empty document.
                if (request.isForMainFrame()) {
                    view.loadData("", "text/html", "UTF-8");
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the request, so that page is not shown.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
                return super.shouldOverrideKeyEvent(webView, keyEvent);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                pbPay.setVisibility(View.VISIBLE);
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                pbPay.setVisibility(View.GONE);
                super.onPageFinished(webView, s);
            }

            @Override
            public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
                // Clears the history once, on the first recorded entry, so the starting page is
                // the oldest entry the WebView can go back to. Later entries are kept.
                super.doUpdateVisitedHistory(webView, s, b);
                //判断支付页面是否需要清除历史记录
                if (needClearHistory) {
                    needClearHistory = false;
                    webView.clearHistory();
                }
            }
        });
        // Initial load. Later reloads on "goback" and on an unpaid check use the same URL builder.
        wvPay.loadUrl(getMoneySavingURL());
    }

    /**
     * 跳转支付宝或微信，及查询订单
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message inputMessage) {
            ArrayList<String> Params = (ArrayList<String>) inputMessage.obj;
            switch (inputMessage.what) {
                case ALI_OR_WX_PAY:
                    String url = Params.get(0);
                    // Empty URLs and http(s) URLs are ignored here. Any other scheme is passed to
                    // the system, and a failure such as no installed app handling it only produces
                    // a toast.
                    if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                        //跳转手机中已安装的支付宝或者微信
                        try {
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } catch (Exception e) {
                            ShowToast.showLongToast(MoneySavingPayActivity.this, "手机没有安装支付宝或者微信，或者安装支付宝或者微信的版本过低！");
                        }
                    }
                    break;
                case CHECK_ORDER:
                    checkOrder();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, including the first one. With isCheckOrder false, which is its
        // initial value, checkOrder does nothing. The 1000 ms delay lets the activity settle after
        // returning from the payment app.
        mHandler.sendEmptyMessageDelayed(CHECK_ORDER, 1000);
    }

    /**
     * Builds the purchase page URL. For example, token "abc" gives
     * ".../moneySaving.html?os_type=android&token=abc". The token is read on each call, so a
     * reload uses the current user's token.
     */
    private String getMoneySavingURL() {
        StringBuilder builder = new StringBuilder();
        builder.append("https://app.example/Android/V4/Web/moneySaving.html");
        builder.append("?os_type=android");
        String token = MApplication.getInstance().getUserBean().getApi_token();
        builder.append("&token=");
        builder.append(token);
        return builder.toString();
    }

    /**
     * title左侧返回按钮
     */
    private void initTitleLeftBack() {
        imgTitleLeft.setVisibility(View.VISIBLE);
        tvAppTitle.setText("购买省钱卡");
        // The title-bar back arrow closes the activity directly instead of going back in WebView
        // history.
        imgTitleLeft.setOnClickListener(view -> finish());
    }

    /**
     * 检测订单是否支付成功
     */
    private void checkOrder() {
        // Clearing the flag before the request keeps further resumes from sending duplicate checks
        // while one is pending. onError re-arms it so the next resume retries. An unpaid result
        // also re-arms it and reloads the page.
        if (isCheckOrder) {
            isCheckOrder = false;
            Map<String, String> params = new HashMap<>();
            params.put("orderid", payOrderID);
            HttpUtils.getInstance().post(params, "Personal/checkPayOrder220215", new AllCallback<CheckPayOrderBean>(CheckPayOrderBean.class) {

                @Override
                public void onError(Call call, Exception e) {
                    isCheckOrder = true;
                }

                @Override
                public void onResponse(CheckPayOrderBean response) {
                    // Only code 200 counts as paid. A null bean or any other code is treated as
                    // unpaid.
                    if (response != null && response.getCode() == 200) {
                        ShowToast.showLongToast(MoneySavingPayActivity.this, "支付成功");
                        finish();
                    } else {
                        isCheckOrder = true;
                        // 检测无支付结果，则重新加载省钱卡页面
                        wvPay.loadUrl(getMoneySavingURL());
                    }
                }
            });
        }
    }
}
