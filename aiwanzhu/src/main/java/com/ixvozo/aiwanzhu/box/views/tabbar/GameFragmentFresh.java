/*
 * Passes page_order "1" to GameFragmentList, so the newest games come first.
 */
package com.ixvozo.aiwanzhu.box.views.tabbar;

/**
 * @类描述：游戏 - 新游（全部分类，按上线时间排序）
 */
public class GameFragmentFresh extends GameFragmentList {

    public GameFragmentFresh() {
        super("1");
    }
}
