/*
 * Game entry with an icon, an app name, and a coupon amount and count. The amount and count are
 * strings, so parse them before any sum. Only the icon can be set.
 */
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

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getCoupon_count() {
        return coupon_count;
    }
}
