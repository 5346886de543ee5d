package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * Developer, privacy policy and permissions of a game.
 */
public class GameInfoBean {
    private String dev_name;
    private String privacy_url;
    private List<String> permission;

    public String getDev_name() {
        return dev_name;
    }

    public void setDev_name(String dev_name) {
        this.dev_name = dev_name;
    }

    public String getPrivacy_url() {
        return privacy_url;
    }

    public void setPrivacy_url(String privacy_url) {
        this.privacy_url = privacy_url;
    }

    public List<String> getPermission() {
        return permission;
    }

    public void setPermission(List<String> permission) {
        this.permission = permission;
    }
}
