/*
 * Forwards offset and limit unchanged to the repository's getPage and returns its result.
 */
package app.cleanup

suspend fun GalleryRepository.loadRange(offset: Int, limit: Int) = repository.getPage(offset, limit)
