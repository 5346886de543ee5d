/*
 * Server opening with an id, a time, two status strings and a reminder id, all with getters only.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * A server opening of a game.
 */
public class GameDetailsSevInfoBean {
    private String open_id;
    private String open_time;
    /**
     * 0 置灰，不可操作
     */
    private String open_status;
    /**
     * open_state is a separate field from open_status, and only open_status has a documented
     * value.
     */
    private String open_state;
    /**
     * 大于 0 表示已设置提醒
     */
    private int remind_id;

    public String getOpen_id() {
        return open_id;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getOpen_status() {
        return open_status;
    }

    public String getOpen_state() {
        return open_state;
    }

    public int getRemind_id() {
        return remind_id;
    }
}
