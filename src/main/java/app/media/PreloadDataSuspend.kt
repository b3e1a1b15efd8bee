/*
 * Loads image and video data in parallel and checks whether the device language differs from the
 * stored one; if so, it marks the album, label and six sorted-list stores for rebuild and saves
 * the new language. It then starts image and video sync jobs, runs flush and save jobs on the IO
 * dispatcher while those syncs run, and waits for all of them before setting the loaded and
 * syncing flags. The pending-scan result is also written into the caller's boolean ref, so the
 * caller can read it once this returns.
 */
package app.media

import a8.MediaRepository
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.settings2.AppSettings
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class PreloadDataSuspend(
    private val flags: Ref.BooleanRef,
    private val repository: MediaRepository,
    private val startTime: Long,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both queries start before either is awaited, so they run at the same time, and the
        // language check waits for both to finish.
        val imageQuery = scope.async(block = ImageQueryTask(repository, null) as suspend CoroutineScope.() -> Any?)
        val videoQuery = scope.async(block = VideoQueryTask(repository, null) as suspend CoroutineScope.() -> Any?)
        imageQuery.await()
        videoQuery.await()
        // The cached lists are invalidated when the system language differs from the stored one
        var languageChanged: Boolean = false
        val prefs2: AppSettings? = repository.prefs
        if (prefs2 != null) {
            // A null saved value never equals the current language, so a first run with nothing
            // stored counts as a change; with no settings object at all, the flag stays false.
            val savedLang: String? = prefs2.sharedPreferences.getString("key_prefs_current_language", null)
            val currentLang: String = Locale.getDefault().language
            if (savedLang != currentLang) {
                languageChanged = true
            }
        }
        repository.hasPendingScan = languageChanged
        if (languageChanged) {
            repository.albumStore.enabled = true
            repository.labelStore.active = true
            repository.sortedListA.refresh = true
            repository.sortedListB.refresh = true
            repository.sortedListC.refresh = true
            repository.sortedListD.refresh = true
            repository.sortedListE.refresh = true
            repository.sortedListF.refresh = true
            val prefs: AppSettings? = repository.prefs
            if (prefs != null) {
                val editor: SharedPreferences.Editor = prefs.sharedPreferences.edit()
                editor.putString("key_prefs_current_language", Locale.getDefault().language)
                editor.apply()
            }
        }
        val pendingScan: Boolean = repository.hasPendingScan
        // Assigned before the sync work starts, so the ref already holds the result while the jobs
        // below run.
        flags.element = pendingScan
        val imageSync = scope.async(block = ImageSyncTask(repository, null) as suspend CoroutineScope.() -> Any?)
        val videoSync = scope.async(block = VideoSyncTask(repository, null) as suspend CoroutineScope.() -> Any?)
        // The two syncs were launched on the outer scope before this block, so they overlap with
        // these IO jobs; withContext returns only after all six inner jobs complete.
        withContext(Dispatchers.IO) {
            val flushA = this.async(block = FlushSortedListACoroutine(repository, null) as suspend CoroutineScope.() -> Any?)
            val flushB = this.async(block = FlushSortedListBCoroutine(repository, null) as suspend CoroutineScope.() -> Any?)
            val imageSave = this.async(block = ImageSaveTask(repository, null) as suspend CoroutineScope.() -> Any?)
            val flushD = this.async(block = FlushSortedListDCoroutine(repository, null) as suspend CoroutineScope.() -> Any?)
            val flushE = this.async(block = FlushSortedListECoroutine(repository, null) as suspend CoroutineScope.() -> Any?)
            val flushF = this.async(block = FlushSortedListFCoroutine(repository, null) as suspend CoroutineScope.() -> Any?)
            flushA.await()
            flushB.await()
            imageSave.await()
            flushD.await()
            flushE.await()
            flushF.await()
        }
        imageSync.await()
        videoSync.await()
        // Set only after every job above has been awaited.
        repository.isLoaded = true
        repository.isSyncing = true
    }
}
