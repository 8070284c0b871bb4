/*
 * Loads all provinces from the address database on a background thread. The list is cached in the
 * loader, so each later start of the same loader delivers it again instead of running the query a
 * second time.
 */
package com.zendenor.insurance.base.db.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.zendenor.insurance.base.db.mgr.FhtAddressDbHelper;
import com.zendenor.insurance.model.fht.address.vo.Province;

import java.util.List;

/**
 * Description: 查询所有省份（id、名称、sample）的异步加载器
 */
public class FhtProvinceLoader extends AsyncTaskLoader<List<Province>> {

    private Context mContext;
    private List<Province> mProvinces;

    public FhtProvinceLoader(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // After the first load the list is kept and delivered again on a restart.
        if (mProvinces == null) {
            forceLoad();
        } else {
            deliverResult(mProvinces);
        }
    }

    @Override
    public List<Province> loadInBackground() {
        // The query runs on the worker thread, and onStartLoading reads mProvinces afterwards; if
        // the query returns null, the next start runs it again.
        mProvinces = FhtAddressDbHelper.getInstance(mContext).queryAllProvinceSample();
        return mProvinces;
    }
}
