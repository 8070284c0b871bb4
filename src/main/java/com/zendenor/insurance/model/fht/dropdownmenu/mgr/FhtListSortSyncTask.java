/*
 * Supplies the three pieces this post-JSON sync task is built from for sort rules: an empty JSON
 * request body, the action address, and a parser. The parser hands the reply to Json2FhtListSort,
 * which saves the rules and yields 1, or -1 when nothing was stored.
 */
package com.zendenor.insurance.model.fht.dropdownmenu.mgr;

import com.zendenor.insurance.base.http.OkHttpFhtPostJsonSyncTask;

import org.json.JSONObject;

/**
 * 排序规则同步任务
 */

public class FhtListSortSyncTask extends OkHttpFhtPostJsonSyncTask<Integer> {

    @Override
    protected JSONObject initParams() {
        // An empty object: the request carries no parameters.
        return new JSONObject();
    }

    @Override
    protected Integer parseResponse(JSONObject response) {
        return Json2FhtListSort.json2Sort(response);
    }

    @Override
    protected String initAction() {
        return "https://api.insurer.example/ims/sys/public/phone/getSortParam.shtml";
    }
}
