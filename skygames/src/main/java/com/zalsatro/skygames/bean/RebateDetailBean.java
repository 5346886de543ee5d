/*
 * Carries one rebate request: an int code and message around DataBean, whose nine String fields
 * hold the game name, server, account, role account and role id, recharge amount and time, game_wx
 * and game_remarks. DataBean has getters only, so a form filled from it has to keep its edits
 * elsewhere.
 */
package com.zalsatro.skygames.bean;

/**
 * A rebate request, for editing (RebateInfoEditActivity).
 */
public class RebateDetailBean {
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
        private String game_name;
        private String game_server;
        private String game_account;
        private String game_role_account;
        private String game_role_id;
        /**
         * game_recharge_amount and game_recharge_time are plain text, and nothing here checks
         * their format.
         */
        private String game_recharge_amount;
        private String game_recharge_time;
        private String game_wx;
        private String game_remarks;

        public String getGame_name() {
            return game_name;
        }

        public String getGame_server() {
            return game_server;
        }

        public String getGame_account() {
            return game_account;
        }

        public String getGame_role_account() {
            return game_role_account;
        }

        public String getGame_role_id() {
            return game_role_id;
        }

        public String getGame_recharge_amount() {
            return game_recharge_amount;
        }

        public String getGame_recharge_time() {
            return game_recharge_time;
        }

        public String getGame_wx() {
            return game_wx;
        }

        public String getGame_remarks() {
            return game_remarks;
        }
    }
}
