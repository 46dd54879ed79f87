/*
 * Background task action that finishes immediately with the JS bridge script from WebScripts.
 */
package app.hybrid.init

import app.jsbridge.WebScripts
import app.task.BackgroundTask

object CoreJsInjector : (BackgroundTask<String>) -> Unit {
    override fun invoke(task: BackgroundTask<String>) {
        task.finish(WebScripts.jsBridgeScript)
    }
}
