/*
 * Holds a status code, a message, and a payload of three strings: a coin balance, a maximum value
 * and a description. coin_star and desc have setters, while meteor_max can only be read.
 */
package com.zalsatro.skygames.bean;

/**
 * 流星兑换 page data.
 */
public class MeteorExchangeBean {
    private int code;
    private String message;
    private MeteorExchangeEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MeteorExchangeEntity getData() {
        return data;
    }

    public void setData(MeteorExchangeEntity data) {
        this.data = data;
    }

    public static class MeteorExchangeEntity {
        private String coin_star;
        /**
         * A string, so any bound check against it needs both sides parsed, since as text "9" ranks
         * above "10".
         */
        private String meteor_max;
        private String desc;

        public String getCoin_star() {
            return coin_star;
        }

        public void setCoin_star(String coin_star) {
            this.coin_star = coin_star;
        }

        public String getMeteor_max() {
            return meteor_max;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
