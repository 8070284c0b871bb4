/*
 * Request task for the home carousel: it sends an empty JSON parameter object to a fixed endpoint
 * and turns the reply into HomeBanner items through Json2HomeBanner, which yields null when
 * parsing fails.
 */
package com.zendenor.insurance.model.home.mgr;

import com.zendenor.insurance.base.http.OkHttpPostJsonTask;
import com.zendenor.insurance.model.home.vo.HomeBanner;

import java.util.List;

import org.json.JSONObject;

/**
 * 首页轮播
 */
public class GetHomeBannerTask extends OkHttpPostJsonTask<List<HomeBanner>> {

    @Override
    protected JSONObject initParams() {
        JSONObject params = new JSONObject();
        return params;
    }

    @Override
    protected List<HomeBanner> parseResponse(JSONObject json) {
        return Json2HomeBanner.json2HorizontalBannerAdInfo(json);
    }

    @Override
    protected String initAction() {
        return "https://insurance.example/ims/sys/news/phone/getCarouselList.shtml";
    }
}
