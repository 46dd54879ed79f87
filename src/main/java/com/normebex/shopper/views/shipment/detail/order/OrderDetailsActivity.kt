/*
 * Shows one order as a RecyclerView list, with one row per product and a final details row, and
 * drives email re-authorization around it. onCreate copies intent extras into the
 * OrderDetailsPresenter, finishes at once if the data is unusable, then fills the adapter.
 * Callbacks that cast presenter and read orderModel return early while it is null. Grant results
 * flow from onActivityResult through OAuthResultHandler back to onSuccess or onError, which hide
 * the loading dialog; onSuccess then opens OriginalEmailActivity. Page entry and exit are reported
 * to EventTracker on resume and pause.
 */
package com.normebex.shopper.views.shipment.detail.order

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import app.account.state.EmailActionListener
import app.account.state.EmailSyncManager
import app.account.state.GrantActivityCallback
import app.account.state.OAuthResultHandler
import app.shipment.detail.adapter.BrandEntity
import app.order.details.listener.BackClickListener
import app.order.details.listener.ViewOriginalEmailAction
import app.order.detail.item.OrderDetailsAdapter
import app.order.detail.item.OrderDetailsItem
import app.order.detail.item.OrderItemType
import app.order.detail.listener.OrderItemListener
import app.shipment.list.EmailSyncDataEntity
import app.shipment.list.OrderEntity
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.analytics.newParamMap
import app.model.TrackingRequest
import app.core2.AppUtils
import app.log.Logger

import com.normebex.NormeBex.R
import app.ui.binding.RecyclerContainerBinding
import com.normebex.common.mvp.base.view.MvpBasePresenter
import com.normebex.common.widget.FixLinearLayoutManager
import com.normebex.shopper.views.base.BaseStateActivity
import com.normebex.shopper.views.shipment.detail.order.presenter.OrderDetailsPresenter
import com.normebex.shopper.views.shipment.email.OriginalEmailActivity
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.snackbar.Snackbar

import org.greenrobot.eventbus.EventBus
import unnamed.TrackingClickHandler

class OrderDetailsActivity : BaseStateActivity(), OrderItemListener, EmailSyncManager.BindResultListener, EventPayloadSource {

    companion object {
        private val TAG = OrderDetailsActivity::class.java.simpleName
    }

    /**
     * Assigned in inflateContent; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: RecyclerContainerBinding

    /**
     * Built on first access, which happens in onCreate; each TrackingClickHandler gets a distinct
     * int from 0 to 3 together with this activity, while the original-email click goes to
     * ViewOriginalEmailAction instead.
     */
    private val adapter by lazy {
        OrderDetailsAdapter().apply {
            onItemClick = TrackingClickHandler(0, this@OrderDetailsActivity)
            onOrderNumberCopy = TrackingClickHandler(1, this@OrderDetailsActivity)
            onCreateReturnClick = TrackingClickHandler(2, this@OrderDetailsActivity)
            onProductLinkClick = TrackingClickHandler(3, this@OrderDetailsActivity)
            onViewOriginEmailClick = ViewOriginalEmailAction(this@OrderDetailsActivity)
        }
    }

    /**
     * Fixed page identifier returned through EventPayloadSource.
     */
    override fun getName(): String {
        return "P00037"
    }

    override fun getEventParams(): Map<String, Any> {
        return newParamMap(this)
    }

