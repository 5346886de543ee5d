/*
 * Shows the user's own trades as two switchable panels: a buy panel with three tabbed lists and a
 * sell panel with five. initUI sets up the title bar and a right-hand title action that opens a
 * WeChat customer service chat, then builds both panels. Each panel pairs a ViewPagerCompat of
 * list fragments with a MagicIndicator tab strip, and ViewPagerHelper keeps the pager and the
 * strip in step. The two header buttons go through showBuyTour, which swaps the visible panel and
 * restyles the buttons. Each list fragment learns its tab position through an "index" argument.
 */
package com.ixvozo.aiwanzhu.box.activities.trade;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.common.adapter.ViewPageAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.views.common.MLinePagerIndicator;
import com.ixvozo.aiwanzhu.box.views.common.MPagerTitleView;
import com.ixvozo.aiwanzhu.box.views.common.ViewPagerCompat;
import com.ixvozo.aiwanzhu.box.views.fragments.TradeMyBuyListFragment;
import com.ixvozo.aiwanzhu.box.views.fragments.TradeMySellListFragment;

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

public class TradeMyActivity extends BaseActivity {

    @BindView(R.id.tv_buy_btn)
    TextView tvBuyBtn;
    @BindView(R.id.tv_sell_btn)
    TextView tvSellBtn;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R.id.mi_buy)
    MagicIndicator miBuy;
    @BindView(R.id.vp_buy)
    ViewPagerCompat vpBuy;
    @BindView(R.id.ll_sell)
    LinearLayout llSell;
    @BindView(R.id.mi_sell)
    MagicIndicator miSell;
    @BindView(R.id.vp_sell)
    ViewPagerCompat vpSell;

    /**
     * Assigned in initUI before the panels are built, and initSellMagicIndicator reads this field,
     * so it must be set before that call or the sell adapter receives null.
     */
    private FragmentManager fragmentManager;
    /**
     * Tab labels for the buy panel. The array length sets the number of buy fragments, the number
     * of tabs and each tab's width, so adding a label adds a tab everywhere.
     */
    private String[] titleBuyList = {"全部", "待支付", "已购买"};
    /**
     * Holds one buy list fragment per label, in label order. initBuyMagicIndicator fills it once
     * and hands it to the pager adapter.
     */
    private List<Fragment> fragBuyList = new ArrayList<>();
    private CommonNavigator commonBuyNavigator;
    private ViewPageAdapter vpBuyAdapter;

    /**
     * Five sell panel labels. As with the buy labels, the length drives the fragment count, tab
     * count and tab width.
     */
    private String[] titleSellList = {"全部", "审核中", "出售中", "已出售", "已下架"};
    private List<Fragment> fragSellList = new ArrayList<>();
    private CommonNavigator commonSellNavigator;
    private ViewPageAdapter vpSellAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_trade_my);
    }

    @Override
    protected void initUI() {
        showTitleBack();

        setTitleText("我的交易");
        // The action only sends a request when the installed WeChat passes the API level check
        // below; otherwise the tap does nothing and shows no message.
        setTitleRightText("联系客服", view -> {
            String wxAppId = "YOUR_WECHAT_APP_ID";
            String corpId = "YOUR_CORP_ID";
            String url = "https://work.weixin.qq.com/kfid/YOUR_KFID";
            IWXAPI wxApi = WXAPIFactory.createWXAPI(this, wxAppId);
            // customer service chat needs a recent enough WeChat
            if (wxApi.getWXAppSupportAPI() >= 671090490) {
                // sendReq passes the request to WeChat through the handle created from the app id;
                // its boolean result is not checked.
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                req.corpId = corpId; // 企业ID
                req.url = url; // 客服链接
                wxApi.sendReq(req);
            }
        });

        fragmentManager = getSupportFragmentManager();

        // Buy is built before sell, and both run after fragmentManager is assigned just above.
        initBuyMagicIndicator();
        initSellMagicIndicator();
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
     * Routes the two ButterKnife-bound header buttons to showBuyTour, with true for buy and false
     * for sell; any other id falls through with no effect.
     */
    @OnClick({R.id.tv_buy_btn, R.id.tv_sell_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_btn:
                showBuyTour(true);
                break;
            case R.id.tv_sell_btn:
                showBuyTour(false);
                break;
        }
    }

    /**
     * Toggles both buttons and both panels as a pair. true gives the buy button the gradient
     * background and white text and shows llBuy while hiding llSell; false mirrors every one of
     * these settings.
     */
    private void showBuyTour(boolean isBuyTour) {
        if (isBuyTour) {
            tvBuyBtn.setBackground(getResources().getDrawable(R.drawable.shape_gradient_orange_yellow_left));
            tvSellBtn.setBackground(getResources().getDrawable(R.drawable.shape_white_pink_right));
            tvBuyBtn.setTextColor(getResources().getColor(R.color.white));
            tvSellBtn.setTextColor(getResources().getColor(R.color.text_red));
            // GONE rather than INVISIBLE, so the hidden panel takes no layout space and only one
            // pager shows at a time.
            llBuy.setVisibility(View.VISIBLE);
            llSell.setVisibility(View.GONE);
        } else {
            tvBuyBtn.setBackground(getResources().getDrawable(R.drawable.shape_white_pink_left));
            tvSellBtn.setBackground(getResources().getDrawable(R.drawable.shape_gradient_orange_yellow_right));
            tvBuyBtn.setTextColor(getResources().getColor(R.color.text_red));
            tvSellBtn.setTextColor(getResources().getColor(R.color.white));
            llBuy.setVisibility(View.GONE);
            llSell.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates one TradeMyBuyListFragment per buy label, each given its position through the
     * "index" argument (0 for the first label, 2 for the last), then attaches the pager and builds
     * its tab strip.
     */
    private void initBuyMagicIndicator() {

        for (int index = 0; index < titleBuyList.length; index++) {
            TradeMyBuyListFragment fragTradeList = new TradeMyBuyListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", index);
            fragTradeList.setArguments(bundle);
            fragBuyList.add(fragTradeList);
        }
        // Passes getSupportFragmentManager() directly, which returns the same manager the
        // fragmentManager field holds, so both pagers use one manager.
        vpBuyAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragBuyList);
        vpBuy.setAdapter(vpBuyAdapter);

        commonBuyNavigator = new CommonNavigator(this);
        commonBuyNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count equals the label count, which also equals the fragment count, so
                // tab i always maps to page i.
                return titleBuyList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MPagerTitleView titleView = new MPagerTitleView(context);
                titleView.setNormalColor(getActivity().getResources().getColor(R.color.text_gray_c1));
                titleView.setSelectedColor(getResources().getColor(R.color.text_red));
                titleView.setSelectedSize(17);
                titleView.setText(titleBuyList[index]);
                // Each tab gets an equal pixel share of the screen width. On a 1080 px wide screen
                // that is 1080 / 3 = 360 px per buy tab, and integer division drops any remainder.
                titleView.setWidth(UIUtil.getScreenWidth(context) / titleBuyList.length);
                // index is captured as final, so tapping a tab jumps the pager to that same page.
                // Swipes reach the strip through ViewPagerHelper.bind below.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpBuy.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MLinePagerIndicator indicator = new MLinePagerIndicator(context);
                // MODE_EXACTLY makes the line use the fixed width set below instead of following
                // the title text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                // Line width is the tab width minus a raw 10 px, while height and radius are
                // converted from dip. On a 1080 px screen this gives 360 - 10 = 350 px.
                indicator.setLineWidth((UIUtil.getScreenWidth(context) / titleBuyList.length) - 10);
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        miBuy.setNavigator(commonBuyNavigator);
        // Binding forwards vpBuy's scroll and selection events to miBuy, so the indicator slides
        // along with swipes.
        ViewPagerHelper.bind(miBuy, vpBuy);
    }

    /**
     * Builds the sell panel the same way as the buy panel for its five labels, except that the
     * adapter takes the fragmentManager field.
     */
    private void initSellMagicIndicator() {

        for (int index = 0; index < titleSellList.length; index++) {
            TradeMySellListFragment fragTradeList = new TradeMySellListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", index);
            fragTradeList.setArguments(bundle);
            fragSellList.add(fragTradeList);
        }
        vpSellAdapter = new ViewPageAdapter(fragmentManager, fragSellList);
        vpSell.setAdapter(vpSellAdapter);

        commonSellNavigator = new CommonNavigator(this);
        commonSellNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleSellList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MPagerTitleView titleView = new MPagerTitleView(context);
                titleView.setNormalColor(getActivity().getResources().getColor(R.color.text_gray_c1));
                titleView.setSelectedColor(getResources().getColor(R.color.text_red));
                titleView.setSelectedSize(17);
                titleView.setText(titleSellList[index]);
                // With five tabs on a 1080 px screen, each tab gets 1080 / 5 = 216 px, and the
                // indicator line below gets 206 px.
                titleView.setWidth(UIUtil.getScreenWidth(context) / titleSellList.length);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpSell.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MLinePagerIndicator indicator = new MLinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth((UIUtil.getScreenWidth(context) / titleSellList.length) - 10);
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        miSell.setNavigator(commonSellNavigator);
        // Keeps the sell strip in step with vpSell, as for the buy pair.
        ViewPagerHelper.bind(miSell, vpSell);
    }
}
