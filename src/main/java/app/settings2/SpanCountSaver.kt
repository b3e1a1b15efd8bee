package app.settings2

import androidx.core.content.edit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SpanCountSaver(
    private val settings: AppSettings,
    private val spanCount: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collectors receive the new value before it is written to prefs.
        settings.permissionDeniedFlow.emit(spanCount)
        settings.prefs.edit { putInt("key_photos_span_count", spanCount) }
    }
}
