/*
 * Shows H5 games as three tabs, one H5GamesListFragment per title, switched by a ViewPager and a
 * MagicIndicator title strip. initData creates the fragments with a type equal to their tab index,
 * sets the pager adapter and binds the indicator to the pager so that title clicks and swipes stay
 * in step. Selecting the third tab while logged out opens the login screen for a result. A result
 * code of 101 makes the fragment on the current page reload its list from page one. titleList sets
 * the fragment count, the title count and each title's width.
 */
package com.zalsatro.skygames.aboutGamesList;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.common.SearchActivity;
import com.zalsatro.skygames.common.adapter.ViewPageNewAdapter;
import com.zalsatro.skygames.login.LoginActivity;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView2;

/**
 * H5页游列表
 */

public class H5GamesListActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPagerCompat vpContent;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic;

    private FragmentManager fm;//Fragment管理器
    private ViewPageNewAdapter vpAdapter;
    private List<Fragment> frags = new ArrayList<>();//Fragment集合
    private CommonNavigator commonNavigator;
    /**
     * The order matters: index i becomes fragment type i, sent to the server as page_order i+1, so
     * the tabs send 1, 2 and 3, and index 2 is the tab checked in onPageSelected.
     */
    private String[] titleList = {"最新", "最热", "我玩过"};

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_h5_games_list);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("H5游戏");
        // The right-hand search icon opens SearchActivity.
        setTitleRightImg(R.mipmap.icon_my_gift_search, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myStartActivity(SearchActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        initMagicIndicator();

    }

    private void initMagicIndicator() {

        for (int i = 0; i < titleList.length; i++) {
            H5GamesListFragment fragment = new H5GamesListFragment();
            // The fragment stores i as its position, so frags.get(n) always serves pager page n,
            // which onActivityResult relies on.
            fragment.setType(i);
            frags.add(fragment);
        }
        fm = getSupportFragmentManager();
        vpAdapter = new ViewPageNewAdapter(fm, frags);
        vpContent.setAdapter(vpAdapter);
        vpContent.setOffscreenPageLimit(0);
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 titles when the array is null.
                return titleList == null ? 0 : titleList.length;
            }

            //设置标题内容
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView2 simplePagerTitleView = new ColorTransitionPagerTitleView2(context);
                simplePagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.text_gary_c1));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.text_red));
                simplePagerTitleView.setSelectedSize(18);
                simplePagerTitleView.setText(titleList[index]);
                // Width comes from the first element of the display size array.
                int screenW = ScreenUtil.getScreenDisplay(getActivity())[0];//获取屏幕宽度
                //设置标题栏的宽度(每一个栏目的宽度)
                simplePagerTitleView.setWidth(screenW / titleList.length);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // index is final, so each title's listener jumps to its own page.
                        vpContent.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                // Sizes are given in dp and converted to pixels for the current screen density: a
                // 4 dp line, 20 dp wide, with 3 dp corners.
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        magic.setNavigator(commonNavigator);
        // Without this bind the indicator would not follow pager swipes.
        ViewPagerHelper.bind(magic, vpContent);
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The check runs only when the page is selected, so the tab stays selected even if
                // login is cancelled; swiping away and back asks again.
                if (2 == position) {
                    if (!MApplication.getInstance().getUserIsLogin()) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        // Request code 101 is sent, but onActivityResult tests only the result
                        // code.
                        startActivityForResult(intent, 101);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child activity that returns result code 101 triggers the reload. The current page
        // index is used both to pick the fragment and as its new position, which matches the type
        // it was created with.
        if (101 == resultCode) {
            ((H5GamesListFragment) frags.get(vpContent.getCurrentItem())).refreshData(vpContent.getCurrentItem());
        }

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void startFunction() {

    }


}
