/*
 * Holds a status code, a message, and one payload of seven strings: a link, a title, a
 * description, an image, a rule text and two further values. Every payload field is read-only
 * here, because none has a setter.
 */
package com.zalsatro.skygames.bean;

/**
 * 邀请好友 page data.
 */
public class InviteDetailBean {
    private int code;
    private String message;
    private InviteDetailDataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public InviteDetailDataEntity getData() {
        return data;
    }

    public void setData(InviteDetailDataEntity data) {
        this.data = data;
    }

    public static class InviteDetailDataEntity {
        /**
         * Held exactly as given; this class does not check that it is a well-formed address.
         */
        private String invite_url;
        private String invite_title;
        private String invite_desc;
        private String invite_img;
        private String invite_rule;
        /**
         * invite_meteor and invite_count are strings, so numeric use needs parsing; a null passed
         * to Integer.parseInt throws NumberFormatException.
         */
        private String invite_meteor;
        private String invite_count;

        public String getInvite_url() {
            return invite_url;
        }

        public String getInvite_title() {
            return invite_title;
        }

        public String getInvite_desc() {
            return invite_desc;
        }

        public String getInvite_img() {
            return invite_img;
        }

        public String getInvite_rule() {
            return invite_rule;
        }

        public String getInvite_meteor() {
            return invite_meteor;
        }

        public String getInvite_count() {
            return invite_count;
        }
    }
}
