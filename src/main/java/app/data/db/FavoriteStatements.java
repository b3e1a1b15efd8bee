/*
 * Supplies Room with one fixed UPDATE statement chosen by type. The statement either resets the
 * click counts on the image or video table, or sets or clears the favorite flag of one row by _id.
 */
package app.data.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FavoriteStatements extends SharedSQLiteStatement {
    // Selects which update statement this instance handles.
    public final int type;

    public FavoriteStatements(RoomDatabase database, int i) {
        super(database);
        this.type = i;
    }

    @Override
    public final String createQuery() {
        // Types 2 to 4 and every other value hold one _id placeholder that the caller must bind.
        // Any value outside 0 to 4 clears a video favorite.
        switch (this.type) {
            case 0:
                return "UPDATE ImageItem SET clickTimes = 0";
            case 1:
                return "UPDATE VideoItem SET clickTimes = 0";
            case 2:
                return "UPDATE ImageItem SET favorite = 1 WHERE _id =?";
            case 3:
                return "UPDATE ImageItem SET favorite = 0 WHERE _id=? ";
            case 4:
                return "UPDATE VideoItem SET favorite = 1 WHERE _id =?";
            default:
                return "UPDATE VideoItem SET favorite = 0 WHERE _id=?";
        }
    }
}
