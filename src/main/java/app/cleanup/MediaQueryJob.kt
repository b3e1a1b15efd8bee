/*
 * Returns the memory groups that a new TargetAdapter builds from the repository's current media
 * source.
 */
package app.cleanup

import app.util.TargetAdapter

class MediaQueryJob(private val viewModel: GalleryRepository) {
    suspend fun query(): Any? {
        val repository = viewModel.repository
        return TargetAdapter(repository.mediaSource).buildMemoryGroups(0)
    }

}
