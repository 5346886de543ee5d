/*
 * Holds a status code, a message, and a payload of a ranking list plus one separate entry of the
 * same RankListEntity type. Both payload fields have getters only, so no method in this class
 * fills them.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * 名人堂: the ranking and the user's own row.
 */
public class HallOfFameListBean {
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
        private List<RankListEntity> rank_list;
        /**
         * my_rank is a single entry kept outside rank_list; it can be null on its own even when
         * the list is filled.
         */
        private RankListEntity my_rank;

        public List<RankListEntity> getRank_list() {
            return rank_list;
        }

        public RankListEntity getMy_rank() {
            return my_rank;
        }
    }
}
