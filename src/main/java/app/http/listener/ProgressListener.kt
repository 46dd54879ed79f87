/*
 * Callback contract reporting transfer progress counts and a final completion signal.
 */
package app.http.listener

interface ProgressListener {
    fun onProgress(progress: Int, total: Int, current: Int)
    fun onFinish()
}
