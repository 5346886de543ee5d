/*
 * Configures LogListActivity with a claim-record title and the Personal/getVipDailyWelfareLog
 * path.
 */
package com.ixvozo.aiwanzhu.box.activities.mine;

/**
 * 省钱卡 - 每日福利领取记录
 */
public class MoneySavingGetLogActivity extends LogListActivity {

    public MoneySavingGetLogActivity() {
        super("领取记录", "Personal/getVipDailyWelfareLog");
    }
}
