/*
 * Configures LogListActivity with a purchase-record title and the Personal/getVipCardBuyLog path.
 */
package com.ixvozo.aiwanzhu.box.activities.mine;

/**
 * 省钱卡 - 购买记录
 */
public class MoneySavingBuyLogActivity extends LogListActivity {

    public MoneySavingBuyLogActivity() {
        super("购买记录", "Personal/getVipCardBuyLog");
    }
}
