// Stands in for the number-auth SDK's PnsReporter (com.mobile.auth.gatewayauth): the SDK's diagnostic
// log, which the stand-in does not keep.
package com.mobile.auth.gatewayauth;

public class PnsReporter {

    public void setLoggerEnable(boolean enable) {
    }
}
