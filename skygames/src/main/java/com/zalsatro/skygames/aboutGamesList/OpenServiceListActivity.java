/*
 * Shows open-server listings in three swipeable pages, one OpenServiceListFragment per type, under
 * a tab strip, with a closable notice banner above them. initMagicIndicator builds the fragments
 * and gives them to a ViewPagerCompat through ViewPageNewAdapter. It also builds a CommonNavigator
 * whose tabs come from titleList. ViewPagerHelper then ties the MagicIndicator to the pager, so
 * tab selection and paging follow each other. The bound fields are filled by the
 * OpenServiceListActivity$$ViewBinder companion.
 */
package com.zalsatro.skygames.aboutGamesList;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView2;

/**
 * 开服列表activity
 */
public class OpenServiceListActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magic;
    @BindView(R.id.notice_line)
    View noticeLine;
    @BindView(R.id.notice_layout)
    RelativeLayout noticeLayout;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.img_close)
    ImageView imgClose;//关闭按钮
    @BindView(R.id.vp)
    ViewPagerCompat vpContent;

    /**
     * Tab order must match the order in which fragments are added to frags: index 0 is type "1",
     * index 1 is "2" and index 2 is "3".
     */
    private String[] titleList = new String[]{"今日开服", "即将开服", "已开服"};

    private ViewPageNewAdapter vpAdapter;
    private CommonNavigator commonNavigator;
    private List<Fragment> frags = new ArrayList<>();
    private FragmentManager fm;

    @Override
    protected void setContentView() {
        // The layout must contain every id the view binder requires, or binding fails.
        setContentView(R.layout.aty_open_service_list);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("开服列表");
    }

    @Override
    protected void startFunction() {

    }

    @Override
    protected void initData() {
        initMagicIndicator();
    }

    @Override
    protected void initEvent() {
        imgClose.setOnClickListener(new View.OnClickListener() {//公告关闭按钮
            @Override
            public void onClick(View view) {
                // Closing hides the banner for the rest of this activity's life. It also turns the
                // divider below the banner into a full-width 5 dp strip in the app background
                // colour.
                noticeLayout.setVisibility(View.GONE);
                noticeLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtil.dip2px(OpenServiceListActivity.this, 5)));
                noticeLine.setBackgroundColor(getResources().getColor(R.color.app_bg));
            }
        });
    }

    /**
     * 初始化选项卡
     */
    private void initMagicIndicator() {
        // Each type string is passed to its fragment, which sends it as the request's type
        // parameter.
        OpenServiceListFragment todayFrag = new OpenServiceListFragment("1");
        OpenServiceListFragment leadFrag = new OpenServiceListFragment("2");
        OpenServiceListFragment alreadyFrag = new OpenServiceListFragment("3");
        frags.add(todayFrag);
        frags.add(leadFrag);
        frags.add(alreadyFrag);
        fm = getSupportFragmentManager();
        vpAdapter = new ViewPageNewAdapter(fm, frags);
        vpContent.setAdapter(vpAdapter);
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titleList, not from frags, so the two must stay the
                // same length.
                return titleList == null ? 0 : titleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView2 simplePagerTitleView = new ColorTransitionPagerTitleView2(context);
                simplePagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.text_gary_c1));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.text_red));
                simplePagerTitleView.setSelectedSize(18);
                simplePagerTitleView.setText(titleList[index]);
                // Tabs share the first value from ScreenUtil.getScreenDisplay equally. With three
                // titles and a value of 1080, each tab is 360 wide.
                simplePagerTitleView.setWidth(ScreenUtil.getScreenDisplay(getActivity())[0] / titleList.length);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager to the same index, and the helper bound
                        // below updates the indicator from the pager.
                        vpContent.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                // Sizes are given in dp and converted to pixels for the current display density.
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        magic.setNavigator(commonNavigator);

        // Forwards the pager's scroll and page-selection events to the indicator, so swiping moves
        // the highlighted tab.
        ViewPagerHelper.bind(magic, vpContent);
    }
}
