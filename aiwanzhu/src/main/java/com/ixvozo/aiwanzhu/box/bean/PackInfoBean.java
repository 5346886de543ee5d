/*
 * Model of one pack row made of five Strings, with setters only for id and title.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * A gift pack of the pack search.
 */
public class PackInfoBean {
    private String id;
    /**
     * package_get is a String with no setter, so checks against it need string equality and must
     * allow for null.
     */
    private String package_get;
    private String game_icon;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackage_get() {
        return package_get;
    }

    public String getGame_icon() {
        return game_icon;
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
}
