package app.cleanup

import app.media.clean.Album
import app.media.clean.MediaItem

// Move the photos to an album or group
internal suspend fun syncItems(
    context: AppComponent,
    groupItem: Album,
    items: List<MediaItem>,
    callback: Callback?
) = context.repository.moveToAlbum(groupItem, items, callback)
