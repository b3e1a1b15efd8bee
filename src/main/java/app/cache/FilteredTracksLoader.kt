package app.cache

import android.app.Application
import app.cleanup.LoadPrivateMedia
import app.cleanup.RepositoryInitializer
import app.media.clean.CountResult
import app.util.AppBuildConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistViewModel.FilteredTracksLoader(playlistId: Int, shuffle: Boolean, limitShuffle: Int, randomThreshold: Int) {
    val ctx = getApplication<Application>()
    val repo = withContext(Dispatchers.IO) { RepositoryInitializer(ctx) }
    if (repo.isDataPreloading()) return
    val raw = withContext(Dispatchers.IO) {
        LoadPrivateMedia(repo, playlistId)
    }
    // A fresh copy is used as the working list, and raw goes to CountResult as a separate
    // argument.
    val sorted = ArrayList(raw)
    val result = CountResult(sorted, raw, 3)
    countItemTypes(sorted, result)
    itemsLiveData.j(result)
    // With shuffle on, the unshuffled order is handed over first and the shuffled one second. An
    // empty list skips shuffling.
    if (shuffle && sorted.size > 0) {
        val shuffled = AppBuildConfig.shuffleItems(limitShuffle, randomThreshold, sorted)
        val shuffledResult = CountResult(shuffled, raw, 3)
        countItemTypes(shuffled, shuffledResult)
        itemsLiveData.j(shuffledResult)
    }
}
