package app.settings2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Missing keys fall back to -1 for the time-line type and 0 for the span count.
 */
class SettingsLoader(
    private val settings: AppSettings,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flip = settings.prefs.getInt("key-time-line-type", -1)
        settings.screenFlipFlow.emit(flip)

        val spanCount = settings.prefs.getInt("key_photos_span_count", 0)
        settings.permissionDeniedFlow.emit(spanCount)
    }
}
