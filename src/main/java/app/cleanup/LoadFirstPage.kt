/*
 * Wraps the repository's media source in a TargetAdapter and returns buildMemoryGroups(1).
 */
package app.cleanup

import app.util.TargetAdapter

suspend fun GalleryRepository.loadFirstPage() = TargetAdapter(repository.mediaSource).buildMemoryGroups(1)
