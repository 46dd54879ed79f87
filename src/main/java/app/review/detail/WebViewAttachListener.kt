/*
 * Attach-state listener that, once its view leaves the window, unregisters itself and reapplies
 * the locale to the fragment's activity and to the app instance.
 */
package app.review.detail

import android.view.View
import app.bootstrap.LocaleManager
import app.util2.App

class WebViewAttachListener(
    private val view: View,
    private val fragment: WebsiteTrackingDetailFragment
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        // no-op
    }

    override fun onViewDetachedFromWindow(view: View) {
        this.view.removeOnAttachStateChangeListener(this)
        LocaleManager.applyLocale(fragment.requireActivity())
        LocaleManager.applyLocale(App.instance)
    }
}
