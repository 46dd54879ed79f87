/*
 * Shows a bottom-anchored, full-width dialog holding a WheelView over items, starting at
 * selectedIndex. Set items, selectedIndex and onItemPicked before the dialog is created, since
 * onCreateDialog reads them once; the title and cancel views get click listeners that receive this
 * fragment.
 */
package app.picker

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.core2.AppUtils
import app.tracking.ui.choice.ChoiceLabel
import app.ui.binding.WheelViewBinding
import com.normebex.NormeBex.R
import com.normebex.shopper.views.widget.wheelview.WheelView

class WheelSelectorDialogFragment<T : ChoiceLabel> : DialogFragment(),
    WheelView.OnItemSelectedListener<T> {

    /**
     * Assigned in onCreateDialog; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: WheelViewBinding

    var items: List<T>? = null

    var selectedIndex: Int = 0
    /**
     * A plain public field for Java code; takes the fragment and the picked item.
     */
    @JvmField
    var onItemPicked: ((WheelSelectorDialogFragment<T>, T) -> Unit)? = null

    companion object {
        val TAG: String = WheelSelectorDialogFragment::class.java.name
    }

    /**
     * Wheel scrolling triggers nothing here; the listener is registered but ignores each
     * selection.
     */
    override fun onItemSelected(wheelView: WheelView, data: T, position: Int) {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()

        val dialog = Dialog(context, R.style.CommonDialog)
        val layoutView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_selector_dialog, null, false)
        viewBinding = WheelViewBinding.bind(layoutView)

        dialog.setContentView(layoutView)

        viewBinding.run {
            // The cancel view is labelled with the done string and wired to SelectClickListener,
            // while titleView gets DismissClickListener.
            cancelView.text = AppUtils.getStringRes(R.string.common_title_done_text)
            titleView.setOnClickListener(DismissClickListener(this@WheelSelectorDialogFragment))
            cancelView.setOnClickListener(SelectClickListener(this@WheelSelectorDialogFragment))
            wheelView.data = items
            wheelView.selectedItemPosition = selectedIndex

            wheelView.setOnItemSelectedListener(this@WheelSelectorDialogFragment)
        }

        dialog.window?.run {
            setWindowAnimations(R.style.DialogWindowAnimation)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
        }

        return dialog
    }
}
