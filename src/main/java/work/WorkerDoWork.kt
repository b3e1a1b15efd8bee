/*
 * Builds a coroutine block passing a()'s result to G.i, or any Throwable to G.j.
 */
package work

import androidx.work.CoroutineWorker
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineWorker.workerDoWork(): suspend CoroutineScope.() -> Unit = {
    try {
        G.i(a())
    } catch (e: Throwable) {
        G.j(e)
    }
}
