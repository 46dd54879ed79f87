package lib.app.common.view.click

import android.view.View

/**
 * The app's throttled click listener (app.base.ui.ThrottledClickListener) with its action given as
 * a function: clicks closer than intervalMillis to the last one are dropped.
 */
class ThrottledClickListener(
    private val action: (View) -> Unit,
    intervalMillis: Long
) : app.base.ui.ThrottledClickListener(intervalMillis) {
    override fun onThrottledClick(v: View) = action(v)
}
