/*
 * Holds one page of user entries: an int status code, a message, and a payload of the page count
 * plus a list of MyFollowListEntity. Each entry carries an id, a nickname, a header, a signature
 * and an is_fans value, all strings; only id has a setter.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * One page of follows or fans.
 */
public class MyFollowListBean {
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
         * A primitive int, so a missing count reads as 0.
         */
        private int page_total;
        private List<MyFollowListEntity> info;

        public int getPage_total() {
            return page_total;
        }

        public List<MyFollowListEntity> getInfo() {
            return info;
        }

        public static class MyFollowListEntity {
            private String id;
            private String nickname;
            private String header;
            private String signature;
            /**
             * A string, not a boolean, so a check must compare it with the expected text;
             * Boolean.parseBoolean returns true only for "true" in any case, so any other value
             * reads as false.
             */
            private String is_fans;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeader() {
                return header;
            }

            public String getSignature() {
                return signature;
            }

            public String getIs_fans() {
                return is_fans;
            }
        }
    }
}
