/*
 * Suspends until the lifecycle is destroyed or the caller is cancelled. It launches the block in
 * scope each time the lifecycle reaches minLifecycleState and cancels it when the lifecycle drops
 * below. A LifecycleEventObserver registered inside suspendCancellableCoroutine drives this.
 */
package androidx.lifecycle

import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal suspend fun Lifecycle.repeatOnLifecycleWorker(minLifecycleState: Lifecycle.State,
                                                       scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
    // An already destroyed lifecycle returns at once without running the block.
    if (currentState == Lifecycle.State.DESTROYED) return

    var job: Job? = null
    var observer: LifecycleEventObserver? = null

    try {
        suspendCancellableCoroutine<Unit> { cont ->
            val startEvent = Lifecycle.Event.upTo(minLifecycleState)
            val cancelEvent = Lifecycle.Event.downFrom(minLifecycleState)
            val mutex = Mutex(false)
            observer = LifecycleEventObserver { _, event ->
                if (event == startEvent) {
                    // The mutex makes a new run wait until the previous run of the block has finished
                    job = scope.launch {
                        mutex.withLock {
                            coroutineScope(block)
                        }
                    }
                    return@LifecycleEventObserver
                }
                if (event == cancelEvent) {
                    job?.cancel()
                    job = null
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    cont.resume(Unit)
                }
            }
            addObserver(observer as LifecycleEventObserver)
        }
    } finally {
        // This runs after both ON_DESTROY and cancellation, so no job or observer outlives the
        // call.
        job?.cancel(null)
        observer?.let(this::removeObserver)
    }
}
