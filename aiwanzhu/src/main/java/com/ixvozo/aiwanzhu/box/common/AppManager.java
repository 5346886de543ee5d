/*
 * Keeps one process-wide list of activities so they can be finished singly, by class, or all at
 * once; the lazily created single instance holds the list, and entries stay until a finish method
 * removes them.
 */
package com.ixvozo.aiwanzhu.box.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：Activity栈管理
 */
public class AppManager {

    private static AppManager instance;

    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 结束指定的Activity并移出栈
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // remove drops only the first equal entry, so an activity that was added twice stays
            // listed once.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy because each match is removed from the list mid-loop; subclasses of
        // cls do not match.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
