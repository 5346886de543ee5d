/*
 * Buy-side my-trades list: gives TradeMyListFragment the Smurf/getMyBuyList endpoint and returns
 * TradeDetailActivity from getTradeActivity.
 */
package com.ixvozo.aiwanzhu.box.views.fragments;

import com.ixvozo.aiwanzhu.box.activities.trade.TradeDetailActivity;

/**
 * 我的交易 - 我买的。参数index：0全部，1待支付，2已购买。条目打开交易详情。
 */
public class TradeMyBuyListFragment extends TradeMyListFragment {

    public TradeMyBuyListFragment() {
        super("Smurf/getMyBuyList");
    }

    @Override
    protected Class<?> getTradeActivity() {
        return TradeDetailActivity.class;
    }
}
