/*
 * Shows a dialog that asks the user to turn on notifications. It inflates its layout by hand,
 * looks up five views and wraps them in an ImageTextBinding. The binding's root is then shown
 * inside a MaterialAlertDialogBuilder dialog. Clicks on the close image and on the binding's
 * titleText view go to listeners that receive this fragment. An impression event is tracked each
 * time the fragment becomes visible.
 */
package app.notification.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.analytics.EventTracker
import app.ui.fragment.base.BaseVisibleFragment
import app.ui.binding.ImageTextBinding
import com.normebex.NormeBex.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.view.LayoutInflater

class NotificationPermissionDialog : BaseVisibleFragment() {
    /**
     * This is assigned in onCreateDialog, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ImageTextBinding
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            // The event fires only on becoming visible, not on hiding, so each showing counts
            // once.
            EventTracker.trackImpression("ALERT_NOTIFICATIONS_GRANT_IMP")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this set, back presses and taps outside no longer dismiss the dialog.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The parent is null and attachToRoot is false because the dialog, not a container, hosts
        // this view.
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.fragment_notification_permission, null, false)
        // Each lookup fails at once with an exception naming the missing resource, rather than
        // crashing later when the view is used.
        val imgClose = view.findViewById<ImageView>(R.id.close_img)
            ?: throw missingView(view, R.id.close_img)
        val decTv = view.findViewById<TextView>(R.id.dec_tv)
            ?: throw missingView(view, R.id.dec_tv)
        val guideImg = view.findViewById<ImageView>(R.id.guide_img)
            ?: throw missingView(view, R.id.guide_img)
        val titleTv = view.findViewById<TextView>(R.id.title_tv)
            ?: throw missingView(view, R.id.title_tv)
        val turnOnTv = view.findViewById<TextView>(R.id.turn_on_tv)
            ?: throw missingView(view, R.id.turn_on_tv)
        // This cast requires the layout's root to be a RelativeLayout and throws
        // ClassCastException otherwise.
        binding = ImageTextBinding(
            view as RelativeLayout,
            imgClose,
            decTv,
            guideImg,
            titleTv,
            turnOnTv
        )
        imgClose.setOnClickListener(CloseGrantDialogClickListener(this))
        // The listener is attached through the binding, so it targets whichever view
        // ImageTextBinding exposes as titleText.
        binding.titleText.setOnClickListener(TurnOnNotificationsClickListener(this))

        val materialAlertDialogBuilder = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.CommonAlertDialog
        )
        materialAlertDialogBuilder.setView(binding.root)
       return materialAlertDialogBuilder.create()
    }

    // Error for a view missing from the inflated layout
    private fun missingView(view: View, id: Int): NullPointerException {
        // getResourceName throws Resources.NotFoundException if the id is not a known resource.
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
