package app.media.query

import kotlinx.coroutines.flow.FlowCollector

class FlowErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        throwable: Throwable
    ) {
        // The throwable is ignored; every error emits the same value.
        collector.emit(emptyList<Any?>())
    }
}
