/*
 * Model of one listing row: String fields plus an images list, with setters only for id, sub_name
 * and title.
 */
package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * An account on sale.
 */
public class TradeSellInfoBean {
    private String id;
    private String app_icon;
    private String app_name;
    private String sub_name;
    private String os_type;
    private String title;
    private String amount;
    private String total_pay;
    private String add_time;
    /**
     * images is returned as the stored list itself, not a copy, and is null when the reply omits
     * it; callers that take a first image should check the size too.
     */
    private List<String> images;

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

    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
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

    public String getAmount() {
        return amount;
    }

    public String getTotal_pay() {
        return total_pay;
    }

    public String getAdd_time() {
        return add_time;
    }

    public List<String> getImages() {
        return images;
    }
}
