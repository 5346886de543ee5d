/*
 * Shows a web page inside an embedded AgentWeb view. onCreate reads a title and a URL-encoded
 * address from the launching Intent's extras, decodes the address as UTF-8 and loads it. The
 * custom WebViewClient sends navigations to three fixed payment-page URL prefixes to an external
 * ACTION_VIEW Intent instead of loading them in place. The title-bar back icon and the hardware
 * back key both set result code 101 and finish. onPause, onResume and onDestroy forward to the
 * AgentWeb lifecycle, so mAgentWeb must already have been built in onCreate when they run.
 */
package com.ixvozo.aiwanzhu.box.activities.game;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.common.utils.LogUtil;
import com.ixvozo.aiwanzhu.box.common.utils.StatusBarUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class H5WebActivity extends AppCompatActivity {

    /**
     * Assigned at the end of onCreate and dereferenced by the lifecycle overrides below.
     */
    protected AgentWeb mAgentWeb;

    /**
     * Parent container that AgentWeb fills with its web view at full width and height.
     */
    private LinearLayout mLinearLayout;

    protected ImageView imgTitleLeft;
    protected TextView appTitle;
    protected ImageView imgTitleRight;

    private static final String TAG = H5WebActivity.class.getSimpleName();

    /**
     * Keeps payment pages out of the embedded view: a matching URL is handed to whatever app
     * handles ACTION_VIEW for it, and every other URL falls through to AgentWeb's default
     * handling.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            LogUtil.e(TAG, request.getUrl().toString());
            // Plain prefix match on the full URL string, so a URL on one of these hosts with any
            // path or query matches, while the same host over http does not.
            if (request.getUrl().toString().startsWith("https://wappaygw.alipay.com/")
                    ||request.getUrl().toString().startsWith("https://wx.tenpay.com/")
                    || request.getUrl().toString().startsWith("https://h5.gamebox.example/Game/payWxPage")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(request.getUrl());
                startActivity(intent);
                // Returning true tells the WebView the load was handled, so the page is not also
                // loaded in place.
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    /**
     * Both overrides only delegate to the superclass, so progress and page titles get AgentWeb's
     * default behaviour and the title bar keeps the text set from the Intent.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_h5_web);
        // ButterKnife.bind has to follow setContentView because it looks up views in the inflated
        // layout.
        ButterKnife.bind(this);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        mLinearLayout = findViewById(R.id.container);

        imgTitleLeft = findViewById(R.id.img_title_left);
        imgTitleRight = findViewById(R.id.img_title_right);
        appTitle = findViewById(R.id.app_title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The caller is expected to supply the extras "fromPage", shown as the title, and
        // "content", the encoded URL.
        String fromPage = getIntent().getExtras().getString("fromPage");
        imgTitleLeft.setVisibility(View.VISIBLE);
        appTitle.setText(fromPage);
        imgTitleLeft.setOnClickListener(v -> {
            // Uses the same result code as the back key, so both ways of leaving look alike to the
            // caller.
            setResult(101);
            finish();
        });

        // Stays an empty string if decoding throws, and that empty string is what gets passed to
        // go().
        String url = "";
        try {
            url = URLDecoder.decode(getIntent().getExtras().getString("content"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtil.e(TAG, "传入的地址:"+url);
        // The builder chain attaches the web view to mLinearLayout, hides the progress indicator
        // and installs both clients above. It shows agentweb_error_page when the main frame fails
        // and asks the user before opening another app.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press closes the screen with result 101 instead of stepping back through the
        // web history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(101);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the codes; everything else is left to the superclass.
        LogUtil.e(TAG, "onResult:" + requestCode + " onResult:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity itself pauses.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is torn down after the activity's own onDestroy has run.
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
}
