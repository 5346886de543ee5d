/*
 * Plain model of one card: name, desc and amount strings.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * A money-saving card on sale (shown by MoneySavingAdapter).
 */
public class MoneySavingCardBean {
    private String name;
    private String desc;
    /**
     * amount has a getter only and stays a String, so any sum or comparison must parse it first.
     */
    private String amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAmount() {
        return amount;
    }
}
