package com.ixvozo.aiwanzhu.box.bean;

/**
 * A sub-account that can be recycled.
 */
public class TradeSmurfInfoBean {
    private float pay_amount;
    private String id;
    private String app_icon;
    private String app_name;
    private String snickname;
    private String recover_amount;

    public float getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(float pay_amount) {
        this.pay_amount = pay_amount;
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

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getSnickname() {
        return snickname;
    }

    public void setSnickname(String snickname) {
        this.snickname = snickname;
    }

    public String getRecover_amount() {
        return recover_amount;
    }

    public void setRecover_amount(String recover_amount) {
        this.recover_amount = recover_amount;
    }
}
