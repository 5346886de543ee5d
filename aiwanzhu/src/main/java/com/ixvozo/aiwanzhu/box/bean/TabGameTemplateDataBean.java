/*
 * Tab model with a name and a selected flag that the caller toggles; selected starts false because
 * nothing sets it at construction.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * A top tab of the home tab (built locally).
 */
public class TabGameTemplateDataBean {
    private String id;
    private String sug_name;
    private boolean selected;

    public void setId(String id) {
        this.id = id;
    }

    public String getSug_name() {
        return sug_name;
    }

    public void setSug_name(String sug_name) {
        this.sug_name = sug_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
