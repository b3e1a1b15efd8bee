/*
 * Suspending extension that returns whatever adUtils.fetchStatus produces.
 */
package app.input

internal suspend fun CheckChangeListener.resumeCoroutine(): Any? {
    return adUtils.fetchStatus()
}
