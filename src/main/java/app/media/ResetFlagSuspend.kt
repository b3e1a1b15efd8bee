package app.media

private suspend fun resetFlagSuspend(repository: MediaRepository) {
    MediaRepository.refreshAfterUpdate(repository)
    repository.isRefreshing = false
    // A refresh requested while refreshing replays once and skips the language check.
    if (repository.hasPendingRefresh) {
        repository.hasPendingRefresh = false
        repository.onDataChanged()
        return
    }
    repository.checkLanguageAndRefresh()
}
