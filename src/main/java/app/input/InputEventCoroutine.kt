/*
 * Suspending extension that passes a URI and input event to adUtils.registerEvent.
 */
package app.input

import android.net.Uri
import android.view.InputEvent

internal suspend fun CheckChangeListener.inputEventCoroutine(
    uri: Uri,
    event: InputEvent
) {
    adUtils.registerEvent(uri, event)
}
