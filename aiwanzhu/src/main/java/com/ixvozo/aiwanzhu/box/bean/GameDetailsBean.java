/*
 * Wraps the details in the usual code and message envelope. data is null when the reply has none,
 * so check both code and data before reading game fields.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * Game details reply.
 */
public class GameDetailsBean {
    private int code;
    private String message;
    private GameDetailsDataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public GameDetailsDataBean getData() {
        return data;
    }

    public void setData(GameDetailsDataBean data) {
        this.data = data;
    }
}
