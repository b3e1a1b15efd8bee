package app.cleanup

// Load a page of media
internal suspend fun removeItemAt(
    context: AppComponent,
    page: Int,
    callback: Callback?,
) = context.repository.getMediaPage(page, callback)
