/*
 * Shows one shipping label's detail page. onViewCreated chains four adapters into one list, ties
 * each LiveData of ShipDetailViewModel to an observer object that gets this fragment, and then
 * starts the load for the "shipmentId" argument. Menu choices, the bottom bar and the listeners
 * all act through the same model. A confirmed mark-delivered sets loading first and then runs in
 * the model's scope. The options menu reads the model's menuState, so its items follow the label's
 * status. Title changes go to the host activity, which must implement TitleChangeListener before
 * attach.
 */
package app.ship.checkout

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.analytics.newParamMap
import app.core2.AppUtils
import app.ship.adapter.ShipDetailBannerAdapter
import app.ship.adapter.ShipmentInfoAdapter
import app.ship.adapter.ShippingStatusAdapter
import app.ship.diff.ParcelItemDiffCallback
import app.ship.diff.TrackingItemDiffCallback
import app.ship.entity.ShipTrackStatusEntity
import app.ship.model.MarkDeliveredCoroutine
import app.ship.model.MarkDeliveredDismissCoroutine
import app.ship.model.ShipConfigModel
import app.ship.model.ShipDetailViewModel
import app.shipment.launchWithCatch
import app.shipment.detail.adapter.TrackingDetailAdapter2
import app.shipment.observeLiveData
import app.ui.fragment.base.BaseCommonFragment
import androidx.recyclerview.widget.DiffUtil
import com.normebex.NormeBex.R
import com.normebex.NormeBex.databinding.FragmentShipDetailBinding
import com.normebex.shopper.views.ship.ShipDetailEditorActivity

/**
 * Shipping detail page hosted by ShipDetailActivity ("shipmentId", "shipmentTitle", "status"):
 * the label's status with its actions, its details, pull to refresh, and the menu the status
 * allows (rename, mark delivered, cancel and refund). The host receives the page's title changes.
 */
class ShipDetailFragment : BaseCommonFragment(), EventPayloadSource {

    /**
     * Implemented by the host activity; onAttach takes the context as this listener.
     */
    interface TitleChangeListener {
        fun onToolbarTitleChanged(title: String)
    }

    /**
     * Set in onAttach, so reading it before attach throws.
     */
    lateinit var mIToolbarTitleChange: TitleChangeListener
    /**
     * Set in onCreateView; every step of onViewCreated reads it, so onCreateView must run first.
     */
    lateinit var binding: FragmentShipDetailBinding
    /**
     * Both adapters are built in onViewCreated, each with a listener that holds this fragment.
     */
    lateinit var mShipTrackStatusAdapter: ShippingStatusAdapter
    lateinit var mShipmentInfoAdapter: ShipmentInfoAdapter
    /** The shipped label's courier: name, contacts, website and tracking number. */
    lateinit var mShipTrackBannerAdapter: ShipDetailBannerAdapter
    /** The label's checkpoints; the courier contacts take their origin from it. */
    val mCheckingPointAdapter = TrackingDetailAdapter2()

    /**
     * Scoped to this fragment, unlike summaryViewModel, which belongs to the host activity.
     */
    val detailViewModel: ShipDetailViewModel by viewModels()
    /** The page's model under the name the Java listeners read it by. */
    val viewModel: ShipDetailViewModel get() = detailViewModel
    /** Loads the payment config for "ship again", as the shipping tab's button does. */
    val summaryViewModel: ShipConfigModel by activityViewModels()

    /**
     * A missing argument gives an empty id, which is still passed on to the load and to the menu
     * actions.
     */
    private val shipmentId: String get() = requireArguments().getString("shipmentId").orEmpty()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement TitleChangeListener; any other context makes this cast throw
        // ClassCastException.
        mIToolbarTitleChange = context as TitleChangeListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's menu callbacks below are not called.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentShipDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each adapter gets its own diff callback; StatusDiff, below, treats rows with the same
        // shipmentId as one row.
        mShipTrackStatusAdapter = ShippingStatusAdapter(StatusDiff(), ShippingStatusListener(this))
        mShipmentInfoAdapter = ShipmentInfoAdapter(TrackingItemDiffCallback(), TextCopyListener(this))
        binding.listRv.layoutManager = LinearLayoutManager(requireContext())
        mShipTrackBannerAdapter = ShipDetailBannerAdapter(ParcelItemDiffCallback(), CourierContactListener(this))
        // ConcatAdapter stacks the rows in this order: status, courier banner, shipment info, then
        // checkpoints.
        binding.listRv.adapter =
            ConcatAdapter(mShipTrackStatusAdapter, mShipTrackBannerAdapter, mShipmentInfoAdapter, mCheckingPointAdapter)
        // Pull to refresh and taps on the empty area are handled by listener objects that hold
        // this fragment.
        binding.refreshLayout.setOnRefreshListener(ShipDetailRefreshListener(this))
        binding.emptyFl.setOnClickListener(ShipDetailActionClickListener(this))

        // Every observer is bound to viewLifecycleOwner, so updates stop when the view is
        // destroyed, and a rebuilt view registers fresh observers.
        detailViewModel.loadingState.observeLiveData(viewLifecycleOwner, LoadingStateObserver(this))
        detailViewModel.shipInfo.observeLiveData(viewLifecycleOwner, ShipmentInfoObserver(this))
        detailViewModel.trackStatus.observeLiveData(viewLifecycleOwner, TrackStatusStateFunction(this))
        detailViewModel.trackBanner.observeLiveData(viewLifecycleOwner, ShipTrackBannerStateFunction(this))
        detailViewModel.menuState.observeLiveData(viewLifecycleOwner, MenuVisibilityObserver(this))
        detailViewModel.toastEvent.observeLiveData(viewLifecycleOwner, SnackbarMessageObserver(this))
        detailViewModel.finishEvent.observeLiveData(viewLifecycleOwner, FinishActivityObserver(this))
        // This state comes from the activity-scoped model, so other pages of the same activity
        // share it.
        summaryViewModel.shipConfigState.observeLiveData(viewLifecycleOwner, ShippingListStateHandler(this))

