/*
 * Holds one page of orders: an int status code, a message, and a payload of the page count plus a
 * list of OrderListInfoEntity. Each order carries an item icon, name and price, a content string,
 * a status and a creation time, all strings; only status has a setter.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * One page of the user's mall orders.
 */
public class OrderListBean {
    private int code;
    private String message;
    private OrderDataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public OrderDataEntity getData() {
        return data;
    }

    public void setData(OrderDataEntity data) {
        this.data = data;
    }

    public static class OrderDataEntity {
        private int page_total;
        private List<OrderListInfoEntity> info;

        public int getPage_total() {
            return page_total;
        }

        public List<OrderListInfoEntity> getInfo() {
            return info;
        }

        public static class OrderListInfoEntity {
            private String shop_icon;
            private String shop_name;
            /**
             * A string, so totals over several orders need each value parsed; joining "5" and "10"
             * with + gives "510", not 15.
             */
            private String shop_price;
            private String content;
            /**
             * status can be changed in place on a held order; this class checks no allowed values.
             */
            private String status;
            /**
             * create_time is raw text with no date parsing here.
             */
            private String create_time;

            public String getShop_icon() {
                return shop_icon;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getShop_price() {
                return shop_price;
            }

            public String getContent() {
                return content;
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
