/*
 * Converts the carousel reply into HomeBanner objects. Each element of the top-level "data" array
 * is read field by field, its image path is joined to the ims root, and its click target is chosen
 * between the advertisement link and the news page. Any exception drops the whole list, is
 * reported to Bugly, is logged, and yields null. Callers therefore get null both for a missing
 * "data" and for broken input, but an empty list for an empty array.
 */
package com.zendenor.insurance.model.home.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.home.vo.HomeBanner;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 主页轮播图
 */
public class Json2HomeBanner {

    public static List<HomeBanner> json2HorizontalBannerAdInfo(JSONObject json) {
        try {
            if (json == null || json.isNull("data")) {
                return null;
            }

            // The list is built only after the null check, so an empty "data" array returns an
            // empty list rather than null.
            List<HomeBanner> bannerAdList = new ArrayList<>();
            JSONArray jsonArray = json.getJSONArray("data");
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                // A non-object element makes this cast throw, which ends in the catch and loses
                // the items already parsed.
                JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                if (jsonObj == null) {
                    continue;
                }

                String createTime = JsonUtils.getStringFromJson(jsonObj, "createTime");
                String imgName = JsonUtils.getStringFromJson(jsonObj, "imgName");
                String imgPath = JsonUtils.getStringFromJson(jsonObj, "imgPath");
                String advertisementUrl = JsonUtils.getStringFromJson(jsonObj, "advertisementUrl");
                String imgUrl = JsonUtils.getStringFromJson(jsonObj, "imgUrl");
                String newsTitle = JsonUtils.getStringFromJson(jsonObj, "newsTitle");
                String newsUrl = JsonUtils.getStringFromJson(jsonObj, "newsUrl");
                String summary = JsonUtils.getStringFromJson(jsonObj, "summary");
                int typeId = JsonUtils.getIntFromJson(jsonObj, "typeId");

                HomeBanner bannerAd = new HomeBanner();
                bannerAd.setCreateTime(createTime);
                bannerAd.setImgName(imgName);
                bannerAd.setImgPath(imgPath);
                // The image path is always prefixed: imgUrl "a.jpg" becomes the ims root followed
                // by "a.jpg", and an empty value leaves just the root.
                bannerAd.setImgUrl("https://insurance.example/ims/" + imgUrl);
                bannerAd.setNewsTitle(newsTitle);
                // An advertisement link wins over the news page. Only when it is empty is a non-empty
                // newsUrl joined to the ims root; with neither link the URL stays empty.
                bannerAd.setNewsUrl(TextUtils.isEmpty(advertisementUrl) ? (TextUtils.isEmpty(newsUrl) ? "" : "https://insurance.example/ims/" + newsUrl) : advertisementUrl);
                bannerAd.setSummary(summary);
                bannerAd.setTypeId(typeId);

                bannerAdList.add(bannerAd);
            }
            return bannerAdList;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2HotNewsList Json解析轮播广告出错" + e.toString());
            return null;
        }
    }
}
