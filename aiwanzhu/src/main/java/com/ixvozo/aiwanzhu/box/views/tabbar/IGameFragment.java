/*
 * Lets the game home ask the page that is current to restyle the top bar.
 */
package com.ixvozo.aiwanzhu.box.views.tabbar;

/**
 * 游戏首页的子页面：切到该页时按自己的滚动位置设置顶部栏样式
 */
public interface IGameFragment {
    void switchTopStyle();
}
