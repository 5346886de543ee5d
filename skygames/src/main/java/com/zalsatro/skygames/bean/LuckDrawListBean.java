/*
 * Holds one page of records: an int status code, a message, and a payload of the page count plus a
 * list of InfoBean entries. Each entry keeps a description, a time, a validity and a status as
 * strings; only desc and status have setters.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * One page of the user's lucky-draw prizes.
 */
public class LuckDrawListBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A primitive int, so an absent count reads as 0 rather than null.
         */
        private int page_total;
        private List<InfoBean> info;

        public int getPage_total() {
            return page_total;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {
            private String desc;
            private String time;
            /**
             * validity is raw text; this class neither parses it nor compares it with the current
             * time.
             */
            private String validity;
            /**
             * status can be replaced in place through its setter; no allowed values are checked
             * here.
             */
            private String status;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getTime() {
                return time;
            }

            public String getValidity() {
                return validity;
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
