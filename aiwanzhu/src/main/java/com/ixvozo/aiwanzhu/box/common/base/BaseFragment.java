/*
 * Base fragment that builds its view through subclass hooks. onCreateView stores the inflater and
 * container, then runs setContentView, initUI, initData, initEvent and startFunction once each in
 * that order. The subclass's setContentView must call setContentView(int), which inflates into
 * rootView and binds ButterKnife; onCreateView then returns that root. mContext is set before the
 * hooks run and cleared in onDestroyView.
 */
package com.ixvozo.aiwanzhu.box.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ixvozo.aiwanzhu.box.common.utils.ShowToast;

/**
 * Base fragment. Like BaseActivity, onCreateView calls the five hooks once in this order:
 * setContentView, initUI, initData, initEvent, startFunction.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 宿主Activity，界面创建后才有值
     */
    protected Context mContext;

    /**
     * Kept only for the duration of onCreateView so setContentView(int) can inflate with them.
     */
    private LayoutInflater inflater;
    private ViewGroup container;
    private View rootView;

    /**
     * 设置ContentView，子类在这里调用setContentView(int)
     */
    protected abstract void setContentView();

    /**
     * 初始化界面布局
     */
    protected abstract void initUI();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听
     */
    protected abstract void initEvent();

    /**
     * 开始功能
     */
    protected abstract void startFunction();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        // Set before the hooks so they can use mContext.
        mContext = getActivity();
        setContentView();
        initUI();
        initData();
        initEvent();
        startFunction();
        // rootView stays null unless the subclass hook called setContentView(int), in which case
        // no view is returned.
        return rootView;
    }

    /**
     * 加载布局并绑定控件
     */
    protected void setContentView(int layoutId) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(layoutId, container, false);
        // Binding runs right after inflation so annotated views are ready for initUI.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a retained fragment does not hold its host after the view is gone; code
        // running after this sees null.
        mContext = null;
    }

    protected void myStartActivity(Class<?> clz) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clz);
        startActivity(intent);
    }

    protected void myStartActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Toast
     */
    public void ToastMessage(String str) {
        // Uses the application instance, so the toast works without this fragment being attached,
        // and is dropped if that instance is null.
        if (MApplication.getInstance() == null)
            return;

        ShowToast.showShortToast(MApplication.getInstance(), str);
    }
}
