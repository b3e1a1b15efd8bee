package app.media.query

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class FlowErrorHandler(
    completion: Continuation<*>?
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        throwable: Throwable
    ) {
        // The throwable is ignored; every error emits the same value.
        collector.emit(emptyList<Any?>())
    }
}

/**
 * This flow with its errors handed to handler, which emits an empty list in their place. Java
 * callers reach Flow.catch through this, since catch is a Java keyword.
 */
fun Flow<Any?>.catchErrors(handler: FlowErrorHandler): Flow<Any?> = catch(handler)
