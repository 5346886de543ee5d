package com.ixvozo.aiwanzhu.box.bean;

/**
 * Game/gameSearch reply.
 */
public class GameSearchBean {
    private int code;
    private String message;
    private GameSearchDataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public GameSearchDataBean getData() {
        return data;
    }

    public void setData(GameSearchDataBean data) {
        this.data = data;
    }
}
