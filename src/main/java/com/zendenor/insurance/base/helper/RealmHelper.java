package com.zendenor.insurance.base.helper;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Realm配置: one configuration of the app's local store (sort rules and list types of the
 * drop-down menus), with RealmMigrationHelper for schema changes.
 */
public class RealmHelper {

    private static final String REALM_NAME = "fht_mall.realm";

    /**
     * Raise together with a matching step in RealmMigrationHelper when a Realm object changes.
     */
    private static final long SCHEMA_VERSION = 0;

    private static volatile RealmHelper sInstance;

    private final RealmConfiguration mConfig;

    private RealmHelper(Context context) {
        Realm.init(context.getApplicationContext());
        mConfig = new RealmConfiguration.Builder()
                .name(REALM_NAME)
                .schemaVersion(SCHEMA_VERSION)
                .migration(new RealmMigrationHelper())
                .build();
    }

    /**
     * Only the first caller's context is used.
     */
    public static RealmHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (RealmHelper.class) {
                if (sInstance == null) {
                    sInstance = new RealmHelper(context);
                }
            }
        }
        return sInstance;
    }

    public RealmConfiguration getConfig() {
        return mConfig;
    }
}
