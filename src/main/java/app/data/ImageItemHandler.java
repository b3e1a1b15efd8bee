package app.data;

import androidx.room.RoomDatabase;

import app.data.db.MediaInsertAdapter;

import app.media.clean.ImageItem;

/**
 * The local media DAO of AppMediaDatabase (localMediaDao()). The Flow and list queries of
 * app.media.query run on its database through MediaLoadTask; handle() writes one image row.
 */
public final class ImageItemHandler {
    public final RoomDatabase database;
    // Kind 0 writes ImageItem rows with INSERT OR REPLACE.
    private final MediaInsertAdapter imageInsertAdapter;

    public ImageItemHandler(RoomDatabase database) {
        this.database = database;
        this.imageInsertAdapter = new MediaInsertAdapter(database, 0);
    }

    /**
     * Stores an image read from MediaStore. A row with the same _id is replaced, so a known image
     * is refreshed and a new one is added.
     */
    public final void handle(ImageItem imageItem) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.imageInsertAdapter.insert(imageItem);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
