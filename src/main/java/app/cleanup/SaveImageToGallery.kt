package app.cleanup

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import app.detail2.FragmentRef
import app.detail2.SaveResultToast
import app.media.clean.LocalFileItem
import app.media.clean.LocalVideoFileItem
import app.media.clean.MediaItem
import files.FileNames
import gallery.GallerySaver
import storage.StorageUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Save the image to the Gallery
 * @param context the repository holding the app's context and resolver
 * @param image the image item
 * @param relPath the destination folder, or null for the default one
 * @param fragment the parent fragment
 */
internal class SaveImageToGallery(
    private val context: GalleryRepository,
    private val image: MediaItem,
    private val relPath: String?,
    private val fragment: FragmentRef?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    context.repository.apply {
        // GallerySaver holds the saved flag and the callback that pick the toast after the when
        // block.
        val baseDir = GallerySaver(mApplicationContext, resolver, fragment)
        // /storage/emulated/0/DCIM/Gallery
        val externalDstPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() +
                File.separator + "Gallery"

        // Update the destination path with the input path if available
        val destPath = if (relPath != null) {
            // relPath replaces the DCIM default wholesale and is joined to the file name with
            // File.separator.
            relPath
        } else {
            externalDstPath
        }

        // Process real input files
        when (image) {
            is LocalFileItem -> {
                var ins: InputStream?
                var ins1: InputStream?
                val filePath = image.path
                if (filePath != null) {
                    val file = File(filePath)
                    val exists = file.exists()
                    // A null filePath or a missing file writes nothing, and saved is not set here.
                    if (exists) {
                        ins = FileInputStream(file)
                        // Decoding consumes this stream, so a second stream on the same file is
                        // opened for the save.
                        val b: Bitmap? = BitmapFactory.decodeStream(ins)
                        ins.close()

                        ins1 = FileInputStream(file)
                        val srcPath = filePath
                        val baseName = FileNames.nameOf(srcPath)
                        // With destPath "/sdcard/Pictures" and baseName "a.jpg", dstPath is
                        // "/sdcard/Pictures/a.jpg".
                        val dstPath = destPath + File.separator + baseName

                        var uri: Uri? = null
                        try {
                            // Scoped storage
                            if (StorageUtils.isScopedStorage()) {
                                uri = baseDir.saveScoped(dstPath, image.mimeType, b!!, ins1)
                            }
                            // Legacy storage
                            else {
                                uri = baseDir.saveLegacy(dstPath, image.mimeType, b!!, ins1)
                            }
                            if (uri == null) {
                                // Tell the media scanner about the new file so that it is
                                // immediately available to the user.
                                val paths = arrayOf(dstPath)
                                val mimies = arrayOf(image.mimeType)
                                // A null completion listener means nothing is notified when the
                                // scan finishes.
                                MediaScannerConnection.scanFile(baseDir.context, paths, mimies, null)
                            }
                            // This is reached even when uri is null; only a caught exception
                            // thrown earlier leaves saved unset.
                            baseDir.saved = true
                        } catch (e: IOException) {
                        } catch (e: IllegalArgumentException) {
                        } catch (e: NullPointerException) {
                        } finally {
                            // Runs after the save whether it succeeded or failed.
                            ins1.close()
                        }
                    }
                }
            }
            is LocalVideoFileItem -> {
                // videos are not saved
            }
            else -> {}
        }

        // The toast gets 1 when saved and 0 otherwise; a null callback shows nothing.
        if (baseDir.saved) {
            baseDir.callback?.let {
                val host = it.fragment
                host.handler.post(SaveResultToast(host, 1)) // show the Toast
            }
        } else {
            baseDir.callback?.let {
                val host = it.fragment
                host.handler.post(SaveResultToast(host, 0)) // show the Toast
            }
        }
    }
}
}
