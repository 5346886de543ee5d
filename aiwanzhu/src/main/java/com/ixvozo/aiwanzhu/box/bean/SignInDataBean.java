package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * Sign-in state and rewards.
 */
public class SignInDataBean {
    private String today_signed;
    private String sign_in_count;
    private String sign_in_next;
    private List<SignInRewardInfoBean> reward_list;
    private List<SignInDescInfoBean> desc_list;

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

    public List<SignInRewardInfoBean> getReward_list() {
        return reward_list;
    }

    public void setReward_list(List<SignInRewardInfoBean> reward_list) {
        this.reward_list = reward_list;
    }

    public List<SignInDescInfoBean> getDesc_list() {
        return desc_list;
    }

    public void setDesc_list(List<SignInDescInfoBean> desc_list) {
        this.desc_list = desc_list;
    }
}
