/*
 * Stand-in for io.realm.RealmQuery (Realm database), written from this app's callers
 * (FhtListSortMgr, FhtListTypeMgr, RealmMigrationHelper and the Realm helper/VOs they use).
 * Nothing that runs calls these classes; this is a plain in-memory store that keeps the objects
 * for the process's life.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 按字段值筛选一个类的对象
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> matches = new ArrayList<>();

    @SuppressWarnings("unchecked")
    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        // Copies the table once, here; Realm evaluates a query when findAll or findFirst runs, so
        // later changes reach Realm's results but not this stub's.
        synchronized (realm) {
            for (Object object : realm.table(clazz)) {
                matches.add((E) object);
            }
        }
    }

    /**
     * 字符串字段等于value(casing为INSENSITIVE时不区分大小写)
     */
    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        Field field = field(fieldName);
        for (int i = matches.size() - 1; i >= 0; i--) {
            Object current = read(field, matches.get(i));
            // Compares any field type by toString(); Realm rejects equalTo with a String on a
            // non-string field.
            boolean equal = current == null ? value == null
                    : value != null && (casing == Case.INSENSITIVE
                    ? value.equalsIgnoreCase(current.toString()) : value.equals(current.toString()));
            if (!equal) {
                matches.remove(i);
            }
        }
        return this;
    }

    /**
     * 数值字段等于value
     */
    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field field = field(fieldName);
        for (int i = matches.size() - 1; i >= 0; i--) {
            Object current = read(field, matches.get(i));
            boolean equal = current == null ? value == null
                    : value != null && current instanceof Number && ((Number) current).longValue() == value.longValue();
            if (!equal) {
                matches.remove(i);
            }
        }
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, matches);
    }

    /**
     * 第一个符合的对象, 没有时为null
     */
    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }

    private Field field(String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // 在父类中继续找
            }
        }
        throw new IllegalArgumentException("字段不存在: " + clazz.getName() + "." + fieldName);
    }

    static Object read(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
