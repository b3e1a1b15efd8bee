/*
 * A suspend lambda over a CoroutineScope. Invoking it calls fetchImageItem on the repository's
 * media-store source for one uri, on the IO dispatcher, and suspends until that call returns.
 */
package app.media.query

import android.net.Uri
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UriQuery(
    private val source: MediaRepository,
    private val uri: Uri,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mediaStoreSource = source.mediaStoreSource
        withContext(Dispatchers.IO) {
            mediaStoreSource.fetchImageItem(uri)
        }
    }
}
