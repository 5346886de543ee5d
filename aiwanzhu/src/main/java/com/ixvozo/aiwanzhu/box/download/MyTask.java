/*
 * Mutable record of one download task, with a getter and setter for each field. It holds the game
 * and task ids, a status code, byte progress, the file name and directory, the URL actually used,
 * which URL source was picked, and the game-info JSON. TaskDao maps every field to a table column
 * of the same name, keyed by gameId. A new field therefore also needs a column in the CREATE
 * statement and entries in TaskDao's query and toValues.
 */
package com.ixvozo.aiwanzhu.box.download;

/**
 * 下载任务，由TaskDao保存到数据库
 */
public class MyTask {

    /**
     * Primary key of the task table, so TaskDao keeps at most one task per game.
     */
    private int gameId;
    private int taskId;
    /**
     * 0等待 1开始 2下载中 3暂停 4下载完成 5出错 6已安装
     */
    private int status;
    /**
     * Stored as an int column.
     */
    private int isInstall;
    /**
     * Stored as long, so byte counts beyond the int range, such as files over 2 GB, fit.
     */
    private long currentBytes;
    private long totalBytes;
    private String packageName;
    /**
     * File name only; dirPath holds the directory it belongs to.
     */
    private String fileName;
    private String dirPath;
    private String realUrl;
    /**
     * 0 down_url，1 down_url2，2 base_url
     */
    private int isBaseUrl;
    /**
     * 游戏信息JSON
     */
    private String gameInfo;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsInstall() {
        return isInstall;
    }

    public void setIsInstall(int isInstall) {
        this.isInstall = isInstall;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public String getRealUrl() {
        return realUrl;
    }

    public void setRealUrl(String realUrl) {
        this.realUrl = realUrl;
    }

    public int getIsBaseUrl() {
        return isBaseUrl;
    }

    public void setIsBaseUrl(int isBaseUrl) {
        this.isBaseUrl = isBaseUrl;
    }

    public String getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(String gameInfo) {
        this.gameInfo = gameInfo;
    }
}
