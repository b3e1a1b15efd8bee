package app.settings2

import androidx.core.content.edit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class TimeLineTypeSaver(
    private val settings: AppSettings,
    private val timeLineType: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Emits first, so collectors update before the value is persisted; the key must match the
        // one read in SettingsLoader.
        settings.screenFlipFlow.emit(timeLineType)
        settings.sharedPreferences.edit { putInt("key-time-line-type", timeLineType) }
    }
}
