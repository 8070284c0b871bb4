/*
 * Loads every city together with its province from the address database on a background thread,
 * and keeps the list in the loader so that onStartLoading runs the query only once for each loader
 * instance.
 */
package com.zendenor.insurance.base.db.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.zendenor.insurance.base.db.mgr.FhtAddressDbHelper;
import com.zendenor.insurance.model.fht.address.vo.City;

import java.util.List;

/**
 * Description: 查询所有城市和其所属省的异步加载器
 */
public class FhtCitysLoader extends AsyncTaskLoader<List<City>> {

    private Context mContext;
    private List<City> mCitys;

    public FhtCitysLoader(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // After the first load the list is kept and delivered again on a restart.
        if (mCitys == null) {
            forceLoad();
        } else {
            deliverResult(mCitys);
        }
    }

    @Override
    public List<City> loadInBackground() {
        // The query runs on the loader's worker thread, and onStartLoading later reads mCitys; if
        // the query gives null, the next start queries again.
        mCitys = FhtAddressDbHelper.getInstance(mContext).queryAllCityAndProvince();
        return mCitys;
    }
}
