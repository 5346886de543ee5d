/*
 * Both game list pages shown here call this with style 1 and alpha 1.
 */
package com.ixvozo.aiwanzhu.box.views.tabbar;

/**
 * 切换游戏首页顶部栏样式
 *
 * style 0透明白图标，1白底深色图标，2黄底（alpha为透明度）
 */
public interface OnSwitchTopStyleListener {
    void onSwitchTopStyle(int style, float alpha);
}
