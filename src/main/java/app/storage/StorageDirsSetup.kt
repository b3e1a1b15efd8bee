package app.storage

import android.content.Context
import android.os.Environment
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.paths.StorageUtils
import app.provider.PathProvider
import app.text.ScopedPaths
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StorageDirsSetup(
    private val context: Context,
    private val pathProvider: PathProvider?
) {

    suspend fun run() {
        val tag = StorageUtils.tag
        val externalRoot = Environment.getExternalStorageDirectory()

        // A null or empty base path falls back to the package name, so rootNameRaw is never empty.
        val rootNameRaw = pathProvider?.basePath().takeIf { !it.isNullOrEmpty() }
            ?: context.packageName

        // Adds a leading dot only when it is missing: "files" becomes ".files", and ".files" stays
        // the same.
        val folderName = if (rootNameRaw.startsWith(".")) rootNameRaw else ".$rootNameRaw"

        // Paths
        val permPath = if (StorageUtils.usesScopedStorage()) {
            "${ScopedPaths.builder(folderName)}/private"
        } else {
            "$externalRoot/$folderName/.nomedia/private"
        }

        val recyclePath = if (StorageUtils.usesScopedStorage()) {
            "${ScopedPaths.builder(folderName)}/recycleBin"
        } else {
            "$externalRoot/$folderName/.nomedia/recycleBin"
        }

        val permissionDir = File(permPath)
        val recycleDir = File(recyclePath)

        // mkdirs can fail, and a failure is not reported here.
        if (!permissionDir.exists()) {
            permissionDir.mkdirs()
        }

        if (!recycleDir.exists()) {
            recycleDir.mkdirs()
        }

        // The roots are set only if the directories exist after the attempt; if not, StorageUtils
        // keeps its earlier value.
        if (permissionDir.exists()) {
            StorageUtils.permissionRoot = permissionDir.absolutePath
        }

        if (recycleDir.exists()) {
            StorageUtils.recycleBinRoot = recycleDir.absolutePath
        }

        // The leading slash still resolves under externalRoot with File(parent, child).
        val screenshots = File(externalRoot, "/Pictures/Screenshots")
        if (screenshots.exists()) {
            StorageUtils.screenshots = screenshots.absolutePath
        }

        val camera = File(externalRoot, "/DCIM/Camera")
        if (camera.exists()) {
            StorageUtils.camera = camera.absolutePath
        }

        val appCtx = context.applicationContext
        withContext(Dispatchers.IO,
            RepositoryInitializer(appCtx, null) as suspend CoroutineScope.() -> GalleryRepository)

    }
}
