/*
 * GameFragmentRecommend calls this with the literal "hot" first and a category id second.
 */
package com.ixvozo.aiwanzhu.box.views.tabbar;

/**
 * 切换到底部分类页并选中分类
 */
public interface OnSwitchBottomCateListener {
    void onSwitchBottomCategory(String cateId, String cateName);
}
