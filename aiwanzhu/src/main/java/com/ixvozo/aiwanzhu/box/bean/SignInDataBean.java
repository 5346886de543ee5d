/*
 * Holds the sign-in counters as strings plus two lists, one of SignInRewardInfoBean entries and
 * one of SignInDescInfoBean entries.
 */
package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * Sign-in state and rewards.
 */
public class SignInDataBean {
    /**
     * today_signed, sign_in_count and sign_in_next are text with getters only; any numeric use
     * needs parsing and a null check.
     */
    private String today_signed;
    private String sign_in_count;
    private String sign_in_next;
    private List<SignInRewardInfoBean> reward_list;
    private List<SignInDescInfoBean> desc_list;

    public String getToday_signed() {
        return today_signed;
    }

    public String getSign_in_count() {
        return sign_in_count;
    }

    public String getSign_in_next() {
        return sign_in_next;
    }

    public List<SignInRewardInfoBean> getReward_list() {
        return reward_list;
    }

    public List<SignInDescInfoBean> getDesc_list() {
        return desc_list;
    }
}
