/*
 * Model of one reward with id, status and name, each a String with a getter and a setter.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * A sign-in reward.
 */
public class SignInRewardInfoBean {
    private String id;
    /**
     * 1 可领取
     */
    private String status;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Compare status with equals("1"); a missing key yields null.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
