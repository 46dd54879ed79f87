/*
 * Enables the rename screen's Done text after each edit, based on the title field's contents.
 */
package app.ship.listeners

import android.text.Editable
import android.text.TextWatcher
import com.normebex.shopper.views.ship.ShipDetailEditorActivity

/** Done is enabled while the title field holds text. */
class ShipDetailTextWatcher(private val activity: ShipDetailEditorActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Text made only of whitespace disables Done, which matches the trim applied when Done is
        // tapped.
        activity.viewBinding.shipDetailEditorTitle.rightMenuText.isEnabled = !s.isNullOrBlank()
    }
}
