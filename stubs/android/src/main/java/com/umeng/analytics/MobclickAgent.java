// Stands in for Umeng analytics (com.umeng.analytics.MobclickAgent), a service that is not rebuilt:
// page visits are not counted anywhere, so the calls do nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
