/*
 * Read-only model of a rebate request: nine String fields, each with a getter and none with a
 * setter, so values change only through a new parse.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * A rebate request, for editing.
 */
public class RebateInfoBean {
    private String app_name;
    private String server_name;
    private String username;
    private String role_name;
    private String roleid;
    /**
     * amount and pay_time stay raw text; formatting or numeric checks must parse them and handle
     * null.
     */
    private String amount;
    private String pay_time;
    private String contact;
    private String remark;

    public String getApp_name() {
        return app_name;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getUsername() {
        return username;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getAmount() {
        return amount;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getContact() {
        return contact;
    }

    public String getRemark() {
        return remark;
    }
}
