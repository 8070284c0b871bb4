/*
 * Realm migration hook whose migrate method changes nothing for any version pair, so no stored
 * fields are converted.
 */
package com.zendenor.insurance.base.helper;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/*
 * realm对象修改后字段更新类
 */
public class RealmMigrationHelper implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        //根据版本号进行更新处理，当前已为初始版本，若有更新先按实际需求修改字段
    }

}
