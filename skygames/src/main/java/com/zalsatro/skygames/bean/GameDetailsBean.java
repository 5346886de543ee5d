/*
 * Holds the game details reply. Its data groups the game itself (name, icons, download and share
 * URLs, tags, counts, images, description sections), notices, a service QQ and a favourite flag.
 * It also holds three lists: gift packages, server openings and recommended games. Counts, star
 * value and flags are kept as Strings, except the server remind id, which is an int. Only some
 * fields have setters; the rest keep the values they were filled with.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * Game details (Game/getGameInfoData). game_data is also stored as JSON with a download task
 * (MyTask.gameInfo) and read back by the download lists.
 */
public class GameDetailsBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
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
        /**
         * Because this object is also saved with download tasks, renaming or retyping a
         * GameDataBean field changes the stored form that is read back later.
         */
        private GameDataBean game_data;
        private String notice;
        private String service_notice;
        private String service_qq;
        /**
         * 0 未收藏，1 已收藏
         */
        private String is_fav;
        /**
         * Gift packages of this game; each row's curr and total are text.
         */
        private List<PkgListBean> pkg_list;
        /**
         * Server openings of this game.
         */
        private List<SevListBean> sev_list;
        /**
         * Uses GameDetailsRandListEntity, the same row type ExchangeHotHandTourBean returns for a
         * refreshed batch.
         */
        private List<GameDetailsRandListEntity> rand_list;

        public GameDataBean getGame_data() {
            return game_data;
        }

        public String getNotice() {
            return notice;
        }

        public String getService_notice() {
            return service_notice;
        }

        public String getService_qq() {
            return service_qq;
        }

        /**
         * A String, so the 0/1 check must use equals, for example "1".equals(getIs_fav()).
         */
        public String getIs_fav() {
            return is_fav;
        }

        public List<PkgListBean> getPkg_list() {
            return pkg_list;
        }

        public List<SevListBean> getSev_list() {
            return sev_list;
        }

        public List<GameDetailsRandListEntity> getRand_list() {
            return rand_list;
        }

        public static class GameDataBean {
            private String id;
            private String name;
            private String sub_name;
            private String second_type;
            private String icon;
            /**
             * Download URL; it has a setter, unlike share_url.
             */
            private String down_url;
            private String share_url;
            private List<String> tags;
            private String size;
            private String download_count;
            /**
             * Kept as text, so any rating display must parse it, and parsing null fails.
             */
            private String stars;
            private String collection_count;
            /**
             * A list of strings with no setter; null when the reply omits it.
             */
            private List<String> images;
            /**
             * Sections in reply order, each a DescBean with a title and lines.
             */
            private List<DescBean> desc;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSub_name() {
                return sub_name;
            }

            public void setSub_name(String sub_name) {
                this.sub_name = sub_name;
            }

            public String getSecond_type() {
                return second_type;
            }

            public void setSecond_type(String second_type) {
                this.second_type = second_type;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getDown_url() {
                return down_url;
            }

            public void setDown_url(String down_url) {
                this.down_url = down_url;
            }

            public String getShare_url() {
                return share_url;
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

            public String getDownload_count() {
                return download_count;
            }

            public String getStars() {
                return stars;
            }

            public String getCollection_count() {
                return collection_count;
            }

            public List<String> getImages() {
                return images;
            }

            public List<DescBean> getDesc() {
                return desc;
            }

            public void setDesc(List<DescBean> desc) {
                this.desc = desc;
            }
        }

        public static class PkgListBean {
            private String pkg_id;
            private String name;
            /**
             * curr and total are both text; computing a share such as curr/total needs parsing,
             * and a total of "0" would divide by zero.
             */
            private String curr;
            private String total;

            public String getPkg_id() {
                return pkg_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCurr() {
                return curr;
            }

            public String getTotal() {
                return total;
            }
        }

        public static class SevListBean {
            private String open_id;
            private String open_time;
            /**
             * open_status and open_state are separate fields; this class gives no relation between
             * them.
             */
            private String open_status;
            private String open_state;
            /**
             * 大于 0 表示已设置开服提醒
             */
            private int remind_id;

            public String getOpen_id() {
                return open_id;
            }

            public String getOpen_time() {
                return open_time;
            }

            public String getOpen_status() {
                return open_status;
            }

            public String getOpen_state() {
                return open_state;
            }

            /**
             * An int, so an absent value reads 0, which under the field's rule means no reminder
             * is set.
             */
            public int getRemind_id() {
                return remind_id;
            }
        }
    }
}
