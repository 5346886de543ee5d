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

    public void setCode(int code) {
        this.code = code;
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

        public void setPage_total(int page_total) {
            this.page_total = page_total;
        }

        public List<OrderListInfoEntity> getInfo() {
            return info;
        }

        public void setInfo(List<OrderListInfoEntity> info) {
            this.info = info;
        }

        public static class OrderListInfoEntity {
            private String shop_icon;
            private String shop_name;
            private String shop_price;
            private String content;
            private String status;
            private String create_time;

            public String getShop_icon() {
                return shop_icon;
            }

            public void setShop_icon(String shop_icon) {
                this.shop_icon = shop_icon;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
