/*
 * Plain holder of an upload reply: a status code that can only be read, plus a message and a
 * string list that can be read and replaced.
 */
package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * Reply of Index/fileUpload: the URLs of the uploaded files.
 */
public class BaseFileBean {
    private int code;
    private String message;
    /**
     * Stays null until it is set, so callers should check it before iterating.
     */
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
