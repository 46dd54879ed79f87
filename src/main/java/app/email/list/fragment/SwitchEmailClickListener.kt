/*
 * On a throttled click, opens the email selection sheet, which first hides the keyboard and logs
 * the click.
 */
package app.email.list.fragment

import android.view.View
import app.base.ui.ThrottledClickListener

internal class SwitchEmailClickListener(private val fragment: EmailListFragment) : ThrottledClickListener() {
    override fun onThrottledClick(v: View) {
        fragment.showSelectEmailSheet()
    }
}
