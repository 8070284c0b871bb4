/*
 * Stand-in for io.realm.Realm (Realm database), written from this app's callers (FhtListSortMgr,
 * FhtListTypeMgr, RealmMigrationHelper and the Realm helper/VOs they use). Nothing that runs calls
 * these classes; this is a plain in-memory store that keeps the objects for the process's life.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内存中的对象库: 每个配置名称一个, 按类保存对象
 */
public class Realm {
    private static final Map<String, Realm> INSTANCES = new HashMap<>();

    private final Map<Class<?>, List<Object>> tables = new HashMap<>();

    private Realm() {
    }

    /**
     * 内存替代实现无需初始化
     */
    public static void init(Context context) {
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Realm realm = INSTANCES.get(configuration.getName());
        if (realm == null) {
            realm = new Realm();
            INSTANCES.put(configuration.getName(), realm);
        }
        return realm;
    }

    /**
     * 内存中的库随进程保留, 关闭时无资源可释放
     */
    public void close() {
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * 在库锁内执行; 出错时不回滚
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (this) {
            // An exception from the transaction leaves every change already made and propagates.
            // Realm itself cancels the transaction before rethrowing.
            transaction.execute(this);
        }
    }

    /**
     * 保存对象; 主键(@PrimaryKey)相同的已有对象被替换
     */
    public synchronized <E> void copyToRealmOrUpdate(Iterable<E> objects) {
        for (E object : objects) {
            List<Object> table = table(object.getClass());
            Field key = primaryKey(object.getClass());
            int found = -1;
            // A class without @PrimaryKey is simply appended again on each call, while Realm
            // rejects such a class with an IllegalArgumentException.
            if (key != null) {
                Object value = RealmQuery.read(key, object);
                for (int i = 0; i < table.size(); i++) {
                    Object old = RealmQuery.read(key, table.get(i));
                    if (value == null ? old == null : value.equals(old)) {
                        found = i;
                        break;
                    }
                }
            }
            if (found >= 0) {
                table.set(found, object);
            } else {
                // The caller's own object is stored, not a copy. Changing it later changes the
                // stored data without any transaction, unlike Realm's managed copies.
                table.add(object);
            }
        }
    }

    synchronized List<Object> table(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field;
                }
            }
        }
        return null;
    }

    /**
     * 事务内容
     */
    public interface Transaction {
        void execute(Realm realm);
    }
}
