/*
 * Stand-in for io.realm.DynamicRealm (Realm database), written from this app's callers
 * (FhtListSortMgr, FhtListTypeMgr, RealmMigrationHelper and the Realm helper/VOs they use).
 * Nothing that runs calls these classes; this is a plain in-memory store that keeps the objects
 * for the process's life.
 */
package io.realm;

/**
 * 迁移时传给 RealmMigration 的库; 内存替代实现没有结构可改
 */
public class DynamicRealm {
    DynamicRealm() {
    }
}
