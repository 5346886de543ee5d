/*
 * Tab model with an int id, a name and a selected flag, where every field has a getter and a
 * setter.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * A price tab of the 超值捡漏 screen; selected is local state.
 */
public class ValuableTabBean {
    /**
     * id defaults to 0 and selected to false until they are set.
     */
    private int id;
    private boolean selected;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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
