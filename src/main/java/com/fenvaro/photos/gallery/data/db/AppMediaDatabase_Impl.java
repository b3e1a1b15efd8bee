/*
 * Room implementation of AppMediaDatabase at schema version 8. createOpenHelper wraps a
 * RoomOpenHelperDelegate that creates tables from CREATE_TABLES and drops them on a destructive
 * migration. After a migration, the delegate validates the schema by parsing those same statements
 * back into TableInfo, so changing a statement changes both creation and validation. Both DAOs are
 * built lazily with double-checked locking on this instance. The invalidation tracker watches the
 * seven created tables, four Label tables and two views over them, while clearAllTables empties
 * only the seven created tables.
 */
package com.fenvaro.photos.gallery.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.ImageItemHandler;

import kotlin.jvm.internal.Intrinsics;

import migration.Migration;

import app.data.db.MediaDao;
import app.data.db.MediaDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppMediaDatabase_Impl extends AppMediaDatabase {
    public static final int ZERO;
    /**
     * volatile is required by the double-checked locking in mediaDao and localMediaDao, so an
     * unlocked read never sees a partly constructed DAO.
     */
    public volatile MediaDaoImpl mediaDao;
    public volatile ImageItemHandler localMediaDao;
    /**
     * The tables of schema version 8 with their columns as the statement classes of app.data.db
     * write them. No SQL of the Label tables and views is in the tree, so they are not created.
     */
    public static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `ImageItem` (`orientation` INTEGER NOT NULL, `_id` INTEGER NOT NULL, `title` TEXT, `_display_name` TEXT, `mime_type` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `_size` INTEGER NOT NULL, `_data` TEXT, `bucket_id` INTEGER NOT NULL, `bucket_display_name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `favorite` INTEGER NOT NULL, `private` INTEGER NOT NULL, `privatePath` TEXT, `recycled` INTEGER NOT NULL, `recycledDate` INTEGER NOT NULL, `recycleBinPath` TEXT, `address` TEXT, `admin` TEXT, `locality` TEXT, `thoroughfare` TEXT, `countryName` TEXT, `clickTimes` INTEGER NOT NULL, `label` TEXT, `datetaken` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `mediaYear` TEXT, `mediaMonth` TEXT, `mediaDay` TEXT, `mediaTimelineMonth` TEXT, PRIMARY KEY(`_id`))",
            "CREATE TABLE IF NOT EXISTS `VideoItem` (`duration` INTEGER NOT NULL, `resolution` TEXT, `_id` INTEGER NOT NULL, `title` TEXT, `_display_name` TEXT, `mime_type` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `_size` INTEGER NOT NULL, `_data` TEXT, `bucket_id` INTEGER NOT NULL, `bucket_display_name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `favorite` INTEGER NOT NULL, `private` INTEGER NOT NULL, `privatePath` TEXT, `recycled` INTEGER NOT NULL, `recycledDate` INTEGER NOT NULL, `recycleBinPath` TEXT, `address` TEXT, `admin` TEXT, `locality` TEXT, `thoroughfare` TEXT, `countryName` TEXT, `clickTimes` INTEGER NOT NULL, `label` TEXT, `datetaken` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `mediaYear` TEXT, `mediaMonth` TEXT, `mediaDay` TEXT, `mediaTimelineMonth` TEXT, PRIMARY KEY(`_id`))",
            "CREATE TABLE IF NOT EXISTS `FeaturedImageItem` (`featuredYear` TEXT, `orientation` INTEGER NOT NULL, `_id` INTEGER NOT NULL, `title` TEXT, `_display_name` TEXT, `mime_type` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `_size` INTEGER NOT NULL, `_data` TEXT, `bucket_id` INTEGER NOT NULL, `bucket_display_name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `favorite` INTEGER NOT NULL, `private` INTEGER NOT NULL, `privatePath` TEXT, `recycled` INTEGER NOT NULL, `recycledDate` INTEGER NOT NULL, `recycleBinPath` TEXT, `address` TEXT, `admin` TEXT, `locality` TEXT, `thoroughfare` TEXT, `countryName` TEXT, `clickTimes` INTEGER NOT NULL, `label` TEXT, `datetaken` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `mediaYear` TEXT, `mediaMonth` TEXT, `mediaDay` TEXT, `mediaTimelineMonth` TEXT, PRIMARY KEY(`_id`))",
            "CREATE TABLE IF NOT EXISTS `FeaturedVideoItem` (`featuredYear` TEXT, `duration` INTEGER NOT NULL, `resolution` TEXT, `_id` INTEGER NOT NULL, `title` TEXT, `_display_name` TEXT, `mime_type` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `_size` INTEGER NOT NULL, `_data` TEXT, `bucket_id` INTEGER NOT NULL, `bucket_display_name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `favorite` INTEGER NOT NULL, `private` INTEGER NOT NULL, `privatePath` TEXT, `recycled` INTEGER NOT NULL, `recycledDate` INTEGER NOT NULL, `recycleBinPath` TEXT, `address` TEXT, `admin` TEXT, `locality` TEXT, `thoroughfare` TEXT, `countryName` TEXT, `clickTimes` INTEGER NOT NULL, `label` TEXT, `datetaken` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `mediaYear` TEXT, `mediaMonth` TEXT, `mediaDay` TEXT, `mediaTimelineMonth` TEXT, PRIMARY KEY(`_id`))",
            "CREATE TABLE IF NOT EXISTS `CacheImageItem` (`orientation` INTEGER NOT NULL, `_id` INTEGER NOT NULL, `title` TEXT, `_display_name` TEXT, `mime_type` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `_size` INTEGER NOT NULL, `_data` TEXT, `bucket_id` INTEGER NOT NULL, `bucket_display_name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `favorite` INTEGER NOT NULL, `private` INTEGER NOT NULL, `privatePath` TEXT, `recycled` INTEGER NOT NULL, `recycledDate` INTEGER NOT NULL, `recycleBinPath` TEXT, `address` TEXT, `admin` TEXT, `locality` TEXT, `thoroughfare` TEXT, `countryName` TEXT, `clickTimes` INTEGER NOT NULL, `label` TEXT, `datetaken` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `mediaYear` TEXT, `mediaMonth` TEXT, `mediaDay` TEXT, `mediaTimelineMonth` TEXT, PRIMARY KEY(`_id`))",
            "CREATE TABLE IF NOT EXISTS `CacheVideoItem` (`duration` INTEGER NOT NULL, `resolution` TEXT, `_id` INTEGER NOT NULL, `title` TEXT, `_display_name` TEXT, `mime_type` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `_size` INTEGER NOT NULL, `_data` TEXT, `bucket_id` INTEGER NOT NULL, `bucket_display_name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `favorite` INTEGER NOT NULL, `private` INTEGER NOT NULL, `privatePath` TEXT, `recycled` INTEGER NOT NULL, `recycledDate` INTEGER NOT NULL, `recycleBinPath` TEXT, `address` TEXT, `admin` TEXT, `locality` TEXT, `thoroughfare` TEXT, `countryName` TEXT, `clickTimes` INTEGER NOT NULL, `label` TEXT, `datetaken` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `mediaYear` TEXT, `mediaMonth` TEXT, `mediaDay` TEXT, `mediaTimelineMonth` TEXT, PRIMARY KEY(`_id`))",
            "CREATE TABLE IF NOT EXISTS `TopAlbum` (`bucket_id` INTEGER NOT NULL, `_data` TEXT, `add_time` INTEGER NOT NULL, PRIMARY KEY(`bucket_id`))"
    };

    static {
        ZERO = 0;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables to map, so the map is empty.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        // Maps each view to the tables it reads. A write to any listed table also notifies
        // observers of that view, for example an ImageItem change notifies both views.
        HashMap<String, Set<String>> viewTables = new HashMap<>(2);
        HashSet<String> labelCategoryTables = new HashSet<>(4);
        labelCategoryTables.add("LabelCategory");
        labelCategoryTables.add("Label");
        labelCategoryTables.add("ImageLabel");
        labelCategoryTables.add("ImageItem");
        viewTables.put("labelcategorywithcover", labelCategoryTables);
        HashSet<String> labelTables = new HashSet<>(3);
        labelTables.add("Label");
        labelTables.add("ImageLabel");
        labelTables.add("ImageItem");
        viewTables.put("labelwithcover", labelTables);
        // Lists every table the tracker observes. This includes the Label tables, which
        // CREATE_TABLES does not create.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "ImageItem", "VideoItem", "FeaturedImageItem", "FeaturedVideoItem", "CacheImageItem", "CacheVideoItem", "TopAlbum", "LabelCategory", "Label", "ImageLabel", "VideoLabel");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper compares the two hash strings with the identity hash stored in the opened
        // database. A match on either lets the open proceed, otherwise it fails unless a migration
        // applies.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelperDelegate(8), "06aa21bbfe45abecc1bae2a595f120cd", "7b79ee4df09425fd25518e4ce49fa5ea");
        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        String name = config.name;
        // A null name from the builder configuration gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false);
        // The factory comes from the builder, so the builder decides which SQLite implementation
        // backs the helper.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(new Migration(5));
        arrayList.add(new Migration(6));
        return arrayList;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returning an empty set means no auto-migration spec class has to be supplied to the
        // builder.
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO class maps to an empty list, which means neither DAO needs type converters.
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(MediaDao.class, Collections.emptyList());
        hashMap.put(ImageItemHandler.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * The first check skips the lock once the DAO exists. The second check inside
     * synchronized(this) stops two racing threads from both constructing one, so every caller gets
     * the same MediaDaoImpl.
     */
    @Override
    public final MediaDao mediaDao() {
        if (this.mediaDao != null) {
            return this.mediaDao;
        }
        synchronized (this) {
            if (this.mediaDao == null) {
                this.mediaDao = new MediaDaoImpl(this);
            }
            return this.mediaDao;
        }
    }

    /**
     * Uses the same double-checked pattern as mediaDao, yielding one ImageItemHandler per
     * database.
     */
    @Override
    public final ImageItemHandler localMediaDao() {
        if (this.localMediaDao != null) {
            return this.localMediaDao;
        }
        synchronized (this) {
            if (this.localMediaDao == null) {
                this.localMediaDao = new ImageItemHandler(this);
            }
            return this.localMediaDao;
        }
    }

    /**
     * assertNotMainThread throws when called on the main thread. All seven deletes share one
     * transaction, so they commit together or, if one throws, are rolled back by endTransaction.
     */
    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `ImageItem`");
            db.execSQL("DELETE FROM `VideoItem`");
            db.execSQL("DELETE FROM `FeaturedImageItem`");
            db.execSQL("DELETE FROM `FeaturedVideoItem`");
            db.execSQL("DELETE FROM `CacheImageItem`");
            db.execSQL("DELETE FROM `CacheVideoItem`");
            db.execSQL("DELETE FROM `TopAlbum`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM run even when a delete failed. VACUUM is skipped while an
            // outer transaction is still open, because SQLite rejects VACUUM inside a transaction.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Creates the tables of a new database and drops them for a destructive migration. Opening the
     * database starts the invalidation tracker and calls the builder's callbacks.
     */
    final class RoomOpenHelperDelegate extends RoomOpenHelper.Delegate {
        /**
         * The version passed here is the schema version, 8, that RoomOpenHelper writes to and
         * checks against the database.
         */
        RoomOpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            // IF NOT EXISTS makes a repeat run leave existing tables and their rows intact.
            for (String sql : CREATE_TABLES) {
                db.execSQL(sql);
            }
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `ImageItem`");
            db.execSQL("DROP TABLE IF EXISTS `VideoItem`");
            db.execSQL("DROP TABLE IF EXISTS `FeaturedImageItem`");
            db.execSQL("DROP TABLE IF EXISTS `FeaturedVideoItem`");
            db.execSQL("DROP TABLE IF EXISTS `CacheImageItem`");
            db.execSQL("DROP TABLE IF EXISTS `CacheVideoItem`");
            db.execSQL("DROP TABLE IF EXISTS `TopAlbum`");
            // mCallbacks holds the callbacks registered on the builder and is null when none were
            // added.
            List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
            if (callbacks != null) {
                for (RoomDatabase.Callback callback : callbacks) {
                    callback.onDestructiveMigration(db);
                }
            }
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
            if (callbacks != null) {
                for (RoomDatabase.Callback callback : callbacks) {
                    callback.onCreate(db);
                }
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            // The connection is stored in RoomDatabase before the invalidation tracker is set up
            // on it and before the callbacks see it.
            mDatabase = db;
            internalInitInvalidationTracker(db);
            List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
            if (callbacks != null) {
                for (RoomDatabase.Callback callback : callbacks) {
                    callback.onOpen(db);
                }
            }
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
            // Removes the FTS sync triggers before migrations run, so that the migrations can
            // alter tables freely.
            DBUtil.dropFtsSyncTriggers(db);
        }

        /**
         * After a migration, each table must have exactly the columns, types, NOT NULL flags and
         * primary key that CREATE_TABLES gives it.
         */
        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Checks tables in CREATE_TABLES order and stops at the first mismatch. The failure
            // message names that table and prints the expected and found TableInfo. A table
            // missing from the database reads back with no columns and fails the comparison.
            for (String sql : CREATE_TABLES) {
                TableInfo expected = expectedTableInfo(sql);
                TableInfo existing = TableInfo.read(db, expected.name);
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, expected.name + ".\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
            }
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    // The table a CREATE TABLE statement of CREATE_TABLES describes.
    static TableInfo expectedTableInfo(String sql) {
        // The table name is the first backticked word followed by " (". Column names are followed
        // by a type instead, so for "`TopAlbum` (`bucket_id` ..." the match yields TopAlbum.
        Matcher table = Pattern.compile("`(\\w+)` \\(").matcher(sql);
        table.find();
        // Captures the name of the key column, for example bucket_id for TopAlbum and _id for the
        // media tables.
        Matcher primaryKey = Pattern.compile("PRIMARY KEY\\(`(\\w+)`\\)").matcher(sql);
        primaryKey.find();
        HashMap<String, TableInfo.Column> columns = new HashMap<>();
        // Each column is a backticked name, one of three types and an optional NOT NULL. "`_data`
        // TEXT" yields _data, TEXT and nullable. The table name and the key clause never match,
        // because neither is followed by a space and a type.
        Matcher column = Pattern.compile("`(\\w+)` (INTEGER|TEXT|REAL)( NOT NULL)?").matcher(sql);
        while (column.find()) {
            String name = column.group(1);
            // Room numbers primary key columns from 1 and uses 0 for non-key columns, so bucket_id
            // in TopAlbum gets 1 and _data gets 0.
            int primaryKeyPosition = name.equals(primaryKey.group(1)) ? 1 : 0;
            // There is no default value, and the column is marked as created from an entity, which
            // is how Room builds its expected TableInfo.
            columns.put(name, new TableInfo.Column(name, column.group(2), column.group(3) != null, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY));
        }
        // The expected table has no foreign keys and no indices.
        return new TableInfo(table.group(1), columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    }
}
