package app.settings2

import androidx.core.content.edit

suspend fun AppSettings.saveTimeLineType(timeLineType: Int) {
    // Emits first, so collectors update before the value is persisted; the key must match the one
    // read in loadSettings.
    screenFlipFlow.emit(timeLineType)
    prefs.edit {putInt("key-time-line-type", timeLineType) }
}
