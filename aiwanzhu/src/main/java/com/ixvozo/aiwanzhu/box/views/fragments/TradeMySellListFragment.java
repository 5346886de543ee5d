/*
 * Seller's side of the trade list; it requests Smurf/getMySellList and picks the screen by status.
 */
package com.ixvozo.aiwanzhu.box.views.fragments;

import com.ixvozo.aiwanzhu.box.activities.trade.TradeDetailActivity;
import com.ixvozo.aiwanzhu.box.activities.trade.TradeEditActivity;

/**
 * 我的交易 - 我卖的。参数index：0全部，1审核中，2出售中，3已出售，4已下架。
 * 条目打开交易编辑（已出售的打开交易详情）。
 */
public class TradeMySellListFragment extends TradeMyListFragment {

    public TradeMySellListFragment() {
        super("Smurf/getMySellList");
    }

    @Override
    protected Class<?> getTradeActivity() {
        // Only status 3 opens the detail screen. Every other index, including the default 0, opens
        // the edit screen.
        return index == 3 ? TradeDetailActivity.class : TradeEditActivity.class;
    }
}
