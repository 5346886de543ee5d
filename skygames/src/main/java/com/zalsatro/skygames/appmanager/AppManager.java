/*
 * Keeps one static stack of live activities so that all of them can be finished together.
 */
package com.zalsatro.skygames.appmanager;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 堆栈管理：BaseActivity 创建时加入，销毁时移除，退出应用时全部关闭
 */
public class AppManager {

    /**
     * Static, so the list outlives the singleton and holds strong references until each activity
     * is removed.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 结束指定的Activity并从堆栈中移除
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // isFinishing prevents a second finish call when the removal comes from
            // BaseActivity.onDestroy.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop; each finish later triggers onDestroy, whose remove then finds
        // nothing.
        activityStack.clear();
    }
}
