/*
 * A Flow whose constructor picks one of two modes. Kind 1 hands SharingCommand.START straight to
 * the collector on every collect. Kind 2 runs the stored block against a y_2 wrapper built from
 * the collector and the current coroutine context.
 */
package app.media.query

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import rg.y_2
import kotlin.coroutines.coroutineContext

class SafeFlow : Flow<Any?> {
    val kind: Int
    val value: Any?

    // Emits the start command once
    constructor() {
        kind = 1
        value = SharingCommand.START
    }

    // Runs the given block against a checked collector
    constructor(block: suspend (FlowCollector<Any?>) -> Unit) {
        kind = 2
        value = block
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) {
        if (kind == 1) {
            collector.emit(value)
            return
        }
        val safeCollector = y_2(
            collector,
            coroutineContext
        )
        try {
            val block =
                value as suspend (FlowCollector<Any?>) -> Unit
            block(safeCollector)
        } finally {
            // Because this is in finally, r() is called whether the block finishes or throws.
            safeCollector.r()
        }
    }
}
