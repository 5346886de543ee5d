/*
 * Holds one download task as a greenDAO entity stored in the MY_TASK table. Each row ties one game
 * to its FileDownloader task and records its status, byte progress, install flag, file location,
 * download URL and game details as JSON. All state is private fields with plain getters and
 * setters, so nothing here checks values or enforces an order of calls.
 */
package com.zalsatro.skygames.DownLoadUtils;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * Program Name: MyTask
 * Description: 一个下载任务（表 MY_TASK，对应 greendao.MyTaskDao）
 */
@Entity
public class MyTask {
    /**
     * The type is Long rather than long so that null can mark a row not yet saved; with
     * autoincrement, greenDAO assigns the key on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    //游戏的id，每个游戏只有一个任务
    @Unique
    private int gameId;
    //FileDownloader 的任务id
    private int taskId;
    //任务状态，见 MyTaskStatus
    private int status;
    //是否已经安装过（0 没有，1 已触发安装）
    private int is_install;
    /**
     * Together with currentBytes this holds byte progress, stored exactly as given; for example,
     * 5,000,000 of 20,000,000 bytes means a quarter done.
     */
    private long totalBytes;
    private long currentBytes;
    //安装后的包名
    private String package_name;
    //文件名（不带 .apk）
    private String fileName;
    //保存的文件夹
    private String dirPath;
    //下载地址
    private String realUrl;
    //游戏信息（GameDetailsBean.DataBean.GameDataBean 的 JSON）
    private String gameInfo;

    /**
     * Sets every column at once in declaration order; pass a null id for a new row so that insert
     * assigns it.
     */
    public MyTask(Long id, int gameId, int taskId, int status, int is_install, long totalBytes,
            long currentBytes, String package_name, String fileName, String dirPath, String realUrl,
            String gameInfo) {
        this.id = id;
        this.gameId = gameId;
        this.taskId = taskId;
        this.status = status;
        this.is_install = is_install;
        this.totalBytes = totalBytes;
        this.currentBytes = currentBytes;
        this.package_name = package_name;
        this.fileName = fileName;
        this.dirPath = dirPath;
        this.realUrl = realUrl;
        this.gameInfo = gameInfo;
    }

    /**
     * Leaves every int and long at 0 and every String null, so a fresh task reads as status 0 and
     * is_install 0.
     */
    public MyTask() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getGameId() {
        return this.gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getTaskId() {
        return this.taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_install() {
        return this.is_install;
    }

    public void setIs_install(int is_install) {
        this.is_install = is_install;
    }

    public long getTotalBytes() {
        return this.totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getCurrentBytes() {
        return this.currentBytes;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public String getPackage_name() {
        return this.package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDirPath() {
        return this.dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public String getRealUrl() {
        return this.realUrl;
    }

    public void setRealUrl(String realUrl) {
        this.realUrl = realUrl;
    }

    public String getGameInfo() {
        return this.gameInfo;
    }

    /**
     * Stored as a raw string; no JSON parsing or checking happens here.
     */
    public void setGameInfo(String gameInfo) {
        this.gameInfo = gameInfo;
    }
}
