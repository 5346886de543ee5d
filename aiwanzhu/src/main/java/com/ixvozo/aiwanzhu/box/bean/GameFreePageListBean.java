/*
 * Paged free/hot games: a code, plus a data part with the page total and the rows. It has no
 * message field.
 */
package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * One page of free/hot games.
 */
public class GameFreePageListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * page_total reads 0 and info reads null when absent, so check info before iterating.
         */
        private int page_total;
        private List<GameFreeInfoBean> info;

        public int getPage_total() {
            return page_total;
        }

        public List<GameFreeInfoBean> getInfo() {
            return info;
        }
    }
}
