/*
 * Gives every fragment the same view-building sequence. onCreateView stores the host activity,
 * inflater and container, asks the subclass to build its layout, binds ButterKnife to the result,
 * then runs the remaining hooks and returns the root view. The stored inflater and container are
 * only valid from that call onward, so setContentView(int) must be called from inside
 * setContentView() or later. The class also offers toasts, activity starts and closing of the
 * subclass's waiting dialog.
 */
package com.zalsatro.skygames.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.utils.ShowToast;

/**
 * Fragment基类，和 BaseActivity 一样的流程
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set at the start of onCreateView, so it is null in any code that runs before the view is
     * created.
     */
    protected Activity activity;
    protected ProgressDialog waitingDialog;

    private LayoutInflater inflater;
    private ViewGroup container;
    /**
     * Only setContentView(int) assigns this, so if a subclass never calls it, this stays null and
     * onCreateView returns null.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        this.inflater = inflater;
        this.container = container;

        // The subclass must set its layout here through setContentView(int). ButterKnife.bind on
        // the next line looks views up in that content.
        setContentView();
        ButterKnife.bind(this, rootView);

        // Subclass hooks run in the same order as in BaseActivity.
        initUI();
        initData();
        initEvent();
        startFunction();
        return rootView;
    }

    // 布置界面
    protected abstract void setContentView();

    // 初始化界面控件
    protected abstract void initUI();

    // 初始化数据
    protected abstract void initData();

    // 程序逻辑
    protected abstract void initEvent();

    // 开始逻辑
    protected abstract void startFunction();

    protected void setContentView(int layoutResId) {
        // Passing the container with attachToRoot false gives the root the container's layout
        // params, while the fragment manager attaches the view itself.
        rootView = inflater.inflate(layoutResId, container, false);
    }

    protected void ToastMessage(String msg) {
        // If the application instance is missing, the message is silently dropped instead of
        // reaching ShowToast with a null context.
        if (MApplication.getInstance() == null) {
            return;
        }
        ShowToast.ShowShortToast(MApplication.getInstance(), msg);
    }

    protected void myStartActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        startActivity(intent);
    }

    protected void myStartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void dismissWaitingDialog() {
        // The dialog is created by subclasses, so it may be null or already hidden; either case is
        // a no-op.
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }
}
