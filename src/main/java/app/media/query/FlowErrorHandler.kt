package app.media.query

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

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
