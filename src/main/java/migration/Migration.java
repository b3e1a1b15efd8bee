package migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.fenvaro.photos.gallery.data.db.AppMediaDatabase_Impl;

/**
 * The migrations of AppMediaDatabase, kind being the version a step starts from: 1 to 4 are
 * AppMediaDatabase.MIGRATION_1 to MIGRATION_4, 5 and 6 the automatic steps the database lists. The
 * columns each old version lacked are not known from the tree, so a step creates the tables of the
 * current schema (version 8) that are missing, keeps every existing row and ends at version 8.
 */
public final class Migration extends androidx.room.migration.Migration {
    public Migration(int kind) {
        super(kind, 8);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        for (String sql : AppMediaDatabase_Impl.CREATE_TABLES) {
            db.execSQL(sql);
        }
    }
}
