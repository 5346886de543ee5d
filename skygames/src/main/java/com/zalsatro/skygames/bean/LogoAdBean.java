/*
 * Holds a status code and a payload of an image string, a game type and a game id; unlike the
 * other wrappers it has no message field.
 */
package com.zalsatro.skygames.bean;

/**
 * Splash advert (its image and the game it opens).
 */
public class LogoAdBean {
    private int code;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private String icon;
        /**
         * game_type and game_id are read-only strings; this class gives game_type no fixed set of
         * values.
         */
        private String game_type;
        private String game_id;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getGame_type() {
            return game_type;
        }

        public String getGame_id() {
            return game_id;
        }
    }
}
