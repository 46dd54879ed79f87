/*
 * Wraps a coroutine context as a closeable CoroutineScope. close cancels the context's Job, if it
 * has one, which cancels every coroutine launched in this scope.
 */
package app.scope

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Kotlin Scope Class
 */
class ContextScope(
        context: CoroutineContext)
    :
        CoroutineScope,Closeable{
    @JvmField
    val context:CoroutineContext = context
    override val coroutineContext: CoroutineContext
        get() = context

    override fun close() {
        context.cancel()
    }
}
