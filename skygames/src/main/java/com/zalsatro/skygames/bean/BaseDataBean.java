package com.zalsatro.skygames.bean;

/**
 * Reply whose data is a single string (a URL, an id, a text...).
 */
public class BaseDataBean {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
