/*
 * Badge screen with four tabs, each a BadgeFragment given type "0" to "3" in the same order as the
 * titles 壕, 签, 社, 达. initUI first makes the window draw under a transparent status bar, then
 * builds the fragments, the pager adapter and a MagicIndicator navigator whose titles and
 * underline follow the ViewPager. The back button finishes the activity.
 */
package com.zalsatro.skygames.personalInfo.badge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.common.adapter.ViewPageNewAdapter;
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

/**
 * 徽章界面
 */
public class BadgeActivity extends BaseActivity {
    /**
     * Tab titles. Their count sets both the navigator's tab count and each tab's width, and their
     * order must match the fragment types.
     */
    private String[] titleList = new String[]{"壕", "签", "社", "达"};
    private List<Fragment> frags = new ArrayList<>();

    @BindView(R.id.magic_indicator)
    MagicIndicator magic;
    @BindView(R.id.vp)
    ViewPagerCompat vpContent;
    private FragmentManager fm;
    private ViewPageNewAdapter vpAdapter;
    private CommonNavigator commonNavigator;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_badge);
    }

    @Override
    protected void initUI() {
        fullScreen(this);
        initMagicIndicator();
    }

    /**
     * The fragments are added in title order, so tab index i shows the fragment whose type is the
     * string of i.
     */
    private void initMagicIndicator() {
        BadgeFragment fragment1 = new BadgeFragment();
        fragment1.setType("0");
        frags.add(fragment1);
        BadgeFragment fragment2 = new BadgeFragment();
        fragment2.setType("1");
        frags.add(fragment2);
        BadgeFragment fragment3 = new BadgeFragment();
        fragment3.setType("2");
        frags.add(fragment3);
        BadgeFragment fragment4 = new BadgeFragment();
        fragment4.setType("3");
        frags.add(fragment4);
        fm = getSupportFragmentManager();
        vpAdapter = new ViewPageNewAdapter(fm, frags);
        vpContent.setAdapter(vpAdapter);
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                if (titleList == null) {
                    return 0;
                }
                return titleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView2 simplePagerTitleView2 = new ColorTransitionPagerTitleView2(context);
                simplePagerTitleView2.setNormalColor(getActivity().getResources().getColor(R.color.white));
                simplePagerTitleView2.setSelectedColor(getResources().getColor(R.color.white));
                simplePagerTitleView2.setSelectedSize(22);//选中时字体大小
                simplePagerTitleView2.setText(titleList[index]);
                // For example, 1080 px divided by 4 titles gives 270 px per tab, so the four tabs
                // fill the screen width.
                int screenWidth = ScreenUtil.getScreenDisplay(getActivity())[0];//屏幕宽度，按标题数平分
                simplePagerTitleView2.setWidth(screenWidth / titleList.length);
                simplePagerTitleView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches pages; the indicator then follows through the
                        // ViewPagerHelper binding.
                        vpContent.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView2;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.white));
                // MODE_EXACTLY draws the underline at the fixed width set below (20 dp) instead of
                // the title's width, 4 dp high with 3 dp rounded corners.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));//下划线高
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        magic.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the underline and
        // title colors track swiping.
        ViewPagerHelper.bind(magic, vpContent);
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

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        this.finish();
    }

    /**
     * 全面屏，沉浸式状态栏
     */
    private void fullScreen(Activity activity) {

        // On API 21 and up, content is laid out under the status bar and the bar is painted
        // transparent, which needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. API 19 and 20 only get the
        // translucent-status flag, and below 19 the window is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_STABLE keeps the insets fixed when system bars change, and
                // LAYOUT_FULLSCREEN lets the content start at the top of the screen, behind the
                // status bar.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // OR-ing keeps the existing window flags while adding the translucent status flag.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }
}
