package app.media

import app.settings2.AppSettings

internal suspend fun prepareSuspend(repo: MediaRepository) {
    // Settings load first, so refreshAfterUpdate runs with repo.prefs already set.
    repo.prefs = AppSettings.lock.load(repo.appContext)
    refreshAfterUpdate(repo)
}
