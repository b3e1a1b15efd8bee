package app.cleanup

import app.media.clean.MediaItem

// delete the photo
internal suspend fun clearItems(context: AppComponent, items: List<MediaItem>, callback: Callback?) {
    // The list and callback are passed through as given; callback may be null.
    context.repository.deleteMedia(items, callback)
}
