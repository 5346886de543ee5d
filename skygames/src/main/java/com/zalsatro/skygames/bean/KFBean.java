package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * 客服中心 contacts.
 */
public class KFBean {
    private int code;
    private String message;
    private KFDataEntity data;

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

    public KFDataEntity getData() {
        return data;
    }

    public void setData(KFDataEntity data) {
        this.data = data;
    }

    public static class KFDataEntity {
        private List<String> online_time;
        private String service_qq;
        private String rebate_qq;
        private String game_player_group;
        private String communicate_group;

        public List<String> getOnline_time() {
            return online_time;
        }

        public void setOnline_time(List<String> online_time) {
            this.online_time = online_time;
        }

        public String getService_qq() {
            return service_qq;
        }

        public void setService_qq(String service_qq) {
            this.service_qq = service_qq;
        }

        public String getRebate_qq() {
            return rebate_qq;
        }

        public void setRebate_qq(String rebate_qq) {
            this.rebate_qq = rebate_qq;
        }

        public String getGame_player_group() {
            return game_player_group;
        }

        public void setGame_player_group(String game_player_group) {
            this.game_player_group = game_player_group;
        }

        public String getCommunicate_group() {
            return communicate_group;
        }

        public void setCommunicate_group(String communicate_group) {
            this.communicate_group = communicate_group;
        }
    }
}
