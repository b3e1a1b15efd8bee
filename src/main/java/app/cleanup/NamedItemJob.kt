package app.cleanup

import com.google.android.gms.internal.measurement.k3_2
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
        // Builds a new k3_2 from current repository lists each call, then passes key.
        return k3_2(
            repository.imageList,
            repository.videoList,
            repository.mediaSource).j(key)
    }

}
