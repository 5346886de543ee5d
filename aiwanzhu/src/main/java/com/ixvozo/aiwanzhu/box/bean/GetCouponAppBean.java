/*
 * Claim reply in the code and message envelope, with a data part that holds a single normid
 * string.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * Coupon/getCouponApp reply: the coupon that was claimed.
 */
public class GetCouponAppBean {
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
         * Has only a getter, so only field mapping sets it. GameFreeInfoBean carries a field with
         * the same name.
         */
        private String normid;

        public String getNormid() {
            return normid;
        }
    }
}
