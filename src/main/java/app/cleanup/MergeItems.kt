package app.cleanup

import app.media.clean.MediaItem

// remove the photos from an album or group
internal suspend fun mergeItems(
    context: AppComponent,
    items: List<MediaItem>,
    callback: Callback?,
) = context.repository.removeFromAlbum(items, callback)
