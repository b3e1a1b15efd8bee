package app.ads.loader

class PostBooleanTask(
    private val cacheOwner: BaseViewModel,
    private val meta: Boolean
) {
    suspend fun run() {
        // Forwards meta unchanged and does not touch the repository.
        cacheOwner.dispatcher.emit(meta)
    }
}
