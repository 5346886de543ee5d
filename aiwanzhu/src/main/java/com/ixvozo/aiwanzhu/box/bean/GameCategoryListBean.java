/*
 * Reply with a status code plus the list of categories. It has no message field, so a failure
 * carries only its code.
 */
package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * Game/getGamesTagList reply.
 */
public class GameCategoryListBean {
    private int code;
    private List<GameCategoryInfoBean> data;

    public int getCode() {
        return code;
    }

    public List<GameCategoryInfoBean> getData() {
        return data;
    }

    public void setData(List<GameCategoryInfoBean> data) {
        this.data = data;
    }
}
