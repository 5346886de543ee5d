/*
 * Hosts a two-page request screen: a view pager with two fragments and a tab strip above it, whose
 * titles come from titleList. initUI builds the pager, the tabs and the page listener. initEvent
 * registers a listener through which the second fragment reports a coin amount into coinNum. When
 * the user leaves by the back key or the title back action, a non-empty coinNum goes back to the
 * caller as the "coinStar" extra with result code 101 before the activity finishes.
 */
package com.zalsatro.skygames.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.common.adapter.ViewPageNewAdapter;
import com.zalsatro.skygames.mall.fragment.PutForwardApplicationOneNewFragment;
import com.zalsatro.skygames.mall.fragment.PutForwardApplicationTwoFragment;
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
 * 提现申请
 */
public class PutForwardApplicationActivity extends BaseActivity {

    /**
     * Tab titles: their count sets both the number of tabs and each tab's width, and their order
     * must match the fragments added to frags.
     */
    private String[] titleList = {"游戏返利", "星星币提现"};
    @BindView(R.id.magic_indicator)
    MagicIndicator magic;
    @BindView(R.id.vp)
    ViewPagerCompat vp_content;
    private List<Fragment> frags = new ArrayList<>();
    private CommonNavigator commonNavigator;
    private FragmentManager fm;
    private ViewPageNewAdapter vpAdapter;


    /**
     * Stays empty until the second fragment reports a value; while it is empty, leaving returns no
     * result data.
     */
    private String coinNum = "";

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_put_forward_application);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("返利申请");
        initMagicIndicator();
    }

    @Override
    protected void initEvent() {
        // The listener is registered through a static method of the fragment class, not on the
        // instance created in initMagicIndicator.
        PutForwardApplicationTwoFragment.updatestarCoinClickListener(new PutForwardApplicationTwoFragment.starCoinOnItemClickListener() {
            @Override
            public void updateStarCoin(String num) {
                coinNum = num;
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化上面的指示条
     */
    private void initMagicIndicator() {

        // The order in which fragments are added fixes the page indices: 0 is this fragment and 1
        // is the second. The title switch in onPageSelected and the jump to page 1 below both rely
        // on this.
        PutForwardApplicationOneNewFragment appOneFragment = new PutForwardApplicationOneNewFragment();
        frags.add(appOneFragment);

        PutForwardApplicationTwoFragment PutForwardApplicationTwoFragment = new PutForwardApplicationTwoFragment();
        // The starting coin amount comes from the "starCoinNum" intent extra and is handed to the
        // fragment before it is attached to the pager.
        PutForwardApplicationTwoFragment.setStarCoinNum(getIntent().getExtras().getString("starCoinNum"));
        frags.add(PutForwardApplicationTwoFragment);

        fm = getSupportFragmentManager();
        vpAdapter = new ViewPageNewAdapter(fm, frags);
        vp_content.setAdapter(vpAdapter);

        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView2 view = new ColorTransitionPagerTitleView2(context);
                view.setNormalColor(getActivity().getResources().getColor(R.color.text_gary_c1));
                view.setSelectedColor(getResources().getColor(R.color.text_red));
                view.setSelectedSize(18);
                view.setText(titleList[index]);
                // Each tab gets an equal share of the first value returned by getScreenDisplay,
                // e.g. 1080 / 2 titles = 540 per tab.
                view.setWidth(ScreenUtil.getScreenDisplay(getActivity())[0] / titleList.length);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured as final, so each tab click selects its own page.
                        vp_content.setCurrentItem(index);
                    }
                });
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                // Line height, width and corner radius are given in dp and converted to pixels for
                // the current screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));

                return indicator;
            }
        });

        magic.setNavigator(commonNavigator);
        // Links the tab strip to the pager so that swiping and tab selection stay in step; the
        // page listener set next only updates the title.
        ViewPagerHelper.bind(magic, vp_content);
        vp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    setTitleText("返利申请");
                } else {
                    setTitleText("提现申请");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // When the fromPage extra equals "积分提现", the screen opens on the second page instead of
        // the first.
        if (!TextUtils.isEmpty(getIntent().getExtras().getString("fromPage"))
                && "积分提现".equals(getIntent().getExtras().getString("fromPage"))) {
            vp_content.setCurrentItem(1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the coin amount the same way goBack does, then finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(coinNum)) {
                Intent mIntent = new Intent();
                mIntent.putExtra("coinStar", coinNum);
                getActivity().setResult(101, mIntent);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void startFunction() {

    }

    @Override
    protected void goBack() {
        if (!TextUtils.isEmpty(coinNum)) {
            Intent mIntent = new Intent();
            mIntent.putExtra("coinStar", coinNum);
            getActivity().setResult(101, mIntent);
        }
        finish();
        super.goBack();
    }
}
