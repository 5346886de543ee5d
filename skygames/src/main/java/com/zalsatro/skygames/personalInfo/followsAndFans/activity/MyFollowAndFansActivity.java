/*
 * Shows two tabs, the user's follow list and fans list, each a fragment in a pager with a title
 * strip above it. initUI sets the screen title and calls initMagicIndicator, which builds both
 * fragments and the pager adapter, then sets up the navigator with the titles and a line
 * indicator, and links strip and pager. When the user switches pages, the selected fragment
 * reloads through updateData. The order of frags must match titleList and the position checks in
 * onPageSelected.
 */
package com.zalsatro.skygames.personalInfo.followsAndFans.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.common.adapter.ViewPageNewAdapter;
import com.zalsatro.skygames.personalInfo.followsAndFans.fragment.MyFansListFragment;
import com.zalsatro.skygames.personalInfo.followsAndFans.fragment.MyFollowListFragment;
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

public class MyFollowAndFansActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magic;
    @BindView(R.id.vp)
    ViewPagerCompat vp_content;
    /**
     * The number of labels sets how many titles the strip shows and how wide each one is; their
     * order must match frags.
     */
    private String[] titleList = {"我的关注", "我的粉丝"};
    private FragmentManager fm;
    private ViewPageNewAdapter vpadapter;
    /**
     * Index 0 holds the follow fragment and index 1 the fans fragment; onPageSelected casts by
     * this order.
     */
    private List<Fragment> frags = new ArrayList<>();
    private CommonNavigator commonNavigator;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_follow_and_fans);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("社区好友");
        initMagicIndicator();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void startFunction() {

    }

    @Override
    protected void initEvent() {

    }


    private void initMagicIndicator() {
        MyFollowListFragment followFragment = new MyFollowListFragment();
        frags.add(followFragment);
        MyFansListFragment fansFragment = new MyFansListFragment();
        frags.add(fansFragment);
        fm = getSupportFragmentManager();
        vpadapter = new ViewPageNewAdapter(fm, frags);
        vp_content.setAdapter(vpadapter);
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 titles if the array is null; as declared it always holds two.
                return titleList == null ? 0 : titleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView2 simplePagerTitleView = new ColorTransitionPagerTitleView2(context);
                simplePagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.text_gary_c1));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.text_red));

                simplePagerTitleView.setSelectedSize(18);
                simplePagerTitleView.setText(titleList[index]);
                //设置标题的宽度
                simplePagerTitleView.setWidth(ScreenUtil.getScreenDisplay(getActivity())[0] / titleList.length);

                //设置点击事件
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that tab, and the binding below keeps
                        // the strip in step.
                        vp_content.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        magic.setNavigator(commonNavigator);
        // Forwards the pager's scrolling and selection to the strip, so a swipe moves the
        // indicator.
        ViewPagerHelper.bind(magic, vp_content);
        vp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the follow list, and any other position is treated as the fans
                // list. A third page would fail this cast. ViewPager does not call onPageSelected
                // for the page shown first, so only real switches trigger a reload.
                if (position == 0) {
                    MyFollowListFragment fragment = (MyFollowListFragment) frags.get(position);
                    fragment.updateData();
                } else {
                    MyFansListFragment fragment = (MyFansListFragment) frags.get(position);
                    fragment.updateData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
