/*
 * Holds a status code, a message and a flat list of goods entries; unlike the paged beans it has
 * no page count, so the list is the whole payload. Each GoodsListEntity carries text fields only,
 * with setters for id, name, icon and desc, and getters alone for price, stock and limit.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * 星星币商城 goods.
 */
public class GoodsListBean {
    private int code;
    private String message;
    private List<GoodsListEntity> data;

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
     * Returns the stored list reference, or null if it was never set.
     */
    public List<GoodsListEntity> getData() {
        return data;
    }

    public void setData(List<GoodsListEntity> data) {
        this.data = data;
    }

    public static class GoodsListEntity {
        private String id;
        private String name;
        private String icon;
        private String desc;
        /**
         * price, stock and limit are strings, so a check such as stock above zero needs parsing
         * first; a null or non-numeric value makes Integer.parseInt throw NumberFormatException.
         */
        private String price;
        private String stock;
        private String limit;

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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPrice() {
            return price;
        }

        public String getStock() {
            return stock;
        }

        public String getLimit() {
            return limit;
        }
    }
}
