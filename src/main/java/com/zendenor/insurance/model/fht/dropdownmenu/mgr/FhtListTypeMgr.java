/*
 * Writes and reads the FhtListType type rules in the app's Realm database. Each method opens its
 * own Realm instance from the RealmHelper configuration. The delete and save run in
 * executeTransaction and close their instance in finally. The three queries leave it open, since
 * the objects they return stay tied to it. Type and text filters ignore case, and the id filter
 * parses its string argument first. Any exception is printed, logged and reported to CrashReport,
 * then swallowed, so queries give null.
 */
package com.zendenor.insurance.model.fht.dropdownmenu.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.FhtMallApplication;
import com.zendenor.insurance.base.helper.RealmHelper;
import com.zendenor.insurance.model.fht.dropdownmenu.vo.FhtListType;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class FhtListTypeMgr {
    /**
     * Unlike the sort counterpart this is public; it clears every stored type rule in one
     * transaction.
     */
    static public void deleteAllFhtListType() {
        Realm realm = null;
        try {
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            // The live results are read outside the transaction and then deleted inside it, so the
            // logged count matches the rows removed.
            final RealmResults<FhtListType> results = realm.where(FhtListType.class).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Delete all matches
                    LogUtils.v("共删除类型规则:"+results.size()+"条");
                    results.deleteAllFromRealm();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("删除类型规则操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            // getInstance may throw before realm is assigned, which is why null is checked before
            // closing.
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Replaces the whole table in one transaction. A failed insert leaves the earlier rows
     * in place.
     */
    public static void saveFhtListTypeJson(final List<FhtListType> fhtListTypeList) {
        Realm realm = null;
        try {
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The log line comes before the delete here, so it prints even if the delete
                    // then throws.
                    LogUtils.v("开始把类型规则写进数据库");
                    // Deleting before copying drops any stored type missing from the new list
                    // instead of leaving it next to the updated rows.
                    realm.where(FhtListType.class).findAll().deleteAllFromRealm();
                    realm.copyToRealmOrUpdate(fhtListTypeList);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("类型规则写进数据库错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Returns all rows whose type equals the argument ignoring case, an empty result when none
     * match, or null when an exception occurs.
     */
    public static RealmResults<FhtListType> queryFhtListQueryType(String type) {
        RealmResults<FhtListType> searchResult=null;
        try {
            // Not closed, because the returned results are read through this instance.
            Realm realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            searchResult = realm.where(FhtListType.class).equalTo("type",type,Case.INSENSITIVE).findAll();
            LogUtils.v("查询类型规则数据:" + searchResult.size() + "条");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("查询类型排序规则数据错误:" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return searchResult;
    }

    /**
     * 根据type,text精准查询
     */
    public static FhtListType queryFhtListType(String type,String text) {
        // Stays null both when no row matches and when the lookup throws, so callers cannot tell
        // the two apart.
        FhtListType fhtListType=null;
        try {
            Realm realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            // Both fields match ignoring case, so "Car" and "car" count as the same text;
            // findFirst yields the first matching row or null.
            fhtListType = realm.where(FhtListType.class).equalTo("type",type,Case.INSENSITIVE).equalTo("text",text,Case.INSENSITIVE).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("查询类型信息操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return fhtListType;
    }

    /**
     * 根据type,id精准查询
     */
    public static FhtListType queryFhtListTypeByTypeAndTypeId(String type,String typeId) {
        // Null is returned when nothing matches, when typeId is not a number, or when Realm fails.
        FhtListType fhtListType=null;
        try {
            Realm realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            // Integer.valueOf throws NumberFormatException for a typeId such as "abc" or null,
            // which the catch below turns into a null result.
            fhtListType = realm.where(FhtListType.class).equalTo("type",type,Case.INSENSITIVE).equalTo("id",Integer.valueOf(typeId)).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("查询类型信息操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return fhtListType;
    }



}