    override fun showSnackbar(message: String) {
        Snackbar.make(viewBinding.root, message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * outlookScopeArray is ignored; this shows the same dialog as showDetail and the default
     * branch of onError, passing 9 and a GrantActivityCallback bound to this activity.
     */
    override fun showOptions(
        emailAddress: String,
        emailPlatform: String,
        outlookScopeArray: Array<String>
    ) {
        val manager = EmailSyncManager.SingletonHolder.INSTANCE
        manager.showExpiredDialog(
            emailAddress, emailPlatform, 9,
            GrantActivityCallback(manager, this@OrderDetailsActivity)
        )
    }

    /**
     * Hides loading first, then does nothing if the presenter has no orderModel. Code 40900 opens
     * the duplicate-auth dialog, 42260 shows a snackbar naming the address, and any other code
     * falls back to the expired dialog.
     */
    override fun onError(errorCode: Int) {
        setProgressBarVisible(false)
        val fromModel = (presenter as OrderDetailsPresenter).orderModel ?: return
        when (errorCode) {
            40900 -> {
                val manager = EmailSyncManager.SingletonHolder.INSTANCE
                manager.showDuplicateAuthDialog(this, EmailActionListener(manager, this, fromModel.emailAddress))
            }
            42260 -> {
                val tips = AppUtils.getStringFormatted(R.string.grant_not_expectation_tips, fromModel.emailAddress)
                showSnackbar(tips)
            }
            else -> {
                val manager = EmailSyncManager.SingletonHolder.INSTANCE
                manager.showExpiredDialog(
                    fromModel.emailAddress, fromModel.emailPlatform, 9,
                    GrantActivityCallback(manager, this@OrderDetailsActivity)
                )
            }
        }
    }

    override fun createPresenter(): MvpBasePresenter<*> {
        return OrderDetailsPresenter(this)
    }

    /**
     * Marks the model's emailStatus as "message" and swaps the sticky TrackingRequest for one
     * carrying this email, so subscribers that register later receive the new address. It then
     * opens OriginalEmailActivity with the same three extra keys that onItemClick uses.
     */
    override fun onSuccess(email: String, emailPlatform: String) {
        setProgressBarVisible(false)
        val fromModel = (presenter as OrderDetailsPresenter).orderModel ?: return
        fromModel.emailStatus = "message"
        EventBus.getDefault().removeStickyEvent(TrackingRequest::class.java)
        EventBus.getDefault().postSticky(TrackingRequest(email))

        val feedId = (presenter as OrderDetailsPresenter).orderId
        val platform = fromModel.emailPlatform
        val intent = Intent(this, OriginalEmailActivity::class.java).apply {
            putExtra("feedId", feedId)
            putExtra("emailAddress", email)
            putExtra("email_platform", platform)
        }
        startActivity(intent)
    }

    /**
     * Passing true attaches the binding root straight into container.
     */
    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup) {
        viewBinding = RecyclerContainerBinding.inflate(inflater, container, true)
    }

    override fun dismiss() {
        ToastUtils.showShort(R.string.email_update_app_tip)
    }

    /**
     * Opens the original email directly, with the same extra keys as onSuccess.
     */
    override fun onItemClick(feedId: String, emailAddress: String, emailPlatform: String) {
        val intent = Intent(this, OriginalEmailActivity::class.java).apply {
            putExtra("feedId", feedId)
            putExtra("emailAddress", emailAddress)
            putExtra("email_platform", emailPlatform)
        }
        startActivity(intent)
    }

    /**
     * Every requestCode is passed on to the grant handler; if orderModel is null the result is
     * dropped before the loading dialog appears, and otherwise onSuccess or onError hides that
     * dialog again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fromModel = (presenter as OrderDetailsPresenter).orderModel ?: return
        setProgressBarVisible(true)
        // Calls the five-argument grant handler, not this method, so this is not recursion.
        onActivityResult2(requestCode, resultCode, data, fromModel.emailPlatform, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(toolbar) {
            setTitle(R.string.text_order_details_title)
            setBackgroundResource(R.color.white)
            setNavigationOnClickListener(BackClickListener(this@OrderDetailsActivity))
        }

        // Missing string extras become empty strings, and extras of another type become null
        // through as?, so the check below treats both as absent.
        with((presenter as OrderDetailsPresenter)) {
            val intent = getIntent()
            orderId = intent.getStringExtra("key_feed_id").orEmpty()
            trackingId = intent.getStringExtra("key_tracking_id").orEmpty()
            orderEntity = intent.getSerializableExtra("key_order_entity") as? OrderEntity
            brandEntity = intent.getSerializableExtra("key_brand_entity") as? BrandEntity
            orderModel = intent.getSerializableExtra("key_email_sync_data_entity") as? EmailSyncDataEntity
            // An order needs a feed id and a valid order entity to be shown
            val isValid = orderId.isNotEmpty() && orderEntity?.hasIdentity() == true
            // with is inline, so this return leaves onCreate itself, skipping the RecyclerView
            // setup after finish().
            if (!isValid) {
                Logger.logErrorDetail(TAG, "order data error", null)
                this@OrderDetailsActivity.finish()
                return
            }
        }

        with(viewBinding.recyclerView) {
            layoutManager = FixLinearLayoutManager(this@OrderDetailsActivity)
            // Null turns off item change animations on the list.
            itemAnimator = null
            adapter = this@OrderDetailsActivity.adapter
        }

        // The validity check already required a non-null orderEntity, so the empty branch is not
        // reached on this path. As an example, an order with two products yields three items:
        // Product, Product, Details.
        with((presenter as OrderDetailsPresenter)) {
            val order = orderEntity
            val brand = brandEntity
            val emailSyncData = orderModel
            adapter.items.clear()
            // One item per product, followed by the order details item
            val items: List<OrderDetailsItem> = if (order == null) {
                emptyList()
            } else {
                val list = ArrayList<OrderDetailsItem>()
                for (product in order.orderProductEntityList.orEmpty()) {
                    list.add(OrderDetailsItem(order, product, itemType = OrderItemType.Product))
                }
                list.add(
                    OrderDetailsItem(
                        order,
                        brandEntity = brand,
                        showViewOriginEmail = emailSyncData != null && emailSyncData.emailStatus != "none",
                        itemType = OrderItemType.Details
                    )
                )
                list
            }
            adapter.items.addAll(items)
            // The whole list was replaced, so a full refresh is used.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onPause() {
        super.onPause()
        EventTracker.leavePage(this)
    }

    /**
     * Runs on every resume and is paired with leavePage in onPause, so returning from
     * OriginalEmailActivity counts as a new entry carrying feed_id.
     */
    override fun onResume() {
        super.onResume()
        val params = mutableMapOf<String, Any?>()
        params["feed_id"] = (presenter as OrderDetailsPresenter).orderId
        EventTracker.enterPage(this, map = params)
    }

    /**
     * gMailScopeArray is ignored; this shows the same dialog as showOptions.
     */
    override fun showDetail(emailAddress: String, emailPlatform: String, gMailScopeArray: Array<String>) {
        val manager = EmailSyncManager.SingletonHolder.INSTANCE
        manager.showExpiredDialog(
            emailAddress, emailPlatform, 9,
            GrantActivityCallback(manager, this@OrderDetailsActivity)
        )
    }

    /**
     * The progress state is shown as the base class's loading dialog.
     */
    override fun setProgressBarVisible(visible: Boolean) {
        if (visible) showLoadingDialog() else dismissLoadingDialog()
    }

    /**
     * Forwards to OAuthResultHandler, with this activity as context and the given listener
     * receiving onSuccess or onError.
     */
    override fun onActivityResult2(
        requestCode: Int, resultCode: Int, data: Intent?, emailPlatform: String,
        resultListener: EmailSyncManager.BindResultListener
    ) {
        OAuthResultHandler.handleGrantResult(this, requestCode, resultCode, data, emailPlatform, resultListener)
    }
}
