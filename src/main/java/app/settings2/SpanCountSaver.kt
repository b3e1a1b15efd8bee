package app.settings2

import androidx.core.content.edit

internal suspend fun AppSettings.saveSpanCount(spanCount: Int) {
    // Collectors receive the new value before it is written to prefs.
    permissionDeniedFlow.emit(spanCount)
    prefs.edit { putInt("key_photos_span_count", spanCount) }
}
