/*
 * A title plus a list of text lines; the list has a getter but no setter, so only field mapping
 * fills it.
 */
package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * A titled section of a game's introduction.
 */
public class DescBean {
    private String title;
    private List<String> content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getContent() {
        return content;
    }
}
