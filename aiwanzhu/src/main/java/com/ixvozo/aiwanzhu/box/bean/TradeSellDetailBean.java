/*
 * Wraps a reply carrying one TradeSellDetailDataBean with the usual code and message; data stays
 * null when the reply has none.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * Smurf/getSmurfDetail reply.
 */
public class TradeSellDetailBean {
    private int code;
    private String message;
    private TradeSellDetailDataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TradeSellDetailDataBean getData() {
        return data;
    }

    public void setData(TradeSellDetailDataBean data) {
        this.data = data;
    }
}
