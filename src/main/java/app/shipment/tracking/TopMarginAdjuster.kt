/*
 * One-shot layout listener that, on its first callback, turns a parent-centered RelativeLayout
 * child into one placed by a top margin derived from its laid-out top.
 */
package app.shipment.tracking

import app.core2.AppUtils

import android.view.View
import android.widget.RelativeLayout
import com.normebex.NormeBex.R

class TopMarginAdjuster(private val targetView: View) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Unregistering first keeps this a single run, so the relayout caused by the new params
        // does not re-enter.
        view.removeOnLayoutChangeListener(this)
        val layoutParams = targetView.layoutParams as RelativeLayout.LayoutParams
        if (layoutParams.rules[RelativeLayout.CENTER_IN_PARENT] == RelativeLayout.TRUE) {
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
            // Example: a centered view laid out at top 400px, with dp_50 resolving to 150px, gets
            // topMargin 250px.
            layoutParams.topMargin = targetView.top - AppUtils.getDimensionValue(R.dimen.dp_50).toInt()
            targetView.layoutParams = layoutParams
        }
    }
}
