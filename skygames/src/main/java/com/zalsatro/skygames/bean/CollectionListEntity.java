/*
 * A flat row used by several game lists. It mixes game fields (id, type, name, icon, subtitle,
 * category, tags, size and counts) with server-opening fields. Any field the reply lacks stays
 * null, so server-opening fields are null in plain game lists, and game fields may be null in
 * opening rows. The game fields have setters; the long description, package count and opening
 * fields have getters only.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * A game row of the game lists (also a server-opening row: server_id, open_* and remind_id).
 */
public class CollectionListEntity {
    private String id;
    /**
     * 1 安卓游戏，2 H5游戏
     */
    private String type;
    private String name;
    private String icon;
    private String sub_name;
    private String second_type;
    /**
     * May be null; callers that build tag views should check before looping.
     */
    private List<String> tags;
    /**
     * Size and the counts below are kept as text exactly as received.
     */
    private String size;
    private String user_count;
    private String package_count;
    private String desc_long;
    private String server_id;
    /**
     * Two opening-time fields are carried side by side; neither is derived from the other in this
     * class.
     */
    private String open_time;
    private String open_time_str;
    private String open_ed;
    private String open_id;
    /**
     * A String here, while GameDetailsBean.SevListBean holds the same-named value as an int, so
     * the two cannot be compared directly.
     */
    private String remind_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The value is a String, so compare it with "1".equals(type) rather than ==, which tests
     * identity.
     */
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

    public String getSecond_type() {
        return second_type;
    }

    public void setSecond_type(String second_type) {
        this.second_type = second_type;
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

    public String getDesc_long() {
        return desc_long;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getOpen_time_str() {
        return open_time_str;
    }

    public String getOpen_ed() {
        return open_ed;
    }

    public String getOpen_id() {
        return open_id;
    }

    public String getRemind_id() {
        return remind_id;
    }
}
