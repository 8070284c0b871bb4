/*
 * Reads insurance company records from the company table of the fht_mall.db asset database through
 * one process-wide instance. queryAllInsuranceCompany maps every row into a list of OpenCompany
 * objects, and queryCompany fills a single OpenCompany for one company_id. Each copies company_id,
 * name and logo into the result. Both close the cursor and the database in finally, so each call
 * reopens the database, and both print failures instead of throwing.
 */
package com.zendenor.insurance.base.db.mgr;

import android.content.Context;
import android.database.Cursor;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.db.helper.SQLiteAssetsOpenHelper;
import com.zendenor.insurance.model.insurance.opencompany.vo.OpenCompany;

import java.util.ArrayList;
import java.util.List;

public class FhtInsuranceCompanyDbHelper extends SQLiteAssetsOpenHelper {

    /**
     * The database that this helper uses as its underlying data store
     */
    private static final String DATABASE_NAME = "fht_mall.db";

    /**
     * FhtCarCityAliasDbHelper opens the same file with this same version.
     */
    private static final int DATABASE_VERSION = 7;

    private static final String TABLE_INSURANCE_COMPANY = "company";

    private static final String COLUMN_COMPANY_ID = "company_id";

    private static final String COLUMN_ID = "id";

    private static final String COLUMN_NAME = "name";

    private static final String COLUMN_OPEN = "open";

    private static final String COLUMN_LOGO = "logo";

    /**
     * Projection used by queryAllInsuranceCompany; queryCompany passes null instead and so reads
     * every column.
     */
    private static final String[] INSURANCE_COMPANY_ALL_COLUMN_SQL =
            {COLUMN_COMPANY_ID, COLUMN_NAME, COLUMN_OPEN, COLUMN_LOGO};

    /**
     * Volatile, so the double-checked lock in getInstance hands other threads a fully built
     * helper.
     */
    private static volatile FhtInsuranceCompanyDbHelper sInstance;

    /**
     * 构造方法，构建一个SQLiteOpenHelper，使用版本Version
     *
     * @param context application context
     */
    private FhtInsuranceCompanyDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        setForcedUpgrade();
    }

    /**
     * The helper is built from the first caller's context only; contexts passed in later calls are
     * ignored.
     */
    public static FhtInsuranceCompanyDbHelper getInstance(Context context) {

        if (null == sInstance) {
            synchronized (FhtInsuranceCompanyDbHelper.class) {
                if (null == sInstance) {
                    sInstance = new FhtInsuranceCompanyDbHelper(context);
                }
            }
        }

        return sInstance;
    }

    public List<OpenCompany> queryAllInsuranceCompany() {
        // Created before the query, so callers get an empty list, not null, when there are no rows
        // or the query throws; rows added before a failure stay in the list.
        List<OpenCompany> companyList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // No selection, grouping, ordering or limit, so every row comes back in whatever order
            // SQLite yields.
            cursor = getReadableDatabase().query(TABLE_INSURANCE_COMPANY, INSURANCE_COMPANY_ALL_COLUMN_SQL, null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                // Column indexes are looked up once and reused for each row of the loop below.
                int index_company_id = cursor.getColumnIndex(COLUMN_COMPANY_ID);
                int index_name = cursor.getColumnIndex(COLUMN_NAME);
                int index_open = cursor.getColumnIndex(COLUMN_OPEN);
                int index_logo = cursor.getColumnIndex(COLUMN_LOGO);
                OpenCompany openCompany;
                do {
                    String company_id = cursor.getString(index_company_id);
                    String name = cursor.getString(index_name);
                    cursor.getString(index_open);
                    String logo = cursor.getString(index_logo);
                    openCompany = new OpenCompany();
                    // The company_id column, not the id column, becomes the company mark.
                    openCompany.setCompanyMark(company_id);
                    openCompany.setCompanyName(name);
                    openCompany.setLogo(logo);

                    companyList.add(openCompany);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            closeDB();
        }
        return companyList;
    }

    public OpenCompany queryCompany(String companyId) {
        Cursor cursor = null;
        String[] selectionArgs = {companyId};
        // Built before the query, so the method never returns null; with no match or an error its
        // fields stay unset.
        OpenCompany openCompany = new OpenCompany();
        try {
            // Only the first row whose company_id equals the argument is read.
            cursor = getReadableDatabase().query(TABLE_INSURANCE_COMPANY, null, COLUMN_COMPANY_ID + "=?", selectionArgs, null, null, null, null);
            if (cursor.moveToFirst()) {
                int index_company_id = cursor.getColumnIndex(COLUMN_COMPANY_ID);
                int index_name = cursor.getColumnIndex(COLUMN_NAME);
                int index_open = cursor.getColumnIndex(COLUMN_OPEN);
                int index_logo = cursor.getColumnIndex(COLUMN_LOGO);
                String company_id = cursor.getString(index_company_id);
                String name = cursor.getString(index_name);
                cursor.getString(index_open);
                String logo = cursor.getString(index_logo);
                openCompany.setCompanyMark(company_id);
                openCompany.setCompanyName(name);
                openCompany.setLogo(logo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Besides printing the stack trace, the error is also logged through LogUtils.
            LogUtils.e("queryCompany:" + e.toString());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            closeDB();
        }
        return openCompany;
    }


    private void closeDB() {
        // Closes the database only if it is open; unlike getReadableDatabase it never opens it.
        close();
    }
}
