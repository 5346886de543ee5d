/*
 * A code plus the search screen's hot games and hot words. It has no message field.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * Game/gameSearch reply.
 */
public class GameSearchBean {
    private int code;
    private GameSearchDataBean data;

    public int getCode() {
        return code;
    }

    public GameSearchDataBean getData() {
        return data;
    }

    public void setData(GameSearchDataBean data) {
        this.data = data;
    }
}
