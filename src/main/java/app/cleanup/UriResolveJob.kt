/*
 * When invoked as a coroutine block, returns whatever the repository's queryMediaByUri finds for
 * the uri given at construction, typed as Any?.
 */
package app.cleanup

import android.net.Uri
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class UriResolveJob(
    private val viewModel: GalleryRepository,
    private val uri: Uri,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return viewModel.repository.queryMediaByUri(uri)
    }

}
