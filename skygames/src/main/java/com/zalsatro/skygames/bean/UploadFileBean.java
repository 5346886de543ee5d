/*
 * Wraps an int code and message around a list of Strings in data. setData replaces the whole list,
 * and getData returns the stored list itself.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * Uploaded file URLs.
 */
public class UploadFileBean {
    private int code;
    private String message;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
