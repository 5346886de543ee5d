package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * A post with its first page of comments.
 */
public class PostDetailsBean {
    private int code;
    private String message;
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private BlogDataEntity blog_data;
        private String is_fans;
        private CommentListEntity comment_list;

        public BlogDataEntity getBlog_data() {
            return blog_data;
        }

        public void setBlog_data(BlogDataEntity blog_data) {
            this.blog_data = blog_data;
        }

        public String getIs_fans() {
            return is_fans;
        }

        public void setIs_fans(String is_fans) {
            this.is_fans = is_fans;
        }

        public CommentListEntity getComment_list() {
            return comment_list;
        }

        public void setComment_list(CommentListEntity comment_list) {
            this.comment_list = comment_list;
        }

        public static class BlogDataEntity {
            private String user_id;
            private String user_name;
            private String user_header;
            private String user_dan;
            private String coin_meteor;
            private String time;
            private String content;
            private List<String> images;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_header() {
                return user_header;
            }

            public void setUser_header(String user_header) {
                this.user_header = user_header;
            }

            public String getUser_dan() {
                return user_dan;
            }

            public void setUser_dan(String user_dan) {
                this.user_dan = user_dan;
            }

            public String getCoin_meteor() {
                return coin_meteor;
            }

            public void setCoin_meteor(String coin_meteor) {
                this.coin_meteor = coin_meteor;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }
        }

        public static class CommentListEntity {
            private String total;
            private List<CommentEntity> info;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public List<CommentEntity> getInfo() {
                return info;
            }

            public void setInfo(List<CommentEntity> info) {
                this.info = info;
            }
        }
    }
}
