/*
 * Two-tab message screen. initUI creates the two list fragments and puts them in the view pager
 * through a fragment adapter. It then builds a CommonNavigator whose titles and line indicator
 * come from titleList, and links the indicator to the pager. No data or events are loaded here;
 * each fragment handles its own.
 */
package com.zalsatro.skygames.info.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.BindView;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.common.adapter.ViewPageNewAdapter;
import com.zalsatro.skygames.info.fragment.InfoListOneFragment;
import com.zalsatro.skygames.info.fragment.InfoListTwoFragment;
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

public class InfoListActivity extends BaseActivity {

    /**
     * The tab count and each title's width come from this array, and its order must match the
     * order of frags.
     */
    private String[] titleList = new String[]{"公告", "消息"};

    /**
     * The fragments are added in the same order as titleList, so tab index i shows frags[i].
     */
    private List<Fragment> frags = new ArrayList<>();

    @BindView(R.id.magic_indicator)
    MagicIndicator magic;

    @BindView(R.id.vp)
    ViewPagerCompat vpContent;

    private ViewPageNewAdapter vpAdapter;
    private FragmentManager fm;

    /**
     * 导航器
     */
    private CommonNavigator commonNavigator;


    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_info_list);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("消息");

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

    private void initMagicIndicator() {
        InfoListOneFragment infoListOneFragment=new InfoListOneFragment();
        frags.add(infoListOneFragment);
        InfoListTwoFragment infoListTwoFragment=new InfoListTwoFragment();
        frags.add(infoListTwoFragment);

        // The adapter uses the activity's support fragment manager to host the pager fragments.
        fm = getSupportFragmentManager();
        vpAdapter = new ViewPageNewAdapter(fm, frags);
        vpContent.setAdapter(vpAdapter);

        commonNavigator = new CommonNavigator(getActivity());
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows titleList rather than frags, so both must have the same
                // length.
                return titleList == null ? 0 : titleList.length;
            }

            /**
             * 标题
             */
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView2 simplePagerTitleView = new ColorTransitionPagerTitleView2(context);
                simplePagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.text_gary_c1));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.text_red));
                simplePagerTitleView.setSelectedSize(18);
                simplePagerTitleView.setText(titleList[index]);
                // Each title gets an equal share of the first value from
                // ScreenUtil.getScreenDisplay. For example, 1080 / 2 gives 540 per tab.
                simplePagerTitleView.setWidth(ScreenUtil.getScreenDisplay(getActivity())[0] / titleList.length);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title switches the pager to that page, and index is final so
                        // the listener can capture it.
                        vpContent.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                // The line is 4dp high, 20dp wide and rounded with a 3dp radius. Each size is
                // converted to pixels for the current context.
                indicator.setLineHeight(UIUtil.dip2px(context, 4.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                return indicator;
            }
        };
        commonNavigator.setAdapter(adapter);
        magic.setNavigator(commonNavigator);

        // Binding makes the indicator follow the pager's scrolling and selection. It runs after
        // the navigator is set on magic.
        ViewPagerHelper.bind(magic, vpContent);
    }
}
