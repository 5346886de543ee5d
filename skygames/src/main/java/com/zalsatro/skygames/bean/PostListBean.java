/*
 * Carries one page of posts: an int code and message wrap PostDataEntity, which pairs an int
 * page_total with a list of PostListEntity rows. Each row holds its author fields, text, images,
 * counters and a list of CommentEntity items, all as Strings or lists. Among the row fields only
 * id and title have setters, so this class's methods can replace no other row value.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * One page of circle posts.
 */
public class PostListBean {
    private int code;
    private String message;
    private PostDataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PostDataEntity getData() {
        return data;
    }

    public void setData(PostDataEntity data) {
        this.data = data;
    }

    public static class PostDataEntity {
        /**
         * page_total is an int and defaults to 0 when never set, while the String fields in each
         * row default to null.
         */
        private int page_total;
        private List<PostListEntity> info;

        public int getPage_total() {
            return page_total;
        }

        public List<PostListEntity> getInfo() {
            return info;
        }

        /**
         * Each row is a flat record whose getters return the fields directly, with no fallback, so
         * an unset value comes back null.
         */
        public static class PostListEntity {
            private String id;
            private String user_id;
            private String user_name;
            private String user_header;
            private String user_dan;
            private String is_fans;
            private String coin_meteor;
            private String title;
            private String content;
            private String time;
            private List<String> images;
            private String stick;
            /**
             * good_count, bad_count and share_count are Strings, so any arithmetic needs parsing
             * first, and parsing null or non-numeric text throws NumberFormatException.
             */
            private String good_count;
            private String bad_count;
            private String share_count;
            private String evaluate;
            /**
             * comment_list uses CommentEntity, the same item type that CommentListEntity in
             * PostDetailsBean holds.
             */
            private List<CommentEntity> comment_list;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getIs_fans() {
                return is_fans;
            }

            public String getCoin_meteor() {
                return coin_meteor;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public String getTime() {
                return time;
            }

            public List<String> getImages() {
                return images;
            }

            public String getStick() {
                return stick;
            }

            public String getGood_count() {
                return good_count;
            }

            public String getBad_count() {
                return bad_count;
            }

            public String getShare_count() {
                return share_count;
            }

            public String getEvaluate() {
                return evaluate;
            }

            public List<CommentEntity> getComment_list() {
                return comment_list;
            }
        }
    }
}
