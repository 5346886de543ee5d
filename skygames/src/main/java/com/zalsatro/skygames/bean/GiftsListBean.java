/*
 * Holds one page of gift records: an int status code, a message string, and a DataEntity payload
 * that pairs a page count with the list of entries. Callers reach an entry through
 * getData().getInfo(). Each step can yield null when that part was never assigned, because no
 * field has an initializer.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * One page of gift packs (hand-game gifts, gift search).
 */
public class GiftsListBean {
    /**
     * No setter exists for code, so no method in this class assigns it and it stays at Java's
     * default of 0 unless set by other means.
     */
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
         * A primitive int, so a missing count reads as 0 rather than null.
         */
        private int page_total;
        private List<GiftsListEntity> info;

        public int getPage_total() {
            return page_total;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes through it show up
         * in this object.
         */
        public List<GiftsListEntity> getInfo() {
            return info;
        }

        public static class GiftsListEntity {
            private String id;
            private String name;
            private String game_icon;
            private String content;
            /**
             * curr and total are kept as strings, so parse them before any arithmetic or
             * comparison; compared as text, "12" sorts before "9".
             */
            private String curr;
            private String total;
            private String package_get;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGame_icon() {
                return game_icon;
            }

            public String getContent() {
                return content;
            }

            public String getCurr() {
                return curr;
            }

            public String getTotal() {
                return total;
            }

            public String getPackage_get() {
                return package_get;
            }
        }
    }
}
