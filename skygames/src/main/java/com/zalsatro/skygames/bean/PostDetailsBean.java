/*
 * Carries a response whose int code and message sit beside a data payload made of one post, a
 * follow flag and a list of comments. DataEntity holds BlogDataEntity for the post and
 * CommentListEntity for the comments, and neither depends on the other. Every value except code is
 * a String or a list, so counts and flags reach callers as text and must be parsed there.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * A post with its first page of comments.
 */
public class PostDetailsBean {
    /**
     * code has no setter, so an instance built with new keeps 0 here until the field is filled
     * some other way.
     */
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
        private BlogDataEntity blog_data;
        /**
         * is_fans is text, not a boolean, so any check on it is a string comparison and a null
         * value matches nothing.
         */
        private String is_fans;
        private CommentListEntity comment_list;

        public BlogDataEntity getBlog_data() {
            return blog_data;
        }

        public String getIs_fans() {
            return is_fans;
        }

        public CommentListEntity getComment_list() {
            return comment_list;
        }

        public static class BlogDataEntity {
            private String user_id;
            private String user_name;
            private String user_header;
            private String user_dan;
            private String coin_meteor;
            private String time;
            private String content;
            /**
             * images is null unless set, and getImages hands out the stored list itself, so
             * changes made through it change this bean.
             */
            private List<String> images;

            public String getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getUser_header() {
                return user_header;
            }

            public String getUser_dan() {
                return user_dan;
            }

            public String getCoin_meteor() {
                return coin_meteor;
            }

            public String getTime() {
                return time;
            }

            public String getContent() {
                return content;
            }

            public List<String> getImages() {
                return images;
            }
        }

        public static class CommentListEntity {
            /**
             * total is a String kept apart from info; nothing here keeps it equal to info's size.
             */
            private String total;
            private List<CommentEntity> info;

            public String getTotal() {
                return total;
            }

            public List<CommentEntity> getInfo() {
                return info;
            }
        }
    }
}
