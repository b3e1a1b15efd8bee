package app.cache

import android.app.Application
import app.cleanup.NamedItemJob
import app.cleanup.RepositoryInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistViewModel.SearchResultsPoster(query: String) {
    // Query results go to errorLiveData, and no preloading check runs before the query.
    val output = errorLiveData
    val ctx = getApplication<Application>()
    val repo = withContext(Dispatchers.IO) { RepositoryInitializer(ctx) }
    val data = withContext(Dispatchers.IO) { NamedItemJob(repo, query) }
    output.j(data)
}
