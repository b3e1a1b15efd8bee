/*
 * Starts a camera capture through an activity-result launcher registered on the given fragment,
 * and ties the launcher's cleanup to that fragment's lifecycle. The init block adds this object as
 * an observer, so onDestroy runs when the fragment is destroyed.
 */
package com.fenvaro.photos.gallery.data.ex.actions

import android.app.Application
import android.content.ContentResolver
import android.net.Uri
import android.os.Environment
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.app.lifecycle.CallbackDispatcher
import app.media.query.PictureRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import takepicture.MakeTakePictureUri
import takepicture.TakePictureContract
import takepicture.TakePictureResult

class ActionTakePicture(fragment: Fragment, application: Application, @JvmField val repository: PictureRepository) : DefaultLifecycleObserver {

    @JvmField
    val resolver: ContentResolver = application.contentResolver

    /**
     * registerForActivityResult needs a fragment that has not yet started, so this object must be
     * built early in the fragment's life.
     */
    val pickerLauncher =
        fragment.registerForActivityResult(TakePictureContract(), CallbackDispatcher(19, this) as ActivityResultCallback<TakePictureResult>)

    companion object {
        @JvmField
        val CAMERA_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera"
    }

    init {
        fragment.lifecycle.addObserver(this)
    }

    suspend fun loadLatestPicture() {
        // The output Uri is built on the IO dispatcher; a null Uri skips the launch.
        val uri = withContext(Dispatchers.IO, MakeTakePictureUri(this, null) as suspend CoroutineScope.() -> Uri?)
        uri?.let {
            // Launch errors, such as no app to handle the capture intent, are swallowed and the
            // call simply returns.
            try {
                pickerLauncher.launch(uri, null)
            } catch (e: Exception) {
                return@let
            }
        }
    }

    /**
     * Removing the observer and unregistering the launcher means no result is delivered after the
     * fragment is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        pickerLauncher.unregister()
    }
}
