/*
 * Wraps a reply carrying one PackDetailsDataBean plus the status code and message; code has no
 * setter and keeps 0 unless it is filled reflectively.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * Game/giftDetail reply.
 */
public class PackDetailsBean {
    private int code;
    private String message;
    private PackDetailsDataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PackDetailsDataBean getData() {
        return data;
    }

    public void setData(PackDetailsDataBean data) {
        this.data = data;
    }
}
