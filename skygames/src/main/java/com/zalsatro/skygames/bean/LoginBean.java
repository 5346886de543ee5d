/*
 * Holds a status code, a message and a user record of thirteen strings. The record mixes read-only
 * fields with five that have setters (id, gender, birthday, qq, coin_star), so only those five can
 * be changed on the held object in place.
 */
package com.zalsatro.skygames.bean;

/**
 * Login / user data reply. LoginDataEntity is the logged-in user kept by MApplication.
 */
public class LoginBean {
    private int code;
    private String message;
    private LoginDataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public LoginDataEntity getData() {
        return data;
    }

    public void setData(LoginDataEntity data) {
        this.data = data;
    }

    public static class LoginDataEntity {
        private String id;
        /**
         * api_token has a getter only, so no method in this class changes it once the object is
         * filled.
         */
        private String api_token;
        private String nickname;
        private String header;
        private String gender;
        /**
         * birthday and register_time are unparsed strings; this class applies no date format.
         */
        private String birthday;
        private String addr;
        private String signature;
        private String qq;
        private String mail;
        /**
         * level is a string with no setter, so it can only be read here.
         */
        private String level;
        private String coin_star;
        private String register_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApi_token() {
            return api_token;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeader() {
            return header;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getAddr() {
            return addr;
        }

        public String getSignature() {
            return signature;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getMail() {
            return mail;
        }

        public String getLevel() {
            return level;
        }

        public String getCoin_star() {
            return coin_star;
        }

        /**
         * coin_star is text, so changing a balance means parsing, adding and storing the result
         * back as a string; for example "120" plus 30 gives "150" through setCoin_star.
         */
        public void setCoin_star(String coin_star) {
            this.coin_star = coin_star;
        }

        public String getRegister_time() {
            return register_time;
        }
    }
}
