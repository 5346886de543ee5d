/*
 * Wraps a reply carrying one TradeSellEditDataBean with the usual code and message; data stays
 * null when the reply has none.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * Smurf/smurfSellEdit reply.
 */
public class TradeSellEditBean {
    private int code;
    private String message;
    private TradeSellEditDataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TradeSellEditDataBean getData() {
        return data;
    }

    public void setData(TradeSellEditDataBean data) {
        this.data = data;
    }
}
