/*
 * Notice row with an id, a title and an add time. add_time is a string with no setter, and nothing
 * here parses it.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * An activity notice of a game.
 */
public class GameDetailsActivityListBean {
    private String id;
    private String title;
    private String add_time;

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

    public String getAdd_time() {
        return add_time;
    }
}
