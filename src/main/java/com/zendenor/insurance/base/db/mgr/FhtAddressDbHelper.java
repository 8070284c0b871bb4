/*
 * Reads province, city and district rows from a SQLite address database and turns them into
 * Province, City and Area objects. One lazily created instance serves every caller. Each query
 * method gets a readable database, walks a Cursor, builds its result, and then closes the cursor
 * in a finally block; most of them also close the database there. Name lookups wrap their input in
 * % wildcards for a LIKE match and keep only the first row. Any exception is printed and
 * swallowed, so callers get an empty or partly filled list, or null, instead of an error.
 */
package com.zendenor.insurance.base.db.mgr;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.zendenor.insurance.base.db.helper.SQLiteAssetsOpenHelper;
import com.zendenor.insurance.model.fht.address.vo.Area;
import com.zendenor.insurance.model.fht.address.vo.City;
import com.zendenor.insurance.model.fht.address.vo.Province;

import java.util.ArrayList;
import java.util.List;

public class FhtAddressDbHelper extends SQLiteAssetsOpenHelper {

    // 数据库名字
    private static final String DATABASE_NAME = "fht_mall.db";
    // 数据库版本
    private static final int DATABASE_VERSION = 7;

    /**
     * These table and column names are shared by the query() calls and the column-index lookups.
     * hotprovince is read with the same three columns as province, so both tables must carry id,
     * name and sample.
     */
    private static final String TABLE_PROVINCE = "province";
    private static final String TABLE_CITY = "city";
    private static final String TABLE_AREA = "area";
    private static final String TABLE_HOT_PROVINCE = "hotprovince";
    private static final String TABLE_HOT_CITY = "hotcity";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_PID = "pid";
    private static final String TABLE_PROVINCE_COLUMN_SAMPLE = "sample";
    // 查询所有城市sql
    private static final String QUERY_ALL_CITY_PROVINCE_SQL = "select city.name,city.id,province.name,province.id "
            + "from city inner join province on city.pid=province.id";
    // 查询所有热门城市sql
    private static final String QUERY_ALL_HOT_CITY_PROVINCE_SQL = "select hotcity.name,hotcity.id,province.name,province.id from hotcity inner join province on hotcity.pid=province.id";
    /**
     * This projection serves both province tables, and queryAllProvinceSample and
     * queryAllHotProvinceSample look up cursor indices by these same names.
     */
    private static final String[] PROVINCE_SAMPLE_ALL_COLUMN_SQL = new String[]{COLUMN_ID, COLUMN_NAME, TABLE_PROVINCE_COLUMN_SAMPLE};
    // 根据省全称查询省份信息
    private static final String QUERY_PROVINCE_BY_NAME_SQL = "select * from " + TABLE_PROVINCE + " where name like ? ";
    // 根据城市名称、城市所属省份全称查询城市 sql
    private static final String QUERY_CITY_PROVINCE_BY_NAME_SQL = "select city.name,city.id,province.name,province.id " +
            "from city inner join province on city.pid=province.id where city.name like ? and province.name like ?";
    // 根据区县名称查询区县信息
    private static final String QUERY_AREA_BY_AREA_NAME_SQL = "select * from " + TABLE_AREA + " where name like ?";

    /**
     * The field is volatile so that a thread that sees it non-null through the unlocked first
     * check in getInstance also sees a fully constructed helper.
     */
    private static volatile FhtAddressDbHelper sInstance;

