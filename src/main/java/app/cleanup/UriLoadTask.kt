/*
 * Looks up the media matching a given uri and file path through the repository's findMediaByUri.
 */
package app.cleanup

import android.net.Uri

internal class UriLoadTask(
    private val repository: GalleryRepository,
    private val uri: Uri,
    private val path: String,
) {
    suspend operator fun invoke(): Any? {
        return repository.repository.findMediaByUri(uri, path)
    }
}
