/*
 * Runs a web checkout in an embedded WebView and watches every navigation the page makes. The
 * order page supplies the order id. The callback page ends the screen. Alipay and WeChat scheme
 * links are passed through mHandler and opened in the external app. After a WeChat handoff,
 * isCheckOrder is set. The next onResume posts CHECK_ORDER, and checkOrder asks the server about
 * payOrderID. On a confirmed payment the activity finishes with RESULT_OK and the appid. Otherwise
 * it reloads the checkout page.
 */
package com.ixvozo.aiwanzhu.box.activities.mine;

import android.app.Activity;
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

public class ValuableSmurfPayActivity extends AppCompatActivity {

    private static final String TAG = ValuableSmurfPayActivity.class.getSimpleName();

    /**
     * Message codes for mHandler: one opens an external payment app, the other runs a single order
     * check.
     */
    private static final int ALI_OR_WX_PAY = 10001;
    private static final int CHECK_ORDER = 10002;
    /**
     * Read from the launching intent and sent to the checkout page as a URL parameter.
     */
    private String suid = "";
    private String appid = "";
    /**
     * Set when the WebView navigates to the order jump page. It stays empty until then, so a check
     * made earlier sends an empty orderid.
     */
    private String payOrderID = "";
    /**
     * True only until the first history update, so just the first loaded page has its back history
     * cleared.
     */
    private boolean needClearHistory = true;
    /**
     * Shared by the WebViewClient, which sets or clears it, and checkOrder, which consumes it.
     */
    private boolean isCheckOrder = false;
    private ImageView imgTitle;
    private TextView tvTitle;
    private WebView wvPay;
    private ProgressBar pbPay;

