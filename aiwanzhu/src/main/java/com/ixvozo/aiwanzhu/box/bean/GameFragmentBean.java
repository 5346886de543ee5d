package com.ixvozo.aiwanzhu.box.bean;

/**
 * Game/getIndex_220906 reply (home tab data, preloaded by FlashActivity).
 */
public class GameFragmentBean {
    private int code;
    private String message;
    private GameFragmentDataBean data;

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

    public GameFragmentDataBean getData() {
        return data;
    }

    public void setData(GameFragmentDataBean data) {
        this.data = data;
    }
}
