package com.ixvozo.aiwanzhu.box.bean;

/**
 * A game with coupons (GameReductionAdapter).
 */
public class GameFragmentAdCouponBean {
    private String icon;
    private String app_name;
    private String coupon_amount;
    private String coupon_count;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(String coupon_count) {
        this.coupon_count = coupon_count;
    }
}
