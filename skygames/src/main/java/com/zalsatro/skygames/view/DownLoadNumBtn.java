/*
 * Shows the number of running download tasks as the button's text. It recounts on attach, each
 * time the window becomes visible, and on every local broadcast of the new-download action. The
 * receiver is registered on attach and removed on detach, so it only listens while the view is in
 * a window.
 */
package com.zalsatro.skygames.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zalsatro.skygames.DownLoadUtils.DownloadManagerUtils;
import com.zalsatro.skygames.MApplication;

import java.util.List;

/**
 * "我的下载"按钮：显示正在下载的任务数，例如 "下载(2)"。
 * 显示时和收到下载状态广播时刷新。
 */
public class DownLoadNumBtn extends TextView {

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast of that action triggers a recount; the intent's extras are not read.
            refreshNum();
        }
    };

    public DownLoadNumBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Counting right after registering makes the text correct before any broadcast arrives.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter(MApplication.hav_new_download));
        refreshNum();
    }

    @Override
    protected void onDetachedFromWindow() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // 从其他界面返回时刷新
        if (visibility == VISIBLE) {
            refreshNum();
        }
    }

    private void refreshNum() {
        List<?> tasks = DownloadManagerUtils.getInstance().getAllDownLoadingTask();
        // A null list counts as zero tasks.
        int num = tasks == null ? 0 : tasks.size();
        // With zero tasks the bracket and number are left out entirely.
        setText(num > 0 ? "下载(" + num + ")" : "下载");
    }
}
