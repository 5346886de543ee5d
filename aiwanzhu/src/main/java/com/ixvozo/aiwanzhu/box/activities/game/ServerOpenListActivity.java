/*
 * Shows an open-server list as three swipeable tabs. initData builds one ServerOpenListFragment
 * per title, each given a "type" argument equal to its 1-based position, and feeds them to a
 * ViewPageAdapter on vpContent. It then attaches a CommonNavigator tab strip to magic and links
 * strip and pager with ViewPagerHelper, so swiping and tapping stay in sync. initEvent lets the
 * user dismiss the notice bar, which turns its divider into a thicker strip in the background
 * colour.
 */
package com.ixvozo.aiwanzhu.box.activities.game;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.common.adapter.ViewPageAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.utils.ToolsUtil;
import com.ixvozo.aiwanzhu.box.views.common.MLinePagerIndicator;
import com.ixvozo.aiwanzhu.box.views.common.MPagerTitleView;
import com.ixvozo.aiwanzhu.box.views.common.ViewPagerCompat;
import com.ixvozo.aiwanzhu.box.views.fragments.ServerOpenListFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ServerOpenListActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magic;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.notice_line)
    View noticeLine;
    @BindView(R.id.vp_content)
    ViewPagerCompat vpContent;

    /**
     * Tab titles; their count sets both the number of fragments created and the width of each tab.
     */
    private String[] titleList = new String[]{"今日开服", "即将开服", "已开服"};
    /**
     * Filled once in initMagicIndicator, in title order, so fragment index i matches titleList[i].
     */
    private List<Fragment> frags = new ArrayList<>();
    private FragmentManager fm;
    private ViewPageAdapter vpAdapter;
    private CommonNavigator commonNavigator;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_server_open_list);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("开服列表");
    }

    @Override
    protected void initData() {
        initMagicIndicator();
    }

    @Override
    protected void initEvent() {
        // Hides the notice and makes the divider a 5dp strip in the app background colour. Its
        // layout params are replaced with full-width LinearLayout params, so its parent is
        // expected to be a LinearLayout.
        imgClose.setOnClickListener(view -> {
            rlNotice.setVisibility(View.GONE);
            noticeLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ToolsUtil.dip2px(this, 5)));
            noticeLine.setBackgroundColor(getResources().getColor(R.color.app_bg));
        });
    }

    @Override
    protected void startFunction() {

    }


    private void initMagicIndicator() {
        // The loop counts from 1 to the title count, so the three fragments get types "1", "2" and
        // "3"; tab index 0 carries type "1".
        for (int i = 1; i <= titleList.length; i++) {
            ServerOpenListFragment fragment = new ServerOpenListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "" + i);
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
                // The null guard reports zero tabs if the title array were absent, instead of
                // throwing.
                return titleList == null ? 0 : titleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MPagerTitleView simplePagerTitleView = new MPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.text_gray_c1));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.text_red));
                simplePagerTitleView.setSelectedSize(18);
                simplePagerTitleView.setText(titleList[index]);
                // Each tab takes an equal share of the screen width; for example, a 1080px-wide
                // screen with three titles gives 360px per tab.
                simplePagerTitleView.setWidth(ToolsUtil.getScreenDisplay(getActivity())[0] / titleList.length);
                // Tapping a title moves the pager, and ViewPagerHelper then feeds the page change
                // back to the indicator.
                simplePagerTitleView.setOnClickListener(view -> vpContent.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MLinePagerIndicator indicator = new MLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });

        magic.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, which passes them to
        // the navigator set just above.
        ViewPagerHelper.bind(magic, vpContent);

    }


}
