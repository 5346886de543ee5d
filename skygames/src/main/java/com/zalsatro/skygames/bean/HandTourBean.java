/*
 * Wraps one page of game entries together with an int status code, a message and the page count,
 * reusing GameListInfoBean for each item as HomePageBean's hot list does. Access runs getData()
 * then getInfo(), and either may be null if unset.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * One more page of home games (Game/getGameRecommendMore, Game/getGameNewMore).
 */
public class HandTourBean {
    private int code;
    private String message;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * A primitive int, so an absent count reads as 0.
         */
        private int page_total;
        private List<GameListInfoBean> info;

        public int getPage_total() {
            return page_total;
        }

        public List<GameListInfoBean> getInfo() {
            return info;
        }
    }
}
