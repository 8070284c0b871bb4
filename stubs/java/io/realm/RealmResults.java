/*
 * Stand-in for io.realm.RealmResults (Realm database), written from this app's callers
 * (FhtListSortMgr, FhtListTypeMgr, RealmMigrationHelper and the Realm helper/VOs they use).
 * Nothing that runs calls these classes; this is a plain in-memory store that keeps the objects
 * for the process's life.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * 查询结果(查询时的快照)
 */
public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> items;

    RealmResults(Realm realm, Class<E> clazz, List<E> items) {
        this.realm = realm;
        this.clazz = clazz;
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * 从库中删除这些对象, 结果随之变空
     */
    public boolean deleteAllFromRealm() {
        synchronized (realm) {
            List<Object> table = realm.table(clazz);
            for (E item : items) {
                for (int i = table.size() - 1; i >= 0; i--) {
                    if (table.get(i) == item) {
                        table.remove(i);
                    }
                }
            }
        }
        boolean removed = !items.isEmpty();
        items.clear();
        return removed;
    }
}
