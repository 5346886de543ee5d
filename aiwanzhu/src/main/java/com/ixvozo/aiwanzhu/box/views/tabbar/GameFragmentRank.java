package com.ixvozo.aiwanzhu.box.views.tabbar;

/**
 * @类描述：游戏 - 排行榜（全部分类，按热度排序）
 */
public class GameFragmentRank extends GameFragmentList {

    public GameFragmentRank() {
        super("2");
    }
}
