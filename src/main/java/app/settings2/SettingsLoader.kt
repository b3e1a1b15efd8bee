package app.settings2

/**
 * Missing keys fall back to -1 for the time-line type and 0 for the span count.
 */
suspend fun AppSettings.loadSettings() {
    val flip = prefs.getInt("key-time-line-type", -1)
    screenFlipFlow.emit(flip)

    val spanCount = prefs.getInt("key_photos_span_count", 0)
    permissionDeniedFlow.emit(spanCount)
}
