/*
 * Holds card state and the MoneySavingCardBean offers list, with only getters and a few setters
 * and no logic.
 */
package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * Money-saving card state of the user and the cards on sale.
 */
public class MoneySavingDataBean {
    /**
     * "0" 未开通
     */
    private String vip_endtime;
    /**
     * 到期时间戳（秒）
     */
    private String vip_endtime_ts;
    private String tip;
    private String desc;
    private int welfare;
    /**
     * 大于 0 表示今日已领取
     */
    private int check_today;
    private List<MoneySavingCardBean> list;

    public String getVip_endtime() {
        return vip_endtime;
    }

    /**
     * Returned as text; it must be parsed to a number before any arithmetic, and it is null when
     * the reply lacks it.
     */
    public String getVip_endtime_ts() {
        return vip_endtime_ts;
    }

    public String getTip() {
        return tip;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getWelfare() {
        return welfare;
    }

    public void setWelfare(int welfare) {
        this.welfare = welfare;
    }

    /**
     * An int, so a reply that omits the key leaves 0, which under the greater-than-zero rule reads
     * as not yet claimed today.
     */
    public int getCheck_today() {
        return check_today;
    }

    public void setCheck_today(int check_today) {
        this.check_today = check_today;
    }

    public List<MoneySavingCardBean> getList() {
        return list;
    }
}
