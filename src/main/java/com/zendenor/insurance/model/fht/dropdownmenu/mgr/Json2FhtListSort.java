/*
 * Turns the sort-rule reply into FhtListSort objects and stores them through FhtListSortMgr.
 * json2Sort calls the private parser, which reads the data array item by item. Only a non-null
 * list goes on to the save, which replaces all stored rules in one transaction. The integer
 * json2Sort returns is the result FhtListSortSyncTask gives back.
 */
package com.zendenor.insurance.model.fht.dropdownmenu.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.fht.dropdownmenu.vo.FhtListSort;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2FhtListSort {
    /**
     * A null parse result is not passed to the save, which first deletes all stored rules. So an
     * empty or unparseable response keeps the table, and this returns -1.
     */
    public static int json2Sort(JSONObject jsonObject) {
        try {
            List<FhtListSort> fhtListSorts = json2FhtSortList(jsonObject);
            if (fhtListSorts == null) {
                return -1;
            }
            // A result of 1 only means the save was called; saveFhtListSortJson catches its own
            // errors, so a failed write still returns 1 here.
            FhtListSortMgr.saveFhtListSortJson(fhtListSorts);
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("解析排序规则json出错" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return -1;
    }

    /**
     * 解析res
     */
    private static List<FhtListSort> json2FhtSortList(JSONObject response) {
        // A null response yields null, and the caller then skips saving.
        if (response == null) {
            return null;
        }
        try {
            // getJSONArray throws when data is absent or not an array, and the catch below returns
            // null, so such a reply saves nothing.
            JSONArray jsonArray = response.getJSONArray("data");
            if (jsonArray == null) {
                return null;
            }
            int len = jsonArray.length();
            // An empty array is treated like a missing one, so a reply with zero rules never
            // clears the stored ones.
            if (len == 0) {
                return null;
            }
            List<FhtListSort> itemList = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                // The cast throws if an element is not an object, and the whole parse returns
                // null: with three items whose second is a string, none of the three is saved.
                JSONObject jsonObjectItem = (JSONObject) jsonArray.get(i);
                String createTime = JsonUtils.getStringFromJson(jsonObjectItem, "createTime");
                boolean del = JsonUtils.getBooleanFromJson(jsonObjectItem, "del");
                int id = JsonUtils.getIntFromJson(jsonObjectItem, "id");
                String orderStr = JsonUtils.getStringFromJson(jsonObjectItem, "orderStr");
                String sortColumn = JsonUtils.getStringFromJson(jsonObjectItem, "sortColumn");
                String sortType = JsonUtils.getStringFromJson(jsonObjectItem, "sortType");
                String text = JsonUtils.getStringFromJson(jsonObjectItem, "text");
                String unSelectedImg = JsonUtils.getStringFromJson(jsonObjectItem, "unSelectedImg");
                String selectedImg = JsonUtils.getStringFromJson(jsonObjectItem, "selectedImg");
                FhtListSort fhtListSort = new FhtListSort();
                fhtListSort.setCreateTime(createTime);
                fhtListSort.setDel(del);
                fhtListSort.setId(id);
                fhtListSort.setOrderStr(orderStr);
                fhtListSort.setSortColumn(sortColumn);
                fhtListSort.setSortType(sortType);
                fhtListSort.setText(text);
                //注意:用户按下时的颜色对应选中时的logo
                fhtListSort.setLogoPress(selectedImg);
                // The unselected image becomes the normal-state logo.
                fhtListSort.setLogoNormal(unSelectedImg);
                itemList.add(fhtListSort);
            }
            // len equals the list size here, since each item is either added or the loop leaves
            // through the catch.
            LogUtils.v("解析到" + len + "条排序规则");
            return itemList;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("解析排序规则json出错" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }


}
