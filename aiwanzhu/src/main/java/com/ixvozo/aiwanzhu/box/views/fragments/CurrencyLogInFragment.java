/*
 * Income variant of the currency log: passes io "1" and a "+" sign, and updateInData forwards type
 * changes to updateData.
 */
package com.ixvozo.aiwanzhu.box.views.fragments;

/**
 * 货币明细 - 收入。type："1"猪猪币，"2"金币（由CurrencyLogActivity的标题切换）
 */
public class CurrencyLogInFragment extends CurrencyLogFragment {

    public CurrencyLogInFragment() {
        super("1", "+");
    }

    /**
     * 切换货币类型并重新加载
     */
    public void updateInData(String type) {
        updateData(type);
    }
}
