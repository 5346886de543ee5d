package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * Game/getGamesTagList reply.
 */
public class GameCategoryListBean {
    private int code;
    private String message;
    private List<GameCategoryInfoBean> data;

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

    public List<GameCategoryInfoBean> getData() {
        return data;
    }

    public void setData(List<GameCategoryInfoBean> data) {
        this.data = data;
    }
}
