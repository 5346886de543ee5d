/*
 * Expense variant of the currency log: passes io "2" and a "-" sign, and updateOutData forwards
 * type changes to updateData.
 */
package com.ixvozo.aiwanzhu.box.views.fragments;

/**
 * 货币明细 - 支出。type："1"猪猪币，"2"金币（由CurrencyLogActivity的标题切换）
 */
public class CurrencyLogOutFragment extends CurrencyLogFragment {

    public CurrencyLogOutFragment() {
        super("2", "-");
    }

    /**
     * 切换货币类型并重新加载
     */
    public void updateOutData(String type) {
        updateData(type);
    }
}
