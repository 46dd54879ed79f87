/*
 * Forwards each progress change to the fragment without forcing, so a lower value cannot overwrite
 * the stored progress.
 */
package app.review.detail

import android.webkit.WebChromeClient
import android.webkit.WebView

class ProgressChromeClient(private val fragment: WebsiteTrackingDetailFragment) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        fragment.updateProgress(newProgress, false)
    }
}
