/*
 * Carries one page of rebate requests: an int code and message wrap RebateDataEntity, which pairs
 * an int page_total with a list of RebateListInfoEntity rows. Each row repeats DataBean's game
 * fields from RebateDetailBean without game_remarks, and adds id, game_icon, status and result.
 * id, status and result have setters, so those three can change on a row after it is built.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * One page of rebate requests.
 */
public class RebateListBean {
    private int code;
    private String message;
    private RebateDataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public RebateDataEntity getData() {
        return data;
    }

    public void setData(RebateDataEntity data) {
        this.data = data;
    }

    public static class RebateDataEntity {
        /**
         * page_total defaults to 0 and info to null when never set, so info needs a null check
         * before iterating.
         */
        private int page_total;
        private List<RebateListInfoEntity> info;

        public int getPage_total() {
            return page_total;
        }

        public List<RebateListInfoEntity> getInfo() {
            return info;
        }

        public static class RebateListInfoEntity {
            /**
             * id is the only field that identifies a row, and its setter lets it change after the
             * row is built.
             */
            private String id;
            private String game_icon;
            private String game_name;
            private String game_server;
            private String game_account;
            private String game_role_account;
            private String game_role_id;
            private String game_recharge_amount;
            private String game_recharge_time;
            private String game_wx;
            /**
             * status and result are separate Strings with their own setters. Nothing here ties
             * them together, so setting status leaves result as it was.
             */
            private String status;
            private String result;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGame_icon() {
                return game_icon;
            }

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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }
        }
    }
}
