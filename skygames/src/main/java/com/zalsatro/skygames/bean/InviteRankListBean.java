/*
 * Holds a status code, a message, and a payload with a description and a ranked list of entries.
 * The entry type sits directly inside InviteRankListBean rather than inside DataEntity, so it is
 * named InviteRankListBean.InviteRankDataListEntity. All entry fields are read-only strings.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * 邀请排行.
 */
public class InviteRankListBean {
    private int code;
    private String message;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * desc has a setter while rank_list does not, so only the description can be replaced
         * after the object is filled.
         */
        private String desc;
        private List<InviteRankDataListEntity> rank_list;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<InviteRankDataListEntity> getRank_list() {
            return rank_list;
        }
    }

    public static class InviteRankDataListEntity {
        /**
         * rank is a string, so ordering by it as text puts "10" before "2"; parse it to sort
         * numerically.
         */
        private String rank;
        private String user_name;
        private String user_header;
        private String invite;
        private String reward;

        public String getRank() {
            return rank;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_header() {
            return user_header;
        }

        public String getInvite() {
            return invite;
        }

        public String getReward() {
            return reward;
        }
    }
}
