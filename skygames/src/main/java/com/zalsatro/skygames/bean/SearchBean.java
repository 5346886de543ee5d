/*
 * Wraps an int code and message around DataBean, which holds two independent lists: game_list of
 * GameDetailsRandListEntity and word_list of Strings. Each list is null when never set, so each
 * needs its own null check.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * Search page: hot games and hot words.
 */
public class SearchBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<GameDetailsRandListEntity> game_list;
        private List<String> word_list;

        public List<GameDetailsRandListEntity> getGame_list() {
            return game_list;
        }

        public List<String> getWord_list() {
            return word_list;
        }
    }
}
