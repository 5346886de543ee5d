package com.ixvozo.aiwanzhu.box.bean;

/**
 * Reply of the pay-order check; code 200 means the order is paid.
 */
public class CheckPayOrderBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
