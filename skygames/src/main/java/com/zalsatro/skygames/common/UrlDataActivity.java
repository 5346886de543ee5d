/*
 * Shows an HTML fragment passed in the launch extras, rather than an address, in an X5 web view
 * titled from "fromPage". initData wraps the "content" extra in a full page with getHtmlData and
 * loads it as data. Links starting with the two listed prefixes are consumed without loading. Back
 * steps through web history first, and the web view follows the activity's pause, resume and
 * destroy calls.
 */
package com.zalsatro.skygames.common;

import android.graphics.PixelFormat;
import android.os.Build;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class UrlDataActivity extends BaseActivity {

    @BindView(R.id.webview)
    X5WebView mX5WebView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_webview);
        getWindow().setFormat(PixelFormat
                .TRANSLUCENT);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        // getExtras() is used without a null check, so the launching intent must carry extras.
        setTitleText(getIntent().getExtras().getString("fromPage"));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        initHardwareAccelerate();
        String title  = getIntent().getExtras().getString("content");
        // With no content extra, string concatenation puts the text "null" in the body.
        String data = getHtmlData(title);
        mX5WebView.setWebChromeClient(new WebChromeClient());
        mX5WebView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // swallow app-launching schemes
                if (url.startsWith("intent") || url.startsWith("youku")) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

        });
        // The string is loaded directly as the page, so no address is fetched and there is no base
        // URL for relative links.
        mX5WebView.loadData(data, "text/html; charset=UTF-8", null);

    }

    @Override
    protected void startFunction() {

    }

    /**
     * Wraps the body in a page with a device-width, non-zoomable viewport and a style that caps
     * image width at the screen width, e.g. "<p>Hi</p>" becomes
     * "<html><head>…</head><body><p>Hi</p></body></html>".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String des = "</body></html>";
        return head + bodyHTML + des;
    }

    private void initHardwareAccelerate()
    {
        try
        {
            // Build.VERSION.SDK is a string; a parse failure is caught and ignored, which leaves
            // the window flags unchanged.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11)
            {
                (getWindow()).setFlags(16777216, 16777216);
            }
        }
        catch(Exception localException) { }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Back goes one step back in the web history when possible and is consumed; otherwise
            // the default handling runs.
            if(mX5WebView!=null&&mX5WebView.canGoBack()){
                mX5WebView.goBack();
                return true;
            }else{
                return super.onKeyDown(keyCode, event);
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mX5WebView!=null){
            mX5WebView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The web view is paused only after the base class pause; on resume its timers are
        // restarted both before and after its own onResume.
        mX5WebView.onPause();
        mX5WebView.pauseTimers();
        mX5WebView.pauseTimers();

    }

    @Override
    public void onResume() {
        super.onResume();
        mX5WebView.resumeTimers();
        mX5WebView.onResume();
        mX5WebView.resumeTimers();
    }

}
