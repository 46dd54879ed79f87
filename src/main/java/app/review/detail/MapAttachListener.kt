/*
 * Re-applies the locale to the owning fragment's activity and to App.instance when the view first
 * attaches to a window, then unregisters itself so this runs only once.
 */
package app.review.detail

import android.view.View

import app.bootstrap.LocaleManager
import app.util2.App

class MapAttachListener(val view: View, val owner: WebsiteTrackingDetailFragment) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        this.view.removeOnAttachStateChangeListener(this)
        LocaleManager.applyLocale(owner.requireActivity())
        LocaleManager.applyLocale(App.instance)
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
