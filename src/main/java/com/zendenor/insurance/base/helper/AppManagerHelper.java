package com.zendenor.insurance.base.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zendenor.insurance.FhtMallApplication;
import com.zendenor.insurance.model.fht.account.ui.FhtLoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面与登录管理.
 * <p>
 * Keeps the open pages (the base pages add themselves in onCreate and leave in onDestroy), so
 * a dialog can find the page it belongs on, and guards the screens that need a login: when
 * nobody is logged in they open the login page instead.
 */
public enum AppManagerHelper {
    INSTANCE;

    /**
     * Open pages in the order they were created; the last one is the current page.
     */
    private final List<Activity> activities = new ArrayList<>();

    public void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 当前页面: the last page opened that is not finishing; null when there is none.
     */
    public Activity currentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 重新登录: forgets the login the server no longer accepts (e.g. when it says the login timed
     * out) and opens the login page, which would close itself at once while a login is held.
     */
    public void reLoginFht() {
        FhtLoginHelper.INSTANCE.initLoginHelper();
        Context context = FhtMallApplication.getAppContext();
        Intent intent = new Intent(context, FhtLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 登录检查: opens the login page when nobody is logged in.
     *
     * @return true when a user is logged in
     */
    public boolean fhtLoginVerification() {
        if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            return true;
        }
        reLoginFht();
        return false;
    }

    /**
     * 登录后打开页面: opens cls from context when a user is logged in, otherwise the login page.
     *
     * @return true when cls was opened
     */
    public boolean fhtLoginVerification(Context context, Class<?> cls) {
        if (!fhtLoginVerification()) {
            return false;
        }
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * 退出登录: forgets the logged-in user and opens the login page, where another user can log
     * in. The saved phone number stays for the login form.
     */
    public void appExit(Activity activity) {
        FhtLoginHelper.INSTANCE.initLoginHelper();
        if (activity == null) {
            reLoginFht();
            return;
        }
        activity.startActivity(new Intent(activity, FhtLoginActivity.class));
    }
}
