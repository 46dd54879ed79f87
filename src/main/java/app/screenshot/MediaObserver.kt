/*
 * Turns each change notification into a callback that passes the observer's own fixed URI, run on
 * the given handler.
 */
package app.screenshot

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler

class MediaObserver(
    private val contentUri: Uri,
    private val listener: (Uri) -> Unit,
    handler: Handler
) :
    ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        listener.invoke(contentUri)
    }
}
