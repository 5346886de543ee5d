/*
 * Wraps a reply whose data is a bare list of ValuableTabBean rather than a nested object; data is
 * null when the reply has no list.
 */
package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * Smurf/getOfficialSmurfSellKey_220907 reply.
 */
public class ValuableTabListBean {
    private int code;
    private String message;
    private List<ValuableTabBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ValuableTabBean> getData() {
        return data;
    }

    public void setData(List<ValuableTabBean> data) {
        this.data = data;
    }
}
