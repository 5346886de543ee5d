/*
 * Runs tasks on one shared cached thread pool, which reuses idle threads and creates new threads
 * when all of them are busy.
 */
package com.ixvozo.aiwanzhu.box.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 类描述：后台线程池
 */
public class ExecutorManager {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * 在后台线程执行
     */
    public static void run(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
