/*
 * Game row of the free/hot list with an id, an int type, normid, get_status, icon, name and
 * sub_name.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * A game of the free/hot games list.
 */
public class GameFreeInfoBean {
    private String id;
    /**
     * 1 安卓游戏，2 H5游戏
     */
    private int type;
    /**
     * normid has only a getter, so only field mapping sets it.
     */
    private String normid;
    /**
     * get_status has a setter but no getter, so code can change it but never read it back through
     * this class.
     */
    private int get_status;
    private String icon;
    private String name;
    private String sub_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNormid() {
        return normid;
    }

    public void setGet_status(int get_status) {
        this.get_status = get_status;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }
}
