package app.shipment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * [launchWithCatch] on the scope it is called on, in the form the view models call it:
 * `viewModelScope.launchWithCatch(block, onError = ..., onFinally = ...)`.
 */
fun CoroutineScope.launchWithCatch(
    block: suspend CoroutineScope.() -> Unit,
    onError: (suspend CoroutineScope.(Throwable) -> Unit)? = null,
    onFinally: (suspend CoroutineScope.() -> Unit)? = null
): Job = launchWithCatch(this, block, onError, onFinally)
