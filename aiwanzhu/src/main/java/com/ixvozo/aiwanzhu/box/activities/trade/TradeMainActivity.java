/*
 * Shows a two-tab screen for account trading. A MagicIndicator tab strip is bound to a ViewPager
 * holding a list fragment for buying and an add fragment for selling. The title bar's right-hand
 * action opens TradeMyActivity. All pager and tab setup happens once, in initMagicIndicator,
 * called from initUI.
 */
package com.ixvozo.aiwanzhu.box.activities.trade;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.common.adapter.ViewPageAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.views.common.MLinePagerIndicator;
import com.ixvozo.aiwanzhu.box.views.common.MPagerTitleView;
import com.ixvozo.aiwanzhu.box.views.common.ViewPagerCompat;
import com.ixvozo.aiwanzhu.box.views.fragments.TradeAddFragment;
import com.ixvozo.aiwanzhu.box.views.fragments.TradeListFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class TradeMainActivity extends BaseActivity {
    @BindView(R.id.magic_indicator) MagicIndicator magic;
    @BindView(R.id.vp_content)  ViewPagerCompat vpContent;
    /**
     * Tab titles in the same order as the fragments added in initMagicIndicator; a tab index
     * selects both a title and a pager page.
     */
    private String[] titleList = {"买号", "卖号"};
    private List<Fragment> frags = new ArrayList<>();
    private FragmentManager fm;
    private ViewPageAdapter vpAdapter;
    private CommonNavigator commonNavigator;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_trade_main);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("账号交易");

        setTitleRightText("我的交易", view -> {
            myStartActivity(TradeMyActivity.class);
        });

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
     * Builds the pager first and then the navigator. The navigator's adapter sizes itself from
     * titleList, so titleList and frags must keep the same length and order.
     */
    private void initMagicIndicator() {
        frags.add(new TradeListFragment());
        frags.add(new TradeAddFragment());
        fm = getSupportFragmentManager();
        vpAdapter = new ViewPageAdapter(fm, frags);
        vpContent.setAdapter(vpAdapter);

        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MPagerTitleView simplePagerTitleView = new MPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.text_red));
                simplePagerTitleView.setSelectedSize(18);
                simplePagerTitleView.setText(titleList[index]);
                // Each tab gets an equal share of the screen width, e.g. a 1080 px screen with 2
                // titles gives 540 px per tab.
                simplePagerTitleView.setWidth(UIUtil.getScreenWidth(context) / titleList.length);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; the reverse direction, swiping the
                        // pager, is synced by ViewPagerHelper.bind below.
                        vpContent.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MLinePagerIndicator indicator = new MLinePagerIndicator(context);
                indicator.setMode(2);
                // Sizes are given in dp and converted to pixels, so the underline looks the same
                // across screen densities.
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 50));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        magic.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator so the
        // underline follows swipes.
        ViewPagerHelper.bind(magic, vpContent);
    }
}
