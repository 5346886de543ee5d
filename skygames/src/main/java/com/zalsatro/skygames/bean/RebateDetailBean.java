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

    public void setCode(int code) {
        this.code = code;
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
        private String game_recharge_amount;
        private String game_recharge_time;
        private String game_wx;
        private String game_remarks;

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getGame_server() {
            return game_server;
        }

        public void setGame_server(String game_server) {
            this.game_server = game_server;
        }

        public String getGame_account() {
            return game_account;
        }

        public void setGame_account(String game_account) {
            this.game_account = game_account;
        }

        public String getGame_role_account() {
            return game_role_account;
        }

        public void setGame_role_account(String game_role_account) {
            this.game_role_account = game_role_account;
        }

        public String getGame_role_id() {
            return game_role_id;
        }

        public void setGame_role_id(String game_role_id) {
            this.game_role_id = game_role_id;
        }

        public String getGame_recharge_amount() {
            return game_recharge_amount;
        }

        public void setGame_recharge_amount(String game_recharge_amount) {
            this.game_recharge_amount = game_recharge_amount;
        }

        public String getGame_recharge_time() {
            return game_recharge_time;
        }

        public void setGame_recharge_time(String game_recharge_time) {
            this.game_recharge_time = game_recharge_time;
        }

        public String getGame_wx() {
            return game_wx;
        }

        public void setGame_wx(String game_wx) {
            this.game_wx = game_wx;
        }

        public String getGame_remarks() {
            return game_remarks;
        }

        public void setGame_remarks(String game_remarks) {
            this.game_remarks = game_remarks;
        }
    }
}
