/*
 * Wraps an int code and message around a plain list of CollectionListEntity. It has no page_total
 * field, unlike the paged list beans.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * 排行榜 games.
 */
public class RankingListBean {
    private int code;
    private String message;
    private List<CollectionListEntity> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<CollectionListEntity> getData() {
        return data;
    }

    public void setData(List<CollectionListEntity> data) {
        this.data = data;
    }
}
