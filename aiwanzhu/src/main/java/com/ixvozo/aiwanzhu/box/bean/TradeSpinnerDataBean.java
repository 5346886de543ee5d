package com.ixvozo.aiwanzhu.box.bean;

/**
 * An option of the trade list filters (built locally).
 */
public class TradeSpinnerDataBean {
    private String key;
    private String value;

    public TradeSpinnerDataBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
