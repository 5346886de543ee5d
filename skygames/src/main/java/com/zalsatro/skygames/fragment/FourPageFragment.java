/*
 * Shows a four-tab post list. initMagicIndicator builds one CircleFragmentFragment per title,
 * gives each its index as type, serves them through a ViewPageNewAdapter on the child fragment
 * manager and links a CommonNavigator tab strip to the pager. Three things make the currently
 * shown tab reload through updatePostData: selecting a page, returning with result code 101, and
 * calling updateData. The publish button opens the login screen when no user is logged in, and
 * otherwise starts the publish screen for a result.
 */
package com.zalsatro.skygames.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseFragment;
import com.zalsatro.skygames.circle.CircleFragmentFragment;
import com.zalsatro.skygames.circle.PublishPostActivity;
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
 * 类名：FourPageFragment
 */

public class FourPageFragment extends BaseFragment {


    @BindView(R.id.magic_indicator)
    MagicIndicator magic;
    @BindView(R.id.vp)
    ViewPagerCompat vpContent;

    /**
     * The order of these titles sets each child fragment's type (0 to 3). Their count sets both
     * the number of tabs and each title's width.
     */
    private String[] titleList = {"全部", "热门", "关注", "我的"};


    /**
     * Filled once in initMagicIndicator, with the list index equal to the pager position. That is
     * why the casts to CircleFragmentFragment further down hold for whichever item is current.
     */
    private List<Fragment> frags = new ArrayList<Fragment>();

    private ViewPageNewAdapter vpAdapter;
    private CommonNavigator commonNavigator;
    private FragmentManager fm;

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_four_page);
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


    @OnClick(R.id.tv_publish)
    public void onViewClicked() {

        // Login state is read on every click, so a user who has logged out in the meantime is sent
        // to the login screen instead.
        if (!MApplication.getInstance().getUserIsLogin()){
            myStartActivity(LoginActivity.class);
        }else {
            // Starts the publish screen with request code 101. onActivityResult below looks at the
            // result code, not at this request code.
            startActivityForResult(new Intent(getActivity(),PublishPostActivity.class),101);
        }

    }

    private void initMagicIndicator() {

        // frags is never cleared, so running this method a second time would append another four
        // fragments after the first four.
        for (int j = 0; j < titleList.length; j++) {
            CircleFragmentFragment frag = new CircleFragmentFragment();
            frag.setType(j);
            frags.add(frag);
        }
        // Uses the child fragment manager so the tab fragments are nested under this fragment
        // rather than managed by the activity.
        fm = getChildFragmentManager();
        vpAdapter = new ViewPageNewAdapter(fm, frags);
        vpContent.setAdapter(vpAdapter);
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView2 colorTransitionPagerTitleView = new ColorTransitionPagerTitleView2(context);
                colorTransitionPagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.text_gary_c1));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.text_red));
                colorTransitionPagerTitleView.setSelectedSize(18);
                colorTransitionPagerTitleView.setText(titleList[index]);
                // Splits the first value from ScreenUtil.getScreenDisplay evenly across the
                // titles. For example, 1080 / 4 gives each title a width of 270.
                colorTransitionPagerTitleView.setWidth(ScreenUtil.getScreenDisplay(getActivity())[0] / titleList.length);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title only moves the pager. The indicator follows because of
                        // the ViewPagerHelper binding below.
                        vpContent.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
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
        // Passes the pager's scroll and selection events to the indicator, so the line and the
        // title colors track swipes as well as taps.
        ViewPagerHelper.bind(magic, vpContent);

        // Reloads the shown tab's posts whenever a page is selected, by a swipe or a title tap. It
        // reads the pager's current item rather than the position argument.
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((CircleFragmentFragment)frags.get(vpContent.getCurrentItem())).updatePostData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts on result code 101 alone, whatever request started the activity. If the user is
        // still logged out, the login screen opens again with request code 101. Otherwise the
        // visible tab reloads its posts.
        if (resultCode==101){
            if (!MApplication.getInstance().getUserIsLogin()){
                startActivityForResult(new Intent(getActivity(),LoginActivity.class), 101);
            }else {
                ((CircleFragmentFragment)frags.get(vpContent.getCurrentItem())).updatePostData();
            }

        }
    }

    /**
     * 只请求当前FragmentList数据
     */
    public void updateData() {

        // vpContent is null before binding and after unbind, and frags is empty until
        // initMagicIndicator runs. The guard turns calls made at those times into no-ops.
        if (frags != null && frags.size() > 0 && vpContent != null) {

            ((CircleFragmentFragment)frags.get(vpContent.getCurrentItem())).updatePostData();

        }
    }
}
