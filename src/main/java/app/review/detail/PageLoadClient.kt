/*
 * Web view client that resets the fragment's progress whenever a page starts and hands every URL
 * load it is asked about to AppHelper.handleUrl.
 */
package app.review.detail

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util.helper.AppHelper

class PageLoadClient(private val fragment: WebsiteTrackingDetailFragment) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        // force=true lets zero replace the higher progress left from the previous page.
        fragment.updateProgress(0, true)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return if (view != null && url != null) {
            AppHelper.handleUrl(view, url)
            // Returning true stops the web view from loading the URL itself.
            true
        } else {
            super.shouldOverrideUrlLoading(view, url)
        }
    }
}
