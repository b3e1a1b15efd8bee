/*
 * Reads one media item by URI. It queries that URI, turns the first row into an ImageItem and
 * passes it to the database. A null cursor, an empty result or a null item does nothing, and
 * exceptions are logged rather than rethrown.
 */
package app.media.query

import android.net.Uri
import android.util.Log
import app.media.clean.ImageItem
import app.media.clean.ImageItemFactory

suspend fun MediaStoreDataSource.fetchImageItem(uri: Uri) {
    try {
        contentResolver.query(uri, ImageItem.PROJECTION_COLUMNS, null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    ImageItemFactory.readImageFromCursor(cursor, false)
                        ?.let { imageItem ->
                            database.handle(imageItem)
                        }
                }
            }
    } catch (e: Exception) {
        // When the exception has no message, the log line shows "null".
        e.message.let { Log.e("RemoteM*DataSource", "fetchAnImageItem[$uri] failed by: $it") }
    }
}
