package app.ads.loader

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.media.clean.Album
import app.media2.MediaHelper
import storage.StorageUtils
import app.sort.SortSettings
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterMediaTask(
    private val cacheOwner: SampleViewModel,
    private val itemArgs: Int,
    private val tagFilter: Int,
    private val filterTag: SortSettings,
    private val pageCount: Boolean
) {
    /** Queries the repository and posts the (possibly filtered) albums to the view model. */
    suspend fun run() {
        val appCtx = cacheOwner.getApplication<Application>()
        val core = withContext(Dispatchers.IO,
            RepositoryInitializer(appCtx, null) as suspend CoroutineScope.() -> GalleryRepository)
        if (core.isDataPreloading()) return

        val raw: List<Album> = core.queryMedia(itemArgs, tagFilter, filterTag) as List<Album>

// filtered copy
        val join = arrayListOf<Album>()

// with scoped storage, keep only entries that have a path passing the directory check
        if (StorageUtils.isScopedStorage()) {
            for (entity in raw) {
                // Entries without a path are dropped.
                val path = entity.path ?: continue
                // The directory check is passed an empty string and pageCount as given.
                if (MediaHelper.resolveStorageDir(File(path), "", pageCount) == null) continue
                join.add(entity)
            }
        } else {
            // Without scoped storage, every entry is kept, including those without a path.
            join.addAll(raw)
        }

        // An empty list is still posted.
        cacheOwner.listData.setValue(join)




    }
}
