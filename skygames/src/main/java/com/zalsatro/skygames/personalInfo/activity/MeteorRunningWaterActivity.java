/*
 * Shows two swipeable pages, an income fragment and an expenditure fragment, under a
 * MagicIndicator tab strip, with two header buttons that switch the currency type between "1" and
 * "2". A header button restyles both buttons, tells the fragment on the visible page to reload
 * with the chosen type, and stores that type. Swiping or tapping a tab then makes the newly
 * selected fragment reload with the stored type. The page position doubles as the index into
 * frags, and every refresh casts by that index.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.common.adapter.ViewPageNewAdapter;
import com.zalsatro.skygames.personalInfo.fragment.IncomeAndExpenditureOneFragment;
import com.zalsatro.skygames.personalInfo.fragment.IncomeAndExpenditureTwoFragment;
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

public class MeteorRunningWaterActivity extends BaseActivity {
    @BindView(R.id.app_title_right_golden)
    TextView goldenRight;
    @BindView(R.id.app_title_right_integral)
    TextView integralRight;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic;
    @BindView(R.id.vp)
    ViewPagerCompat vpContent;
    private CommonNavigator commonNavigator;
    //标题
    private String[] titleList = new String[]{"收入", "支出"};
    private FragmentManager fm;
    private ViewPageNewAdapter vpAdapter;
    /**
     * Order matters: index 0 must hold IncomeAndExpenditureOneFragment and index 1
     * IncomeAndExpenditureTwoFragment, because each refresh path picks the cast from the position.
     */
    private List<Fragment> frags = new ArrayList<>();
    private String type = "1"; //前台当前处于哪个tab(默认是显示金币)，1金币 2积分

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_meteor_running_water);
    }

    @Override
    protected void initUI() {
        // Uses vpContent and magic, so both fields must already be bound when initUI runs.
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
     * One handler serves all three clickable views, dispatched by id; the two header branches
     * mirror each other.
     */
    @OnClick({R.id.img_title_left, R.id.app_title_right_golden, R.id.app_title_right_integral})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_title_left:
                finish();
                break;
            case R.id.app_title_right_golden:
                // When gold is chosen, the gold button gets the orange left background with white
                // text, and the points button gets the white right background with red text.
                goldenRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_golden_title_orange_left));
                integralRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_golden_title_white_right));
                goldenRight.setTextColor(getResources().getColor(R.color.white));
                integralRight.setTextColor(getResources().getColor(R.color.text_red));
                //在先获取界面中当前显示的是哪个tab(position)，然后再根据这个position去相应的fragment中做刷新事件
                int currentItem = vpContent.getCurrentItem();
                // Position 0 is the income fragment and any other position the expenditure one;
                // with two pages, position 1 takes the else branch.
                if (currentItem == 0) {
                    ((IncomeAndExpenditureOneFragment) frags.get(currentItem)).updateInData("1");
                } else {
                    ((IncomeAndExpenditureTwoFragment) frags.get(currentItem)).updateOutData("1");
                }
                // Stored after the refresh so that later page changes reload with the same type.
                type = "1";
                break;
            case R.id.app_title_right_integral:
                integralRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_golden_title_orange_right));
                goldenRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_golden_title_white_left));
                integralRight.setTextColor(getResources().getColor(R.color.white));
                goldenRight.setTextColor(getResources().getColor(R.color.text_red));
                //在先获取界面中当前显示的是哪个tab(position)，然后再根据这个position去相应的fragment中做刷新事件
                int currentItems = vpContent.getCurrentItem();
                if (currentItems == 0) {
                    ((IncomeAndExpenditureOneFragment) frags.get(currentItems)).updateInData("2");
                } else {
                    ((IncomeAndExpenditureTwoFragment) frags.get(currentItems)).updateOutData("2");
                }
                type = "2";
                break;
        }
    }

    /**
     * 初始化横向滑动标题设置
     */
    private void initMagicIndicator() {

        // Both fragments start with coin type "1", matching the initial value of type.
        IncomeAndExpenditureOneFragment fragment = new IncomeAndExpenditureOneFragment();
        fragment.setCoinType("1");
        frags.add(fragment);
        IncomeAndExpenditureTwoFragment fragment2 = new IncomeAndExpenditureTwoFragment();
        fragment2.setCoinType("1");
        frags.add(fragment2);
        fm = getSupportFragmentManager();
        vpAdapter = new ViewPageNewAdapter(fm, frags);
        vpContent.setAdapter(vpAdapter);

        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // With the two titles here, the strip has two tabs; a null titleList would give
                // none.
                return titleList == null ? 0 : titleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView2 simplePagerTitleView = new ColorTransitionPagerTitleView2(context);
                simplePagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.text_gary_c1));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.text_red));
                simplePagerTitleView.setSelectedSize(18);
                simplePagerTitleView.setText(titleList[index]);
                // Each title's width is the first value from ScreenUtil.getScreenDisplay divided
                // by the title count, so with two titles each takes half of that value.
                simplePagerTitleView.setWidth(ScreenUtil.getScreenDisplay(getActivity())[0] / titleList.length);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab only moves the pager; the page change listener below then
                        // does the refresh.
                        vpContent.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                // The line is 4 dip high and 20 dip wide with a 3 dip corner radius, each
                // converted to pixels for the current display.
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        magic.setNavigator(commonNavigator);
        // magic gets the navigator first; ViewPagerHelper.bind then forwards the pager's scroll
        // and selection events to it, so the tab highlight follows swipes.
        ViewPagerHelper.bind(magic, vpContent);
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reloads the newly selected page with the current type. For example, after
                // choosing points on page 0 and swiping, page 1 receives updateOutData("2").
                if (position == 0) {
                    ((IncomeAndExpenditureOneFragment) frags.get(position)).updateInData(type);
                } else {
                    ((IncomeAndExpenditureTwoFragment) frags.get(position)).updateOutData(type);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
