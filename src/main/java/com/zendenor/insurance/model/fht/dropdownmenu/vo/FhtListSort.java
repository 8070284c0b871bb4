/*
 * Holds one sorting rule as a Realm row keyed by its int id. Each rule has a sort type, a column,
 * an order string, a label, two logo references for the normal and pressed states, a deleted flag
 * and a creation time. Only setters are declared here.
 */
package com.zendenor.insurance.model.fht.dropdownmenu.vo;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 列表排序规则，由FhtListSortMgr保存在Realm中
 * <p>
 * FhtListSortMgr queries the field sortType by name, so that field name must stay as it is.
 */
public class FhtListSort extends RealmObject {

    /**
     * Realm keeps at most one object per primary key value, so id must be unique among stored
     * rules.
     */
    @PrimaryKey
    private int id;
    private String sortType;
    private String sortColumn;
    private String orderStr;
    /**
     * 显示的文字
     */
    private String text;
    /**
     * 未选中时的logo
     */
    private String logoNormal;
    /**
     * 按下（选中）时的logo
     */
    private String logoPress;
    private boolean del;
    private String createTime;

    public void setId(int id) {
        this.id = id;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setSortColumn(String sortColumn) {
        this.sortColumn = sortColumn;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLogoNormal(String logoNormal) {
        this.logoNormal = logoNormal;
    }

    public void setLogoPress(String logoPress) {
        this.logoPress = logoPress;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
