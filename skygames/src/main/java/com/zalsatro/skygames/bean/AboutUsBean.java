/*
 * Holds the about-us reply: a status code, a message, and a nested entity with the website and
 * WeChat strings.
 */
package com.zalsatro.skygames.bean;

/**
 * 关于我们 (Personal/aboutUS): the site and WeChat account shown by AboutUsActivity.
 */
public class AboutUsBean {
    /**
     * No setter exists, so this keeps the value it was filled with; an unfilled bean reads 0.
     */
    private int code;
    private String message;
    private AboutUsDataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public AboutUsDataEntity getData() {
        return data;
    }

    public void setData(AboutUsDataEntity data) {
        this.data = data;
    }

    /**
     * Getters only; both strings are null if the reply omitted them.
     */
    public static class AboutUsDataEntity {
        private String website;
        private String wechat;

        public String getWebsite() {
            return website;
        }

        public String getWechat() {
            return wechat;
        }
    }
}
