/*
 * Game record for the details screens: ids and names, category types, icon, size, version, two
 * download URLs and a base URL, display and cover URLs, star and count figures, tag and image
 * lists, and description sections. Most fields have both getters and setters. show_url, cover_url,
 * stars, download_count, collection_count and images have getters only, so only field mapping sets
 * them.
 */
package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * The game of the details screens (also read back from a download task's JSON).
 */
public class GameDataBean {
    /**
     * id, name, sub_name, first_type, second_type, icon, size, down_url, down_url2, base_url and
     * tags share names with CollectionInfoBean, and the class comment relies on that when stored
     * JSON is read back; keep these names in step.
     */
    private String id;
    private String name;
    private String sub_name;
    private String first_type;
    private String second_type;
    private String icon;
    private String size;
    /**
     * CollectionInfoBean has no version field, so a game read back from a row's JSON has version
     * null.
     */
    private String version;
    private String down_url;
    private String down_url2;
    private String base_url;
    private String show_url;
    private String cover_url;
    /**
     * stars and the two counts are strings, so parse them before any arithmetic; a missing one is
     * null, not a number.
     */
    private String stars;
    private String download_count;
    private String collection_count;
    private List<String> tags;
    private List<String> images;
    /**
     * Each entry is a titled section with its own list of lines.
     */
    private List<DescBean> desc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

    public String getFirst_type() {
        return first_type;
    }

    public void setFirst_type(String first_type) {
        this.first_type = first_type;
    }

    public String getSecond_type() {
        return second_type;
    }

    public void setSecond_type(String second_type) {
        this.second_type = second_type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public String getDown_url2() {
        return down_url2;
    }

    public void setDown_url2(String down_url2) {
        this.down_url2 = down_url2;
    }

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public String getShow_url() {
        return show_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getStars() {
        return stars;
    }

    public String getDownload_count() {
        return download_count;
    }

    public String getCollection_count() {
        return collection_count;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getImages() {
        return images;
    }

    public List<DescBean> getDesc() {
        return desc;
    }

    public void setDesc(List<DescBean> desc) {
        this.desc = desc;
    }
}
