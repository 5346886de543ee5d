/*
 * Shows a two-page log screen: an income fragment and an expense fragment in a ViewPager under a
 * MagicIndicator tab bar. Two title-bar toggles, goldenRight and integralRight, pick a type code,
 * "1" or "2". The activity keeps that code in the type field and pushes it to whichever fragment
 * is visible. Tapping a toggle reloads the current page at once, while swiping or tapping a tab
 * reloads the newly selected page with the stored type, so both pages follow the same toggle.
 * initUI builds the fragments, adapter and indicator once, after the views are bound.
 */
package com.ixvozo.aiwanzhu.box.activities.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.common.adapter.ViewPageAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.utils.ToolsUtil;
import com.ixvozo.aiwanzhu.box.views.common.MLinePagerIndicator;
import com.ixvozo.aiwanzhu.box.views.common.MPagerTitleView;
import com.ixvozo.aiwanzhu.box.views.common.ViewPagerCompat;
import com.ixvozo.aiwanzhu.box.views.fragments.CurrencyLogInFragment;
import com.ixvozo.aiwanzhu.box.views.fragments.CurrencyLogOutFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CurrencyLogActivity extends BaseActivity {

    @BindView(R.id.app_title_right_golden)
    TextView goldenRight;
    @BindView(R.id.app_title_right_integral)
    TextView integralRight;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic;
    @BindView(R.id.vp_intro)
    ViewPagerCompat vpContent;
    private CommonNavigator commonNavigator;//导航栏
    /**
     * Tab labels; the array length sets both the number of tabs and each tab's share of the width.
     */
    private String[] titleList = new String[]{"收入", "支出"};
    /**
     * Pages in pager order: index 0 must stay the CurrencyLogInFragment and index 1 the
     * CurrencyLogOutFragment, because the click and page-change handlers cast by position.
     */
    private List<Fragment> frags = new ArrayList<>();
    private FragmentManager fm;
    private ViewPageAdapter vpAdapter;
    /**
     * Type code last picked with the title toggles; it starts at "1" to match the golden toggle
     * and the value both fragments are given in initMagicIndicator.
     */
    private String type = "1";

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_currency_log);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initUI() {

        initMagicIndicator();
    }

    @Override
    protected void startFunction() {
    }

    @OnClick({R.id.img_title_left, R.id.app_title_right_golden, R.id.app_title_right_integral})
    public void onViewClicked(View view) {
        // Each toggle branch restyles both toggles so exactly one looks selected, then reloads
        // only the page on screen; the hidden page picks up the new code later through
        // onPageSelected.
        switch (view.getId()) {
            case R.id.img_title_left:
                finish();
                break;
            case R.id.app_title_right_golden:
                goldenRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gradient_orange_yellow_left));
                integralRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_pink_right));
                goldenRight.setTextColor(getResources().getColor(R.color.white));
                integralRight.setTextColor(getResources().getColor(R.color.text_red));
                // Position 0 is the income fragment and any other position is the expense
                // fragment, following the order in frags.
                int currentItem = vpContent.getCurrentItem();
                if (currentItem == 0) {
                    ((CurrencyLogInFragment) frags.get(currentItem)).updateInData("1");
                } else {
                    ((CurrencyLogOutFragment) frags.get(currentItem)).updateOutData("1");
                }
                // Stored so that a later page change passes the same code to the other fragment.
                type = "1";
                break;
            case R.id.app_title_right_integral:
                integralRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gradient_orange_yellow_right));
                goldenRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_pink_left));
                integralRight.setTextColor(getResources().getColor(R.color.white));
                goldenRight.setTextColor(getResources().getColor(R.color.text_red));

                int currentItem1 = vpContent.getCurrentItem();
                if (currentItem1 == 0) {
                    ((CurrencyLogInFragment) frags.get(currentItem1)).updateInData("2");
                } else {
                    ((CurrencyLogOutFragment) frags.get(currentItem1)).updateOutData("2");
                }
                type = "2";
                break;
        }
    }

    /**
     * Fills frags, attaches the adapter, builds the tab bar and links it to the pager; it is
     * called once from initUI, and a second call would append more fragments to frags.
     */
    private void initMagicIndicator() {

        //添加Fragment到集合中
        CurrencyLogInFragment CurrencyLogInFragment = new CurrencyLogInFragment();
        // Both pages start on type "1", the same as the initial type field and the golden toggle.
        CurrencyLogInFragment.setType("1");
        frags.add(CurrencyLogInFragment);

        CurrencyLogOutFragment CurrencyLogOutFragment = new CurrencyLogOutFragment();
        CurrencyLogOutFragment.setType("1");
        frags.add(CurrencyLogOutFragment);

        //vp
        fm = getSupportFragmentManager();
        vpAdapter = new ViewPageAdapter(fm, frags);
        vpContent.setAdapter(vpAdapter);

        //导航栏
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title array yields no tabs instead of a crash.
                return titleList == null ? 0 : titleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MPagerTitleView titleView = new MPagerTitleView(context);
                //未选中的字体颜色
                titleView.setNormalColor(getActivity().getResources().getColor(R.color.text_gray_c1));
                //选中的字体颜色
                titleView.setSelectedColor(getResources().getColor(R.color.text_red));
                titleView.setSelectedSize(18);
                titleView.setText(titleList[index]);
                //获取item的宽度
                int width = ToolsUtil.getScreenDisplay(getActivity())[0] / (titleList.length);
                titleView.setWidth(width);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab tap only moves the pager; the data reload comes from
                        // onPageSelected.
                        vpContent.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MLinePagerIndicator indicator = new MLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        magic.setNavigator(commonNavigator);
        // Feeds pager scroll and selection to the indicator, so the underline and title colours
        // follow swipes.
        ViewPagerHelper.bind(magic, vpContent);
        // Only onPageSelected does work: it reloads the page just shown with the stored type,
        // keeping both pages in step with the toggles.
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    ((CurrencyLogInFragment) frags.get(position)).updateInData(type);
                } else {
                    ((CurrencyLogOutFragment) frags.get(position)).updateOutData(type);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

}
