/*
 * Wraps an int code and message around an unpaged list of CollectionListEntity, the same shape as
 * RankingListBean. data is null until set, so callers check it before iterating.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * The games the user set server-opening reminders for.
 */
public class UserServiceRemindingBean {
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
