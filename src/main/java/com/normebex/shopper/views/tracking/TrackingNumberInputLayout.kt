/*
 * Gives a single-input field two menu icons, clear and scan, whose predicates are complementary on
 * whether the text is empty; taps go to the optional onClearClick and onScanClick callbacks.
 */
package com.normebex.shopper.views.tracking

import android.content.Context
import android.util.AttributeSet
import com.normebex.NormeBex.R
import com.normebex.ui.widget.SingleInputLayout

class TrackingNumberInputLayout : SingleInputLayout {

    var onClearClick: ((SingleInputLayout) -> Unit)? = null

    var onScanClick: ((SingleInputLayout) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        setMenuItems(
            arrayOf(
                SingleInputLayout.MenuItem(R.drawable.ic_close_minor, {
                    val instance = this
                    // The text is emptied before onClearClick runs, so the callback sees the
                    // cleared field.
                    instance.editText.setText("")
                    onClearClick?.invoke(this)
                }, { !it.text.isNullOrEmpty() }),
                SingleInputLayout.MenuItem(R.drawable.ic_scan_major, {
                    onScanClick?.invoke(this)
                }, { it.text.isNullOrEmpty() })
            ).asList()
        )
    }
}
