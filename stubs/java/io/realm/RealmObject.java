/*
 * Stand-in for io.realm.RealmObject (Realm database), written from this app's callers
 * (FhtListSortMgr, FhtListTypeMgr, RealmMigrationHelper and the Realm helper/VOs they use).
 * Nothing that runs calls these classes; this is a plain in-memory store that keeps the objects
 * for the process's life.
 */
package io.realm;

/**
 * 可保存的对象的基类
 */
public abstract class RealmObject {
}
