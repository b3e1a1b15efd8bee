/*
 * Abstract Room database that exposes two DAO accessors, holds Migration constants numbered 1 to
 * 4, a companion object and a shared instance slot.
 */
package com.fenvaro.photos.gallery.data.db;

import androidx.room.RoomDatabase;

import app.data.ImageItemHandler;

import app.database.AppMediaDatabaseCompanion;

import migration.Migration;

import app.data.db.MediaDao;

public abstract class AppMediaDatabase extends RoomDatabase {
    public static final Migration MIGRATION_1 = new Migration(1);
    public static final Migration MIGRATION_2 = new Migration(2);
    public static final Migration MIGRATION_3 = new Migration(3);
    public static final Migration MIGRATION_4 = new Migration(4);
    public static final AppMediaDatabaseCompanion Companion = new AppMediaDatabaseCompanion();
    /**
     * Marked volatile so that an instance written by one thread is seen fully by the others.
     */
    public static volatile AppMediaDatabase instance;

    public abstract MediaDao mediaDao();

    public abstract ImageItemHandler localMediaDao();
}
