/*
 * Wraps a reply whose data is a single int, with code and message.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * Personal/getVipDailyWelfare reply: the coins received.
 */
public class MoneySavingDailyGetBean {
    private int code;
    private String message;
    /**
     * An int, so a reply without data reads as 0, indistinguishable from an explicit 0.
     */
    private int data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