    /**
     * Created with no Looper, so it runs on the thread that built the activity. Both message kinds
     * post here, so startActivity and checkOrder run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For CHECK_ORDER, obj is null and this list goes unused. For ALI_OR_WX_PAY it holds
            // two entries, and only the first is read.
            ArrayList<String> urls = (ArrayList<String>) msg.obj;
            if (msg.what == ALI_OR_WX_PAY) {
                //先取第一个，如果为http开头的网址或者无效地址则先跳过不处理
                String url1 = "";
                // URLs from the Alipay and WeChat branches are non-empty and do not start with
                // http, so those handoffs always pass this check.
                if (!TextUtils.isEmpty(urls.get(0)) && !urls.get(0).startsWith("http")) {
                    url1 = urls.get(0);
                    try {
                        // If no installed app handles the scheme, startActivity throws and a toast
                        // is shown instead.
                        ValuableSmurfPayActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url1)));
                    } catch (Exception e) {
                        ShowToast.showLongToast(ValuableSmurfPayActivity.this, "手机没有安装支付宝或者微信，或者安装支付宝或者微信的版本过低！");
                    }
                }
            } else if (msg.what == CHECK_ORDER) {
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
        // The extras bundle must be present. suid is placed into the pay URL as is.
        suid = getIntent().getExtras().getString("suid");
        appid = getIntent().getExtras().getString("appid");
        imgTitle = findViewById(R.id.img_title_left);
        tvTitle = findViewById(R.id.app_title);
        wvPay = findViewById(R.id.wv_pay);
        pbPay = findViewById(R.id.pb_pay);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tvTitle.setText("游戏盒子收银台");
        imgTitle.setVisibility(View.VISIBLE);
        imgTitle.setOnClickListener(v -> finish());
        WebSettings mWebSettings = wvPay.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        // Wide viewport with overview mode makes the checkout page fit the screen width.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setBuiltInZoomControls(false);// 不显示缩放按钮
        mWebSettings.setSupportZoom(true);// 支持缩放
        // The chrome client only delegates to super; the progress bar is driven by page start and
        // finish instead.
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
                // The order page carries orderid, which is kept for checkOrder. Loading then
                // continues normally.
                if (url.startsWith("https://app-portal.example/Android/V4/Web/payOrderJump.html")) {
                    HashMap<String, String> paramsObj = HttpUtils.getAlipayURLParams(url);
                    // If the URL has no orderid parameter, HashMap.get returns null and payOrderID
                    // becomes null.
                    payOrderID = paramsObj.get("orderid");
                } else if (url.startsWith("https://app-portal.example/payCallback")) {
                    // A callback page means the web flow finished by itself, so any pending WeChat
                    // check is dropped.
                    isCheckOrder = false;
                    HashMap<String, String> paramsObj = HttpUtils.getAlipayURLParams(url);
                    // The callback URL must carry a result parameter, because equals is called on
                    // it directly.
                    if (paramsObj.get("result").equals("success")) {
                        // 支付成功
                        ShowToast.showLongToast(ValuableSmurfPayActivity.this, "支付成功！请到购买记录中查看~~");
                        Intent it = new Intent();
                        // The caller receives the appid of the purchase along with RESULT_OK.
                        it.putExtra("appid", appid);
                        setResult(Activity.RESULT_OK, it);
                        finish();
                    } else if (paramsObj.get("result").equals("goback")) {
                        // 返回
                        finish();
                    } else {
                        // Any result other than success or goback shows the page's message
                        // parameter as a toast.
                        ShowToast.showShortToast(ValuableSmurfPayActivity.this, paramsObj.get("message"));
                    }
                } else if (url.startsWith("alipays://platformapi/startApp")) {
                    isCheckOrder = false;
                    ArrayList<String> urls = new ArrayList<String>();
                    urls.add(url);
                    urls.add(null);
                    // The launch is posted as a message rather than started here, so it runs after
                    // this callback returns.
                    Message msg = mHandler.obtainMessage();
                    msg.what = ALI_OR_WX_PAY;
                    msg.obj = urls;
                    mHandler.sendMessage(msg);
                    // Returning true keeps the WebView from trying to load the app scheme itself.
                    return true;
                } else if (url.startsWith("weixin://wap/pay")) {
                    // Only the WeChat handoff arms polling. When the user comes back, onResume
                    // posts CHECK_ORDER and checkOrder queries the server once.
                    isCheckOrder = true;
                    ArrayList<String> urls = new ArrayList<String>();
                    urls.add(url);
                    urls.add(null);
                    Message msg = mHandler.obtainMessage();
                    msg.what = ALI_OR_WX_PAY;
                    msg.obj = urls;
                    mHandler.sendMessage(msg);
                    return true;
                }
                // All other URLs, including the order and callback pages, load normally in the
                // WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                // 主页面加载失败时显示空白页
                if (request != null && request.isForMainFrame()) {
                    webView.loadData("", "text/html", "UTF-8");
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error aborts the load rather than proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
                return super.shouldOverrideKeyEvent(webView, keyEvent);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Shown on every page start and hidden on finish, so redirects flash the bar each
                // time.
                pbPay.setVisibility(View.VISIBLE);
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                pbPay.setVisibility(View.GONE);
                super.onPageFinished(webView, s);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // 首次打开页面后清除WebView的历史记录
                if (needClearHistory) {
                    needClearHistory = false;
                    view.clearHistory();
                }
            }
        });
        // Starts the checkout. The user bean must already be available for getPayURL.
        wvPay.loadUrl(getPayURL());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first resume. checkOrder does nothing unless isCheckOrder was set
        // by a WeChat handoff, so that first check is a no-op.
        mHandler.sendEmptyMessageDelayed(CHECK_ORDER, 1000);
    }

    /**
     * Builds the checkout URL from suid and the current token. It is used for the first load and
     * for each reload after a failed check.
     */
    private String getPayURL() {
        // Needs a logged-in user bean for the api token.
        return "https://app-portal.example/Android/V4/Web/officialSmurfBuySubmit.html?suid=" + suid + "&token=" + MApplication.getInstance().getUserBean().getApi_token();
    }

    private void checkOrder() {
        // The flag is cleared before the request, so repeated resumes send at most one check per
        // handoff. On a network error nothing is retried until the next WeChat handoff.
        if (isCheckOrder) {
            isCheckOrder = false;
            Map<String, String> params = new HashMap<>();
            params.put("orderid", payOrderID);
            HttpUtils.getInstance().post(params, "Personal/checkPayOrder220215", new AllCallback<CheckPayOrderBean>(CheckPayOrderBean.class) {
                @Override
                public void onResponse(CheckPayOrderBean response) {
                    // Only code 200 counts as paid. It finishes the screen the same way as the
                    // success callback page.
                    if (response != null && response.getCode() == 200) {
                        ShowToast.showLongToast(ValuableSmurfPayActivity.this, "支付成功！请到购买记录中查看~~");
                        Intent it = new Intent();
                        it.putExtra("appid", appid);
                        setResult(Activity.RESULT_OK, it);
                        finish();
                    } else {
                        if (response != null) {
                            ShowToast.showLongToast(ValuableSmurfPayActivity.this, response.getMessage());
                        }
                        // An unpaid or failed order reloads the checkout page so the user can
                        // start again.
                        wvPay.loadUrl(getPayURL());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                }
            });
        }
    }

}
