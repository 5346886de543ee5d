/*
 * Holds the full record of one listing: an int status, app and server strings, text, prices,
 * notice, an images list and a list of related TradeSellInfoBean rows.
 */
package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * An account on sale, in full.
 */
public class TradeSellDetailDataBean {
    /**
     * 1 出售中
     */
    private int status;
    private String appid;
    private String app_icon;
    private String app_name;
    private String server_name;
    private String suid;
    private String os_type;
    private String title;
    private String content;
    /**
     * amount and total_pay arrive as text; any comparison or sum must parse them first and guard
     * against null.
     */
    private String amount;
    private String total_pay;
    private String add_time;
    private String notice;
    /**
     * images and related are returned as the stored lists themselves, so changes made through a
     * getter change this object.
     */
    private List<String> images;
    private List<TradeSellInfoBean> related;

    /**
     * status is an int, so a missing key gives 0 rather than the listed value; setStatus changes
     * it locally.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAppid() {
        return appid;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getSuid() {
        return suid;
    }

    public String getOs_type() {
        return os_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getAmount() {
        return amount;
    }

    public String getTotal_pay() {
        return total_pay;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getNotice() {
        return notice;
    }

    public List<String> getImages() {
        return images;
    }

    public List<TradeSellInfoBean> getRelated() {
        return related;
    }
}
