/*
 * Row model built only through its constructor; only getters follow, so a changed row needs a new
 * object.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * A row of the personal centre list (built locally).
 */
public class MineItemBean {
    /**
     * icon, moreIcon and moreColor are stored as the caller passes them, unchecked; 0 is kept like
     * any other value.
     */
    private int icon;
    private String title;
    private int moreIcon;
    private String moreTitle;
    private int moreColor;

    public MineItemBean(int icon, String title, int moreIcon, String moreTitle, int moreColor) {
        this.icon = icon;
        this.title = title;
        this.moreIcon = moreIcon;
        this.moreTitle = moreTitle;
        this.moreColor = moreColor;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getMoreIcon() {
        return moreIcon;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public int getMoreColor() {
        return moreColor;
    }
}
