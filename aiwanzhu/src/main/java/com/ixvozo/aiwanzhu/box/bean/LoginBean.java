/*
 * Wraps a reply whose data is a LoginDataBean, alongside a status code and message.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * Login and user-data replies.
 */
public class LoginBean {
    /**
     * No setter exists, so code keeps the int default 0 unless it is filled reflectively.
     */
    private int code;
    private String message;
    private LoginDataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public LoginDataBean getData() {
        return data;
    }

    public void setData(LoginDataBean data) {
        this.data = data;
    }
}
