/*
 * Holds a status code, a message and a flat list of categories, each with a string id and name
 * that can both be set. There is no page count, so the list is the whole payload.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * Game categories (tabs of OtherGamesActivity).
 */
public class OtherGamesTagListBean {
    private int code;
    private String message;
    private List<CategoryListBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<CategoryListBean> getData() {
        return data;
    }

    public void setData(List<CategoryListBean> data) {
        this.data = data;
    }

    /**
     * A separate type from HomePageBean.DataBean.CategoryListBean despite the shared name, and it
     * has no icon field.
     */
    public static class CategoryListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
