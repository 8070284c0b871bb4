package com.zendenor.insurance.base.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.apkfuns.logutils.LogUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * SQLiteOpenHelper for a database shipped in assets/databases/<name>. The asset is copied to the
 * app's database path when the database is first opened; with setForcedUpgrade() it is copied
 * again when the copy on the device has an older version than the one asked for. The database is
 * never created or upgraded by SQL here.
 */
public abstract class SQLiteAssetsOpenHelper extends SQLiteOpenHelper {

    private static final String ASSET_DB_PATH = "databases";

    private final Context mContext;
    private final String mName;
    private final int mNewVersion;
    private boolean mForcedUpgrade;
    /**
     * Set once the file on the device is known to be current, so later opens skip the check.
     */
    private boolean mChecked;

    public SQLiteAssetsOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.mName = name;
        this.mNewVersion = version;
    }

    /**
     * 版本号更新时用assets中的数据库覆盖本地数据库
     */
    public void setForcedUpgrade() {
        mForcedUpgrade = true;
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        prepareDatabaseFile();
        return super.getReadableDatabase();
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        prepareDatabaseFile();
        return super.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables come with the asset.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Reached only without forced upgrade: the old copy is kept as it is.
        LogUtils.d(mName + ": keeping version " + oldVersion + ", asset version " + newVersion + " not forced");
    }

    /**
     * Copies the asset to the database path when it is missing there, or older than mNewVersion
     * while a forced upgrade is set.
     */
    private void prepareDatabaseFile() {
        if (mChecked) {
            return;
        }
        File dbFile = mContext.getDatabasePath(mName);
        if (!dbFile.exists()) {
            copyDatabaseFromAssets(dbFile);
        } else if (mForcedUpgrade && readVersion(dbFile) < mNewVersion) {
            LogUtils.d(mName + ": replacing with the asset version " + mNewVersion);
            copyDatabaseFromAssets(dbFile);
        }
        mChecked = true;
    }

    private int readVersion(File dbFile) {
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            return db.getVersion();
        } catch (Exception e) {
            // An unreadable file counts as outdated.
            LogUtils.e(mName + ": " + e.toString());
            return 0;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Copies assets/databases/<name> over the file, then stamps it with mNewVersion so that
     * SQLiteOpenHelper finds it current.
     */
    private void copyDatabaseFromAssets(File dbFile) {
        File parent = dbFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File tmpFile = new File(dbFile.getPath() + ".tmp");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = mContext.getAssets().open(ASSET_DB_PATH + "/" + mName);
            out = new FileOutputStream(tmpFile);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            out.close();
            out = null;
            mContext.deleteDatabase(mName);
            if (!tmpFile.renameTo(dbFile)) {
                throw new IOException("cannot move " + tmpFile + " to " + dbFile);
            }
            SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            try {
                db.setVersion(mNewVersion);
            } finally {
                db.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Missing or unreadable asset " + ASSET_DB_PATH + "/" + mName, e);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            tmpFile.delete();
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
