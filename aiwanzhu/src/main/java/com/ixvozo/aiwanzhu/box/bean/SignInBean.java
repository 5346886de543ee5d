/*
 * Wraps a reply carrying one SignInDataBean with the usual code and message.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * Personal/userSignIn reply.
 */
public class SignInBean {
    /**
     * code has no setter and stays 0 unless it is filled reflectively.
     */
    private int code;
    private String message;
    private SignInDataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public SignInDataBean getData() {
        return data;
    }

    public void setData(SignInDataBean data) {
        this.data = data;
    }
}
