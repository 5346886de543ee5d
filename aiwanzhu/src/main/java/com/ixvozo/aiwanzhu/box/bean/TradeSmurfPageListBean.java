/*
 * Wraps one paged reply of TradeSmurfInfoBean rows: code and message around DataBean, which
 * carries page_total and the info list.
 */
package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * One page of recyclable sub-accounts; message holds two texts separated by "|".
 */
public class TradeSmurfPageListBean {
    private int code;
    /**
     * Splitting message on the separator needs the escaped pattern split("\\|"), because a bare
     * "|" is a regex alternation that splits between every character.
     */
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
        private int page_total;
        private List<TradeSmurfInfoBean> info;

        public int getPage_total() {
            return page_total;
        }

        public List<TradeSmurfInfoBean> getInfo() {
            return info;
        }
    }
}