        // Started after all observers are registered; each LiveData then delivers its values to
        // them.
        detailViewModel.loadShipment(shipmentId)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Entering and leaving the page are both reported under the name that getName gives.
        if (visible) EventTracker.enterPage(this) else EventTracker.leavePage(this)
    }

    /**
     * The fixed page code under which events report this page.
     */
    override fun getName(): String = "P00025"

    /**
     * The event parameters come from newParamMap, given this page.
     */
    override fun getEventParams(): Map<String, Any> = newParamMap(this)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Menu visibility is applied at creation too, from whatever menu state the model holds at
        // that moment.
        onPrepareOptionsMenu(menu)
    }

    /** Only the actions the label's status allows are shown. */
    override fun onPrepareOptionsMenu(menu: Menu) {
        // Until the model has a menu state nothing changes; items missing from the menu are
        // skipped by the safe calls.
        val entity = detailViewModel.menuState.value ?: return
        menu.findItem(R.id.ship_detail_menu_edit)?.isVisible = entity.isShowingEdit
        menu.findItem(R.id.ship_detail_menu_mark_delivered)?.isVisible = entity.isShowingMarkAsDelivered
        menu.findItem(R.id.ship_detail_menu_cancel)?.isVisible = entity.isShowingCancel
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Read once per tap. It is null until a load has posted info, and the edit screen then
        // gets a null status and title.
        val info = detailViewModel.shipInfo.value
        when (item.itemId) {
            R.id.ship_detail_menu_edit -> {
                ShipDetailEditorActivity.start(this, shipmentId, info?.status, info?.title)
            }
            R.id.ship_detail_menu_mark_delivered -> {
                showConfirmDialog(
                    AppUtils.getStringRes(R.string.shipment_list_item_right_fun_delivered_tip),
                    AppUtils.getStringRes(R.string.ship_detail_mark_as_delivered_positive_text)
                ) { _, _ ->
                    detailViewModel.setLoading(true)
                    // The loading flag was set on the main thread before this launch; the dismiss
                    // coroutine is passed as onFinally.
                    detailViewModel.viewModelScope.launchWithCatch(
                        { MarkDeliveredCoroutine(detailViewModel, shipmentId).run() },
                        onFinally = { MarkDeliveredDismissCoroutine(detailViewModel).run() }
                    )
                }
            }
            R.id.ship_detail_menu_cancel -> {
                // The click is tracked before the dialog opens, so it counts even when the user
                // then cancels.
                EventTracker.trackElementClick("cancel_shipment_and_refund")
                // The title is empty. The cancel button gets the shared
                // CancelShipmentDialogClickListener instance, and the confirm button gets a new
                // listener holding this fragment.
                showConfirmDialog(
                    "",
                    AppUtils.getStringRes(R.string.ship_detail_msg_cancel_shipment),
                    AppUtils.getStringRes(R.string.ship_detail_menu_cancel),
                    CancelShipmentDialogListener(this),
                    AppUtils.getStringRes(R.string.common_dialog_cancel),
                    CancelShipmentDialogClickListener.instance
                )
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Only the three handled ids return true here; any other id falls through to the
        // superclass.
        return true
    }

    /** The bottom bar marks a ready-to-ship label as shipped, after the user confirms. */
    fun onBottomActionClick() {
        // A new listener is built on each call and is given emptyFl as the clicked view.
        MarkAsShippedClickListener(this).onClick(binding.emptyFl)
    }

    fun showConfirmDialog(message: String, positiveText: String, onConfirm: (DialogInterface, Int) -> Unit) {
        // Wraps the lambda as the confirm listener, with an empty title and a cancel button that
        // has no listener.
        showConfirmDialog("", message, positiveText, DialogInterface.OnClickListener(onConfirm),
            AppUtils.getStringRes(R.string.common_dialog_cancel), null)
    }

    /** A renamed label (ShipDetailEditorActivity, request 1) is read again from the server. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled edit, leaves the page as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            detailViewModel.loadShipment(shipmentId)
        }
    }

    /**
     * Rows with the same shipmentId count as the same row. Their contents are compared with
     * equals, so any field that equals sees as changed rebinds the row.
     */
    private class StatusDiff : DiffUtil.ItemCallback<ShipTrackStatusEntity>() {
        override fun areItemsTheSame(oldItem: ShipTrackStatusEntity, newItem: ShipTrackStatusEntity) =
            oldItem.shipmentId == newItem.shipmentId

        override fun areContentsTheSame(oldItem: ShipTrackStatusEntity, newItem: ShipTrackStatusEntity) =
            oldItem == newItem
    }

    companion object {
        /** Copies the tapped number and says so. */
        @JvmStatic
        fun showClipboardCopiedSnackbar(fragment: ShipDetailFragment, value: String) {
            // The value serves as both the clip's label and its text.
            val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(value, value))
            fragment.showSnackbar(AppUtils.getStringRes(R.string.ship_detail_copied_tip))
        }
    }
}
