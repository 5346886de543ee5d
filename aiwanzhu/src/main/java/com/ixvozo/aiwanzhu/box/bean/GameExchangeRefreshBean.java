package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * 换一批: a fresh list of recommended games.
 */
public class GameExchangeRefreshBean {
    private int code;
    private String message;
    private List<GameDetailsRandInfoBean> data;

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

    public List<GameDetailsRandInfoBean> getData() {
        return data;
    }

    public void setData(List<GameDetailsRandInfoBean> data) {
        this.data = data;
    }
}
