/*
 * Shows a web page inside an AgentWeb view hosted in the layout's container. onCreate styles the
 * status bar, fills the title bar from the "fromPage" extra, and makes the back image close the
 * screen. It then builds AgentWeb with the two client fields and loads the "content" URL. Once the
 * page reports its own title, the chrome client replaces the passed one. Key presses and pause,
 * resume and destroy are forwarded to AgentWeb, and each of those methods uses mAgentWeb without a
 * null check, so it must be built in onCreate.
 */
package com.zalsatro.skygames.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.StatusBarUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

/**
 * 网页界面（H5游戏）：extras "content" 是要打开的地址，"fromPage" 是标题
 */
public class BaseWebActivity extends AppCompatActivity {

    private TextView appTitle;// 标题
    private ImageView imgTitleLeft;// 返回图片
    private LinearLayout mLinearLayout;
    /**
     * Assigned once at the end of onCreate and read by the key and lifecycle methods below.
     */
    protected AgentWeb mAgentWeb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        StatusBarUtil.transparencyBar(this);// 改变状态栏的背景颜色
        StatusBarUtil.StatusBarLightMode(this);// 改变状态栏的文字颜色
        // 初始化控件
        mLinearLayout = findViewById(R.id.container);
        imgTitleLeft = findViewById(R.id.img_title_left);
        appTitle = findViewById(R.id.app_title);

        imgTitleLeft.setVisibility(View.VISIBLE);
        // If the extra is absent, getStringExtra returns null and the title starts empty until the
        // page title arrives.
        appTitle.setText(getIntent().getStringExtra("fromPage"));
        imgTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String content = getIntent().getStringExtra("content");
        LogUtil.e("Test", "传入的地址:" + content);
        // The client fields below are instance initializers, which run before onCreate, so they
        // are already non-null when passed to the builder here.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格模式
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()//创建AentWeb
                .ready()
                .go(content);
    }

    /**
     * Overrides only onPageStarted, to log; every other navigation callback keeps WebViewClient's
     * default behaviour.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.i("Info", "BaseWebActivity onPageStarted");
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        // 用网页的标题替换传入的标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // findViewById returns null when the layout lacks the id, so the check keeps a title
            // callback from failing in that case.
            if (appTitle != null) {
                appTitle.setText(title);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先在网页里后退
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        // If AgentWeb did not consume the key, for example when there is no page history left, the
        // activity handles it normally and Back closes the screen.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause, and in onDestroy it is torn down
        // after super.onDestroy.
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
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
}
