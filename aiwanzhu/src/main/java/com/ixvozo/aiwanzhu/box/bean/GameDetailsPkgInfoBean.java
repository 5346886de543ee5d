/*
 * Gift pack with an id, a name and content text, all strings with getters only.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * A gift pack of a game.
 */
public class GameDetailsPkgInfoBean {
    private String pkg_id;
    private String pkg_name;
    private String pkg_content;

    public String getPkg_id() {
        return pkg_id;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public String getPkg_content() {
        return pkg_content;
    }
}
