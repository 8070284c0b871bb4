/*
 * Static facade that forwards login-state and token queries to FhtLoginHelper.INSTANCE.
 */
package com.zendenor.insurance.base.helper;

public class WebLoginHelper {
    public static boolean isFhtUserLogin() {
        return FhtLoginHelper.INSTANCE.isFhtUserLogin();
    }

    public static String getFhtAndroidToken() {
        return FhtLoginHelper.INSTANCE.getToken();
    }
}
