/*
 * Carries the whole data set for one screen: an int status code, a message, and a DataBean that
 * groups several notice strings, two advert lists, a category list, a rebate list and a hot-game
 * block. The nested types are plain holders read through getters; only icons, and category id and
 * name, have setters. The hot games sit one level deeper than the other lists, behind
 * GameHotListBean.getInfo(). Every reference field starts as null, so each list must be checked
 * before iteration.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * Home page data (FirstPageNewFragment).
 */
public class HomePageBean {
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
         * Kept as a string, so compare it numerically only after parsing; as text, "10" sorts
         * before "9".
         */
        private String game_new_max_id;
        private String index_notice;
        private String rebate_notice;
        private String withdraw_notice;
        private String service_qq;
        /**
         * ad_list_1 and ad_list_2 hold different entry types: the second adds a desc1 list of
         * strings to the game id and icon.
         */
        private List<AdList1Bean> ad_list_1;
        private List<AdList2Bean> ad_list_2;
        private List<CategoryListBean> category_list;
        private List<RebateListBean> rebate_list;
        /**
         * Unlike the other parts this is an object, not a list, so reaching the hot games takes
         * getGame_hot_list().getInfo() with a null check at each step.
         */
        private GameHotListBean game_hot_list;

        public String getGame_new_max_id() {
            return game_new_max_id;
        }

        public String getIndex_notice() {
            return index_notice;
        }

        public String getRebate_notice() {
            return rebate_notice;
        }

        public String getWithdraw_notice() {
            return withdraw_notice;
        }

        public String getService_qq() {
            return service_qq;
        }

        public List<AdList1Bean> getAd_list_1() {
            return ad_list_1;
        }

        public List<AdList2Bean> getAd_list_2() {
            return ad_list_2;
        }

        public List<CategoryListBean> getCategory_list() {
            return category_list;
        }

        public List<RebateListBean> getRebate_list() {
            return rebate_list;
        }

        public GameHotListBean getGame_hot_list() {
            return game_hot_list;
        }

        /**
         * Pairs an advert image with a game id; only icon can be reassigned.
         */
        public static class AdList1Bean {
            private String game_id;
            private String icon;

            public String getGame_id() {
                return game_id;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }

        public static class AdList2Bean {
            private String game_id;
            private String icon;
            /**
             * A list rather than a single string, so it may hold several strings, none, or be
             * null.
             */
            private List<String> desc1;

            public String getGame_id() {
                return game_id;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public List<String> getDesc1() {
                return desc1;
            }
        }

        /**
         * Shares its simple name with OtherGamesTagListBean.CategoryListBean but is a separate
         * type that also carries an icon, so one can't be passed where the other is expected.
         */
        public static class CategoryListBean {
            private String id;
            private String name;
            private String icon;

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

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }

        public static class GameHotListBean {
            private List<GameListInfoBean> info;

            public List<GameListInfoBean> getInfo() {
                return info;
            }
        }

        /**
         * A read-only entry linking a user name and picture to a game and a content string; no
         * field has a setter.
         */
        public static class RebateListBean {
            private String user_name;
            private String user_header;
            private String game_id;
            private String game_name;
            private String game_icon;
            private String content;

            public String getUser_name() {
                return user_name;
            }

            public String getUser_header() {
                return user_header;
            }

            public String getGame_id() {
                return game_id;
            }

            public String getGame_name() {
                return game_name;
            }

            public String getGame_icon() {
                return game_icon;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
