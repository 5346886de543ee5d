package com.ixvozo.aiwanzhu.box.bean;

/**
 * Game/getIndex_220906 reply (home tab data, preloaded by FlashActivity).
 */
public class GameFragmentBean {
    private int code;
    private GameFragmentDataBean data;

    public int getCode() {
        return code;
    }

    public GameFragmentDataBean getData() {
        return data;
    }

    public void setData(GameFragmentDataBean data) {
        this.data = data;
    }
}
