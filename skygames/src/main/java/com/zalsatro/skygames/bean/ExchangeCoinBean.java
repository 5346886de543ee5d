/*
 * Holds the exchange page reply: a code and message, then data with the star-coin figure, the
 * meteor maximum and a description text.
 */
package com.zalsatro.skygames.bean;

/**
 * 星星币兑换 page data (ExchangeGoldCoinActivity).
 */
public class ExchangeCoinBean {
    private int code;
    private String message;
    private ExchangeCoinEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ExchangeCoinEntity getData() {
        return data;
    }

    public void setData(ExchangeCoinEntity data) {
        this.data = data;
    }

    public static class ExchangeCoinEntity {
        /**
         * Numeric-looking values such as this and meteor_max arrive as Strings, so parse them
         * before comparing an entered amount; parsing null or empty text throws.
         */
        private String coin_star;
        private String meteor_max;
        private String desc;

        public String getCoin_star() {
            return coin_star;
        }

        public void setCoin_star(String coin_star) {
            this.coin_star = coin_star;
        }

        /**
         * Getter only; the maximum is as sent and is not checked against coin_star here.
         */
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
