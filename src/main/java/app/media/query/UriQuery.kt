package app.media.query

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UriQuery(
    private val source: MediaRepository,
    private val uri: Uri
) {
    suspend operator fun invoke() {
        val mediaStoreSource = source.mediaStoreSource
        // The query runs on the IO dispatcher, and its result is not returned.
        withContext(Dispatchers.IO) {
            mediaStoreSource.query(uri)
        }
    }
}
