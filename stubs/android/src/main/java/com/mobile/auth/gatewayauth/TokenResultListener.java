// Stands in for the number-auth SDK's TokenResultListener (com.mobile.auth.gatewayauth): receives the
// result of a one-key login as a TokenRet JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
