/*
 * Wraps an int code and message around PutForwardDataEntity, which pairs an int page_total with a
 * list of PutForwardListInfoEntity rows. Each row holds type, currency, amount, status and
 * create_time as Strings, and only type and status can be set afterwards.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * One page of the user's withdrawal requests.
 */
public class PutForwardListBean {
    private int code;
    private String message;
    private PutForwardDataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PutForwardDataEntity getData() {
        return data;
    }

    public void setData(PutForwardDataEntity data) {
        this.data = data;
    }

    public static class PutForwardDataEntity {
        /**
         * page_total defaults to 0 and info to null when never set, so info needs a null check
         * before iterating.
         */
        private int page_total;
        private List<PutForwardListInfoEntity> info;

        public int getPage_total() {
            return page_total;
        }

        public List<PutForwardListInfoEntity> getInfo() {
            return info;
        }

        public static class PutForwardListInfoEntity {
            private String type;
            private String currency;
            /**
             * amount is a String, so a sum or comparison needs parsing, which throws on null or
             * non-numeric text.
             */
            private String amount;
            private String status;
            private String create_time;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getCurrency() {
                return currency;
            }

            public String getAmount() {
                return amount;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
