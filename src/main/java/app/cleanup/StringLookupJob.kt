package app.cleanup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GalleryRepository.queryItem(name: String) =
    withContext(Dispatchers.Default) {
        // Uses Dispatchers.Default, not IO, and builds a fresh KeyLookup from the current lists on
        // every call.
        KeyLookup(repository.imageList, repository.videoList, repository.mediaSource).findItems(name)
    }
