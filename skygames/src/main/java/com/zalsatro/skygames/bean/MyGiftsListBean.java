/*
 * Holds one page of claimed-gift entries: an int status code, a message, and a payload of the page
 * count plus the entry list. Each entry names a game by icon and name, and a package by id, code,
 * content and two count strings. Every entry field is read-only.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * One page of the gift codes the user claimed.
 */
public class MyGiftsListBean {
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
        private int page_total;
        private List<MyGiftsListEntity> info;

        public int getPage_total() {
            return page_total;
        }

        public List<MyGiftsListEntity> getInfo() {
            return info;
        }

        public static class MyGiftsListEntity {
            private String game_icon;
            private String game_name;
            private String package_id;
            /**
             * Kept as text, so leading zeros or letters survive; treat it as an opaque string
             * rather than a number.
             */
            private String package_code;
            private String package_content;
            /**
             * package_curr and package_total are strings, so a ratio needs parsing first; "30" and
             * "100" give 30 / 100 = 0 in int arithmetic, so divide as double to get 0.3.
             */
            private String package_curr;
            private String package_total;

            public String getGame_icon() {
                return game_icon;
            }

            public String getGame_name() {
                return game_name;
            }

            public String getPackage_id() {
                return package_id;
            }

            public String getPackage_code() {
                return package_code;
            }

            public String getPackage_content() {
                return package_content;
            }

            public String getPackage_curr() {
                return package_curr;
            }

            public String getPackage_total() {
                return package_total;
            }
        }
    }
}
