/*
 * Shows the shipment notification settings: a master switch and ten checkpoint rows, each with a
 * checkbox and a clickable container. After inflation, onViewCreated registers the ten rows in
 * switches, sets their icons and labels, and attaches a separate listener to each checkbox and
 * each container. setListener loads a NotificationEntity into the widgets, saveSettings packs the
 * current widget state back into one for the presenter, and resetSwitches and
 * setCheckpointsEnabled keep the master switch and the rows in step. An optional Host taken from
 * the attached context can force notifications off, and visibility changes are reported to
 * EventTracker with the master switch state.
 */
package app.notification.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.base.AccountBasePresenterActivity
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.analytics.newParamMap
import app.core2.AppUtils
import com.normebex.shopper.views.notification.presenter.NotificationPresenter
import app.notification.presenter.NotificationType
import app.notification.settings.NotificationEntity
import app.notification.view.NotificationView
import app.ui.binding.NotificationBinding
import com.normebex.NormeBex.R
import com.normebex.shopper.views.notification.contract.INotificationContract

class NotificationFragment :
    AccountBasePresenterActivity<INotificationContract.AbsNotificationPresenter>(),
    NotificationView, EventPayloadSource {

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while attached to a context
     * that implements Host.
     */
    var host: Host? = null

    /**
     * Assigned in onCreateView. Every method that touches the widgets reads it, so calling one of
     * them before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: NotificationBinding

    /**
     * Contract the attaching context may implement to veto notifications; a context that does not
     * implement it leaves host null.
     */
    interface Host {
        fun shouldDisableNotify(): Boolean
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast yields null rather than throwing when the context is not a Host.
        host = context as? Host
    }

    override fun updateUi() {
        // While hidden the host's request is ignored, so it only takes effect on an update that
        // arrives while the view is visible.
        if (!isVisible) {
            return
        }

        // The hosting screen may ask to turn notifications off
        if (host?.shouldDisableNotify() == true) {
            // This path only ever turns notifications off; a null host or a false answer leaves
            // the current setting alone.
            presenter.setNotifyEnabled(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The value from super is discarded; this fragment always supplies its own inflated
        // layout.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the returned root is attached to the container by the
        // framework, and attaching it here too would add it twice.
        val rootView = inflater.inflate(R.layout.fragment_notification, container, false)
        binding = NotificationBinding.bind(rootView)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the reference so the fragment does not keep the detached context alive.
        host = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clearing first matters when the view is recreated: without it the list would keep
        // holders pointing at the views of the old layout and would hold each type twice.
        switches.clear()
        // Registers the rows in a fixed order, each pairing its container, its checkbox and the
        // NotificationType it controls. For example, the first entry ties infoReceiveLayout to
        // INFO_RECEIVED.
        switches.add(
            SwitchViewHolder(
                binding.infoReceiveLayout.containerLayout,
                binding.infoReceiveLayout.checkBox, NotificationType.INFO_RECEIVED
            )
        )
        switches.add(
            SwitchViewHolder(
                binding.inTransitLayout.containerLayout,
                binding.inTransitLayout.checkBox, NotificationType.IN_TRANSIT
            )
        )
        switches.add(
            SwitchViewHolder(
                binding.outForDeliveryLayout.containerLayout,
                binding.outForDeliveryLayout.checkBox, NotificationType.OUT_FOR_DELIVERY
            )
        )
        switches.add(
            SwitchViewHolder(
                binding.deliveredLayout.containerLayout,
                binding.deliveredLayout.checkBox, NotificationType.DELIVERED
            )
        )
        switches.add(
            SwitchViewHolder(
                binding.exceptionLayout.containerLayout,
                binding.exceptionLayout.checkBox, NotificationType.EXCEPTION
            )
        )
        switches.add(
            SwitchViewHolder(
                binding.attemptFailedLayout.containerLayout,
                binding.attemptFailedLayout.checkBox, NotificationType.ATTEMPT_FAIL
            )
        )
        switches.add(
            SwitchViewHolder(
                binding.expiredLayout.containerLayout,
                binding.expiredLayout.checkBox, NotificationType.EXPIRED
            )
        )

        switches.add(
            SwitchViewHolder(
                binding.orderFulfillLayout.containerLayout,
                binding.orderFulfillLayout.checkBox, NotificationType.ORDER_FULFILLED
            )
        )
        switches.add(
            SwitchViewHolder(
                binding.orderConfirmedLayout.containerLayout,
                binding.orderConfirmedLayout.checkBox, NotificationType.ORDER_CONFIRMED
            )
        )
        switches.add(
            SwitchViewHolder(
                binding.pickupLayout.containerLayout,
                binding.pickupLayout.checkBox, NotificationType.AVAILABLE_FOR_PICKUP
            )
        )

        // Every row shares one item layout, so its icon and label are filled in from code here
        // rather than in XML.
        binding.orderConfirmedLayout.itemImage.setImageResource(R.drawable.tracking_status_order_confirmed_ic)
        binding.orderConfirmedLayout.itemText.text =
            AppUtils.getStringRes(R.string.shipment_item_order_confirmed)
        binding.orderFulfillLayout.itemImage.setImageResource(R.drawable.tracking_status_order_fulfilled_ic)
        binding.orderFulfillLayout.itemText.text =
            AppUtils.getStringRes(R.string.tracking_order_fulfilled)
        binding.infoReceiveLayout.itemImage.setImageResource(R.drawable.tracking_status_info_received_ic)
        binding.infoReceiveLayout.itemText.text =
            AppUtils.getStringRes(R.string.shipment_detail_received_status)
        binding.inTransitLayout.itemImage.setImageResource(R.drawable.tracking_status_transit_ic)
        binding.inTransitLayout.itemText.text =
            AppUtils.getStringRes(R.string.notification_single_item_in_transit)
        binding.outForDeliveryLayout.itemImage.setImageResource(R.drawable.tracking_status_out_of_delivery_ic)
        binding.outForDeliveryLayout.itemText.text =
            AppUtils.getStringRes(R.string.notification_single_item_out_for_delivery)
        binding.pickupLayout.itemImage.setImageResource(R.drawable.tracking_status_available_for_pickup_ic)
        binding.pickupLayout.itemText.text =
            AppUtils.getStringRes(R.string.notification_single_item_available_for_pickup)
        binding.deliveredLayout.itemImage.setImageResource(R.drawable.tracking_status_delivered_ic)
        binding.deliveredLayout.itemText.text =
            AppUtils.getStringRes(R.string.notification_single_item_delivered)
        binding.exceptionLayout.itemImage.setImageResource(R.drawable.tracking_status_exception_ic)
        binding.exceptionLayout.itemText.text =
            AppUtils.getStringRes(R.string.notification_single_item_exception)
        binding.attemptFailedLayout.itemImage.setImageResource(R.drawable.tracking_status_failed_attempt_ic)
        binding.attemptFailedLayout.itemText.text =
            AppUtils.getStringRes(R.string.notification_single_item_failed_attempt)
        binding.expiredLayout.itemImage.setImageResource(R.drawable.tracking_status_expired_ic)
        binding.expiredLayout.itemText.text =
            AppUtils.getStringRes(R.string.notification_single_item_expired)

        // Master switch and its surrounding row get different listener classes, and each takes
        // this fragment so it can reach the presenter and the binding.
        binding.notificationEnableSw.setOnClickListener(ReceiveRowClickListener(this))
        binding.receiveRl.setOnClickListener(SwitchClickListener(this))
        // For each checkpoint the checkbox and the container get separate listeners, so tapping
        // the box and tapping the rest of the row are handled independently.
        binding.infoReceiveLayout.checkBox.setOnClickListener(
            InfoReceivedClickListener2(
                this
            )
        )
        binding.infoReceiveLayout.containerLayout.setOnClickListener(InfoReceivedClickListener(this))

        binding.inTransitLayout.checkBox.setOnClickListener(
            InTransitClickListener2(
                this
            )
        )
        binding.inTransitLayout.containerLayout.setOnClickListener(InTransitClickListener(this))
        binding.outForDeliveryLayout.checkBox.setOnClickListener(
            OutForDeliveryClickListener2(
                this
            )
        )
        binding.outForDeliveryLayout.containerLayout.setOnClickListener(
            OutForDeliveryClickListener(
                this
            )
        )
        binding.orderConfirmedLayout.containerLayout.setOnClickListener(
            OrderConfirmedClickListener(
                this
            )
        )

        binding.orderConfirmedLayout.checkBox.setOnClickListener(
            OrderConfirmedClickListener2(
                this
            )
        )
        binding.deliveredLayout.checkBox.setOnClickListener(
            DeliveredClickListener2(
                this
            )
        )
        binding.deliveredLayout.containerLayout.setOnClickListener(DeliveredClickListener(this))
        binding.exceptionLayout.checkBox.setOnClickListener(
            ExceptionClickListener2(
                this
            )
        )
        binding.exceptionLayout.containerLayout.setOnClickListener(ExceptionClickListener(this))
        binding.attemptFailedLayout.checkBox.setOnClickListener(
            AttemptFailClickListener2(
                this
            )
        )
        binding.attemptFailedLayout.containerLayout.setOnClickListener(AttemptFailClickListener(this))
        binding.expiredLayout.checkBox.setOnClickListener(
            ExpiredClickListener2(
                this
            )
        )
        binding.expiredLayout.containerLayout.setOnClickListener(ExpiredClickListener(this))

        binding.orderFulfillLayout.containerLayout.setOnClickListener(
            OrderFulfilledClickListener(
                this
            )
        )
        binding.orderFulfillLayout.checkBox.setOnClickListener(
            OrderFulfilledClickListener2(
                this
            )
        )
        binding.pickupLayout.containerLayout.setOnClickListener(
            AvailablePickupClickListener(
                this
            )
        )
        // Here the checkbox and the container also get different listener classes, like the other
        // rows.
        binding.pickupLayout.checkBox.setOnClickListener(
            AvailableForPickupClickListener(
                this
            )
        )
    }

    // Reports entering or leaving the page together with the current switch state
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            // Permission is refreshed before the enter event is built, so the page starts from the
            // current system state.
            presenter.refreshPermission()
            // Both events send presenter.buildNotifyParams of whatever the master switch shows at
            // that moment, so enter and leave can report different states if the user toggled it
            // in between.
            EventTracker.enterPage(
                this,
                null,
                presenter.buildNotifyParams(binding.notificationEnableSw.isChecked)
            )
        } else {
            EventTracker.leavePage(
                this,
                null,
                presenter.buildNotifyParams(binding.notificationEnableSw.isChecked)
            )
        }
    }

    /**
     * Fixed identifier this EventPayloadSource returns as its name for the tracked page.
     */
    override fun getName(): String = "P00014"

    /**
     * Event parameters are derived from this source itself rather than from the widget state.
     */
    override fun getEventParams(): Map<String, Any> = newParamMap(this)

    /**
     * Maps the view's progress request onto the inherited loading dialog: true shows it and false
     * dismisses it.
     */
    override fun setProgressBarVisible(isVisible: Boolean) {
        if (isVisible) {
            showLoadingDialog(false)
        } else {
            dismissLoading()
        }
    }

    override fun createPresenter(): INotificationContract.AbsNotificationPresenter {
        // The presenter gets this fragment as its view, which is how it reaches setListener,
        // getSwitches and the other view methods.
        return NotificationPresenter(this)
    }

    @JvmField
    val switches = mutableListOf<SwitchViewHolder>()

    /**
     * Returns the live list itself, so callers see later changes made by onViewCreated.
     */
    override fun getSwitches(): List<SwitchViewHolder> {
        return switches
    }

    // The master switch is on only when every checkpoint box is checked
    override fun resetSwitches() {
        // Example: with nine boxes checked and pickupLayout unchecked, the conjunction is false
        // and the master switch turns off. Only checking all ten turns it back on.
        binding.notificationEnableSw.isChecked =
            binding.orderConfirmedLayout.checkBox.isChecked &&
                    binding.infoReceiveLayout.checkBox.isChecked &&
                    binding.attemptFailedLayout.checkBox.isChecked &&
                    binding.deliveredLayout.checkBox.isChecked &&
                    binding.exceptionLayout.checkBox.isChecked &&
                    binding.expiredLayout.checkBox.isChecked &&
                    binding.inTransitLayout.checkBox.isChecked &&
                    binding.outForDeliveryLayout.checkBox.isChecked &&
                    binding.orderFulfillLayout.checkBox.isChecked &&
                    binding.pickupLayout.checkBox.isChecked
    }

    /**
     * Toggles both the checkbox and the container of all ten rows, so a disabled row accepts
     * neither kind of tap. The master switch itself is left enabled.
     */
    fun setCheckpointsEnabled(isEnabled: Boolean) {
        binding.infoReceiveLayout.checkBox.isEnabled = isEnabled
        binding.inTransitLayout.checkBox.isEnabled = isEnabled
        binding.outForDeliveryLayout.checkBox.isEnabled = isEnabled
        binding.deliveredLayout.checkBox.isEnabled = isEnabled
        binding.exceptionLayout.checkBox.isEnabled = isEnabled
        binding.attemptFailedLayout.checkBox.isEnabled = isEnabled
        binding.expiredLayout.checkBox.isEnabled = isEnabled
        binding.outForDeliveryLayout.containerLayout.isEnabled = isEnabled
        binding.infoReceiveLayout.containerLayout.isEnabled = isEnabled
        binding.inTransitLayout.containerLayout.isEnabled = isEnabled
        binding.deliveredLayout.containerLayout.isEnabled = isEnabled
        binding.exceptionLayout.containerLayout.isEnabled = isEnabled
        binding.attemptFailedLayout.containerLayout.isEnabled = isEnabled
        binding.expiredLayout.containerLayout.isEnabled = isEnabled
        binding.orderConfirmedLayout.containerLayout.isEnabled = isEnabled
        binding.orderConfirmedLayout.checkBox.isEnabled = isEnabled
        binding.orderFulfillLayout.containerLayout.isEnabled = isEnabled
        binding.orderFulfillLayout.checkBox.isEnabled = isEnabled
        binding.pickupLayout.containerLayout.isEnabled = isEnabled
        binding.pickupLayout.checkBox.isEnabled = isEnabled
    }

    /**
     * Snapshots eleven booleans straight from the widgets. The master value is whatever the switch
     * shows and is not recomputed from the boxes, so callers that want them consistent must call
     * resetSwitches first.
     */
    fun saveSettings() {
        presenter.saveNotification(
            NotificationEntity(
                orderConfirmed = binding.orderConfirmedLayout.checkBox.isChecked,
                infoReceived = binding.infoReceiveLayout.checkBox.isChecked,
                attemptFail = binding.attemptFailedLayout.checkBox.isChecked,
                delivered = binding.deliveredLayout.checkBox.isChecked,
                exception = binding.exceptionLayout.checkBox.isChecked,
                expired = binding.expiredLayout.checkBox.isChecked,
                inTransit = binding.inTransitLayout.checkBox.isChecked,
                outForDelivery = binding.outForDeliveryLayout.checkBox.isChecked,
                notificationEnabled = binding.notificationEnableSw.isChecked,
                orderFulfill = binding.orderFulfillLayout.checkBox.isChecked,
                availableForPickup = binding.pickupLayout.checkBox.isChecked
            )
        )
    }

    override fun setListener(notificationEntity: NotificationEntity) {
        // Checked states are set programmatically, which does not fire the OnClickListeners
        // attached in onViewCreated, so loading an entity triggers no save or presenter calls.
        binding.notificationEnableSw.isChecked = notificationEntity.notificationEnabled
        binding.infoReceiveLayout.checkBox.isChecked =
            notificationEntity.infoReceived
        binding.inTransitLayout.checkBox.isChecked =
            notificationEntity.inTransit
        binding.outForDeliveryLayout.checkBox.isChecked =
            notificationEntity.outForDelivery
        binding.deliveredLayout.checkBox.isChecked =
            notificationEntity.delivered
        binding.exceptionLayout.checkBox.isChecked =
            notificationEntity.exception
        binding.attemptFailedLayout.checkBox.isChecked =
            notificationEntity.attemptFail
        // Each of the ten checkboxes takes its matching entity field, so after this call the
        // widgets mirror the entity exactly, even where the master flag disagrees with the boxes.
        binding.expiredLayout.checkBox.isChecked = notificationEntity.expired

        binding.orderConfirmedLayout.checkBox.isChecked =
            notificationEntity.orderConfirmed

        binding.orderFulfillLayout.checkBox.isChecked =
            notificationEntity.orderFulfill

        binding.pickupLayout.checkBox.isChecked =
            notificationEntity.availableForPickup
        // The rows' enabled state follows the master flag just loaded: with notifications off
        // every checkpoint row is locked, and with them on every row can be edited.
        if (binding.notificationEnableSw.isChecked) {
            setCheckpointsEnabled(true)
        } else {
            setCheckpointsEnabled(false)
        }
    }
}
