/*
 * Holds one eagerly created instance that configures Bugly crash reporting and its Beta upgrade
 * module. init writes the upgrade settings first, then flags the device as a development device in
 * debug builds and starts Bugly, so the settings are already in place when Bugly.init runs. After
 * a user logs in, crashReportPutFHTUserData can attach that user's account fields and a timestamp
 * to later crash reports. It adds nothing when no user is logged in or the user info is null.
 */
package com.zendenor.insurance.plugin;

import android.content.Context;
import android.os.Environment;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.utils.AppUtils;
import com.zendenor.insurance.base.utils.DateUtils;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

public class BugLyPlugin {
    private BugLyPlugin() {
    }

    /**
     * Built when the class loads, so getInstance returns the same non-null object on every call
     * without any locking.
     */
    private static BugLyPlugin bugLyPlugin = new BugLyPlugin();

    public static BugLyPlugin getInstance() {
        return bugLyPlugin;
    }

    /**
     * 平台应用ID
     * */
    private static final String APP_ID = "YOUR_BUGLY_APP_ID";
    /**
     * app更新业务检查周期
     * */
    private static final long APP_UPGRADE_CHECK_PERIOD = 1000 * 3;
    /**
     * app更新业务初始化延迟
     * */
    private static final long APP_UPGRADE_INIT_DELAY = 1000;
    /**
     * APP延迟上传崩溃/异常数据时间
     * */
    private static final long APP_REPORT_DELAY = 1000 * 5;

    public void init(Context context) {
        /**
         * 默认接入app更新
         * */
        setBugLyUpgradeConfiguration();
        // This flag and Bugly.init both take their debug value from AppUtils.isDebug, so a release
        // build passes false to each.
        CrashReport.setIsDevelopmentDevice(context, AppUtils.isDebug());
        Bugly.init(context, APP_ID, AppUtils.isDebug());
    }

    /**
     * 将当前登录用户信息附加到崩溃上报数据中
     * */
    public void crashReportPutFHTUserData(Context context) {
        // Returns before touching CrashReport, so a logged-out state adds no key-value data and
        // sets no user ID.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            return;
        }
        FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
        if (fhtUserInfo == null) {
            return;
        }
        //自定义key-value数据
        CrashReport.putUserData(context, "LoginAccount", "登陆账号: " + fhtUserInfo.getUserCode());
        CrashReport.putUserData(context, "OpenId", "微信账号: " + fhtUserInfo.getOpenId());
        CrashReport.putUserData(context, "UserName", "登陆姓名: " + fhtUserInfo.getUserName());
        CrashReport.putUserData(context, "UserPhone", "手机号码: " + fhtUserInfo.getUserCode());
        // LoginTime records when this method runs, not when the login itself happened, in the
        // pattern yyyy-MM-dd HH:mm:ss.
        CrashReport.putUserData(context, "LoginTime", "登陆时间: " + DateUtils.gainCurrentDate
                ("yyyy-MM-dd HH:mm:ss"));
        CrashReport.putUserData(context, "UserCity", "所在城市: " + fhtUserInfo.getCity());
        // The user code serves as the report's user ID and also fills the LoginAccount value
        // above.
        CrashReport.setUserId(fhtUserInfo.getUserCode());
    }

    /**
     * Every value set here is a static Beta field, so it applies to the whole process; with the
     * constants above the check period is 1000 * 3 = 3000 ms and the init delay is 1000 ms.
     */
    private static void setBugLyUpgradeConfiguration() {
        /* app更新模块参数相关设置 */
        /**
         * 设置自动初始化：自动启动开关
         * App启动时会检查更新，并弹出更新提示框
         * */
        Beta.autoInit = true;
        /**
         * 设置是否自动检查更新
         * */
        Beta.autoCheckUpgrade = true;
        /**
         * 设置app更新业务检查周期
         * */
        Beta.upgradeCheckPeriod = APP_UPGRADE_CHECK_PERIOD;
        /**
         * 设置app更新业务初始化延迟
         * */
        Beta.initDelay = APP_UPGRADE_INIT_DELAY;
        /**
         * 设置通知栏大图标，largeIconId为项目中的图片资源;
         * */
        Beta.largeIconId = R.mipmap.ic_launcher;
        /**
         * 设置通知栏小图标，smallIconId为项目中的图片资源
         * */
        Beta.smallIconId = R.mipmap.ic_launcher;
        /**
         * 设置更新弹窗默认提示或横幅背景，drawable为项目中的图片资源;
         * */
        Beta.defaultBannerId = R.drawable.ic_address_top;
        /**
         * 设置sd卡的Download为更新资源保存目录;
         * 后续更新资源会保存在此目录，需要在manifest中添加WRITE_EXTERNAL_STORAGE权限;
         * */
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        /**
         * 设置wifi下是否自动下载
         * */
        Beta.autoDownloadOnWifi = true;
        Beta.showInterruptedStrategy = true;
        Beta.enableNotification = true;
        /**
         * 设置是否显示弹窗中的apk信息
         * */
        Beta.canShowApkInfo = true;
    }
}
