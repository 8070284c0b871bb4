/*
 * Stand-in for io.realm.annotations.PrimaryKey (Realm database), written from this app's callers
 * (FhtListSortMgr, FhtListTypeMgr, RealmMigrationHelper and the Realm helper/VOs they use).
 * Nothing that runs calls these classes; this is a plain in-memory store that keeps the objects
 * for the process's life.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 主键字段: copyToRealmOrUpdate 用它替换已有的对象
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
