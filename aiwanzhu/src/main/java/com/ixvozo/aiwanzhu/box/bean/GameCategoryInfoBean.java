package com.ixvozo.aiwanzhu.box.bean;

/**
 * A game category of the category tab; selected is local state, not sent by the server.
 */
public class GameCategoryInfoBean {
    private String id;
    private boolean selected;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
