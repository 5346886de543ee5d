/*
 * Configures LogListActivity with a purchase-record title and the Smurf/getOfficialSmurfBuyLog
 * path.
 */
package com.ixvozo.aiwanzhu.box.activities.mine;

/**
 * 超值捡漏 - 购买记录
 */
public class ValuableSmurfLogActivity extends LogListActivity {

    public ValuableSmurfLogActivity() {
        super("购买记录", "Smurf/getOfficialSmurfBuyLog");
    }
}
