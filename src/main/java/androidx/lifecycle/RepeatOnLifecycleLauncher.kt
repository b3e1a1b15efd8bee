/*
 * Runs repeatOnLifecycleWorker on Dispatchers.Main.immediate inside a new coroutine scope, which
 * the worker uses to launch the block, and suspends until the worker returns.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun Lifecycle.repeatOnLifecycleLauncher(minState: Lifecycle.State,
                                                         block: suspend CoroutineScope.() -> Unit) {
    coroutineScope {
        withContext(Dispatchers.Main.immediate) {
            repeatOnLifecycleWorker(minState, this@coroutineScope, block)
        }
    }
}
