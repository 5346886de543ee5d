/*
 * Application subclass that holds process-wide state. It keeps a static instance, an "appinfo"
 * SharedPreferences file that stores the logged-in user as Gson JSON, two OAID values and a
 * permission-description map. onCreate loads the MSA native library and pre-initialises Umeng, and
 * initPlugin is then needed to set up the downloader, full Umeng, MSA, the video player and the
 * permission map. The OAID fields fill in asynchronously through the MSA onIdsValid callback and
 * the Umeng getOaid callback, and getOAID chooses between them.
 */
package com.ixvozo.aiwanzhu.box.common.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.umeng.commonsdk.UMConfigure;
import com.ixvozo.aiwanzhu.box.bean.GameFragmentDataBean;
import com.ixvozo.aiwanzhu.box.bean.LoginDataBean;
import com.ixvozo.aiwanzhu.box.common.utils.LogUtil;
import com.ixvozo.aiwanzhu.box.common.utils.MSAHelper;
import com.ixvozo.aiwanzhu.box.download.TaskManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：应用工具类
 */
public class MApplication extends Application implements MSAHelper.AppIdsUpdater {

    /**
     * Log tag used when printing the MSA OAID.
     */
    private static final String TAG = "MApplication";

    /**
     * 退出登录广播地址
     */
    public static String BC_LOGOUT = "com.aiwanzhu.box.logout";


    /**
     * 定义全局变量, application单例
     */
    private static MApplication instance;

    /**
     * 数据
     */
    private SharedPreferences sharedPreferences;

    /**
     * AppID
     */
    private static final String BYTEDANCE_APPID = "BYTEDANCE_APPID_PLACEHOLDER";

    /**
     * 渠道号
     */
    private String coopID = "56";

    /**
     * 调试标记
     */
    public static boolean IS_DEBUG = true;

    /**
     * 友盟APPKEY
     */
    private static final String UMENG_APPKEY = "UMENG_APPKEY_PLACEHOLDER";
    /**
     * 应用市场渠道标识
     */
    private static final String UMENG_CHANNEL = "yyb";

    /**
     * OAID，来自MSA
     */
    private String msaOAID = "";

    /**
     * OAID，来自友盟
     */
    private String umOAID = "";

    /**
     * 百度联盟SDK是否已初始化
     */
    private boolean bdInited = false;


    /**
     * 百度广告类型
     */
    private int bdAdType = 0;

    /**
     * 权限说明
     */
    private Map<String, String[]> permissionMap = new HashMap<>();

    /**
     * 游戏列表页推荐数据
     */
    private GameFragmentDataBean gameTabRecommendData = null;

    @Override
    public void onCreate() {
        // The MSA native library is loaded here so it is in place before initMSA creates the
        // MSAHelper.
        super.onCreate();
        // 加载MSA动态库
        System.loadLibrary("msaoaidsec");
        // 初始化
        instance = this;
        // 初始化sp
        sharedPreferences = getSharedPreferences("appinfo", Context.MODE_PRIVATE);
        // Only preInit runs at startup, and the full UMConfigure.init happens later in initUM.
        UMConfigure.preInit(this, UMENG_APPKEY, UMENG_CHANNEL);
        // 关闭友盟日志
        UMConfigure.setLogEnabled(false);
    }

    /**
     * MSA回调
     *
     * @param oaid oaid
     */
    @Override
    public void onIdsValid(String oaid) {
        // Called through MSAHelper once ids are fetched, which may be after getOAID has already
        // returned the Umeng value.
        msaOAID = oaid;
        LogUtil.e(TAG, "msaOAID:" + msaOAID);
    }

    /**
     * 获取Application上下文
     *
     * @return app全局的上下文
     */
    public static synchronized MApplication getInstance() {
        // Returns the object stored by onCreate.
        if (instance == null) {
            instance = new MApplication();
        }
        return instance;
    }

    /**
     * get取SharePreferences中存储的数据
     */
    public String getSharedPreferences(String key, String value) {
        return sharedPreferences.getString(key, value);
    }

    /**
     * 保存数据至SharePreferences
     */
    public void setSharedPreferences(String key, String value) {
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        sharedPreferences.edit().putString(key, value).commit();
    }


    // ************用户相关 ************

