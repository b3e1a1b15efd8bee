package app.cleanup

import app.media.clean.MediaItem

// Apply the label to the items
internal suspend fun processListItems(
    context: AppComponent,
    items: List<MediaItem>,
    callback: Callback?,
) {
    // The callback is passed through as given, including null.
    context.repository.applyLabel(items, callback)
}
