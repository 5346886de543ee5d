/*
 * Has the same shape as ReceiveGiftBean: an int code and message around DataEntity, whose single
 * String field is also named code. getCode() returns the outer int, and getData().getCode()
 * returns the inner String.
 */
package com.zalsatro.skygames.bean;

/**
 * A claimed gift code (gift lists and details).
 */
public class ReceiveGiftPackageBean {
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
        private String code;

        public String getCode() {
            return code;
        }
    }
}
