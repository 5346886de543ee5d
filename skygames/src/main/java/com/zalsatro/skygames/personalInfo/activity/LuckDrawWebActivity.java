/*
 * Shows a lottery web page inside an AgentWeb-hosted WebView. The URL-encoded address arrives in
 * the "content" extra and the title in "fromPage". onCreate fills the title bar, decodes the
 * address, builds AgentWeb inside the container layout and registers a script object named
 * "android". Once the page reports its own title, the chrome client shows that title instead. The
 * back key and the pause, resume and destroy lifecycle events are forwarded to AgentWeb, so the
 * WebView follows the activity and the back key moves through page history before the screen
 * closes.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.StatusBarUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 流星抽奖界面
 */

public class LuckDrawWebActivity extends AppCompatActivity {
    private TextView appTitle;// 标题
    private TextView appTitleRight;// 标题右侧的文字
    private ImageView imgTitleLeft;// 返回图片
    private LinearLayout mLinearLayout;
    /**
     * Created in onCreate; onKeyDown, onPause, onResume and onDestroy all dereference it, so they
     * rely on onCreate having finished.
     */
    protected AgentWeb mAgentWeb;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        StatusBarUtil.transparencyBar(this);// 改变状态栏的背景颜色
        StatusBarUtil.StatusBarLightMode(this);// 改变状态栏的文字颜色
        // 初始化控件
        mLinearLayout = findViewById(R.id.container);
        imgTitleLeft = findViewById(R.id.img_title_left);
        appTitle = findViewById(R.id.app_title);
        appTitleRight = findViewById(R.id.app_title_right);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // 获取传递过来的数据进行处理
        String fromPage = getIntent().getExtras().getString("fromPage");
        // 标题部分要做出修改
        imgTitleLeft.setVisibility(View.VISIBLE);
        // Temporary title; onReceivedTitle overwrites it when the page supplies a title.
        appTitle.setText(fromPage);
        appTitleRight.setText("中奖记录");
        appTitleRight.setVisibility(View.VISIBLE);
        imgTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The "中奖记录" text is shown for every fromPage, but it only opens LuckDrawDetailsActivity
        // when fromPage is exactly "流星抽奖".
        if ("流星抽奖".equals(fromPage)){
            appTitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到中奖记录
                    Intent intent = new Intent(LuckDrawWebActivity.this,LuckDrawDetailsActivity.class);
                    startActivity(intent);
                }
            });
        }

        // Paired with endTime below to log how long setup takes.
        long startTime = System.currentTimeMillis();
        // 获取要进行展示的网址
        String content="";
        try {
            // Reverses URL encoding, turning %XX escapes into characters and '+' into a space, so
            // "a%3Fb+c" becomes "a?b c". If decoding throws, content keeps its initial value.
            content = URLDecoder.decode(getIntent().getExtras().getString("content"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtil.e("Test","传入的地址:"+content);
        // Builds the WebView into mLinearLayout at MATCH_PARENT (-1) in both directions and
        // attaches the two clients defined below. It also sets a custom main-frame error layout,
        // strict security, and a prompt before leaving for another app. go() then starts loading
        // the decoded address.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件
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

        // Runs after go() has started the load.
        mAgentWeb.clearWebCache();// 清空缓存
        // 注册供JS调用的对象
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android",new AndroidInterface(this));
        long endTime = System.currentTimeMillis();
        LogUtil.i("Info", "init used time:" + (endTime - startTime));
    }
    /**
     * Keeps the default URL handling and only logs each page start.
     */
    private WebViewClient mWebViewClient = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.i("Info","BaseWebActivity onPageStarted");
        }

    };
    private WebChromeClient mWebChromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Replaces the fromPage title with the title the loaded page reports.
            if (appTitle != null){
                appTitle.setText(title);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // handleKeyEvent returns true when AgentWeb consumed the key. For example, back with
        // WebView history goes back one page instead of finishing the activity.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity's own onPause, and resumed before
        // super.onResume below.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("Info", "onResult:" + requestCode + " onResult:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the activity's super.onDestroy.
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
    // 定义供JS调用的对象
    private class AndroidInterface{
        private Context context;
        public AndroidInterface(Context context) {
            this.context = context;
        }
        @JavascriptInterface
        public void h5CallBack(){
            // 跳转到中奖记录
            Intent intent = new Intent(context,LuckDrawDetailsActivity.class);
            // Uses the enclosing activity's startActivity; context only builds the Intent.
            startActivity(intent);
        }

    }
}
