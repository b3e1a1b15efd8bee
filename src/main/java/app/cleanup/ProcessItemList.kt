package app.cleanup

import app.media.clean.MediaItem

// Mark media items as trashed
internal suspend fun processItemList(context: AppComponent, items: List<MediaItem>) {
    // No callback is taken here, unlike applyFilters, which also trashes items.
    context.repository.markMediaTrashed(items)
}
