/*
 * Utility helpers for screen size, dp-to-px conversion, phone-number format checks, app version
 * lookup and device identification. getMobileInfo is the main combiner: it reads screen metrics,
 * locale, network type, Build fields, the Android ID, the stored pseudo ID from getPseudoUniqueID
 * and the OAID held by MApplication, then returns them as Base64-encoded JSON. The remaining
 * methods are independent static calls with no shared state.
 */
package com.ixvozo.aiwanzhu.box.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ixvozo.aiwanzhu.box.common.base.MApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ToolsUtil {

    /**
     * 获取手机屏幕参数（返回的是一个int数组）
     *
     * @param context
     * @return int数组，0--->width    1--->height
     */
    public static int[] getScreenDisplay(Context context) {
        // Reads the default display's metrics, so the result is the display size in pixels as
        // WindowManager reports it.
        WindowManager wManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wManager.getDefaultDisplay().getMetrics(outMetrics);
        return new int[]{outMetrics.widthPixels, outMetrics.heightPixels};
    }

    public static void removeViewFormParent(View v) {
        if (v == null) {
            return;
        }
        ViewParent parentView = v.getParent();
        // Only FrameLayout parents are handled; a view inside any other kind of parent stays
        // attached.
        if (parentView instanceof FrameLayout) {
            ((FrameLayout) parentView).removeView(v);
        }
    }

    /**
     * 根据手机的分辨率从dp 的单位转成为px(像素)
     *
     * @param context - 手机上下文对象
     * @param dpValue - dpValue
     * @return int
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 判断号码是否合法：11位手机号，或带区号的固定电话
     *
     * @param str 号码，字符串类型
     * @return boolean
     */
    public static boolean isMobileNum(String str) {
        // Matches either 11 digits starting with 1 and a second digit of 3–9, e.g. "13912345678",
        // or a 0 plus 2–3 digits, a hyphen and 7–8 digits, e.g. "010-12345678".
        String regex = "^(([1][3456789][0-9]{9})|([0]{1}[0-9]{2,3}-[0-9]{7,8}))$";
        return Pattern.compile(regex).matcher(str).matches();
    }

    public static String getAndroidID(Context mContext) {
        String android_id = Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (android_id != null) {
            return android_id;
        } else {
            return "";
        }
    }

    public static String getPseudoUniqueID() {
        String ID = SDKUtil.uuidGet();
        // An empty stored ID means none exists yet, so the current epoch milliseconds become the
        // ID and are passed to SDKUtil.uuidSet, letting later uuidGet calls return the same value.
        if (ID.equals("")) {
            ID = String.valueOf(new Date().getTime());
            SDKUtil.uuidSet(ID);
        }
        return ID;
    }

    public static String getMobileInfo(Context context) {

        JSONObject mobileInfo = new JSONObject();
        int w, h;
        DisplayMetrics dm = context.getApplicationContext().getResources()
                .getDisplayMetrics();
        Locale l = context.getApplicationContext().getResources()
                .getConfiguration().locale;
        // Remains "" when there is no active network or it is neither Wi-Fi nor mobile; on mobile
        // it holds the subtype name.
        String apn = "";

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && !info.equals("") && info.isAvailable()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                apn = "WIFI";
            } else if (info != null
                    && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                apn = info.getSubtypeName();
            }
        }

        // If any put throws, the fields after it are skipped, but the partly filled object is
        // still encoded below.
        try {
            w = dm.widthPixels;
            h = dm.heightPixels;
            mobileInfo.put("height", h);
            mobileInfo.put("width", w);
            mobileInfo.put("cell_id", "0");
            mobileInfo.put("sms_center", "0");
            mobileInfo.put("cpu", Build.CPU_ABI);
            mobileInfo.put("model", Build.MODEL);
            mobileInfo.put("manufacturer", Build.MANUFACTURER);
            mobileInfo.put("language", l.getLanguage());
            mobileInfo.put("apn", apn);
            mobileInfo.put("os_version", Build.VERSION.SDK_INT + ";"
                    + Build.VERSION.RELEASE);
            mobileInfo.put("os_type", "android");
            String android_id = ToolsUtil.getAndroidID(context);
            mobileInfo.put("android_id", android_id);
            // The "imei" key holds the pseudo ID from getPseudoUniqueID, not a hardware
            // identifier.
            mobileInfo.put("imei", getPseudoUniqueID());
            mobileInfo.put("oaid", MApplication.getInstance().getOAID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ret = "";
        try {
            // Base64.DEFAULT inserts line breaks into the output; if the encoding fails, the
            // method returns "".
            ret = new String(Base64.encode(mobileInfo.toString().getBytes("UTF-8"), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static int getVersionCode(Context ctx) {
        // Stays 0 when the package lookup fails.
        int versionCode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取版本名称
     *
     * @param context 上下文
     * @return 当前应用的版本名称
     */
    public static String getVerName(Context context) {
        // Stays "" when the package lookup fails.
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    //获取InputStream后转字符串，每行后追加"/n"
    private static String inputStreamToString(InputStream is) {
        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        StringBuilder builder = new StringBuilder();
        try {

            String line;
            while ((line = in.readLine()) != null) {
                builder.append(line).append("/n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

    public static String verifyNumber(String token, String sign) {
        try {
            // Waits half a second, then returns the fixed success text whatever token and sign are
            // passed.
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "本机号码校验成功";
    }

    //获取本机号码（号码以掩码返回）
    public static String getPhoneNumber(String token) {
        try {
            Thread.sleep(500);
            // The result is a JSON string with a new random UUID as "account", a fixed masked
            // "phoneNumber" and the given token; any exception, including an interrupted sleep,
            // yields "".
            JSONObject obj = new JSONObject();
            obj.put("account", UUID.randomUUID().toString());
            obj.put("phoneNumber", "***********");
            obj.put("token", token);
            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 角度转弧度
     *
     * @param d
     * @return 返回double类型
     */
    public static double change(double d) {
        // Degrees to radians, e.g. 180 gives π.
        return d * Math.PI / 180;
    }
}
