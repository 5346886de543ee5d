/*
 * Carries sign-in page data: an int code and message wrap SignInDataBean, which holds
 * today_signed, sign_in_count and sign_in_next as Strings plus two lists. RewardListEntity rows
 * pair days with reward and a settable status, and DescListEntity rows pair title with content.
 * The two lists are independent, and nothing here links a reward row to sign_in_count.
 */
package com.zalsatro.skygames.bean;

import java.util.List;

/**
 * 每日签到 page data.
 */
public class SignInBean {
    private int code;
    private String message;
    private SignInDataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public SignInDataBean getData() {
        return data;
    }

    public void setData(SignInDataBean data) {
        this.data = data;
    }

    public static class SignInDataBean {
        /**
         * today_signed is text, so checking it is a string comparison, and a null value equals
         * none of the expected strings.
         */
        private String today_signed;
        private String sign_in_count;
        private String sign_in_next;
        private List<RewardListEntity> reward_list;
        private List<DescListEntity> desc_list;

        public String getToday_signed() {
            return today_signed;
        }

        public String getSign_in_count() {
            return sign_in_count;
        }

        public String getSign_in_next() {
            return sign_in_next;
        }

        public List<RewardListEntity> getReward_list() {
            return reward_list;
        }

        public List<DescListEntity> getDesc_list() {
            return desc_list;
        }

        public static class RewardListEntity {
            private String id;
            private String days;
            private String reward;
            /**
             * Besides id, status is the only reward field that can be set after the row is built.
             */
            private String status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDays() {
                return days;
            }

            public String getReward() {
                return reward;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        public static class DescListEntity {
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
