/*
 * Ties a RadioGroup to a list of fragments, so that checking the child at position i shows
 * fragment i in one container. The constructor adds fragment 0 at once and then listens for
 * checks. Each check finds the button's index, runs showTab and then the optional extra listener
 * with that index. A fragment is added on its first selection and afterwards only shown or hidden,
 * so its views and state survive tab switches. The group's children and the fragment list must
 * line up by index.
 */
package com.zalsatro.skygames.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 底部导航：RadioGroup 的第 i 个按钮对应第 i 个 Fragment，切换时显示选中的、隐藏其余的
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {
    private List<Fragment> fragments; // 一个tab页面对应一个Fragment
    private RadioGroup rgs; // 用于切换tab
    private FragmentActivity fragmentActivity; // Fragment所属的Activity
    private int fragmentContentId; // Activity中所要被替换的区域的id

    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener; // 用于让调用者在切换tab时候增加新的功能

    public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId, RadioGroup rgs) {
        this.fragments = fragments;
        this.rgs = rgs;
        this.fragmentActivity = fragmentActivity;
        this.fragmentContentId = fragmentContentId;

        // 默认显示第一页
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        // Needs at least one fragment; index 0 is added here, so a later showTab(0) only shows it.
        ft.add(fragmentContentId, fragments.get(0));
        // 立即执行，切换tab时 isAdded() 才准确
        ft.commitNow();

        // Setting the listener does not fire it, so a button that is already checked does not
        // trigger showTab here.
        rgs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        for (int i = 0; i < rgs.getChildCount(); i++) {
            // Matches by child position, so any non-button child in the group still counts toward
            // the index.
            if (rgs.getChildAt(i).getId() == checkedId) {
                // If the group has more children than fragments, a high index shows nothing and
                // hides every added fragment.
                showTab(i);
                // 如果设置了切换tab额外功能功能接口
                if (null != onRgsExtraCheckedChangedListener) {
                    // Runs after the transaction has committed, so the new tab is already visible.
                    onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(radioGroup, checkedId, i);
                }
                break;
            }
        }
    }

    /**
     * 切换tab：没有添加过的先添加，再显示它、隐藏其他的
     */
    private void showTab(int idx) {
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (idx == i) {
                // isAdded is accurate because every transaction here uses commitNow rather than an
                // asynchronous commit.
                if (!fragment.isAdded()) {
                    ft.add(fragmentContentId, fragment);
                }
                ft.show(fragment);
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        // Committing immediately means the switch is finished before onCheckedChanged calls the
        // extra listener.
        ft.commitNow();
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
        this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
    }

    /**
     * 切换tab额外功能功能接口，调用者重写 OnRgsExtraCheckedChanged
     */
    public static class OnRgsExtraCheckedChangedListener {
        /**
         * Empty by default, so subclasses override it only when they need it.
         */
        public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {

        }
    }
}