    /**
     * 获取登录用户信息
     */
    public LoginDataBean getUserBean() {
        LoginDataBean userBean = null;
        try {
            // A missing key yields "", which Gson parses to null, so a user who never logged in
            // gets null. Malformed JSON is caught and also gives null.
            String data = getSharedPreferences("user_info", "");
            userBean = new Gson().fromJson(data, LoginDataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userBean;
    }

    /**
     * 保存用户登录信息
     */
    public void saveUserBean(LoginDataBean userBean) {
        String data = new Gson().toJson(userBean);
        setSharedPreferences("user_info", data);
    }

    /**
     * 用户退出登录
     */
    public void removeUserBean() {
        // Storing an empty string makes getUserBean return null, which getUserIsLogin reports as
        // logged out.
        setSharedPreferences("user_info", "");
    }

    /**
     * 获取当前登录用户的状态
     */
    public boolean getUserIsLogin() {
        LoginDataBean userBean = getUserBean();
        // Login state here means only that a parseable user is stored; no token or expiry is
        // checked.
        return userBean != null;
    }


    // ********初始化相关********

    /**
     * 初始化各插件
     */
    public void initPlugin() {
        // Call this after onCreate. Until it runs, getOAID returns an empty string and
        // getPermissionMap returns an empty map.
        initFileDownloader();
        initUM();
        initMSA();
        initVideo();
        initPermission();
    }

    /**
     * 下载器初始化
     */
    public void initFileDownloader() {
        // Downloads through FileDownloadUrlConnection use 15 000 ms for both the connect and read
        // timeouts.
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                )).commit();

        FileDownloader.setupOnApplicationOnCreate(this);

        //不要自动启动未完成下载
        TaskManager.getInstance().pauseAllDownload();

    }

    /**
     * 友盟初始化
     */
    public void initUM() {
        // Full init uses the same key and channel as preInit, and the null last argument passes no
        // push secret.
        UMConfigure.init(this, UMENG_APPKEY,UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE,null);
        // The OAID arrives later in this callback, and umOAID stays empty until then.
        UMConfigure.getOaid(this, umOAID -> {
            MApplication.this.umOAID = umOAID;
        });
    }

    /**
     * MSA
     */
    private void initMSA() {
        MSAHelper helper = new MSAHelper(this);
        // this is passed as the AppIdsUpdater, so the result arrives in onIdsValid.
        helper.getDeviceIds(this);
    }

    /**
     * 视频播放器
     */
    private void initVideo() {
        // 使用IjkPlayer解码
        VideoViewConfig config = VideoViewConfig.newBuilder()
                .setPlayerFactory(IjkPlayerFactory.create())
                .build();
        // Sets the global video config so player views decode with IjkPlayer.
        VideoViewManager.setConfig(config);
    }

    private void initPermission() {
        // permission.json in assets is read line by line into one string without line breaks,
        // which still parses as JSON.
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assetManager = getAssets();
            // 使用IO流读取json文件内容
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    assetManager.open("permission.json")));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The file must be a JSON array of objects, each with a string "key" and a "value" array
        // of at least two strings. Only the first two strings are kept, so
        // {"key":"K","value":["a","b","c"]} maps K to [a, b], and a repeated key overwrites the
        // earlier entry.
        JSONArray array = JSONArray.parseArray(sb.toString());
        for (int i = 0; i < array.size(); ++i) {
            JSONObject object = array.getJSONObject(i);
            String key = object.getString("key");
            JSONArray value = object.getJSONArray("value");
            String strArr[] = {value.getString(0), value.getString(1)};
            permissionMap.put(key, strArr);
        }
    }

    // **********各插件对应方法 **********

    /**
     * 获取渠道号
     */
    public String getCoopID() {
        // coopID starts as "56" and nothing in this class changes it.
        return coopID;
    }

    /**
     * 获取OAID，优先使用MSA的OAID，否则使用友盟的OAID
     */
    public String getOAID() {
        // The MSA id wins unless it is empty or contains "00000000". For example, an msaOAID of ""
        // returns umOAID, which may itself be empty if Umeng has not answered yet.
        if (!"".equals(msaOAID) && !msaOAID.contains("00000000")) {
            return msaOAID;
        }
        return umOAID;
    }

    /**
     * 百度联盟SDK是否已初始化
     */
    public boolean isBdInited() {
        return bdInited;
    }

    public int getBdAdType() {
        return bdAdType;
    }

    public void setBdAdType(int bdAdType) {
        this.bdAdType = bdAdType;
    }

    public GameFragmentDataBean getGameTabRecommendData() {
        // Held only in memory: it is null until setGameTabRecommendData is called and is gone when
        // the process ends.
        return gameTabRecommendData;
    }

    public void setGameTabRecommendData(GameFragmentDataBean gameTabRecommendData) {
        this.gameTabRecommendData = gameTabRecommendData;
    }

    public Map<String, String[]> getPermissionMap(){
        // Returns the live map, so changes a caller makes are seen by every other reader.
        return permissionMap;
    }
}
