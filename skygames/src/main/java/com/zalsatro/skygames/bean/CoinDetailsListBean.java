/*
 * Holds one page of coin history: a code and message, then data with the page count and rows of
 * time, amount and description strings.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * 货币明细: one page of income or expenditure rows.
 */
public class CoinDetailsListBean {
    private int code;
    private String message;
    private CoinDetailsDataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public CoinDetailsDataEntity getData() {
        return data;
    }

    public void setData(CoinDetailsDataEntity data) {
        this.data = data;
    }

    public static class CoinDetailsDataEntity {
        /**
         * Defaults to 0 when absent, in the same paged shape as the comment and game-list replies.
         */
        private int page_total;
        private List<CoinDetailsListEntity> info;

        public int getPage_total() {
            return page_total;
        }

        public List<CoinDetailsListEntity> getInfo() {
            return info;
        }

        /**
         * Every value is text, so any sum or comparison of amounts has to parse it first.
         */
        public static class CoinDetailsListEntity {
            private String time;
            private String amount;
            private String desc;

            public String getTime() {
                return time;
            }

            public String getAmount() {
                return amount;
            }

            public String getDesc() {
                return desc;
            }

            /**
             * The only setter in the row, so desc is the one field callers can replace after
             * parsing.
             */
            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
