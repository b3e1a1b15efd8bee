package app.cleanup

import app.media.clean.MediaItem

// rename the media item
internal suspend fun fetchWithTwoKeys(context: AppComponent, item: MediaItem, oldName: String,  newName: String) =
    context.repository.renameItem(item, oldName, newName)
