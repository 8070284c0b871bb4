/*
 * Request task for the home hot-news list: it sends an empty JSON parameter object to a fixed
 * endpoint and turns the reply into HomeNews items through Json2HomeNews, which yields null on any
 * parse failure.
 */
package com.zendenor.insurance.model.home.mgr;

import com.zendenor.insurance.base.http.OkHttpPostJsonTask;
import com.zendenor.insurance.model.home.vo.HomeNews;

import java.util.List;

import org.json.JSONObject;

/**
 * 首页热点新闻
 */
public class GetHomeNewsTask extends OkHttpPostJsonTask<List<HomeNews>> {

    @Override
    protected JSONObject initParams() {
        JSONObject params = new JSONObject();
        return params;
    }

    @Override
    protected List<HomeNews> parseResponse(JSONObject json) {
        return Json2HomeNews.json2HotNewsList(json);
    }

    @Override
    protected String initAction() {
        return "https://insurance.example/ims/sys/news/phone/getNewsList.shtml";
    }
}
