/*
 * Holds a status code, a message, and a payload of three read-only strings: coin_meteor,
 * meteor_today and meteor_month.
 */
package com.zalsatro.skygames.bean;

/**
 * 流星花园 page data.
 */
public class MeteorMainPageBean {
    private int code;
    private String message;
    private MeteorMainPageEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MeteorMainPageEntity getData() {
        return data;
    }

    public void setData(MeteorMainPageEntity data) {
        this.data = data;
    }

    public static class MeteorMainPageEntity {
        /**
         * These values are strings, not numbers, so summing or comparing them needs parsing; a
         * null passed to Integer.parseInt throws NumberFormatException.
         */
        private String coin_meteor;
        private String meteor_today;
        private String meteor_month;

        public String getCoin_meteor() {
            return coin_meteor;
        }

        public String getMeteor_today() {
            return meteor_today;
        }

        public String getMeteor_month() {
            return meteor_month;
        }
    }
}
