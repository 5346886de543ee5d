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
    private String open_state;
    /**
     * 大于 0 表示已设置提醒
     */
    private int remind_id;

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getOpen_status() {
        return open_status;
    }

    public void setOpen_status(String open_status) {
        this.open_status = open_status;
    }

    public String getOpen_state() {
        return open_state;
    }

    public void setOpen_state(String open_state) {
        this.open_state = open_state;
    }

    public int getRemind_id() {
        return remind_id;
    }

    public void setRemind_id(int remind_id) {
        this.remind_id = remind_id;
    }
}
