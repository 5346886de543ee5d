/*
 * Holds a status code, a message, and a detail payload with an image, a description and a list of
 * game entries. Each GameListEntity has a getter and setter for every field, so callers can fill
 * or edit entries in place. The payload's image and game list have getters only. Size and user
 * count are stored as strings, not numbers.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * 资讯详情: picture, text and the games it names.
 */
public class InfoDetailsBean {
    private int code;
    private String message;
    private InfoDetailsDataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public InfoDetailsDataEntity getData() {
        return data;
    }

    public void setData(InfoDetailsDataEntity data) {
        this.data = data;
    }

    public static class InfoDetailsDataEntity {
        private String image;
        /**
         * desc is the one payload field with a setter; image and game_list can only be read.
         */
        private String desc;
        private List<GameListEntity> game_list;

        public String getImage() {
            return image;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Returns the list reference itself, so adding or removing items through it changes this
         * object.
         */
        public List<GameListEntity> getGame_list() {
            return game_list;
        }

        public static class GameListEntity {
            private String id;
            /**
             * type, first_type and second_type are plain strings; this class attaches no meaning
             * or allowed values to them.
             */
            private String type;
            private String name;
            private String icon;
            private String first_type;
            private String second_type;
            /**
             * May be null or empty, and setTags stores the given list reference as is.
             */
            private List<String> tags;
            /**
             * size and user_count are strings, so any sorting or summing requires parsing; as
             * text, "100" sorts before "20".
             */
            private String size;
            private String user_count;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getFirst_type() {
                return first_type;
            }

            public void setFirst_type(String first_type) {
                this.first_type = first_type;
            }

            public String getSecond_type() {
                return second_type;
            }

            public void setSecond_type(String second_type) {
                this.second_type = second_type;
            }

            public List<String> getTags() {
                return tags;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getUser_count() {
                return user_count;
            }

            public void setUser_count(String user_count) {
                this.user_count = user_count;
            }
        }
    }
}
