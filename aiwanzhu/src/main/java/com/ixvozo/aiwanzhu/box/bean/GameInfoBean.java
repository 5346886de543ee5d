/*
 * Developer name, privacy policy URL and permission list, readable only through getters.
 * permission is null if the reply leaves it out.
 */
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

    public String getPrivacy_url() {
        return privacy_url;
    }

    public List<String> getPermission() {
        return permission;
    }
}
