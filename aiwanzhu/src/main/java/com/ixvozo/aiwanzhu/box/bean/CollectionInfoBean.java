/*
 * Holds one game row: its id, a numeric type, name texts, category types, a tag list, icon, size,
 * two download URLs and a base URL, a player count, and opening, discount and reminder fields that
 * can only be read. The class comment ties its field names to GameDataBean's. A rename of any
 * shared field (id, name, sub_name, first_type, second_type, tags, icon, size, down_url,
 * down_url2, base_url) would leave that field empty when the stored JSON is read back.
 */
package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * A game row of the game lists. NorProgressButton stores it as Gson JSON with a download
 * task, and TaskManager reads that JSON back as a GameDataBean: the shared fields keep the same names.
 */
public class CollectionInfoBean {
    private String id;
    /**
     * 1 安卓游戏，2 H5游戏
     */
    private int type;
    private String name;
    /**
     * sub_name and first_type have setters but no getters here, so they can be written and carried
     * along but not read through this class.
     */
    private String sub_name;
    private String first_type;
    private String second_type;
    private List<String> tags;
    private String icon;
    private String size;
    private String down_url;
    /**
     * down_url2 and base_url also have setters only, while down_url can be both read and written.
     */
    private String down_url2;
    private String base_url;
    private String user_count;
    /**
     * first_time, zk_percent, remind_id, open_id and open_ed have getters only, so no app code can
     * set them; only field-level mapping, such as the Gson use the class comment names, can fill
     * them.
     */
    private String first_time;
    private String zk_percent;
    private String remind_id;
    private String open_id;
    private String open_ed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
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

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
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

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public void setDown_url2(String down_url2) {
        this.down_url2 = down_url2;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public String getUser_count() {
        return user_count;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }

    public String getFirst_time() {
        return first_time;
    }

    public String getZk_percent() {
        return zk_percent;
    }

    public String getRemind_id() {
        return remind_id;
    }

    public String getOpen_id() {
        return open_id;
    }

    public String getOpen_ed() {
        return open_ed;
    }
}
