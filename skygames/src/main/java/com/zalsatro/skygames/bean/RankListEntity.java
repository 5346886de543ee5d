/*
 * Holds one ranked row: rank, nickname, icon, dan, the shown data value and a list of
 * MedalListEntity. Every scalar field is a String, so sorting by rank or data compares text unless
 * callers parse it first.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * A row of the Hall of Fame; data is the score shown.
 */
public class RankListEntity {
    private String rank;
    private String nickname;
    private String icon;
    private String dan;
    private String data;
    private List<MedalListEntity> medal_list;

    public String getRank() {
        return rank;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDan() {
        return dan;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<MedalListEntity> getMedal_list() {
        return medal_list;
    }
}
