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
import com.normebex.common.mvp.base.view.MvpBasePresenter
import com.normebex.shopper.views.notification.contract.INotificationContract

internal class NotificationFragment :
    AccountBasePresenterActivity<INotificationContract.AbsNotificationPresenter>(),
    NotificationView, EventPayloadSource {

    var host: Host? = null

    lateinit var binding: NotificationBinding

    interface Host {
        fun shouldDisableNotify(): Boolean
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the attaching context does not implement Host, and then updateUi never
        // asks to disable notifications.
        host = context as? Host
    }

    override fun updateUi() {
        // Updates are skipped while hidden. The disable request is only applied once updateUi runs
        // while visible.
        if (!isVisible) {
            return
        }

        // The hosting screen may ask to turn notifications off
        if (host?.shouldDisableNotify() == true) {
            // This only ever turns notifications off. A null host or a false answer leaves the
            // current setting alone.
            presenter.setNotifyEnabled(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the returned view is attached by the framework.
        val rootView = inflater.inflate(R.layout.fragment_notification, container, false)
        // binding is lateinit. Any use before this assignment throws
        // UninitializedPropertyAccessException.
        binding = NotificationBinding.bind(rootView)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the detached context is not referenced after detach.
        host = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ten holders, one per NotificationType, in the order added here. getSwitches exposes this
        // same order.
        switches.add(
            SwitchViewHolder(
                binding.infoReceiveLayout.checkpointRl,
                binding.infoReceiveLayout.checkpointCheckBox, NotificationType.INFO_RECEIVED
            )
        )
        switches.add(
            SwitchViewHolder(
                binding.inTransitLayout.checkpointRl,
                binding.inTransitLayout.checkpointCheckBox, NotificationType.IN_TRANSIT
            )
        )
        switches.add(
            SwitchViewHolder(
                binding.outForDeliveryLayout.checkpointRl,
                binding.outForDeliveryLayout.checkpointCheckBox, NotificationType.OUT_FOR_DELIVERY
            )
        )
        switches.add(
            SwitchViewHolder(
                binding.deliveredLayout.checkpointRl,
                binding.deliveredLayout.checkpointCheckBox, NotificationType.DELIVERED
            )
        )
        switches.add(
            SwitchViewHolder(
                binding.exceptionLayout.checkpointRl,
                binding.exceptionLayout.checkpointCheckBox, NotificationType.EXCEPTION
            )
        )
        switches.add(
            SwitchViewHolder(
                binding.attemptFailedLayout.checkpointRl,
                binding.attemptFailedLayout.checkpointCheckBox, NotificationType.ATTEMPT_FAIL
            )
        )
        switches.add(
            SwitchViewHolder(
                binding.expiredLayout.checkpointRl,
                binding.expiredLayout.checkpointCheckBox, NotificationType.EXPIRED
            )
        )

        switches.add(
            SwitchViewHolder(
                binding.orderFulfillLayout.checkpointRl,
                binding.orderFulfillLayout.checkpointCheckBox, NotificationType.ORDER_FULFILLED
            )
        )
        switches.add(
            SwitchViewHolder(
                binding.orderConfirmedLayout.checkpointRl,
                binding.orderConfirmedLayout.checkpointCheckBox, NotificationType.ORDER_CONFIRMED
            )
        )
        switches.add(
            SwitchViewHolder(
                binding.pickupLayout.checkpointRl,
                binding.pickupLayout.checkpointCheckBox, NotificationType.AVAILABLE_FOR_PICKUP
            )
        )

        // Every checkpoint row uses the same included layout, so its icon and title are set here
        // rather than in XML.
        binding.orderConfirmedLayout.statusIcon.setImageResource(R.drawable.tracking_status_order_confirmed_ic)
        binding.orderConfirmedLayout.titleText.text =
            AppUtils.getStringRes(R.string.shipment_item_order_confirmed)
        binding.orderFulfillLayout.statusIcon.setImageResource(R.drawable.tracking_status_order_fulfilled_ic)
        binding.orderFulfillLayout.titleText.text =
            AppUtils.getStringRes(R.string.tracking_order_fulfilled)
        binding.infoReceiveLayout.statusIcon.setImageResource(R.drawable.tracking_status_info_received_ic)
        binding.infoReceiveLayout.titleText.text =
            AppUtils.getStringRes(R.string.shipment_detail_received_status)
        binding.inTransitLayout.statusIcon.setImageResource(R.drawable.tracking_status_transit_ic)
        binding.inTransitLayout.titleText.text =
            AppUtils.getStringRes(R.string.notification_single_item_in_transit)
        binding.outForDeliveryLayout.statusIcon.setImageResource(R.drawable.tracking_status_out_of_delivery_ic)
        binding.outForDeliveryLayout.titleText.text =
            AppUtils.getStringRes(R.string.notification_single_item_out_for_delivery)
        binding.pickupLayout.statusIcon.setImageResource(R.drawable.tracking_status_available_for_pickup_ic)
        binding.pickupLayout.titleText.text =
            AppUtils.getStringRes(R.string.notification_single_item_available_for_pickup)
        binding.deliveredLayout.statusIcon.setImageResource(R.drawable.tracking_status_delivered_ic)
        binding.deliveredLayout.titleText.text =
            AppUtils.getStringRes(R.string.notification_single_item_delivered)
        binding.exceptionLayout.statusIcon.setImageResource(R.drawable.tracking_status_exception_ic)
        binding.exceptionLayout.titleText.text =
            AppUtils.getStringRes(R.string.notification_single_item_exception)
        binding.attemptFailedLayout.statusIcon.setImageResource(R.drawable.tracking_status_failed_attempt_ic)
        binding.attemptFailedLayout.titleText.text =
            AppUtils.getStringRes(R.string.notification_single_item_failed_attempt)
        binding.expiredLayout.statusIcon.setImageResource(R.drawable.tracking_status_expired_ic)
        binding.expiredLayout.titleText.text =
            AppUtils.getStringRes(R.string.notification_single_item_expired)

        binding.notificationEnableSw.setOnClickListener(ReceiveRowClickListener(this))
        binding.receiveRl.setOnClickListener(SwitchClickListener(this))
        // Each checkpoint has one listener on its check box (the ...2 classes) and a separate one
        // on its row. Pickup is the exception: AvailableForPickupClickListener is on the box and
        // AvailablePickupClickListener is on the row.
        binding.infoReceiveLayout.checkpointCheckBox.setOnClickListener(
            InfoReceivedClickListener2(
                this
            )
        )
        binding.infoReceiveLayout.checkpointRl.setOnClickListener(InfoReceivedClickListener(this))

        binding.inTransitLayout.checkpointCheckBox.setOnClickListener(
            InTransitClickListener2(
                this
            )
        )
        binding.inTransitLayout.checkpointRl.setOnClickListener(InTransitClickListener(this))
        binding.outForDeliveryLayout.checkpointCheckBox.setOnClickListener(
            OutForDeliveryClickListener2(
                this
            )
        )
        binding.outForDeliveryLayout.checkpointRl.setOnClickListener(
            OutForDeliveryClickListener(
                this
            )
        )
        binding.orderConfirmedLayout.checkpointRl.setOnClickListener(
            OrderConfirmedClickListener(
                this
            )
        )

        binding.orderConfirmedLayout.checkpointCheckBox.setOnClickListener(
            OrderConfirmedClickListener2(
                this
            )
        )
        binding.deliveredLayout.checkpointCheckBox.setOnClickListener(
            DeliveredClickListener2(
                this
            )
        )
        binding.deliveredLayout.checkpointRl.setOnClickListener(DeliveredClickListener(this))
        binding.exceptionLayout.checkpointCheckBox.setOnClickListener(
            ExceptionClickListener2(
                this
            )
        )
        binding.exceptionLayout.checkpointRl.setOnClickListener(ExceptionClickListener(this))
        binding.attemptFailedLayout.checkpointCheckBox.setOnClickListener(
            AttemptFailClickListener2(
                this
            )
        )
        binding.attemptFailedLayout.checkpointRl.setOnClickListener(AttemptFailClickListener(this))
        binding.expiredLayout.checkpointCheckBox.setOnClickListener(
            ExpiredClickListener2(
                this
            )
        )
        binding.expiredLayout.checkpointRl.setOnClickListener(ExpiredClickListener(this))

        binding.orderFulfillLayout.checkpointRl.setOnClickListener(
            OrderFulfilledClickListener(
                this
            )
        )
        binding.orderFulfillLayout.checkpointCheckBox.setOnClickListener(
            OrderFulfilledClickListener2(
                this
            )
        )
        binding.pickupLayout.checkpointRl.setOnClickListener(
            AvailablePickupClickListener(
                this
            )
        )
        binding.pickupLayout.checkpointCheckBox.setOnClickListener(
            AvailableForPickupClickListener(
                this
            )
        )
    }

    // Reports entering or leaving the page together with the current switch state
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            // Runs before the enter event is sent. The event params are built from the switch
            // state at this moment.
            presenter.refreshPermission()
            EventTracker.enterPage(
                this,
                null,
                presenter.buildNotifyParams(binding.notificationEnableSw.isChecked)
            )
        } else {
            // Leave events carry the switch state at the time of leaving, so changes made on the
            // page are reflected.
            EventTracker.leavePage(
                this,
                null,
                presenter.buildNotifyParams(binding.notificationEnableSw.isChecked)
            )
        }
    }

    /**
     * Fixed page identifier returned through EventPayloadSource for enter and leave events.
     */
    override val name: String
        get() = "P00014"

    override val params: Map<String, Any?>
        get() = newParamMap(this)

    override fun setProgressBarVisible(isVisible: Boolean) {
        if (isVisible) {
            showLoadingDialog(false)
        } else {
            dismissLoading()
        }
    }

    /**
     * The presenter is created with this view. Calls such as saveNotification and
     * refreshPermission go through it.
     */
    override fun createPresenter(): MvpBasePresenter<*> {
        return NotificationPresenter(this)
    }

    @JvmField
    val switches = mutableListOf<SwitchViewHolder>()

    override fun getSwitches(): List<SwitchViewHolder?>? {
        return switches
    }

    // The master switch is on only when every checkpoint box is checked
    override fun resetSwitches() {
        // Example: nine boxes checked and pickup unchecked turns the master switch off. This
        // overwrites whatever setListener loaded into the switch.
        binding.notificationEnableSw.isChecked =
            binding.orderConfirmedLayout.checkpointCheckBox.isChecked &&
                    binding.infoReceiveLayout.checkpointCheckBox.isChecked &&
                    binding.attemptFailedLayout.checkpointCheckBox.isChecked &&
                    binding.deliveredLayout.checkpointCheckBox.isChecked &&
                    binding.exceptionLayout.checkpointCheckBox.isChecked &&
                    binding.expiredLayout.checkpointCheckBox.isChecked &&
                    binding.inTransitLayout.checkpointCheckBox.isChecked &&
                    binding.outForDeliveryLayout.checkpointCheckBox.isChecked &&
                    binding.orderFulfillLayout.checkpointCheckBox.isChecked &&
                    binding.pickupLayout.checkpointCheckBox.isChecked
    }

    /**
     * Both the check box and its surrounding row are toggled. Disabled views do not dispatch
     * clicks, so neither listener of a row can fire while the master switch is off.
     */
    fun setCheckpointsEnabled(isEnabled: Boolean) {
        binding.infoReceiveLayout.checkpointCheckBox.isEnabled = isEnabled
        binding.inTransitLayout.checkpointCheckBox.isEnabled = isEnabled
        binding.outForDeliveryLayout.checkpointCheckBox.isEnabled = isEnabled
        binding.deliveredLayout.checkpointCheckBox.isEnabled = isEnabled
        binding.exceptionLayout.checkpointCheckBox.isEnabled = isEnabled
        binding.attemptFailedLayout.checkpointCheckBox.isEnabled = isEnabled
        binding.expiredLayout.checkpointCheckBox.isEnabled = isEnabled
        binding.outForDeliveryLayout.checkpointRl.isEnabled = isEnabled
        binding.infoReceiveLayout.checkpointRl.isEnabled = isEnabled
        binding.inTransitLayout.checkpointRl.isEnabled = isEnabled
        binding.deliveredLayout.checkpointRl.isEnabled = isEnabled
        binding.exceptionLayout.checkpointRl.isEnabled = isEnabled
        binding.attemptFailedLayout.checkpointRl.isEnabled = isEnabled
        binding.expiredLayout.checkpointRl.isEnabled = isEnabled
        binding.orderConfirmedLayout.checkpointRl.isEnabled = isEnabled
        binding.orderConfirmedLayout.checkpointCheckBox.isEnabled = isEnabled
        binding.orderFulfillLayout.checkpointRl.isEnabled = isEnabled
        binding.orderFulfillLayout.checkpointCheckBox.isEnabled = isEnabled
        binding.pickupLayout.checkpointRl.isEnabled = isEnabled
        binding.pickupLayout.checkpointCheckBox.isEnabled = isEnabled
    }

    /**
     * Snapshots all ten boxes plus the master switch as currently shown. The master value is not
     * recomputed from the boxes here.
     */
    fun saveSettings() {
        presenter.saveNotification(
            NotificationEntity(
                orderConfirmed = binding.orderConfirmedLayout.checkpointCheckBox.isChecked,
                infoReceived = binding.infoReceiveLayout.checkpointCheckBox.isChecked,
                attemptFail = binding.attemptFailedLayout.checkpointCheckBox.isChecked,
                delivered = binding.deliveredLayout.checkpointCheckBox.isChecked,
                exception = binding.exceptionLayout.checkpointCheckBox.isChecked,
                expired = binding.expiredLayout.checkpointCheckBox.isChecked,
                inTransit = binding.inTransitLayout.checkpointCheckBox.isChecked,
                outForDelivery = binding.outForDeliveryLayout.checkpointCheckBox.isChecked,
                notificationEnabled = binding.notificationEnableSw.isChecked,
                orderFulfill = binding.orderFulfillLayout.checkpointCheckBox.isChecked,
                availableForPickup = binding.pickupLayout.checkpointCheckBox.isChecked
            )
        )
    }

    /**
     * Setting isChecked from code does not fire the OnClickListeners set in onViewCreated, so
     * loading an entity does not trigger the per-row click handlers.
     */
    override fun setListener(notificationEntity: NotificationEntity) {
        binding.notificationEnableSw.isChecked = notificationEntity.notificationEnabled
        binding.infoReceiveLayout.checkpointCheckBox.isChecked =
            notificationEntity.infoReceived
        binding.inTransitLayout.checkpointCheckBox.isChecked =
            notificationEntity.inTransit
        binding.outForDeliveryLayout.checkpointCheckBox.isChecked =
            notificationEntity.outForDelivery
        binding.deliveredLayout.checkpointCheckBox.isChecked =
            notificationEntity.delivered
        binding.exceptionLayout.checkpointCheckBox.isChecked =
            notificationEntity.exception
        binding.attemptFailedLayout.checkpointCheckBox.isChecked =
            notificationEntity.attemptFail
        binding.expiredLayout.checkpointCheckBox.isChecked = notificationEntity.expired

        binding.orderConfirmedLayout.checkpointCheckBox.isChecked =
            notificationEntity.orderConfirmed

        binding.orderFulfillLayout.checkpointCheckBox.isChecked =
            notificationEntity.orderFulfill

        binding.pickupLayout.checkpointCheckBox.isChecked =
            notificationEntity.availableForPickup
        // Box states are applied as stored even when the master switch is off. For example,
        // notificationEnabled = false with every flag true shows ten checked but disabled rows.
        if (binding.notificationEnableSw.isChecked) {
            setCheckpointsEnabled(true)
        } else {
            setCheckpointsEnabled(false)
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
