/*
 * Model of one row: a float pay_amount beside String fields, with a setter only for id.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * A sub-account that can be recycled.
 */
public class TradeSmurfInfoBean {
    /**
     * pay_amount is the only float here; a missing key gives 0.0, and String.valueOf(19.9f) prints
     * "19.9".
     */
    private float pay_amount;
    private String id;
    private String app_icon;
    private String app_name;
    private String snickname;
    private String recover_amount;

    public float getPay_amount() {
        return pay_amount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getSnickname() {
        return snickname;
    }

    public String getRecover_amount() {
        return recover_amount;
    }
}
