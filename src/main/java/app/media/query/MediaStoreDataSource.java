package app.media.query;

import android.content.ContentResolver;
import android.content.Context;

import app.data.ImageItemHandler;

/**
 * Holds the content resolver and the local database access object.
 */
public final class MediaStoreDataSource {

    public final ContentResolver contentResolver;
    public final ImageItemHandler database;

    public MediaStoreDataSource(Context context, ImageItemHandler imageItemHandler) {
        this.database = imageItemHandler;
        // The resolver is read once here; context itself is not kept.
        this.contentResolver = context.getContentResolver();
    }
}
