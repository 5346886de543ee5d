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

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public int getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(int coupon_count) {
        this.coupon_count = coupon_count;
    }
}
