/*
 * Wraps a callback as a BackgroundTask whose doWork runs it with this task as its receiver.
 */
package app.action

import app.task.BackgroundTask

class ClickAction(val callback: ClickAction.() -> Unit, taskName: String) : BackgroundTask<Any?>(taskName) {
    override fun doWork() {
        callback.invoke(this)
    }
}
