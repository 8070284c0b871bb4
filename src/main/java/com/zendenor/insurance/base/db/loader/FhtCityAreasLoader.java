/*
 * Loads the districts of one city off the main thread and caches the list, so a restarted load
 * hands back the kept result instead of querying again.
 */
package com.zendenor.insurance.base.db.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.zendenor.insurance.base.db.mgr.FhtAddressDbHelper;
import com.zendenor.insurance.model.fht.address.vo.Area;

import java.util.List;

/**
 * Description: 根据 cityId 查询相关的 Area 信息异步加载器
 */
public class FhtCityAreasLoader extends AsyncTaskLoader<List<Area>> {

    private Context mContext;
    private List<Area> mAreas;
    private int mCityId;

    public FhtCityAreasLoader(Context context, int cityId) {
        super(context);
        this.mContext = context;
        this.mCityId = cityId;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // mAreas stays null until the first background load returns, so only the first start
        // queries and later starts redeliver.
        if (mAreas == null) {
            forceLoad();
        } else {
            deliverResult(mAreas);
        }
    }

    @Override
    public List<Area> loadInBackground() {

        // Passing false leaves the placeholder "no limit" entry out of the list.
        mAreas = FhtAddressDbHelper.getInstance(mContext).queryAllAreaSubCity(mCityId,false);

        return mAreas;
    }
}
