/*
 * Wraps an int code and message around UserCenterEntity, which holds coin_star, coin_meteor,
 * fans_count and a message of its own, all as Strings. coin_star and the inner message have
 * setters, so they can be updated in place.
 */
package com.zalsatro.skygames.bean;

/**
 * 个人中心 counters.
 */
public class UserCenterBean {
    private int code;
    private String message;
    private UserCenterEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UserCenterEntity getData() {
        return data;
    }

    public void setData(UserCenterEntity data) {
        this.data = data;
    }

    public static class UserCenterEntity {
        private String coin_star;
        private String coin_meteor;
        private String fans_count;
        /**
         * This message is a separate field from the outer bean's message, so
         * getData().getMessage() and getMessage() read different values.
         */
        private String message;

        public String getCoin_star() {
            return coin_star;
        }

        public void setCoin_star(String coin_star) {
            this.coin_star = coin_star;
        }

        public String getCoin_meteor() {
            return coin_meteor;
        }

        public String getFans_count() {
            return fans_count;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
