package com.zendenor.insurance.model.fht.dropdownmenu.vo;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 列表类型规则，由FhtListTypeMgr保存在Realm中
 * <p>
 * FhtListTypeMgr queries the fields type, text and id by name, so those field names must stay as
 * they are.
 */
public class FhtListType extends RealmObject {

    @PrimaryKey
    private int id;
    private String type;
    private String text;
}
