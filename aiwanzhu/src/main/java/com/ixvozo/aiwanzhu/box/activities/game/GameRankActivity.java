/*
 * Hosts two ranking tabs, each a RankingListFragment, in a ViewPagerCompat with a MagicIndicator
 * tab strip above it. typeList and titleList are parallel arrays: index i gives a fragment's type
 * argument and its tab title, so both must keep the same length and order. initUI builds the
 * fragments, the pager adapter and the tab navigator in one pass. ViewPagerHelper keeps the strip
 * and the pager in step, and selecting a page calls that fragment's onResume directly.
 */
package com.ixvozo.aiwanzhu.box.activities.game;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.common.adapter.ViewPageAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.views.common.MPagerTitleView;
import com.ixvozo.aiwanzhu.box.views.common.ViewPagerCompat;
import com.ixvozo.aiwanzhu.box.views.fragments.RankingListFragment;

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

/**
 * <pre>
 *     desc   : 游戏排行
 * </pre>
 */


public class GameRankActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magic;
    @BindView(R.id.vp_content)
    ViewPagerCompat vpContent;
    private CommonNavigator commonNavigator;
    private FragmentManager fm;
    /**
     * Type codes passed to each fragment under the "type" key; position i pairs with titleList[i].
     */
    private String[] typeList = {"1", "2"};
    /**
     * Tab titles; their count sets both the number of tabs and each tab's width.
     */
    private String[] titleList = {"热门榜", "新游榜"};
    /**
     * Filled in typeList order, so pager position i maps to frags.get(i), which the page listener
     * depends on.
     */
    private List<Fragment> frags = new ArrayList<>();
    private ViewPageAdapter vpAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_game_rank);
    }

    @Override
    protected void initUI() {
        initMagicIndicator();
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

    /**
     * Shared handler for the back and search buttons, told apart by view id.
     */
    @OnClick({R.id.img_back, R.id.img_btn_search})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        } else if (view.getId() == R.id.img_btn_search) {
            myStartActivity(SearchActivity.class);
        }
    }

    private void initMagicIndicator() {
        // One fragment per type code. Each gets its own Bundle so the arguments are not shared
        // between tabs.
        for (int i = 0; i < typeList.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("type", typeList[i]);
            RankingListFragment fragment = new RankingListFragment();
            fragment.setArguments(bundle);
            frags.add(fragment);
        }
        fm = getSupportFragmentManager();
        vpAdapter = new ViewPageAdapter(fm, frags);
        vpContent.setAdapter(vpAdapter);
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null title array by reporting no tabs.
                return titleList == null ? 0 : titleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MPagerTitleView titleView = new MPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.white));
                // Normal and selected colours are both white, so colour does not mark the selected
                // tab.
                titleView.setSelectedColor(getResources().getColor(R.color.white));
                titleView.setSelectedSize(18);
                titleView.setText(titleList[index]);
                // Each tab takes an equal share of the screen width; with 2 titles on a
                // 1080px-wide screen, each is 540px.
                titleView.setWidth(UIUtil.getScreenWidth(context) / titleList.length);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager, and the indicator follows through the
                        // helper binding below.
                        vpContent.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.white));
                // MODE_EXACTLY uses the fixed 50dp line width set below, not the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 50));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
// 绑定
        magic.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the underline
        // tracks swipes.
        ViewPagerHelper.bind(magic, vpContent);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The cast holds because the loop above adds only RankingListFragment instances.
                RankingListFragment rankingListFragment = (RankingListFragment) frags.get(i);
                // Runs the fragment's resume logic each time its page is selected.
                rankingListFragment.onResume();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
