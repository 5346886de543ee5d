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

    public void setCode(int code) {
        this.code = code;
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
        private String coin_meteor;
        private String meteor_today;
        private String meteor_month;

        public String getCoin_meteor() {
            return coin_meteor;
        }

        public void setCoin_meteor(String coin_meteor) {
            this.coin_meteor = coin_meteor;
        }

        public String getMeteor_today() {
            return meteor_today;
        }

        public void setMeteor_today(String meteor_today) {
            this.meteor_today = meteor_today;
        }

        public String getMeteor_month() {
            return meteor_month;
        }

        public void setMeteor_month(String meteor_month) {
            this.meteor_month = meteor_month;
        }
    }
}
