/*
 * Has the same paged shape as the game-list page, but its rows are GameDetailsCouponInfoBean
 * entries, the same type the game details reply uses for its coupon list.
 */
package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * One page of the user's coupons (红包).
 */
public class CouponPageListBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both fields have getters only, so only field mapping fills them; info is null, not
         * empty, when it is missing.
         */
        private int page_total;
        private List<GameDetailsCouponInfoBean> info;

        public int getPage_total() {
            return page_total;
        }

        public List<GameDetailsCouponInfoBean> getInfo() {
            return info;
        }
    }
}
