/*
 * Shows four ranking lists as swipeable tabs. initMagicIndicator pairs each title with a type
 * code, creates a RankingListFragment for it and serves the fragments through a ViewPageNewAdapter
 * on the child fragment manager. A CommonNavigator draws white titles with a white line indicator,
 * and ViewPagerHelper keeps it in step with the pager. The search button opens SearchActivity, and
 * no list is reloaded when its page is selected.
 */
package com.zalsatro.skygames.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseFragment;
import com.zalsatro.skygames.common.SearchActivity;
import com.zalsatro.skygames.common.adapter.ViewPageNewAdapter;
import com.zalsatro.skygames.rankingList.RankingListFragment;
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
 * 类名：SecondPageFragment
 * 描述：榜单页面
 */

public class SecondPageFragment extends BaseFragment {


    @BindView(R.id.magic_indicator)
    MagicIndicator magic;
    @BindView(R.id.vp)
    ViewPagerCompat vpContent;



    /**
     * Type codes are matched to titles by index, so they are not in numeric order: the second
     * title gets "3" and the third gets "2". This array and titleList must stay the same length.
     */
    private String[] typeList={"1","3","2","4"};
    private String[] titleList = {"变态榜", "H5榜", "破解榜", "单机榜"};

    private List<Fragment> frags = new ArrayList<Fragment>();

    private ViewPageNewAdapter vpAdapter;
    private CommonNavigator commonNavigator;
    private FragmentManager fm;

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_second_page);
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


    @OnClick(R.id.img_btn_search)
    public void onViewClicked() {
        myStartActivity(SearchActivity.class);
    }

    private void initMagicIndicator() {

        // The fixed count 4 must equal the length of both arrays. A larger count reads past
        // typeList, and a smaller one leaves titles with no page behind them.
        for (int j = 0; j < 4; j++) {
            RankingListFragment frag = new RankingListFragment(typeList[j]);
            frags.add(frag);
        }
        // The child fragment manager nests the ranking fragments under this fragment instead of
        // the activity.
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
                // The normal and selected colors are both white, so color alone does not mark the
                // selected tab; the indicator line does.
                colorTransitionPagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.white));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                colorTransitionPagerTitleView.setSelectedSize(18);
                colorTransitionPagerTitleView.setText(titleList[index]);
                // Each title gets an equal share of the first value from
                // ScreenUtil.getScreenDisplay. For example, 1080 / 4 = 270 per title.
                colorTransitionPagerTitleView.setWidth(ScreenUtil.getScreenDisplay(getActivity())[0] / titleList.length);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap only changes the pager page. The indicator catches up
                        // through the ViewPagerHelper binding below.
                        vpContent.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.white));
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        magic.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so swipes move the
        // line between titles.
        ViewPagerHelper.bind(magic, vpContent);

    }

}
