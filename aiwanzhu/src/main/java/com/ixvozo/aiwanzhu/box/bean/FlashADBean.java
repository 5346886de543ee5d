/*
 * Splash reply with a code and a data part that holds the icon and the target game's type and id,
 * both kept as strings.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * Splash advert: its image and the game it opens.
 */
public class FlashADBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String icon;
        /**
         * game_type is a String here, while the game rows keep type as an int, so compare it as
         * text; it and game_id have getters only.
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
