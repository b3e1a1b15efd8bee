/*
 * Builds a coroutine block handing this worker's getForegroundInfo() result to future.B.i.
 */
package work

import androidx.work.CoroutineWorker
import work.l_2
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineWorker.workerInvokeSuspend(future: l_2): suspend CoroutineScope.() -> Unit = {
    future.B.i(getForegroundInfo())
}
