/*
 * Collects the media of every album in the list and routes the combined list to the fragment in
 * fragmentHolder, based on requestType. The repository is obtained on the IO dispatcher. Nothing
 * happens if the repository is still preloading, or if any album load throws a non-cancellation
 * exception. In that case the exception is logged. Request 0 trashes or deletes the items, or
 * saves or sends them. Request 1 records the albums for renaming and asks for write permission. An
 * empty result or any other requestType does nothing.
 */
package app.cache

import android.app.Application
import android.util.Log
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.util.MediaActions
import app.media.clean.Album
import app.media.clean.MediaItem
import storage.StorageUtils
import gallery.album.list.FragmentHolder
import gallery.photos.quickpic.album.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Collect the media of the selected albums and hand them to the fragment for the requested operation
 */
class GetAlbumDetailCoroutine(
    private val viewModel: PlaylistViewModel,
    private val albumId: List<Album>,
    private val fragmentHolder: FragmentHolder,
    private val requestType: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = viewModel.getApplication<Application>()
        // RepositoryInitializer runs as a receiver lambda on IO. Every later step uses the
        // repository it returns.
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)

        // While preloading, the fragment gets no callback at all, so the user sees no response to
        // the request.
        if (repository.isDataPreloading) {
            return
        }

        val items = ArrayList<MediaItem>()
        // Get mediaItems
        try {
            // Get mediaItems of selected albums
            for (itemList in albumId) {
                // Each album is fetched in its own IO switch and appended in list order.
                // Duplicates across albums are kept. For albums [A, B], items holds A's media
                // followed by B's.
                val mediaItems =
                    withContext(Dispatchers.IO) { repository.repository.getAlbumMedia(itemList) as List<MediaItem> }
                items.addAll(mediaItems)
            }
        } catch (e: Exception) {
            // Rethrowing keeps cancellation working. If it were swallowed here, a cancelled job
            // would log it and return as if the load had failed.
            if (e is CancellationException) throw e
            Log.e(
                "GalleryViewModel",
                "getAlbumDetail: $e"
            )
            // Items gathered from earlier albums are dropped here, so the fragment never receives
            // a partial list.
            return
        }
        val fragment = fragmentHolder.fragment

        // Hand the collected items to the fragment
        if (items.isNotEmpty()) {
            // The callees get their own copy, separate from the accumulating list.
            val mediaItems = ArrayList(items)
            when (requestType) {
                0 -> {
                    // Scoped storage asks the user (MediaActions); otherwise the albumViewModel
                    // saves or refreshes the items.
                    if (StorageUtils.isScopedStorage()) {
                        if (fragment.autoRefresh) {
                            // With autoRefresh, the items go to requestTrash. Without it, they go
                            // to requestDelete with the constant 2.
                            MediaActions.requestTrash(
                                fragment,
                                mediaItems
                            )
                        } else {
                            MediaActions.requestDelete(
                                fragment,
                                mediaItems,
                                2
                            )
                        }
                    } else {
                        // The progress message is set before the view model call, so it is in
                        // place while that call works.
                        fragment.getProgressDialog().setMessage(R.string.fenvaro_waiting_deleting)
                        if (fragment.autoRefresh) {
                            PlaylistViewModel.saveItems(
                                fragment.albumViewModel,
                                mediaItems
                            )
                        } else {
                            PlaylistViewModel.sendUpdatedItems(
                                fragment.albumViewModel,
                                mediaItems
                            )
                        }
                    }
                }
                // Only branches 0 and 1 exist, so any other requestType passes through with no
                // effect.
                1 -> {
                    // Without scoped storage, request 1 does nothing.
                    if (StorageUtils.isScopedStorage()) {
                        // Cleared first so albumsToRename holds exactly this request's albums.
                        fragment.albumsToRename.clear()
                        fragment.albumsToRename.addAll(albumId)
                        // The albums stored above stay in albumsToRename after this call returns,
                        // so they are still there when the permission request is answered.
                        MediaActions.requestWritePermission(
                            fragment,
                            mediaItems,
                            6
                        )
                    }
                }
            }
        }
    }
}
