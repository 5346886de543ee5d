// Stands in for the number-auth SDK's AuthUIConfig (com.mobile.auth.gatewayauth): the look of the
// one-key login page. The stand-in never shows that page, so the settings have no effect.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {

    private AuthUIConfig() {
    }

    public static class Builder {

        /** Title of the page. */
        public Builder setNavText(String text) {
            return this;
        }

        /** Text of the login button. */
        public Builder setLogBtnText(String text) {
            return this;
        }

        /** Text of the link to the app's own login form. */
        public Builder setSwitchAccText(String text) {
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
