/*
 * Minimal model of a related pack made of three strings, with setters for id and title only.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * A related gift pack.
 */
public class PackDetailsRelatedInfoBean {
    private String id;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
