/*
 * Looks up car city and province records in the carcity table of the fht_mall.db asset database,
 * through one process-wide instance returned by getInstance. Each query method returns null for
 * empty input, opens a readable database and reads only the first matching row into an OpenCity, a
 * Province or a plain name. It then closes both the cursor and the database, so every call reopens
 * it. Failures are printed and come back as null instead of being thrown.
 */
package com.zendenor.insurance.base.db.mgr;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.zendenor.insurance.base.db.helper.SQLiteAssetsOpenHelper;
import com.zendenor.insurance.model.fht.address.vo.Province;
import com.zendenor.insurance.model.insurance.opencity.vo.OpenCity;

public class FhtCarCityAliasDbHelper extends SQLiteAssetsOpenHelper {

    /**
     * The database that this helper uses as its underlying data store
     */
    private static final String DATABASE_NAME = "fht_mall.db";

    /**
     * FhtInsuranceCompanyDbHelper opens the same file with this same version.
     */
    private static final int DATABASE_VERSION = 7;

    private static final String TABLE_CAR_CITY = "carcity";

    private static final String COLUMN_ALIAS = "ALIAS";

    private static final String COLUMN_NAME = "NAME";

    private static final String COLUMN_ID = "ID";

    private static final String COLUMN_PARENTID = "PARENTID";

    /**
     * Matches ALIAS exactly and PARENTID against the second argument, so the row must sit under
     * that parent.
     */
    private static final String QUERY_CITY_NAME_BY_ALIAS_SQL = "select * from " + TABLE_CAR_CITY + " where alias=?  and parentid=?";

    /**
     * The caller's name is wrapped in % wildcards before binding, which turns this into a
     * substring match.
     */
    private static final String QUERY_CITY_ALIAS_BY_CITY_NAME_SQL = "select * from " + TABLE_CAR_CITY + " where name like ? ";

    /**
     * The alias is bound as given, with no added wildcards, so it only matches whole values unless
     * it contains % or _ itself.
     */
    private static final String QUERY_PROVINCE_BY_PROVINCE_ALIAS_SQL = "select * from " + TABLE_CAR_CITY + " where alias like ? ";

    /**
     * Volatile, so the double-checked lock in getInstance hands other threads a fully built
     * helper.
     */
    private static volatile FhtCarCityAliasDbHelper sInstance;

    /**
     * 构造方法，构建一个SQLiteOpenHelper，使用版本Version
     *
     * @param context application context
     */
    private FhtCarCityAliasDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        setForcedUpgrade();
    }

    /**
     * The helper is built from the first caller's context only; contexts passed in later calls are
     * ignored.
     */
    public static FhtCarCityAliasDbHelper getInstance(Context context) {
        if (null == sInstance) {
            synchronized (FhtCarCityAliasDbHelper.class) {
                if (null == sInstance) {
                    sInstance = new FhtCarCityAliasDbHelper(context);
                }
            }
        }
        return sInstance;
    }

    public OpenCity queryCarCityAliasByName(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return null;
        }
        Cursor cursor = null;
        OpenCity openCity = null;

        try {
            // For cityName "Su" the pattern becomes %Su%, so any name containing it matches; with
            // several matches only the first row returned is used.
            String[] selectionArgs = {"%" + cityName + "%"};
            cursor = getReadableDatabase().rawQuery(QUERY_CITY_ALIAS_BY_CITY_NAME_SQL, selectionArgs);
            if (cursor.moveToFirst()) {
                int colNameIndex = cursor.getColumnIndex(COLUMN_NAME);
                int colAliasIndex = cursor.getColumnIndex(COLUMN_ALIAS);
                int colIdIndex = cursor.getColumnIndex(COLUMN_ID);
                int colPIdIndex = cursor.getColumnIndex(COLUMN_PARENTID);
                String name = cursor.getString(colNameIndex);
                String alias = cursor.getString(colAliasIndex);
                String cityId = cursor.getString(colIdIndex);
                String provinceId = cursor.getString(colPIdIndex);
                // a parent id of "0" marks a top-level entry, which is its own province
                if ("0".equals(provinceId)) {
                    // For a row with ID 11 and PARENTID 0, the result gets province id 11; any
                    // other parent id is kept as read.
                    provinceId = cityId;
                }
                openCity = new OpenCity();
                openCity.setCityName(name);
                openCity.setCityAlias(alias);
                openCity.setCityId(cityId);
                openCity.setProvinceId(provinceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Because the database is closed here, the next query opens it again through
            // getReadableDatabase.
            closeDB();
        }
        // Null when the input is empty, no row matches or the query throws.
        return openCity;
    }

    public Province queryProvinceName(String provinceAlias) {
        if (TextUtils.isEmpty(provinceAlias)) {
            return null;
        }
        Cursor cursor = null;
        Province province = null;
        try {
            String[] selectionArgs = {provinceAlias};
            cursor = getReadableDatabase().rawQuery(QUERY_PROVINCE_BY_PROVINCE_ALIAS_SQL, selectionArgs);
            if (cursor.moveToFirst()) {
                int colNameIndex = cursor.getColumnIndex(COLUMN_NAME);
                int colIdIndex = cursor.getColumnIndex(COLUMN_ID);
                String name = cursor.getString(colNameIndex);
                String cityId = cursor.getString(colIdIndex);
                province = new Province();
                province.setName(name);
                // The row's own ID, not its PARENTID, is stored as the parent id.
                province.setParentId(cityId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDB();
        }
        return province;
    }

    public String queryCityName(String cityAlias, String provinceAlias) {
        if (TextUtils.isEmpty(cityAlias) || TextUtils.isEmpty(provinceAlias)) {
            return null;
        }
        Cursor cursor = null;
        String cityName = null;
        try {
            // The second argument is compared with the PARENTID column, so it has to hold a
            // parent's ID value for a row to match.
            String[] selectionArgs = {cityAlias, provinceAlias};
            cursor = getReadableDatabase().rawQuery(QUERY_CITY_NAME_BY_ALIAS_SQL, selectionArgs);
            if (cursor.moveToFirst()) {
                int colNameIndex = cursor.getColumnIndex(COLUMN_NAME);
                cityName = cursor.getString(colNameIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDB();
        }
        // Null on empty input, no match or a failed query.
        return cityName;
    }

    private void closeDB() {
        // Closes the database only if it is open; unlike getReadableDatabase it never opens it.
        close();
    }
}
