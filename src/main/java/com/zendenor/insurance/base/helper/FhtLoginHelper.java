/*
 * Holds the logged-in user's session in an enum singleton (id, name, token and the full
 * FhtUserInfo) and derives login state and role permissions from it. Login code passes the user
 * info to initCommonData, which copies its fields and then calls BugLyPlugin's
 * crashReportPutFHTUserData with the application context. initLoginHelper resets every field. A
 * user counts as logged in only when both the user info and a non-empty token are held.
 */
package com.zendenor.insurance.base.helper;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.FhtMallApplication;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.zendenor.insurance.plugin.BugLyPlugin;

public enum FhtLoginHelper {
    INSTANCE;
    /**
     * -1 marks no user; getUserId also returns -1 whenever the token is empty, whatever this field
     * holds.
     */
    private int userId = -1;
    private String userName;
    private String token;
    private FhtUserInfo fhtUserInfo;

    public void initCommonData(FhtUserInfo fhtUserInfo) {
        INSTANCE.setFhtUserInfoLoginHelper(fhtUserInfo);
        BugLyPlugin.getInstance().crashReportPutFHTUserData(FhtMallApplication.getAppContext());
    }


    public void initLoginHelper() {
        userName = "";
        token = "";
        userId = -1;
        fhtUserInfo = null;
    }

    /**
     * A null argument is ignored and keeps the previous session; otherwise id, token, name and the
     * object are all replaced together.
     */
    public void setFhtUserInfoLoginHelper(FhtUserInfo fhtUserInfo) {
        if (fhtUserInfo == null) {
            return;
        }
        this.userId = fhtUserInfo.getId();
        this.token = fhtUserInfo.getToken();
        this.userName = fhtUserInfo.getUserName();
        this.fhtUserInfo = fhtUserInfo;
    }

    public String getToken() {
        // Empty and null tokens both come back as null, so callers only need a null check.
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        return token;
    }

    public int getUserId() {
        if (TextUtils.isEmpty(token)) {
            return -1;
        }
        return userId;
    }

    public boolean isFhtUserLogin() {
        // Both checks are needed because setToken and setFhtUserInfo can set one without the
        // other.
        if (fhtUserInfo == null || TextUtils.isEmpty(token)) {
            LogUtils.v("烽火台用户未登录");
            return false;
        }
        return true;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public FhtUserInfo getFhtUserInfo() {
        return fhtUserInfo;
    }

    public void setFhtUserInfo(FhtUserInfo fhtUserInfo) {
        this.fhtUserInfo = fhtUserInfo;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * 有用户信息且角色编码为空时有扫码权限
     */
    public boolean hasScanRole() {

        // Unlike the other role checks this needs no token; stored user info with an empty role
        // code is enough.
        if (fhtUserInfo != null && TextUtils.isEmpty(fhtUserInfo.getRoleCode())) {
            LogUtils.v("有扫码权限");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 已登录且角色编码不为空时有提现权限
     */
    public boolean hasMoneyRole() {
        // A true isFhtUserLogin guarantees fhtUserInfo is non-null before getRoleCode runs. For a
        // logged-in user this and hasScanRole never both hold, split on whether the role code is
        // empty.
        if (isFhtUserLogin() && !TextUtils.isEmpty(fhtUserInfo.getRoleCode())) {
            LogUtils.v("有提现权限");
            return true;
        } else {
            return false;
        }

    }

    /**
     * 已登录的业务经理有查询车辆权限
     */
    public boolean hasQueryCar() {
        // Calling equals on the literal keeps a null role code false; the match is exact and
        // case-sensitive.
        if (isFhtUserLogin() && "businessManager".equals(fhtUserInfo.getRoleCode())) {
            LogUtils.v("有查询权限");
            return true;
        } else {
            return false;
        }

    }

    /**
     * 已登录、角色编码不为空且有银行卡时可以查看银行卡
     */
    public boolean hasScanBankCardRole() {
        if (isFhtUserLogin() && !TextUtils.isEmpty(fhtUserInfo.getRoleCode()) && !TextUtils.isEmpty(fhtUserInfo.getBankCard())) {
            LogUtils.v("可以查看银行卡");
            return true;
        } else {
            return false;
        }
    }

}
