/*
 * Emits the stored Boolean through the view model's dispatcher, without touching the repository or
 * checking for preloading.
 */
package app.ads.loader

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PostBooleanTask(
    private val cacheOwner: BaseViewModel,
    private val meta: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        cacheOwner.dispatcher.emit(meta)
    }
}
