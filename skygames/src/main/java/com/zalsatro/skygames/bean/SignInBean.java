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

    public void setCode(int code) {
        this.code = code;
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
        private String today_signed;
        private String sign_in_count;
        private String sign_in_next;
        private List<RewardListEntity> reward_list;
        private List<DescListEntity> desc_list;

        public String getToday_signed() {
            return today_signed;
        }

        public void setToday_signed(String today_signed) {
            this.today_signed = today_signed;
        }

        public String getSign_in_count() {
            return sign_in_count;
        }

        public void setSign_in_count(String sign_in_count) {
            this.sign_in_count = sign_in_count;
        }

        public String getSign_in_next() {
            return sign_in_next;
        }

        public void setSign_in_next(String sign_in_next) {
            this.sign_in_next = sign_in_next;
        }

        public List<RewardListEntity> getReward_list() {
            return reward_list;
        }

        public void setReward_list(List<RewardListEntity> reward_list) {
            this.reward_list = reward_list;
        }

        public List<DescListEntity> getDesc_list() {
            return desc_list;
        }

        public void setDesc_list(List<DescListEntity> desc_list) {
            this.desc_list = desc_list;
        }

        public static class RewardListEntity {
            private String id;
            private String days;
            private String reward;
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

            public void setDays(String days) {
                this.days = days;
            }

            public String getReward() {
                return reward;
            }

            public void setReward(String reward) {
                this.reward = reward;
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

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
