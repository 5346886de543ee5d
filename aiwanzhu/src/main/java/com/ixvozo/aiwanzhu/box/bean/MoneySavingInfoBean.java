package com.ixvozo.aiwanzhu.box.bean;

/**
 * Personal/getVipCardList reply.
 */
public class MoneySavingInfoBean {
    private int code;
    private String message;
    private MoneySavingDataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MoneySavingDataBean getData() {
        return data;
    }

    public void setData(MoneySavingDataBean data) {
        this.data = data;
    }
}
