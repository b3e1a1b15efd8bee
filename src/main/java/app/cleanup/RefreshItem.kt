package app.cleanup

import app.media.clean.Album

// Make sure the album has an entry
internal suspend fun refreshItem(context: AppComponent, albumItem: Album) {
    // Whether an entry already exists is decided by ensureAlbumEntry.
    context.repository.ensureAlbumEntry(albumItem)
}
