/*
 * Holds the gift package details reply: a code and message, then data with the owning game's id
 * and icon. It also has the package's name, title, content and time, its curr and total amounts, a
 * claim flag, description lines and related packages. Amounts and flags are kept as Strings.
 * Related packages use a nested row type with id, name, game name and content.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * 礼包详情 (GiftPackageDetailsActivity).
 */
public class GiftPackageDetailsBean {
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
         * Id of the game the package belongs to, shown alongside game_icon.
         */
        private String game_id;
        private String game_icon;
        private String name;
        private String title;
        private String content;
        private String time;
        /**
         * curr and total arrive as text; parse both before comparing or computing a remaining
         * amount.
         */
        private String curr;
        private String total;
        /**
         * 0 不可领取
         */
        private String package_get;
        /**
         * Description lines in reply order; null when absent.
         */
        private List<String> desc;
        /**
         * Other packages in reply order, each a RelatedPackageListBean.
         */
        private List<RelatedPackageListBean> related_package_list;

        public String getGame_id() {
            return game_id;
        }

        public String getGame_icon() {
            return game_icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getCurr() {
            return curr;
        }

        public String getTotal() {
            return total;
        }

        /**
         * The flag is a String, so test it with "0".equals(...); a null value would not equal "0".
         */
        public String getPackage_get() {
            return package_get;
        }

        public List<String> getDesc() {
            return desc;
        }

        public void setDesc(List<String> desc) {
            this.desc = desc;
        }

        public List<RelatedPackageListBean> getRelated_package_list() {
            return related_package_list;
        }

        /**
         * One related package; id and name are settable, game_name and content are getters only.
         */
        public static class RelatedPackageListBean {
            private String id;
            private String name;
            private String game_name;
            private String content;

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

            public String getGame_name() {
                return game_name;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
