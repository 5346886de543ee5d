/*
 * money and coin arrive as text, and coupon_count as an int that reads 0 when missing.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * Wallet counters of the personal centre.
 */
public class UserCenterDataBean {
    private String money;
    private String coin;
    private int coupon_count;

    public String getMoney() {
        return money;
    }

    public String getCoin() {
        return coin;
    }

    public int getCoupon_count() {
        return coupon_count;
    }
}
