/*
 * Holds a status code, a message, and a contact payload: a list of time strings and four single
 * strings for contact numbers and groups. All payload fields are read-only.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * 客服中心 contacts.
 */
public class KFBean {
    private int code;
    private String message;
    private KFDataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public KFDataEntity getData() {
        return data;
    }

    public void setData(KFDataEntity data) {
        this.data = data;
    }

    public static class KFDataEntity {
        /**
         * A list, so it can hold several strings or none, and it is null when unset; check it
         * before joining or iterating.
         */
        private List<String> online_time;
        /**
         * The QQ numbers and group values are strings, which keeps any leading zeros; parsing to
         * int would drop them and overflows past 2147483647, the int maximum.
         */
        private String service_qq;
        private String rebate_qq;
        private String game_player_group;
        private String communicate_group;

        public List<String> getOnline_time() {
            return online_time;
        }

        public String getService_qq() {
            return service_qq;
        }

        public String getRebate_qq() {
            return rebate_qq;
        }

        public String getGame_player_group() {
            return game_player_group;
        }

        public String getCommunicate_group() {
            return communicate_group;
        }
    }
}
