package app.cleanup

import app.media.clean.MediaItem

// Restore the items
internal suspend fun updateItems(context: AppComponent, items: List<MediaItem>) {
    // No callback is taken, unlike the move and copy helpers.
    context.repository.restoreItems(items)
}
