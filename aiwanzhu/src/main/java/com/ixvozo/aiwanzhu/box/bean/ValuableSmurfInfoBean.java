/*
 * Read-only model of one row: five String fields, each with a getter and none with a setter, so
 * values change only through a new parse.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * An official sub-account on sale.
 */
public class ValuableSmurfInfoBean {
    private String appid;
    private String app_name;
    private String suid;
    private String amount;
    private String app_icon;

    public String getAppid() {
        return appid;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getSuid() {
        return suid;
    }

    public String getAmount() {
        return amount;
    }

    public String getApp_icon() {
        return app_icon;
    }
}
