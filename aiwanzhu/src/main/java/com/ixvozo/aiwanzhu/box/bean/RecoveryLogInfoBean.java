/*
 * Model of one row: an int status beside its display text status_txt, plus id, names, amounts and
 * time as strings.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * A recycled sub-account.
 */
public class RecoveryLogInfoBean {
    private String id;
    /**
     * 1 可赎回，3 可删除
     */
    private int status;
    private String buy_amount;
    private String app_name;
    private String snickname;
    private String amount;
    private String add_time;
    private String status_txt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * status is an int, so a missing key gives 0, which matches neither of the two listed values;
     * status_txt carries the text to show.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBuy_amount() {
        return buy_amount;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getSnickname() {
        return snickname;
    }

    public String getAmount() {
        return amount;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getStatus_txt() {
        return status_txt;
    }
}
