package app.cleanup

import app.media.clean.MediaItem

// Move the media items to the trash
internal suspend fun applyFilters(
    context: AppComponent,
    items: List<MediaItem>,
    callback: Callback?
) = context.repository.trashItems(items, callback)
