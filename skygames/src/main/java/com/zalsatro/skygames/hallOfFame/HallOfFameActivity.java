/*
 * Shows a four-tab ranking screen in which each tab is a HallOfFameFragment given a type code,
 * paged by a ViewPagerCompat whose tab strip is a MagicIndicator built from titleList. initUI
 * first lets the window draw under the status bar, then builds the fragments, adapter and
 * navigator. The back image finishes the activity. The intro image posts a help request and, on a
 * 200 response with data, shows that text as HTML in a centred dialog.
 */
package com.zalsatro.skygames.hallOfFame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.base.BaseDialog;
import com.zalsatro.skygames.bean.BaseDataBean;
import com.zalsatro.skygames.common.adapter.ViewPageNewAdapter;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.ScreenUtil;
import com.zalsatro.skygames.utils.ViewPagerCompat;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView2;

import okhttp3.Call;

public class HallOfFameActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magic;
    @BindView(R.id.vp)
    ViewPagerCompat vpContent;
    /**
     * Tab labels: their count drives getCount and each tab's width, and their order must match
     * frags, since tab i switches the pager to page i.
     */
    private String[] titleList = {"名人堂", "土豪榜", "签到榜", "社交榜"};
    private CommonNavigator commonNavigator;
    private ViewPageNewAdapter vpAdapter;
    private FragmentManager fm;
    /**
     * Page i of the adapter is frags[i], filled once in initMagicIndicator.
     */
    private List<Fragment> frags = new ArrayList<>();
    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_hall_of_fame);
    }

    @Override
    protected void initUI() {
        fullScreen(this);
        initMagicIndicator();

    }

    private void initMagicIndicator() {
        // Adds the four fragments in tab order, tagging each with the type string equal to its
        // index, from "0" to "3".
        HallOfFameFragment fragment = new HallOfFameFragment();
        fragment.setType("0");
        frags.add(fragment);
        HallOfFameFragment fragment1 = new HallOfFameFragment();
        fragment1.setType("1");
        frags.add(fragment1);
        HallOfFameFragment fragment2 = new HallOfFameFragment();
        fragment2.setType("2");
        frags.add(fragment2);
        HallOfFameFragment fragment3 = new HallOfFameFragment();
        fragment3.setType("3");
        frags.add(fragment3);


        fm = getSupportFragmentManager();
        // The adapter is created only after all four fragments are in the list, so the pager
        // starts with every page.
        vpAdapter = new ViewPageNewAdapter(fm, frags);
        vpContent.setAdapter(vpAdapter);
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null array by returning zero tabs.
                return titleList == null ? 0 : titleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView2 colorTransitionPagerTitleView = new ColorTransitionPagerTitleView2(context);
                // Normal and selected colours are both white, so the selected tab stands apart
                // only through setSelectedSize.
                colorTransitionPagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.white));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                colorTransitionPagerTitleView.setSelectedSize(18);
                colorTransitionPagerTitleView.setText(titleList[index]);
                // Splits the first value from getScreenDisplay evenly across the tabs; for
                // example, 1080 / 4 gives 270 px per tab.
                colorTransitionPagerTitleView.setWidth(ScreenUtil.getScreenDisplay(getActivity())[0] / titleList.length);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured as final, so each title jumps to its own page.
                        vpContent.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.white));
                // MODE_EXACTLY uses the fixed 20 dp line width set below rather than the title's
                // width; dip2px converts each dp size to pixels.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;

            }
        });
        magic.setNavigator(commonNavigator);
        // Keeps the indicator in step with pager scrolling and selection in both directions.
        ViewPagerHelper.bind(magic, vpContent);
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void startFunction() {

    }
    private void fullScreen(Activity activity) {
        // Below KITKAT the window is left unchanged, KITKAT itself gets a translucent status bar,
        // and LOLLIPOP or later lays content under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN places the content behind the status bar, and LAYOUT_STABLE
                // keeps the insets from shifting when system bars change.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect when the window draws its own system bar
                // backgrounds, so this flag comes first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // OR-ing keeps the window's existing flags while adding translucency.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    @OnClick({R.id.img_back, R.id.img_intro})
    public void onViewClicked(View view) {
        // Called through the debounced listeners the ViewBinder attaches; any other view id is
        // ignored.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_intro:
                getIntroData();
                break;
        }
    }

    private void getIntroData() {
        HttpUtils.getInstance().post(null, "Personal/fameHallHelp"
                , new AllCallback<BaseDataBean>(BaseDataBean.class) {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastMessage("出错啦，请稍候重试");
                        LogUtil.e("Test", "请求错误==" + e);
                    }

                    @Override
                    public void onResponse(BaseDataBean response) {
                        // The failure cases produce different toasts: no response, a code other
                        // than 200 (showing the server's message), and a 200 with empty data.
                        if (response != null) {
                            if (200 == response.getCode()) {
                                if (!TextUtils.isEmpty(response.getData())) {
                                    showIntroDia(response.getData());
                                } else {
                                    ToastMessage("没有更多数据");
                                }
                            } else {
                                ToastMessage(response.getMessage());
                            }
                        } else {
                            ToastMessage("获取帮助说明失败，请稍后重试");
                        }
                    }
                });
    }

    private void showIntroDia(String content) {
        AlertDialog dia = BaseDialog.createDialog(this, R.layout.dia_help_and_intro, Gravity.CENTER);
        TextView tvcont = dia.findViewById(R.id.tv_content);
        TextView btn = dia.findViewById(R.id.tv_btn);
        // Html.fromHtml turns the server text's markup into styled text, so tags in the content
        // are rendered rather than shown raw.
        tvcont.setText(Html.fromHtml(content));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only closes the dialog; dia is captured effectively final from the
                // enclosing method.
                dia.dismiss();
            }
        });
    }
}
