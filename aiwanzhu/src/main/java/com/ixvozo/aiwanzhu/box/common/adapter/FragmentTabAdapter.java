/*
 * Keeps a RadioGroup and a list of fragments in step, so that checking the i-th child of the group
 * shows the i-th fragment in one container and hides the others. The constructor shows index 0 and
 * then registers itself as the group's listener. onCheckedChanged and setCurrentTab both lead into
 * showTab, which adds a fragment the first time it is shown and after that only shows or hides it.
 * currentTab is the shared state that stops the same page from being switched twice. An optional
 * extra listener is told about each real switch.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * 底部RadioGroup切换Fragment：第i个按钮对应第i个Fragment，切换时show/hide（不重建）
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

    /**
     * Fragments are matched to the RadioGroup by position, so the list order must follow the order
     * of the group's children.
     */
    private List<Fragment> fragments;
    private RadioGroup rgs;
    private FragmentActivity fragmentActivity;
    private int fragmentContentId;
    /**
     * Index of the visible fragment. It starts at -1 so that the first showTab(0) is not skipped
     * as already shown.
     */
    private int currentTab = -1;

    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

    public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId, RadioGroup rgs) {
        this.fragments = fragments;
        this.rgs = rgs;
        this.fragmentActivity = fragmentActivity;
        this.fragmentContentId = fragmentContentId;

        // 默认显示第一页
        showTab(0);
        // The listener is registered after showTab(0), so the first display does not reach the
        // extra listener.
        rgs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Maps checkedId back to a child position. An id that belongs to no child leaves the page
        // unchanged.
        for (int i = 0; i < rgs.getChildCount(); i++) {
            // RadioGroup.check()会连续回调两次，已是当前页就不再切换
            if (rgs.getChildAt(i).getId() == checkedId && i != currentTab) {
                showTab(i);
                if (null != onRgsExtraCheckedChangedListener) {
                    onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(radioGroup, checkedId, i);
                }
                break;
            }
        }
    }

    /**
     * 切换到第index页，同时选中对应的按钮
     */
    public void setCurrentTab(int index) {
        if (index < rgs.getChildCount()) {
            // check会回调onCheckedChanged，由它切换页面
            rgs.check(rgs.getChildAt(index).getId());
        }
        // Covers an index that has no button behind it and any case where the check callback did
        // not switch. When onCheckedChanged has already switched, currentTab equals index and this
        // step is skipped.
        if (currentTab != index) {
            showTab(index);
        }
    }

    private void showTab(int index) {
        // An out-of-range index is ignored, and currentTab keeps its old value.
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    ft.add(fragmentContentId, fragment);
                }
                ft.show(fragment);
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        // commitAllowingStateLoss lets a switch go through even after the activity state has been
        // saved, but the switch may then be lost on restore.
        ft.commitAllowingStateLoss();
        currentTab = index;
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
        this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
    }

    /**
     * 切换页面后的额外回调，子类可覆盖
     */
    public static class OnRgsExtraCheckedChangedListener {
        public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
        }
    }
}
