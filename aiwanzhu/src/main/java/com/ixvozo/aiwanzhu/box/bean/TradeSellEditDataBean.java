/*
 * Holds one listing's fields as strings plus two image lists, images and images_show; only title
 * has a setter.
 */
package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * A listing of the user, for editing.
 */
public class TradeSellEditDataBean {
    private String os_type;
    private String app_name;
    private String snickname;
    /**
     * pay_amount and amount are separate text values, and neither is parsed here.
     */
    private String pay_amount;
    private String server_name;
    private String amount;
    private String title;
    private String content;
    private String password;
    /**
     * images and images_show are separate lists with no link enforced here, so their sizes and
     * order can differ; index one by the other only after checking sizes.
     */
    private List<String> images;
    private List<String> images_show;

    public String getOs_type() {
        return os_type;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getSnickname() {
        return snickname;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getAmount() {
        return amount;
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

    public String getPassword() {
        return password;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getImages_show() {
        return images_show;
    }
}