    /**
     * The constructor is private, so instances come only from getInstance. It passes the fixed
     * file name and schema version 7 to the parent helper.
     */
    private FhtAddressDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        setForcedUpgrade();
    }

    /**
     * Description: 获取FhtAddressDbHelper的实例
     *
     * @param context 用于获取数据库的上下文
     */
    public static FhtAddressDbHelper getInstance(Context context) {
        // This is double-checked locking. The outer test skips the lock once the instance exists,
        // and the inner test stops a thread that waited on the lock from building a second one.
        // The Context of the first caller is the one kept; contexts passed by later callers are
        // ignored.
        if (sInstance == null) {
            synchronized (FhtAddressDbHelper.class) {
                if (sInstance == null) {
                    sInstance = new FhtAddressDbHelper(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Description: 查询所有省份（id、名称、sample）
     *
     * @return 存放所有省的List
     */
    public List<Province> queryAllProvinceSample() {
        List<Province> list = new ArrayList<>();
        Cursor mCursor = null;
        try {
            // There is no selection, grouping, ordering or limit, so every province row comes back
            // in whatever order SQLite returns.
            mCursor = getReadableDatabase()
                    .query(TABLE_PROVINCE, PROVINCE_SAMPLE_ALL_COLUMN_SQL, null, null, null, null, null, null);
            // moveToFirst is false on an empty table, so the loop never runs and an empty list is
            // returned. The indices are resolved once before the do-while, which relies on the
            // cursor already sitting on the first row.
            if (mCursor.moveToFirst()) {
                // province columns
                int p_id_id = mCursor.getColumnIndex(COLUMN_ID);
                int p_name_id = mCursor.getColumnIndex(COLUMN_NAME);
                int p_sample_id = mCursor.getColumnIndex(TABLE_PROVINCE_COLUMN_SAMPLE);

                do {
                    String pid = mCursor.getString(p_id_id);
                    String pname = mCursor.getString(p_name_id);
                    String sample = mCursor.getString(p_sample_id);

                    Province province = new Province();
                    province.setId(pid);
                    province.setName(pname);
                    province.setSample(sample);

                    list.add(province);
                } while (mCursor.moveToNext());
            }
        } catch (Exception e) {
            // Errors are only logged. Any rows added before the failure stay in the returned list.
            e.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
            // This runs on both the normal and the exception path, so the database is closed after
            // every call.
            closeDB();
        }
        return list;
    }

    /**
     * Description: 查询热门省份（id、名称、sample）
     *
     * @return 存放热门省份的List
     */
    public List<Province> queryAllHotProvinceSample() {
        List<Province> list = new ArrayList<>();
        Cursor mCursor = null;
        try {
            // This walks the rows the same way as queryAllProvinceSample, but over the hotprovince
            // table.
            mCursor = getReadableDatabase()
                    .query(TABLE_HOT_PROVINCE, PROVINCE_SAMPLE_ALL_COLUMN_SQL, null, null, null, null, null, null);
            if (mCursor.moveToFirst()) {
                // province columns
                int p_id_id = mCursor.getColumnIndex(COLUMN_ID);
                int p_name_id = mCursor.getColumnIndex(COLUMN_NAME);
                int p_sample_id = mCursor.getColumnIndex(TABLE_PROVINCE_COLUMN_SAMPLE);

                do {
                    String pid = mCursor.getString(p_id_id);
                    String pname = mCursor.getString(p_name_id);
                    String sample = mCursor.getString(p_sample_id);

                    Province province = new Province();
                    province.setId(pid);
                    province.setName(pname);
                    province.setSample(sample);

                    list.add(province);

                } while (mCursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
            closeDB();
        }
        return list;
    }

    /**
     * Description: 根据地址信息中的省全称获取省信息
     *
     * @param fullName 省全称
     * @return 存放省份信息的Province对象
     */
    public Province queryProvinceInfoByName(String fullName) {
        // Null or empty input returns null without touching the database.
        if (TextUtils.isEmpty(fullName)) {
            return null;
        }

        Cursor mCursor = null;
        Province province = null;
        // Wildcards on both sides make a contains match: a name X becomes %X%, which matches any
        // province name that includes X.
        String[] args = new String[]{"%" + fullName + "%"};
        try {
            mCursor = getReadableDatabase().rawQuery(QUERY_PROVINCE_BY_NAME_SQL, args);
            // Only the first matching row is read. With no ORDER BY, which of several matches wins
            // is left to SQLite.
            if (mCursor.moveToFirst()) {
                // province columns
                int p_id_id = mCursor.getColumnIndex(COLUMN_ID);
                int p_name_id = mCursor.getColumnIndex(COLUMN_NAME);
                int p_sample_id = mCursor.getColumnIndex(TABLE_PROVINCE_COLUMN_SAMPLE);

                String pid = mCursor.getString(p_id_id);
                String name = mCursor.getString(p_name_id);
                String sample = mCursor.getString(p_sample_id);

                province = new Province();
                province.setId(pid);
                province.setName(name);
                province.setSample(sample);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
            closeDB();
        }
        return province;
    }

    /**
     * Description: 查询所有城市和其所属省
     *
     * @return 存放城市信息（中，又包括城市所属省份信息）的城市列表List
     */
    public List<City> queryAllCityAndProvince() {
        List<City> list = new ArrayList<>();
        Cursor mCursor = null;
        try {
            // The inner join drops cities whose pid matches no province id.
            mCursor = getReadableDatabase().rawQuery(QUERY_ALL_CITY_PROVINCE_SQL, null);
            if (mCursor.moveToFirst()) {
                do {
                    // The columns are read by position because both joined tables have name and id
                    // columns. Positions 0 to 3 follow the select list: city name, city id,
                    // province name, province id.
                    String cityName = mCursor.getString(0);
                    String cityId = mCursor.getString(1);
                    String provinceName = mCursor.getString(2);
                    String provinceId = mCursor.getString(3);
                    City city = new City();
                    city.setName(cityName);
                    city.setId(cityId);
                    city.setProvinceId(provinceId);
                    city.setProvince(provinceName);

                    list.add(city);
                } while (mCursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
            closeDB();
        }
        return list;
    }


    /**
     * Description: 查询所有热门城市和其所属省
     *
     * @return 存放城市信息（中，又包括城市所属省份信息）的城市列表List
     */
    public List<City> queryAllHotCityAndProvince() {
        List<City> list = new ArrayList<>();
        Cursor mCursor = null;
        try {
            // The mapping matches queryAllCityAndProvince, with hotcity in place of city. Hot
            // cities whose pid matches no province are dropped by the inner join.
            mCursor = getReadableDatabase().rawQuery(QUERY_ALL_HOT_CITY_PROVINCE_SQL, null);
            if (mCursor.moveToFirst()) {
                do {
                    String cityName = mCursor.getString(0);
                    String cityId = mCursor.getString(1);
                    String provinceName = mCursor.getString(2);
                    String provinceId = mCursor.getString(3);
                    City city = new City();
                    city.setName(cityName);
                    city.setId(cityId);
                    city.setProvinceId(provinceId);
                    city.setProvince(provinceName);

                    list.add(city);
                } while (mCursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
            closeDB();
        }
        return list;
    }

    /**
     * Description: 根据地址信息中的城市简称和城市所属省份全称获取城市信息
     *
     * @param cityShortName    城市名称
     * @param provinceFullName 城市所属省份全称
     * @return 存放城市信息的City对象
     */
    public City queryCityInfoByName(String cityShortName, String provinceFullName) {
        // The method returns null only when both names are empty. If just one is given, the other
        // still goes into its own LIKE pattern.
        if (TextUtils.isEmpty(cityShortName) && TextUtils.isEmpty(provinceFullName)) {
            return null;
        }

        Cursor mCursor = null;
        City city = null;

        // A null province becomes empty, which gives the pattern %%. That matches every non-null
        // province name, so the search then rests on the city name alone.
        if (provinceFullName == null) {
            provinceFullName = "";
        }
        // The province text is cut at its last 市. For example, 北京市 has lastIndexOf 2, and
        // substring(0, 2) gives 北京, which still matches the stored province name through the LIKE.
        // Any text after that character is dropped too.
        int cityIndex = provinceFullName.lastIndexOf("市");
        if (cityIndex != -1) {
            provinceFullName = provinceFullName.substring(0, cityIndex);
        }

        // The first pattern filters city.name and the second filters province.name, in the order
        // of the two placeholders in the SQL.
        String[] args = new String[]{"%" + cityShortName + "%", "%" + provinceFullName + "%"};
        try {
            mCursor = getReadableDatabase().rawQuery(QUERY_CITY_PROVINCE_BY_NAME_SQL, args);
            // Only the first joined row is mapped. It uses the same positional columns as the list
            // queries.
            if (mCursor.moveToFirst()) {
                String cityName = mCursor.getString(0);
                String cityId = mCursor.getString(1);
                String provinceName = mCursor.getString(2);
                String provinceId = mCursor.getString(3);
                city = new City();
                city.setName(cityName);
                city.setId(cityId);
                city.setProvinceId(provinceId);
                city.setProvince(provinceName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
            closeDB();
        }
        return city;
    }

    /**
     * Description: 根据地址信息中的区县名称获取区县信息
     *
     * @param fullName 区县全名
     * @return 存放区县信息的Area对象
     */
    public Area queryAreaInfoByAreaName(String fullName) {
        // Null or empty input returns null without a query.
        if (TextUtils.isEmpty(fullName)) {
            return null;
        }

        Cursor cursor = null;
        Area area = null;
        String[] args = new String[]{"%" + fullName + "%"};

        try {
            cursor = getReadableDatabase().rawQuery(QUERY_AREA_BY_AREA_NAME_SQL, args);
            // This maps id, pid and name of the first district whose name contains the input. The
            // indices come from the column names because select * returns every area column.
            if (cursor.moveToFirst()) {
                // 区县信息所在列
                int a_id_id = cursor.getColumnIndex(COLUMN_ID);
                int a_pid_id = cursor.getColumnIndex(COLUMN_PID);
                int a_name_id = cursor.getColumnIndex(COLUMN_NAME);

                String id = cursor.getString(a_id_id);
                String pid = cursor.getString(a_pid_id);
                String name = cursor.getString(a_name_id);

                area = new Area();
                area.setId(id);
                area.setPid(pid);
                area.setName(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDB();
        }
        return area;
    }

    /**
     * Description: 查询某个城市下的所有子区县
     *
     * @param cityId city id
     * @param containDefault 是否包含默认的不限区域
     * @return 存放区县信息的list
     */
    public List<Area> queryAllAreaSubCity(int cityId, boolean containDefault) {
        // The city id is bound as text (12 becomes "12") and compared with the area pid column.
        String[] args = new String[]{String.valueOf(cityId)};
        List<Area> list = new ArrayList<>();

        // When requested, a placeholder with id -1 and no pid set goes in first, so it sits at
        // index 0 ahead of every database row.
        if (containDefault){
            Area defaultArea  = new Area();
            defaultArea.setId("-1");
            defaultArea.setName("不限区域");
            list.add(defaultArea);
        }

        Cursor mCursor = null;
        try {
            // A null projection returns all columns of area, and only rows whose pid equals the
            // city id are selected.
            mCursor = getReadableDatabase().query(TABLE_AREA, null, "pid=?", args, null, null, null, null);
            if (mCursor.moveToFirst()) {
                // 区县信息所在列
                int a_id_id = mCursor.getColumnIndex(COLUMN_ID);
                int a_pid_id = mCursor.getColumnIndex(COLUMN_PID);
                int a_name_id = mCursor.getColumnIndex(COLUMN_NAME);

                do {
                    String id = mCursor.getString(a_id_id);
                    String pid = mCursor.getString(a_pid_id);
                    String name = mCursor.getString(a_name_id);

                    Area area = new Area();
                    area.setId(id);
                    area.setPid(pid);
                    area.setName(name);

                    list.add(area);
                } while (mCursor.moveToNext());
            }
        } catch (Exception e) {
            // On failure the list still holds the placeholder, if one was added, and any rows read
            // before the error.
            e.printStackTrace();
        } finally {
            // Only the cursor is closed here. Unlike the other queries, this method does not call
            // closeDB.
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return list;
    }

    /**
     * Description: 关闭数据库连接
     */
    private void closeDB() {
        // Closes the database only if it is open; unlike getReadableDatabase it never opens it.
        close();
    }

}
