/*
 * Holds the ImageItemHandler that the media queries read from; the Context argument is not stored.
 */
package app.media.query;

import android.content.Context;

import app.data.ImageItemHandler;

/**
 * Holds the local database access object.
 */
public final class LocalDataSource {

    public final ImageItemHandler database;

    public LocalDataSource(Context context, ImageItemHandler imageItemHandler) {
        this.database = imageItemHandler;
    }
}
