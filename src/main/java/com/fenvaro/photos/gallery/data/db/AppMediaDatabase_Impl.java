package com.fenvaro.photos.gallery.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import auxiliary.AuxiliaryDao;

import app.data.ImageItemHandler;

import kotlin.jvm.internal.Intrinsics;

import migration.Migration;
import migration.RoomOpenHelperDelegate;

import app.data.db.MediaDao;
import app.data.db.MediaDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppMediaDatabase_Impl extends AppMediaDatabase {
    public static final int ZERO;
    public volatile MediaDaoImpl imageDao;
    public volatile ImageItemHandler videoDao;

    static {
        ZERO = 0;
    }

    /**
     * Each view is mapped to the tables it reads, so writes to those tables invalidate observers
     * of the view. There are no shadow (FTS) tables.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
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
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "ImageItem", "VideoItem", "FeaturedImageItem", "FeaturedVideoItem", "CacheImageItem", "CacheVideoItem", "TopAlbum", "LabelCategory", "Label", "ImageLabel", "VideoLabel");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Room compares these identity hashes with the schema stored on disk when the database
        // opens. A schema change without matching hashes fails the open.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelperDelegate(this, 8, 1), "06aa21bbfe45abecc1bae2a595f120cd", "7b79ee4df09425fd25518e4ce49fa5ea");
        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        String name = config.name;
        // Uses neither the no-backup directory nor allow-data-loss recovery.
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false);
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
        return new HashSet<>();
    }

    /**
     * Each DAO class is listed with no required type converters.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(MediaDao.class, Collections.emptyList());
        hashMap.put(AuxiliaryDao.class, Collections.emptyList());
        hashMap.put(ImageItemHandler.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Double-checked lazy creation: one DAO per database. The volatile field lets the unlocked
     * first read see a fully built instance.
     */
    @Override
    public final MediaDao imageDao() {
        if (this.imageDao != null) {
            return this.imageDao;
        }
        synchronized (this) {
            if (this.imageDao == null) {
                this.imageDao = new MediaDaoImpl(this);
            }
            return this.imageDao;
        }
    }

    @Override
    public final ImageItemHandler videoDao() {
        if (this.videoDao != null) {
            return this.videoDao;
        }
        synchronized (this) {
            if (this.videoDao == null) {
                this.videoDao = new ImageItemHandler(this);
            }
            return this.videoDao;
        }
    }
}
