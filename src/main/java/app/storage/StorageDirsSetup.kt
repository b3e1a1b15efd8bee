/*
 * Works out where the app's private and recycle-bin folders live and creates them if they are
 * missing. It records these folders, plus the screenshot and camera folders, in StorageUtils, then
 * resolves the gallery repository on IO. Each StorageUtils field is set only when its folder
 * exists afterwards, so a failed mkdirs or an absent folder leaves the previous value in place.
 */
package app.storage

import android.content.Context
import android.os.Environment
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import storage.StorageUtils
import app.path.PathProvider
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StorageDirsSetup(
    private val context: Context,
    private val pathProvider: PathProvider?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val tag = StorageUtils.tag
        val externalRoot = Environment.getExternalStorageDirectory()

        // Falls back to the package name when the provider is null or gives a null or empty path.
        val rootNameRaw = pathProvider?.storagePath.takeIf { !it.isNullOrEmpty() }
            ?: context.packageName

        // Ensures a leading dot for the non-scoped folder name: "gallery" becomes ".gallery",
        // while ".gallery" stays as it is.
        val folderName = if (rootNameRaw.startsWith(".")) rootNameRaw else ".$rootNameRaw"

        // Under scoped storage the provider gives an absolute folder (the app's external files
        // dir); otherwise a folder name under the external storage root.
        val permPath = if (StorageUtils.isScopedStorage()) {
            "$rootNameRaw/private"
        } else {
            "$externalRoot/$folderName/.nomedia/private"
        }

        // Built by the same rule as permPath, so outside scoped storage both folders share the
        // same .nomedia parent.
        val recyclePath = if (StorageUtils.isScopedStorage()) {
            "$rootNameRaw/recycleBin"
        } else {
            "$externalRoot/$folderName/.nomedia/recycleBin"
        }

        val permissionDir = File(permPath)
        val recycleDir = File(recyclePath)

        // The result of mkdirs is ignored; the exists() checks below decide whether the paths get
        // recorded.
        if (!permissionDir.exists()) {
            permissionDir.mkdirs()
        }

        if (!recycleDir.exists()) {
            recycleDir.mkdirs()
        }

        if (permissionDir.exists()) {
            StorageUtils.permissionRoot = permissionDir.absolutePath
        }

        if (recycleDir.exists()) {
            StorageUtils.recycleBinRoot = recycleDir.absolutePath
        }

        // The leading slash in the child path still resolves under externalRoot, because
        // File(parent, child) joins the two.
        val screenshots = File(externalRoot, "/Pictures/Screenshots")
        if (screenshots.exists()) {
            StorageUtils.screenshotPath = screenshots.absolutePath
        }

        val camera = File(externalRoot, "/DCIM/Camera")
        if (camera.exists()) {
            StorageUtils.cameraPath = camera.absolutePath
        }

        val appCtx = context.applicationContext
        // The repository is resolved last, after the StorageUtils paths are set, and the returned
        // instance is discarded.
        withContext(Dispatchers.IO, RepositoryInitializer(appCtx, null) as suspend CoroutineScope.() -> GalleryRepository)

    }
}
