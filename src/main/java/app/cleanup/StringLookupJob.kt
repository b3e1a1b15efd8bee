package app.cleanup

import com.google.android.gms.internal.measurement.k3_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GalleryRepository.lookupByName(name: String) =
    withContext(Dispatchers.Default) {
        // Uses Dispatchers.Default, not IO, and builds a fresh k3_2 from the current lists on
        // every call.
        k3_2(repository.imageList, repository.videoList, repository.mediaSource).h(name)
    }
