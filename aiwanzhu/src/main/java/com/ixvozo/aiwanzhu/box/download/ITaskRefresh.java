/*
 * Pairs a game ID with a callback that takes a path and a value.
 */
package com.ixvozo.aiwanzhu.box.download;

/**
 * 下载状态刷新回调，由TaskManager按游戏ID通知
 * （-1：每次轮询都刷新；-2：只接收"status"类通知）
 */
public interface ITaskRefresh {

    int getGameID();

    void onRefresh(String path, int value);
}
