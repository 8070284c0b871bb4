package com.zendenor.insurance.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences of the last login, used to prefill the login and password screens.
 */
public class SharedUtils {

    private static final String PREFERENCES_NAME = "fht_mall_login";
    private static final String KEY_LOGIN_PHONE_NUM = "login_phone_num";
    private static final String KEY_LOGIN_OPEN_ID = "login_open_id";

    private SharedUtils() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存登录信息. A null value leaves the stored one as it is (binding WeChat passes only the
     * openId). The password is not written to disk: nothing reads it back.
     *
     * @param userCode 登录手机号
     * @param password 密码
     * @param openId   微信openId
     */
    public static void putLoginInfo(Context context, String userCode, String password, String openId) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (userCode != null) {
            editor.putString(KEY_LOGIN_PHONE_NUM, userCode);
        }
        if (openId != null) {
            editor.putString(KEY_LOGIN_OPEN_ID, openId);
        }
        editor.apply();
    }

    /**
     * 上次登录的手机号, "" when none was saved.
     */
    public static String getLoginPhoneNum(Context context) {
        return getPreferences(context).getString(KEY_LOGIN_PHONE_NUM, "");
    }
}
