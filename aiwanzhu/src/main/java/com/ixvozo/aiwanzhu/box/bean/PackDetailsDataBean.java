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
    private String curr;
    private String total;
    /**
     * 0 不可领取
     */
    private String package_get;
    private List<String> desc;
    private List<PackDetailsRelatedInfoBean> related_package_list;

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_icon() {
        return game_icon;
    }

    public void setGame_icon(String game_icon) {
        this.game_icon = game_icon;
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

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCurr() {
        return curr;
    }

    public void setCurr(String curr) {
        this.curr = curr;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPackage_get() {
        return package_get;
    }

    public void setPackage_get(String package_get) {
        this.package_get = package_get;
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

    public void setRelated_package_list(List<PackDetailsRelatedInfoBean> related_package_list) {
        this.related_package_list = related_package_list;
    }
}
