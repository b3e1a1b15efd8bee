package app.cleanup

import app.media.clean.Album

// Refresh items with the album
internal suspend fun loadByKey(
    context: AppComponent,
    groupItem: Album,
    key: String,
    callback: Callback?,
) {
    // groupItem, key and callback are passed through unchanged; callback may be null.
    context.repository.refreshAlbum(groupItem, key, callback)
}
