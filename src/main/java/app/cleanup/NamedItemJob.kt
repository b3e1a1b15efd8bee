package app.cleanup

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class NamedItemJob(
    private val viewModel: GalleryRepository,
    private val key: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val repository = viewModel.repository
        val key = key
        // Builds a new KeyLookup from the current repository lists each call, then looks up key.
        return KeyLookup(
            repository.imageList,
            repository.videoList,
            repository.mediaSource).findItem(key)
    }

}
