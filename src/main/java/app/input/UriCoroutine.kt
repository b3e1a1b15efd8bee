/*
 * Suspending extension that hands a URI to adUtils.registerUri.
 */
package app.input

import android.net.Uri

internal suspend fun CheckChangeListener.uriCoroutine(uri: Uri) {
    adUtils.registerUri(uri)
}
