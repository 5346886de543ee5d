/*
 * Runs the checkout for one trade inside the Tencent SDK WebView and reacts to the URLs the page
 * navigates to. onCreate reads the trade id, configures the WebView and loads the page from
 * getTradePayURL. The WebViewClient records the pay order id from the order-jump page, closes or
 * toasts on the callback page, and hands Alipay and WeChat scheme links to mHandler, which opens
 * them in an external app. Only the WeChat path sets isCheckOrder. When the user returns,
 * onResume's delayed CHECK_ORDER message then makes checkOrder ask the server whether that order
 * was paid.
 */
package com.ixvozo.aiwanzhu.box.activities.trade;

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
import com.ixvozo.aiwanzhu.box.bean.BaseDataBean;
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

public class TradePayActivity extends AppCompatActivity {

    private static final String TAG = TradePayActivity.class.getSimpleName();
    /**
     * Message codes for mHandler. ALI_OR_WX_PAY carries a URL list to open externally, and
     * CHECK_ORDER triggers checkOrder with no payload.
     */
    private static final int ALI_OR_WX_PAY = 10001;
    private static final int CHECK_ORDER = 10002;
    private ImageView imgTitle;
    private TextView tvTitle;
    private WebView wvPay;
    private ProgressBar pbPay;

    private String tradeID = "";
    /**
     * Taken from the orderid parameter of the order-jump page and sent by checkOrder. It stays
     * empty until that page has been intercepted.
     */
    private String payOrderID = "";
    /**
     * Lets doUpdateVisitedHistory clear the history exactly once.
     */
    private boolean needClearHistory = true;
    /**
     * Set only when a WeChat pay link is opened, and cleared by the other pay paths and by
     * checkOrder, so one return from WeChat leads to at most one successful status query.
     */
    private boolean isCheckOrder = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_recharge);
        ButterKnife.bind(this);

        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);


        Bundle bundle = getIntent().getExtras();
        // getExtras() is dereferenced directly, so the launching intent must carry extras holding
        // a trade_id string.
        tradeID = bundle.getString("trade_id");

        imgTitle = findViewById(R.id.img_title_left);
        tvTitle = findViewById(R.id.app_title);
        wvPay = findViewById(R.id.wv_pay);
        pbPay = findViewById(R.id.pb_pay);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        tvTitle.setText("示例收银台");
        imgTitle.setVisibility(View.VISIBLE);
        imgTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebSettings settings = wvPay.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        wvPay.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }
        });

        wvPay.setWebViewClient(new WebViewClient() {
            // Returning super's result lets the WebView load the URL itself. Only the Alipay and
            // WeChat branches return true, which stops the WebView from loading those non-http
            // links.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                LogUtil.e(TAG, "url:" + url);
                // On the order-jump page the order id is remembered and the page still loads
                // normally.
                if (url.startsWith("https://box.example/Android/V4/Web/payOrderJump.html")) {
                    HashMap<String, String> urlParamsMap = HttpUtils.getAlipayURLParams(url);
                    payOrderID = urlParamsMap.get("orderid");
                } else if (url.startsWith("https://box.example/payCallback")) {
                    // On the callback page the result parameter decides the outcome: success
                    // toasts and closes, goback just closes, and anything else shows the message
                    // parameter and stays.
                    isCheckOrder = false;
                    HashMap<String, String> urlParamsMap = HttpUtils.getAlipayURLParams(url);
                    if (urlParamsMap.get("result").equals("success")) {
                        ShowToast.showLongToast(TradePayActivity.this, "支付成功！");
                        finish();
                    } else if (urlParamsMap.get("result").equals("goback")) {
                        finish();
                    } else {
                        ShowToast.showShortToast(TradePayActivity.this, urlParamsMap.get("message"));
                    }
                } else if (url.startsWith("alipays://platformapi/startApp")) {
                    isCheckOrder = false;
                    // The URL is wrapped in a two-item list whose second item is always null; the
                    // handler reads only index 0.
                    ArrayList<String> payUrlList = new ArrayList<>();
                    payUrlList.add(url);
                    payUrlList.add(null);
                    Message message = mHandler.obtainMessage();
                    message.what = ALI_OR_WX_PAY;
                    message.obj = payUrlList;
                    mHandler.sendMessage(message);
                    return true;
                } else if (url.startsWith("weixin://wap/pay")) {
                    // WeChat pay: check the order state once the user comes back
                    isCheckOrder = true;
                    ArrayList<String> payUrlList = new ArrayList<>();
                    payUrlList.add(url);
                    payUrlList.add(null);
                    Message message = mHandler.obtainMessage();
                    message.what = ALI_OR_WX_PAY;
                    message.obj = payUrlList;
                    mHandler.sendMessage(message);
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // Only main-frame failures replace the page with an empty document; a failed image
                // or script leaves the current page shown.
                if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
                    webView.loadData("", "text/html", "UTF-8");
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels that load instead of proceeding, so the page is
                // not shown.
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
            public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
                super.doUpdateVisitedHistory(webView, url, isReload);
                // The flag drops on the first history update, so history is cleared once and later
                // navigations keep their entries.
                if (needClearHistory) {
                    needClearHistory = false;
                    webView.clearHistory();
                }
            }
        });
        wvPay.loadUrl(getTradePayURL());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume, including the first one after onCreate, posts a check one second later.
        // checkOrder ignores it unless isCheckOrder is set, so normally only a return from WeChat
        // queries the server.
        mHandler.sendEmptyMessageDelayed(CHECK_ORDER, 1000);
    }

    /**
     * Puts tradeID and the logged-in user's API token into the query string. The same address is
     * reloaded after an unconfirmed or failed check.
     */
    private String getTradePayURL() {
        return "https://box.example/Android/V4/Web/smurfBuySubmit.html?id=" + tradeID + "&token=" + MApplication.getInstance().getUserBean().getApi_token();
    }

    /**
     * Built with the no-argument constructor while the activity is created, so messages run on the
     * main thread where intents and toasts are issued. msg.obj is null for CHECK_ORDER, but it is
     * only read in the ALI_OR_WX_PAY branch.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            ArrayList<String> data = (ArrayList<String>) msg.obj;
            if (msg.what == ALI_OR_WX_PAY) {
                String ALI_OR_WX_URL = data.get(0);
                // Empty URLs and URLs starting with http are skipped; only app-scheme links go to
                // an ACTION_VIEW intent.
                if (!TextUtils.isEmpty(ALI_OR_WX_URL) && !ALI_OR_WX_URL.startsWith("http")) {
                    try {
                        TradePayActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(ALI_OR_WX_URL)));
                    } catch (Exception e) {
                        // Reached when starting the activity throws, such as when no installed app
                        // can handle the scheme.
                        ShowToast.showLongToast(TradePayActivity.this, "手机没有安装支付宝或者微信，或者安装支付宝或者微信的版本过低！");
                    }
                }
            } else if (msg.what == CHECK_ORDER) {
                checkOrder();
            }
        }
    };

    /**
     * Runs a status query only when a WeChat payment is pending, and does nothing otherwise.
     */
    private void checkOrder() {
        if (isCheckOrder) {
            // Cleared before the request, so later resumes do not query again unless it fails.
            isCheckOrder = false;
            Map<String, String> params = new HashMap<>();
            params.put("orderid", payOrderID);
            HttpUtils.getInstance().post(params, "Personal/checkPayOrder", new AllCallback<BaseDataBean>(BaseDataBean.class) {
                @Override
                public void onResponse(BaseDataBean response) {
                    // Code 200 means paid, so it toasts and closes. Any other code, or a null
                    // response, reloads the checkout page, and only a non-null response shows its
                    // message.
                    if (response != null && response.getCode() == 200) {
                        ShowToast.showLongToast(TradePayActivity.this, "支付成功");
                        finish();
                    } else {
                        if (response != null) {
                            ShowToast.showLongToast(TradePayActivity.this, response.getMessage());
                        }
                        wvPay.loadUrl(getTradePayURL());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // On a network error the flag goes back to true, so the next resume retries
                    // the query, and the checkout page is reloaded.
                    isCheckOrder = true;
                    wvPay.loadUrl(getTradePayURL());
                }
            });
        }
    }

}
