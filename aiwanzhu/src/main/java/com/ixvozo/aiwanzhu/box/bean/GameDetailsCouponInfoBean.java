/*
 * Carries one coupon offer for the game details page, with amount, minimum spend, expiry,
 * description and claim status all held as plain strings; each setter stores its argument as
 * given, and nothing here parses, checks or converts the values.
 */
package com.ixvozo.aiwanzhu.box.bean;

public class GameDetailsCouponInfoBean {
    private String normid;

    public String getNormid() {
        return normid;
    }

    public void setNormid(String normid) {
        this.normid = normid;
    }

    private String amount;
    private String min_pay;
    private String exp_time;
    private String desc;
    /**
     * Must be non-null once a row is bound, because ReductionCouponAdapter calls equals on it.
     */
    private String get_status;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMin_pay() {
        return min_pay;
    }

    public void setMin_pay(String min_pay) {
        this.min_pay = min_pay;
    }

    public String getExp_time() {
        return exp_time;
    }

    public void setExp_time(String exp_time) {
        this.exp_time = exp_time;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 1 领取了，0 未领取
     */
    public String getGet_status() {
        return get_status;
    }

    public void setGet_status(String get_status) {
        this.get_status = get_status;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
