/*
 * Writes and reads the FhtListSort sort rules in the app's Realm database. Each method opens its
 * own Realm instance from the configuration held by RealmHelper. The two writes run inside
 * executeTransaction and close their instance in finally. The two queries leave their instance
 * open, because the live RealmResults they return read through it. Every failure is printed,
 * logged and sent to CrashReport, then swallowed: queries return null and writes return nothing.
 */
package com.zendenor.insurance.model.fht.dropdownmenu.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.FhtMallApplication;
import com.zendenor.insurance.base.helper.RealmHelper;
import com.zendenor.insurance.model.fht.dropdownmenu.vo.FhtListSort;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class FhtListSortMgr {
    /**
     * Removes every stored sort rule; being package-private, it can only be called from this
     * package.
     */
    static void deleteAllFhtListSort() {
        Realm realm = null;
        try {
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            // The query runs outside the transaction, but the results are live, so the size logged
            // inside still counts the rows present when the delete runs.
            final RealmResults<FhtListSort> results = realm.where(FhtListSort.class).findAll();
            // executeTransaction commits the block, or cancels it and rethrows into the catch
            // below if the block throws.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Delete all matches
                    LogUtils.v("共删除排序规则:"+results.size()+"条");
                    results.deleteAllFromRealm();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("删除排序规则操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            // realm is still null when getInstance itself threw, so it is checked before closing.
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Delete and insert run in one transaction. If the insert throws, the deletion is rolled
     * back as well.
     */
    public static void saveFhtListSortJson(final List<FhtListSort> fhtListSortList) {
        Realm realm = null;
        try {
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Clearing first means rules missing from the new list are gone afterwards,
                    // rather than kept beside the updated ones.
                    realm.where(FhtListSort.class).findAll().deleteAllFromRealm();
                    LogUtils.v("开始把排序规则写进数据库");
                    // An empty list leaves the table empty once the transaction commits.
                    realm.copyToRealmOrUpdate(fhtListSortList);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("排序规则写进数据库错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Returns every stored sort rule, or null when opening Realm or running the query throws.
     */
    public static RealmResults<FhtListSort> queryAllFhtListSort() {
        RealmResults<FhtListSort> searchResult = null;
        try {
            // This instance is not closed here; closing it would invalidate the returned results.
            Realm threadRealm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            searchResult = threadRealm.where(FhtListSort.class).findAll();
            LogUtils.v("查询排序规则数据:" + searchResult.size() + "条");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("查询排序规则数据:" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return searchResult;
    }
    public static RealmResults<FhtListSort> queryAllFhtListSortBySortType(String sortType) {
        RealmResults<FhtListSort> searchResult = null;
        try {
            Realm realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            // Matching ignores case, so a stored sortType of "ABC" is found for "abc".
            searchResult = realm.where(FhtListSort.class).equalTo("sortType",sortType, Case.INSENSITIVE).findAll();
            LogUtils.v("查询排序规则数据:" + searchResult.size() + "条");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("查询排序规则数据错误:" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return searchResult;
    }
}
