/*
 * Wraps a reply carrying one UserCenterDataBean with the usual code and message; data stays null
 * when the reply has none.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * Personal/userCenter reply.
 */
public class UserCenterBean {
    private int code;
    private String message;
    private UserCenterDataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UserCenterDataBean getData() {
        return data;
    }

    public void setData(UserCenterDataBean data) {
        this.data = data;
    }
}
