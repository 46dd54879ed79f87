package app.lifecycle3

import app.error.CrashReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

// Runs block; on failure runs catchBlock and reports the error; finallyBlock always runs.
suspend fun CoroutineScope.launchByCatch(
    block: suspend CoroutineScope.() -> Unit,
    catchBlock: suspend CoroutineScope.(error: Throwable) -> Unit,
    finallyBlock: suspend CoroutineScope.() -> Unit
) {
    // Catches every Throwable except cancellation, which is rethrown; nothing else escapes to the
    // caller except from catchBlock or finallyBlock.
    try {
        block()
    } catch (error: CancellationException) {
        throw error
    } catch (error: Throwable) {
        // If catchBlock throws, the report is skipped, but finallyBlock still runs.
        catchBlock(error)
        CrashReporter.report(error)
    } finally {
        finallyBlock()
    }
}
