/*
 * Hosts a recharge web page in a WebView and hands its payment steps over to native apps. The
 * WebViewClient watches each navigation. A pay-order jump page stores the order id in payOrderID.
 * A pay callback page reports the result and reloads the recharge page. Alipay and WeChat scheme
 * URLs are posted to mHandler, which opens them with ACTION_VIEW. A WeChat hand-off also sets
 * isCheckOrder, so that when the activity resumes, a delayed CHECK_ORDER message makes checkOrder
 * ask the server about payOrderID and then reload the recharge page.
 */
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
import com.ixvozo.aiwanzhu.box.common.utils.LogUtil;
import com.ixvozo.aiwanzhu.box.common.utils.ShowToast;
import com.ixvozo.aiwanzhu.box.common.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RechargeActivity extends AppCompatActivity {
    /**
     * Message codes for mHandler. ALI_OR_WX_PAY carries an ArrayList whose first element is the
     * pay-app URL, while CHECK_ORDER carries no payload.
     */
    private static final int ALI_OR_WX_PAY = 10001;
    private static final int CHECK_ORDER = 10002;
    private static final String TAG = RechargeActivity.class.getSimpleName();
    private ImageView imgTitleLeft;
    private TextView tvAppTitle;
    private WebView wvPay;
    /**
     * Stays true only until the first visited-history update, where the WebView history is cleared
     * once.
     */
    private boolean needClearHistory = true;// 清除历史标志
    /**
     * Only a WeChat pay URL sets this. Alipay and callback URLs reset it, and checkOrder consumes
     * it, so each WeChat hand-off triggers at most one server check.
     */
    private boolean isCheckOrder = false;
    /**
     * Taken from the orderid query parameter of the jump page. It is null until that page is seen
     * and is sent unchanged by checkOrder.
     */
    private String payOrderID;
    private ProgressBar pbPay;

    /**
     * Built without a Looper argument, so it binds to the thread that constructs the activity, the
     * main thread, where startActivity and toasts can run.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // The cast runs before the code is checked. CHECK_ORDER messages come from
            // sendEmptyMessageDelayed with a null obj, so payInfo is null then and is read only in
            // the pay branch.
            ArrayList<String> payInfo = (ArrayList<String>) msg.obj;

            if (msg.what == ALI_OR_WX_PAY) {
                String url = payInfo.get(0);
                // Empty and http(s) URLs are ignored, and only custom-scheme URLs reach the
                // intent.
                if (TextUtils.isEmpty(url) || url.startsWith("http")) {
                    return;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    ShowToast.showLongToast(RechargeActivity.this, "手机没有安装支付宝或者微信，或者安装支付宝或者微信的版本过低！");
                }
            } else if (msg.what == CHECK_ORDER) {
                // checkOrder does nothing unless isCheckOrder is set.
                checkOrder();
            }
        }
    };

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

        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        imgTitleLeft.setVisibility(View.VISIBLE);
        tvAppTitle.setText("猪猪币充值");

        imgTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeActivity.this.finish();
            }
        });


        WebSettings settings = wvPay.getSettings();
        // 开启Javascript支持
        settings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 允许DOM持久化存储
        settings.setDomStorageEnabled(true);
        // 设置支持文件读取
        settings.setAllowFileAccess(true);
        // 自动适应手机屏幕
        settings.setUseWideViewPort(true);
        // 加载使用overview mode -- 仅适应HTML的viewport标志或者是使用wide viewport
        settings.setLoadWithOverviewMode(true);
        // 设置是否显示缩放控件
        settings.setBuiltInZoomControls(false);
        // 设置支持缩放
        settings.setSupportZoom(true);

        // Only delegates to super. The progress bar is driven by page start and page finish
        // instead.
        wvPay.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        wvPay.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e(TAG, "url:" + url);
                if (url.startsWith("https://app.example/Android/V4/Web/payOrderJump.html")) {
                    // The query string is parsed into a map, and the jump page itself still loads
                    // afterwards.
                    HashMap<String, String> urlParams = HttpUtils.getAlipayURLParams(url);
                    payOrderID = urlParams.get("orderid");
                } else if (url.startsWith("https://app.example/payCallback")) {
                    // Reset so that a later resume does not re-check an order whose outcome the
                    // page has already reported.
                    isCheckOrder = false;
                    HashMap<String, String> urlParams = HttpUtils.getAlipayURLParams(url);
                    // Expects a result parameter. "success" shows a toast and reloads the recharge
                    // page, "goback" reloads silently, and any other value shows the message
                    // parameter.
                    if (urlParams.get("result").equals("success")) {
                        ShowToast.showLongToast(RechargeActivity.this, "充值成功！");
                        wvPay.loadUrl(getRechargeURL());
                    } else if (urlParams.get("result").equals("goback")) {
                        wvPay.loadUrl(getRechargeURL());
                    } else {
                        ShowToast.showShortToast(RechargeActivity.this, urlParams.get("message"));
                    }
                } else if (url.startsWith("alipays://platformapi/startApp")) {
                    // The Alipay path never arms the resume-time order check.
                    isCheckOrder = false;
                    ArrayList<String> payInfo = new ArrayList<>();
                    payInfo.add(url);
                    // The second element is a null placeholder, because the handler reads only the
                    // first.
                    payInfo.add(null);
                    Message msg = mHandler.obtainMessage();
                    msg.what = ALI_OR_WX_PAY;
                    msg.obj = payInfo;
                    // The launch is posted to mHandler, so it runs after this callback has
                    // returned true.
                    mHandler.sendMessage(msg);
                    return true;
                } else if (url.startsWith("weixin://wap/pay")) {
                    // Arms the check. When the user comes back from WeChat, onResume schedules
                    // CHECK_ORDER and checkOrder queries the server with payOrderID.
                    isCheckOrder = true;
                    ArrayList<String> payInfo = new ArrayList<>();
                    payInfo.add(url);
                    payInfo.add(null);
                    Message msg = mHandler.obtainMessage();
                    msg.what = ALI_OR_WX_PAY;
                    msg.obj = payInfo;
                    mHandler.sendMessage(msg);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                // A failed main page is replaced with blank content.
                if (request.isForMainFrame()) {
                    webView.loadData("", "text/html", "UTF-8");
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Every SSL error cancels the request, so that page is not shown.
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
            public void onPageFinished(WebView webView, final String s) {
                pbPay.setVisibility(View.GONE);
                super.onPageFinished(webView, s);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // On the first load of the recharge URL, the flag flips and clearHistory drops
                // earlier entries. Later loads keep their history.
                if (needClearHistory) {
                    needClearHistory = false;
                    view.clearHistory();
                }
            }
        });
        // Loaded only after both clients are set, so the first navigation is already intercepted.
        wvPay.loadUrl(getRechargeURL());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, the first included, schedules CHECK_ORDER after 1000 ms. On the first
        // resume isCheckOrder is still false, so nothing is sent.
        mHandler.sendEmptyMessageDelayed(CHECK_ORDER, 1000);
    }

    private String getRechargeURL() {
        // The token is read from the current user bean on every call, so each reload uses the
        // token held at that moment.
        return "https://app.example/Android/V4/Web/moneyRecharge.html?os_type=android&token=" + MApplication.getInstance().getUserBean().getApi_token();
    }

    private void checkOrder() {
        if (isCheckOrder) {
            // Cleared before the request, so repeated resumes while it is in flight send no
            // duplicate checks.
            isCheckOrder = false;

            Map<String, String> params = new HashMap<>();
            params.put("orderid", payOrderID);

            HttpUtils.getInstance().post(params, "Personal/checkPayOrder220215", new AllCallback<CheckPayOrderBean>(CheckPayOrderBean.class) {
                @Override
                public void onResponse(CheckPayOrderBean response) {
                    // Code 200 counts as paid. Otherwise any server message is shown, and both
                    // cases reload the recharge page. onError does nothing, so the page stays as
                    // it was.
                    if (response != null && response.getCode() == 200) {
                        ShowToast.showLongToast(RechargeActivity.this, "充值成功");
                        wvPay.loadUrl(getRechargeURL());
                    } else {
                        if (response != null) {
                            ShowToast.showLongToast(RechargeActivity.this, response.getMessage());
                        }
                        wvPay.loadUrl(getRechargeURL());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {

                }
            });
        }
    }
}
