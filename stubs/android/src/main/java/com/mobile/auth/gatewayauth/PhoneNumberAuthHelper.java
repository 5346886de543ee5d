// Stands in for the number-auth SDK's PhoneNumberAuthHelper (com.mobile.auth.gatewayauth), a service
// that is not rebuilt: one-key login by the SIM's number is not available, and getLoginToken says so
// through the listener (onTokenFailed, on the main thread), so the app shows its own login form.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {

    /** TokenRet JSON of the refusal: neither "600000" (token) nor "700000" (user left the page). */
    private static final String UNAVAILABLE = "{\"code\":\"1\",\"msg\":\"一键登录不可用\"}";

    private static PhoneNumberAuthHelper sInstance;

    private final PnsReporter mReporter = new PnsReporter();
    private TokenResultListener mListener;

    private PhoneNumberAuthHelper() {
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper();
        }
        sInstance.mListener = listener;
        return sInstance;
    }

    public PnsReporter getReporter() {
        return mReporter;
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void setAuthListener(TokenResultListener listener) {
        mListener = listener;
    }

    /** The check's answer comes with getLoginToken's. */
    public void checkEnvAvailable(int type) {
    }

    public void getLoginToken(Context context, int timeout) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onTokenFailed(UNAVAILABLE);
                }
            }
        });
    }

    /** No login page was opened, so there is none to close. */
    public void quitLoginPage() {
    }
}
