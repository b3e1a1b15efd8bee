/*
 * Passes the item and the new name straight to the repository's setItemLabel, adding no checks of
 * its own.
 */
package app.cleanup

import app.media.clean.MediaItem

suspend fun GalleryRepository.renameItem(item: MediaItem, name: String) {
        repository.setItemLabel(item, name)
    }
