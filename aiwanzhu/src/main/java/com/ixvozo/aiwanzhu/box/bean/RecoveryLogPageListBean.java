/*
 * Wraps a paged reply one level deeper than the other page beans: the rows sit in
 * DataBean.ListBean and are reached as getData().getList().getInfo().
 */
package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * Smurf/getSmurfRecoverList reply; the page is under data.list.
 */
public class RecoveryLogPageListBean {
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
         * Each step of that chain can be null when the reply omits a level, so callers check data
         * and list before info; page_total defaults to 0.
         */
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            private int page_total;
            private List<RecoveryLogInfoBean> info;

            public int getPage_total() {
                return page_total;
            }

            public List<RecoveryLogInfoBean> getInfo() {
                return info;
            }
        }
    }
}
