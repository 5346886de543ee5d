/*
 * Reply of a code and a list of short game entries, the same type the details screen's recommended
 * list uses. It has no message field.
 */
package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * 换一批: a fresh list of recommended games.
 */
public class GameExchangeRefreshBean {
    private int code;
    private List<GameDetailsRandInfoBean> data;

    public int getCode() {
        return code;
    }

    public List<GameDetailsRandInfoBean> getData() {
        return data;
    }

    public void setData(List<GameDetailsRandInfoBean> data) {
        this.data = data;
    }
}
