package app.cleanup

import app.media.clean.Album

// Refresh items with the album
internal suspend fun GalleryRepository.loadByKey(
    groupItem: Album,
    key: String,
    callback: MediaEventListener?,
) {
    // groupItem, key and callback are passed through unchanged; callback may be null.
    repository.refreshAlbum(groupItem, key, callback)
}
