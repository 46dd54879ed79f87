/*
 * Runs AppAuthStatusReport's collection and event logging on Dispatchers.IO, suspending the caller
 * until it finishes.
 */
package app.device

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StatisticsAppAuthStatus {
    suspend fun invokeSuspend() {
        withContext(Dispatchers.IO) {
            AppAuthStatusReport().invokeSuspend()
        }
    }
}
