/*
 * A home-page game row with id, type, name, icon, subtitle, tags, size and two counts. Those names
 * match part of CollectionListEntity, but the classes are unrelated, so a row of one cannot be
 * passed where the other is expected.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * A game row of the home page lists.
 */
public class GameListInfoBean {
    private String id;
    /**
     * Kept as a String; compare with equals, not ==.
     */
    private String type;
    private String name;
    private String icon;
    private String sub_name;
    /**
     * Null when the reply has no tags.
     */
    private List<String> tags;
    private String size;
    private String user_count;
    /**
     * Getter only, unlike the other fields here.
     */
    private String package_count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUser_count() {
        return user_count;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }

    public String getPackage_count() {
        return package_count;
    }
}
