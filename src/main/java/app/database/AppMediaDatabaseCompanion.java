package app.database;

import android.content.Context;

import androidx.room.Room;

import com.fenvaro.photos.gallery.data.db.AppMediaDatabase;

/**
 * AppMediaDatabase.Companion: opens the database once and hands every caller the same instance.
 */
public final class AppMediaDatabaseCompanion {
    private static final String DATABASE_NAME = "app_media.db";

    public final AppMediaDatabase getInstance(Context context) {
        AppMediaDatabase database = AppMediaDatabase.instance;
        if (database != null) {
            return database;
        }
        synchronized (this) {
            if (AppMediaDatabase.instance == null) {
                // The application context, so the database does not hold on to an activity.
                AppMediaDatabase.instance = Room.databaseBuilder(context.getApplicationContext(), AppMediaDatabase.class, DATABASE_NAME)
                        .addMigrations(AppMediaDatabase.MIGRATION_1, AppMediaDatabase.MIGRATION_2, AppMediaDatabase.MIGRATION_3, AppMediaDatabase.MIGRATION_4)
                        .build();
            }
            return AppMediaDatabase.instance;
        }
    }
}
