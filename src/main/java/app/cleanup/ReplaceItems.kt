package app.cleanup

import app.media.clean.MediaItem

// copy the photos to an album or group
internal suspend fun replaceItems(
    context: AppComponent,
    key: String,
    items: List<MediaItem>,
    callback: Callback?,
) = context.repository.copyToAlbum(key, items, callback)
