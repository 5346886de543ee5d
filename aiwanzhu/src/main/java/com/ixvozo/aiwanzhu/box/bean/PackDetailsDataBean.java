/*
 * Holds one gift pack's display fields, its desc lines and a list of PackDetailsRelatedInfoBean
 * entries; every field is a String or a List, so numbers arrive as text.
 */
package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * A gift pack with its game and related packs.
 */
public class PackDetailsDataBean {
    private String game_id;
    private String game_icon;
    private String name;
    private String title;
    private String content;
    private String time;
    /**
     * curr and total are text with getters only; any count or ratio built from them must parse
     * both, and a null from a missing key must be handled first.
     */
    private String curr;
    private String total;
    /**
     * 0 不可领取
     */
    private String package_get;
    /**
     * desc is a list of separate lines and is the only list here with a setter.
     */
    private List<String> desc;
    private List<PackDetailsRelatedInfoBean> related_package_list;

    public String getGame_id() {
        return game_id;
    }

    public String getGame_icon() {
        return game_icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getCurr() {
        return curr;
    }

    public String getTotal() {
        return total;
    }

    public String getPackage_get() {
        return package_get;
    }

    public List<String> getDesc() {
        return desc;
    }

    public void setDesc(List<String> desc) {
        this.desc = desc;
    }

    public List<PackDetailsRelatedInfoBean> getRelated_package_list() {
        return related_package_list;
    }
}
