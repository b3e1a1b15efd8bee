package app.media

import app.settings2.AppSettings

internal suspend fun prepareSuspend(repo: MediaRepository) {
    // Settings load first, so refreshAfterUpdate runs with repo.prefs already set.
    repo.prefs = AppSettings.Companion.getInstance(repo.appContext)
    refreshAfterUpdate(repo)
}
