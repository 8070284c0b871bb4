/*
 * Converts the hot-news reply into HomeNews objects in the same way as the banner parser: every
 * element of "data" is read field by field, and both its image and news paths are joined to the
 * ims root. A missing or null "data" yields null and an empty array yields an empty list. Any
 * exception is reported to Bugly, logged, and also turns into null.
 */
package com.zendenor.insurance.model.home.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.home.vo.HomeNews;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 热点新闻
 */
public class Json2HomeNews {

    public static List<HomeNews> json2HotNewsList(JSONObject json) {
        try {
            if (json == null || json.isNull("data")) {
                return null;
            }

            List<HomeNews> newsList = new ArrayList<>();
            JSONArray jsonArray = json.getJSONArray("data");
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                // An element that is not a JSON object makes the cast throw, so one bad entry
                // fails the whole list.
                JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                if (jsonObj == null) {
                    continue;
                }

                String createTime = JsonUtils.getStringFromJson(jsonObj, "createTime");
                String imgName = JsonUtils.getStringFromJson(jsonObj, "imgName");
                String imgPath = JsonUtils.getStringFromJson(jsonObj, "imgPath");
                String imgUrl = JsonUtils.getStringFromJson(jsonObj, "imgUrl");
                String newsTitle = JsonUtils.getStringFromJson(jsonObj, "newsTitle");
                String newsUrl = JsonUtils.getStringFromJson(jsonObj, "newsUrl");
                String summary = JsonUtils.getStringFromJson(jsonObj, "summary");
                int typeId = JsonUtils.getIntFromJson(jsonObj, "typeId");

                HomeNews news = new HomeNews();
                news.setCreateTime(createTime);
                news.setImgName(imgName);
                news.setImgPath(imgPath);
                news.setImgUrl("https://insurance.example/ims/" + imgUrl);
                news.setNewsTitle(newsTitle);
                // Unlike the banner parser there is no link choice here: the path is joined even
                // when empty, so the result is never an empty string.
                news.setNewsUrl("https://insurance.example/ims/" + newsUrl);
                news.setSummary(summary);
                news.setTypeId(typeId);

                newsList.add(news);
            }
            return newsList;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2HotNewsList Json解析热点新闻出错" + e.toString());
            return null;
        }
    }
}
