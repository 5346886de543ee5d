/*
 * Holds one page of text items: an int status code, a message, and a payload with the page count
 * and the item list. Each InfoListEntity keeps id, title, desc, time and status as strings, with
 * setters for all but time.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * One page of news / notices.
 */
public class InfoListBean {
    private int code;
    private String message;
    private InfoDataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public InfoDataEntity getData() {
        return data;
    }

    public void setData(InfoDataEntity data) {
        this.data = data;
    }

    public static class InfoDataEntity {
        /**
         * A primitive int, so a count of 0 can't be told apart from a missing one.
         */
        private int page_total;
        private List<InfoListEntity> info;

        public int getPage_total() {
            return page_total;
        }

        public List<InfoListEntity> getInfo() {
            return info;
        }

        public static class InfoListEntity {
            private String id;
            private String title;
            private String desc;
            /**
             * time has no setter and stays an unparsed string; this class does no date handling.
             */
            private String time;
            /**
             * status has a setter, so the held value can be changed in place; this class sets no
             * rule on which values are allowed.
             */
            private String status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getTime() {
                return time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
