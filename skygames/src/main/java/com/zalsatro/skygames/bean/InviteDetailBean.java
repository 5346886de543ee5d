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

    public void setCode(int code) {
        this.code = code;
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
        private String invite_url;
        private String invite_title;
        private String invite_desc;
        private String invite_img;
        private String invite_rule;
        private String invite_meteor;
        private String invite_count;

        public String getInvite_url() {
            return invite_url;
        }

        public void setInvite_url(String invite_url) {
            this.invite_url = invite_url;
        }

        public String getInvite_title() {
            return invite_title;
        }

        public void setInvite_title(String invite_title) {
            this.invite_title = invite_title;
        }

        public String getInvite_desc() {
            return invite_desc;
        }

        public void setInvite_desc(String invite_desc) {
            this.invite_desc = invite_desc;
        }

        public String getInvite_img() {
            return invite_img;
        }

        public void setInvite_img(String invite_img) {
            this.invite_img = invite_img;
        }

        public String getInvite_rule() {
            return invite_rule;
        }

        public void setInvite_rule(String invite_rule) {
            this.invite_rule = invite_rule;
        }

        public String getInvite_meteor() {
            return invite_meteor;
        }

        public void setInvite_meteor(String invite_meteor) {
            this.invite_meteor = invite_meteor;
        }

        public String getInvite_count() {
            return invite_count;
        }

        public void setInvite_count(String invite_count) {
            this.invite_count = invite_count;
        }
    }
}
