/*
 * Stand-in for io.realm.RealmMigration (Realm database), written from this app's callers
 * (FhtListSortMgr, FhtListTypeMgr, RealmMigrationHelper and the Realm helper/VOs they use).
 * Nothing that runs calls these classes; this is a plain in-memory store that keeps the objects
 * for the process's life.
 */
package io.realm;

/**
 * 库结构版本升级时的迁移
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
