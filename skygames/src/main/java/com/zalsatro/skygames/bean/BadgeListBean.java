/*
 * Holds the badge reply: a code and message plus data that pairs a list of badge levels with two
 * description lines about the user. Each level carries its level name, a text and a lighten flag,
 * all as strings.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * 徽章馆: the badge levels of one badge type and the user's description lines (BadgeFragment).
 */
public class BadgeListBean {
    private int code;
    private String message;
    private BadgeDataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BadgeDataEntity getData() {
        return data;
    }

    public void setData(BadgeDataEntity data) {
        this.data = data;
    }

    public static class BadgeDataEntity {
        /**
         * One entry per badge level, in the order the reply lists them.
         */
        private List<BadgeListEntity> base_list;
        private String user_madel_desc1;
        private String user_madel_desc2;

        public List<BadgeListEntity> getBase_list() {
            return base_list;
        }

        public String getUser_madel_desc1() {
            return user_madel_desc1;
        }

        public String getUser_madel_desc2() {
            return user_madel_desc2;
        }

        /**
         * Only desc has a setter; level and lighten keep the values they were filled with.
         */
        public static class BadgeListEntity {
            private String level;
            private String desc;
            /**
             * 大于 0 表示已点亮
             */
            private String lighten;

            public String getLevel() {
                return level;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            /**
             * The value is text, so testing the "greater than 0" rule needs Integer.parseInt
             * first, and that throws NumberFormatException on null or non-numeric text.
             */
            public String getLighten() {
                return lighten;
            }
        }
    }
}
