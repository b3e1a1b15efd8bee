/*
 * Loads the media items of one album folder, either by reading stored rows and checking each file
 * on disk (scanMode 1) or by handing the request to an album query. On the scan path, the folder
 * path is lowercased and hashed into a bucket id, and filterMode picks which of the two row lists
 * to read. Rows whose file still exists are kept. Rows whose file is gone are deleted, in one
 * transaction per list. The kept items are sorted before they are returned, and every use of the
 * dao casts it to MediaDaoImpl.
 */
package app.cleanup

import app.data.db.MediaDao
import app.data.db.MediaDaoImpl
import app.media.clean.LocalFileItem
import app.media.clean.LocalVideoFileItem
import app.media.clean.MediaItem
import java.io.File
import java.util.Collections
import java.util.Locale

internal class AlbumScanTask(
    private val repository: GalleryRepository,
    private val albumPath: String,
    private val filterMode: Int,
    private val scanMode: Int,
) {
    suspend operator fun invoke(): Any? {
        return if (scanMode == 1) {
            val dao: MediaDao = repository.repository.mediaSource
            val result = ArrayList<MediaItem>()
            var fileItems: List<LocalFileItem> = emptyList()
            var videoItems: List<LocalVideoFileItem> = emptyList()
            val albumDir = File(albumPath)
            if (albumDir.exists() && albumDir.isDirectory) {
                val bucketId = albumPath.lowercase(Locale.ROOT).hashCode()
                // filterMode 1 reads both lists, 2 only file rows, and 4 only video rows. Any
                // other value, or a folder that is missing or not a directory, leaves both lists
                // empty, so an empty result is returned and nothing is deleted.
                when (filterMode) {
                    1 -> {
                        val daoImpl = dao as MediaDaoImpl
                        fileItems = daoImpl.getFileItems(bucketId)
                        videoItems = daoImpl.getVideoFileItems(bucketId)
                    }

                    2 -> fileItems = (dao as MediaDaoImpl).getFileItems(bucketId)

                    4 -> videoItems = (dao as MediaDaoImpl).getVideoFileItems(bucketId)
                }
            }

            // Items whose file still exists are returned, the rest are removed from the database.
            val missingFileItems = ArrayList<LocalFileItem>()
            for (item in fileItems) {
                // A row with a null path is skipped entirely: it is neither returned nor deleted.
                val path = item.path ?: continue
                if (File(path).exists()) {
                    result.add(item)
                } else {
                    missingFileItems.add(item)
                }
            }
            val missingVideoItems = ArrayList<LocalVideoFileItem>()
            for (item in videoItems) {
                val path = item.path ?: continue
                if (File(path).exists()) {
                    result.add(item)
                } else {
                    missingVideoItems.add(item)
                }
            }

            // Missing rows are removed together, or not at all if handleMultiple throws, because
            // the success mark is set only after it returns; the finally block ends the
            // transaction on both paths.
            if (missingFileItems.isNotEmpty()) {
                val daoImpl = dao as MediaDaoImpl
                val database = daoImpl.database
                database.assertNotSuspendingTransaction()
                database.beginTransaction()
                try {
                    daoImpl.fileItemDeletionAdapter.handleMultiple(missingFileItems)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            if (missingVideoItems.isNotEmpty()) {
                val daoImpl = dao as MediaDaoImpl
                val database = daoImpl.database
                database.assertNotSuspendingTransaction()
                database.beginTransaction()
                try {
                    daoImpl.videoItemDeletionAdapter.handleMultiple(missingVideoItems)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            // Sorting happens after both lists are merged, so file and video items are interleaved
            // by the comparator rather than grouped by kind.
            Collections.sort(result, MediaItem.COMPARATOR)
            result
        } else {
            // Any scanMode other than 1 takes this branch, and filterMode is passed through
            // unchanged to the query.
            val bucketId = albumPath.lowercase(Locale.ROOT).hashCode()
            repository.repository.createAlbumQuery().getAlbum(bucketId, filterMode)
        }
    }
}
