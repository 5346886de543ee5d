/*
 * Holds a fresh batch of recommended games. Unlike the paged replies, data is the list itself,
 * with no page count, using the same row type as the details page's rand_list.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * 换一批: a fresh list of recommended games.
 */
public class ExchangeHotHandTourBean {
    private int code;
    private String message;
    private List<GameDetailsRandListEntity> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Null when the reply carries no list.
     */
    public List<GameDetailsRandListEntity> getData() {
        return data;
    }

    public void setData(List<GameDetailsRandListEntity> data) {
        this.data = data;
    }
}
