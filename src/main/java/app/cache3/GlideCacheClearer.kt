/*
 * Clears Glide's memory and disk caches once, guarded by a shared-preferences flag that is set to
 * false only after both clears finish.
 */
package app.cache3

import android.content.Context
import app.settings2.AppSettings
import com.bumptech.glide.Glide
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GlideCacheClearer(
    private val context: Context,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val preferencesDataSource = AppSettings.Companion.getInstance(context)
        // A missing key reads as true, so the first run clears. Once the flag is false, every
        // later run returns without touching Glide.
        if (preferencesDataSource.sharedPreferences.getBoolean("key-need-clear-glide-cache", true).not()) {
            return
        }

        val glide = Glide.get(context)
        // The memory cache is cleared on the main thread, the disk cache on the calling background thread
        withContext(Dispatchers.Main) {
            glide.clearMemory()
        }
        glide.clearDiskCache()

        // The flag is only reached after both clears return, so an exception in either leaves it
        // true and the next run tries again.
        val editor = preferencesDataSource.sharedPreferences.edit()
        editor.putBoolean("key-need-clear-glide-cache", false)
        editor.apply()
    }
}
