/*
 * Holds the int ad_douyin_adtype and the game list, both with getters only. The int reads 0 and
 * the list reads null when they are absent.
 */
package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * Home tab data kept by MApplication.
 */
public class GameFragmentDataBean {
    private int ad_douyin_adtype;
    /**
     * 推荐页的游戏列表
     */
    private List<CollectionInfoBean> game_list;

    public int getAd_douyin_adtype() {
        return ad_douyin_adtype;
    }

    public List<CollectionInfoBean> getGame_list() {
        return game_list;
    }
}
