package app.cleanup

import android.net.Uri

class UriResolveJob(private val viewModel: AppComponent, private val uri: Uri) {
    /**
     * Returns the repository's match for uri, which may be null.
     */
    suspend fun resolve(): Any? {
        return viewModel.repository.queryMediaByUri(uri)
    }

}
