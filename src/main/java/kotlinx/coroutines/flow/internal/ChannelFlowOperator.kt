/*
 * Lets a flow operator either run on its upstream directly or go through a channel. In the channel
 * case ChannelFlow starts a producer whose produceImpl runs the subclass's flowCollect with a
 * SendingCollector, so every emitted value is sent into the channel. When the dispatcher differs,
 * collect takes that channel path even if no channel was requested.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

public abstract class ChannelFlowOperator<S, T>(
    @JvmField val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    // Without a requested channel (capacity -3) the upstream is collected in place
    // as long as the dispatcher stays the same.
    final override suspend fun collect(collector: FlowCollector<T>) {
        if (capacity == -3) {
            val oldContext = coroutineContext
            val newContext = oldContext + context
            // An empty or already present context changes nothing, so upstream runs right in the
            // caller.
            if (newContext == oldContext) {
                flowCollect(collector)
            } else if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
                // Sending and no-op collectors go unwrapped; any other collector is wrapped so its
                // emits run back in oldContext rather than the added context.
                val contextCollector =
                    if (collector is SendingCollector<*> || collector is NopCollector) collector
                    else UndispatchedContextCollector(collector, oldContext)
                withContextUndispatched(newContext, contextCollector, threadContextElements(newContext)) {
                    flowCollect(it)
                }
            } else {
                super.collect(collector)
            }
        } else {
            super.collect(collector)
        }
    }

    public final override suspend fun produceImpl(scope: ProducerScope<T>) {
        flowCollect(SendingCollector(scope))
    }

    public abstract suspend fun flowCollect(collector: FlowCollector<T>)

    public final override fun toString(): String = "$flow -> ${super.toString()}"
}
