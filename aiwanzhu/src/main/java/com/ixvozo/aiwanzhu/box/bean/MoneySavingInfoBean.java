/*
 * Wraps a MoneySavingDataBean reply; it carries only code and data, with no message field.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * Personal/getVipCardList reply.
 */
public class MoneySavingInfoBean {
    private int code;
    private MoneySavingDataBean data;

    public int getCode() {
        return code;
    }

    public MoneySavingDataBean getData() {
        return data;
    }

    public void setData(MoneySavingDataBean data) {
        this.data = data;
    }
}
