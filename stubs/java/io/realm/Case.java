/*
 * Stand-in for io.realm.Case (Realm database), written from this app's callers (FhtListSortMgr,
 * FhtListTypeMgr, RealmMigrationHelper and the Realm helper/VOs they use). Nothing that runs calls
 * these classes; this is a plain in-memory store that keeps the objects for the process's life.
 */
package io.realm;

/**
 * 字符串比较是否区分大小写
 */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
