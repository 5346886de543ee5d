/*
 * Wraps a reply carrying one RebateInfoBean with the usual code and message; data is null when the
 * reply has none.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * Personal/rebateInfoEdit reply.
 */
public class RebateDetailBean {
    private int code;
    private String message;
    private RebateInfoBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public RebateInfoBean getData() {
        return data;
    }

    public void setData(RebateInfoBean data) {
        this.data = data;
    }
}
