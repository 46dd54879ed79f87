/*
 * Runs the shipping checkout screen. It binds the layout by hand and attaches a click-listener
 * object, each given this fragment, to every row and to the bottom bar. It shows state by
 * observing LiveData from two activity-scoped view models: ShipCheckoutViewModel holds the
 * checkout entity, rates, shipment and loading state, and ShipShareViewModel holds the address,
 * weight, dimension and payment values that child pages leave behind. onViewCreated follows a
 * fixed order: read the arguments, start the local load, restore the scroll position, apply any
 * pending address, load bundle data only when needed, then register the observers. Payment goes
 * through Google Pay and Stripe, and onActivityResult turns a Google Pay result into a Stripe
 * payment method.
 */
package com.normebex.shopper.views.ship.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import androidx.navigation.findNavController

import app.ship.checkout.ChooseDateClickListener
import app.ship.checkout.ChoosePaymentClickListener
import app.ship.checkout.CheckoutEntityObserver
import app.ship.checkout.CheckoutViewStateAdapter
import app.ship.checkout.ConfirmCheckoutClickListener
import app.ship.checkout.DimensionClickListener
import app.ship.checkout.FromAddressClickListener
import app.ship.checkout.GooglePayCheckListener
import app.ship.checkout.GooglePayResultCallback
import app.ship.checkout.InitBundleStateFunction
import app.ship.checkout.NewServiceTypeStateFunction
import app.ship.checkout.PackageTypeStateHandler
import app.ship.checkout.PayClickListener
import app.ship.checkout.PaySuccessStateFunction
import app.ship.checkout.PayTypeStateFunction
import app.ship.checkout.PaymentResultCallback
import app.ship.checkout.ServiceTypeViewStateAdapter
import app.ship.checkout.ShipCheckoutAddCardClickListener
import app.ship.checkout.ShipCheckoutClickListener
import app.ship.checkout.ShipCheckoutFragmentArgs
import app.ship.checkout.ShipCheckoutFragmentDirections
import app.ship.checkout.ShipCheckoutNextClickListener
import app.ship.checkout.ShipCheckoutRateStateFunction
import app.ship.checkout.ShipCheckoutScrollListener
import app.ship.checkout.ShipCheckoutSecondaryClickListener
import app.ship.checkout.ShipWeightClickListener
import app.ship.checkout.SnackBarMsgStateFunction
import app.ship.checkout.ToAddressClickListener
import app.ship.checkout.WeightResultAdapter
import app.ship.model.ShipCheckoutViewModel
import app.ship.model.ShipShareViewModel
import app.shipment.state.LoadingState
import app.shipment.state.RouteDirection
import app.shipment.launchWithCatch
import app.shipment.observeLiveData
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.ui.binding.CommonToolbarBinding
import app.ui.binding.ShipCheckoutBinding
import app.ui.binding.TripleTextBinding
import app.core2.AppUtils
import app.log.Logger
import app.error.CrashReporter
import app.ui.fragment.base.BaseCommonFragment

import com.normebex.shopper.views.ship.state.AddressViewEntity
import com.normebex.shopper.views.ship.state.CheckoutViewEntity
import com.normebex.shopper.views.ship.state.PackageInfoType
import com.normebex.shopper.views.ship.state.PackageInfoViewEntity
import com.normebex.NormeBex.R
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.stripe.android.GooglePayJsonFactory
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.model.PaymentMethodCreateParams

import org.json.JSONObject

/**
 * As an EventPayloadSource it supplies the page name that EventTracker uses for the enter, leave
 * and click events sent from here.
 */
class ShipCheckoutFragment : BaseCommonFragment(), EventPayloadSource {

    /**
     * navigateToAddress and navigateToPackageInfo both use these options; single-top means a
     * destination already on top of the back stack is reused instead of a second copy being
     * pushed.
     */
    val navOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setPopExitAnim(R.anim.slide_out_left)
        .setLaunchSingleTop(true)
        .build()
    /**
     * Both view models come from activityViewModels, so they belong to the activity and keep their
     * data while this fragment's view is destroyed and rebuilt during navigation to child pages
     * and back.
     */
    val checkoutViewModel: ShipCheckoutViewModel by activityViewModels()
    val paymentViewModel: ShipShareViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated. onVisibilityChanged reads it, so that callback must not run
     * before the view exists, because reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var args: ShipCheckoutFragmentArgs
    /**
     * Assigned only when onCreateView finds every required view; otherwise onCreateView throws
     * before this is set.
     */
    lateinit var viewBinding: ShipCheckoutBinding
    /**
     * While false, onVisibilityChanged logs and returns, so neither an enter-page nor a leave-page
     * event is sent.
     */
    var shouldReportVisible = true
    /**
     * Created on first access, which is the isReadyToPay call at the end of onViewCreated;
     * requireContext means that first access must happen while the fragment is attached. It uses
     * the WalletConstants.ENVIRONMENT_TEST environment.
     */
    val mPaymentsClient by lazy {
        Wallet.getPaymentsClient(
            requireContext(),
            Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_TEST)
                .build()
        )
    }

    /**
     * Built lazily with the publishable key from Stripe's PaymentConfiguration, which has to be
     * initialized before first access. It passes no connected-account id, and logging is on only
     * when CrashReporter reports debug mode.
     */
    val stripe by lazy {
        val context = requireContext()
        Stripe(
            context,
            PaymentConfiguration.getInstance(context).publishableKey,
            null,
            CrashReporter.isDebugMode()
        )
    }

    /**
     * Builds the isReadyToPay JSON that onViewCreated converts into a Play Services request.
     */
    val googlePayJsonFactory by lazy { GooglePayJsonFactory(requireContext()) }

    /**
     * A fixed page identifier for analytics, returned unchanged on every call.
     */
    override fun getName(): String = "P00027"

    /**
     * Request code 53 takes the Google Pay path. Every other code goes to stripe.onPaymentResult
     * with a PaymentResultCallback, and Stripe decides whether that result is one of its own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the Google Pay payment sheet
        if (requestCode == 53) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // A successful result with no intent is logged and dropped, and no payment
                    // method is created.
                    if (data == null) {
                        Logger.logValueW("ShipCheckoutFragment", "谷歌支付 intent is null!!!")
                        return
                    }
                    // The payment data is parsed here only for the log, then parsed again on the
                    // next step for actual use.
                    Logger.logValueD(
                        "ShipCheckoutFragment",
                        "谷歌支付成功: ${PaymentData.getFromIntent(data)}"
                    )
                    val paymentData = PaymentData.getFromIntent(data)
                    // getFromIntent yields null when the intent holds no payment data; in that
                    // case nothing further happens.
                    if (paymentData != null) {
                        // The Google Pay response JSON becomes Stripe PaymentMethodCreateParams.
                        // createPaymentMethod runs asynchronously and hands its result to a
                        // GooglePayResultCallback that holds this fragment.
                        val paymentInformation =
                            JSONObject(paymentData.toJson())
                        val params =
                            PaymentMethodCreateParams.createFromGooglePay(paymentInformation)
                        stripe.createPaymentMethod(
                            params, callback = GooglePayResultCallback(this@ShipCheckoutFragment)
                        )
                    }
                }
                // Cancelling the sheet only logs; checkout and payment state stay as they were.
                Activity.RESULT_CANCELED -> {
                    Logger.logValueD("ShipCheckoutFragment", "谷歌支付取消")
                }
                AutoResolveHelper.RESULT_ERROR -> {
                    // The error Status is taken from the same intent and logged; nothing else
                    // reacts to the failure here.
                    val status = AutoResolveHelper.getStatusFromIntent(data)
                    Logger.logValueI("ShipCheckoutFragment", "谷歌支付失败错误: $status")
                }
                else -> {
                    Logger.logValueW("ShipCheckoutFragment", "谷歌支付失败，原因未知")
                }
            }
        } else {
            stripe.onPaymentResult(requestCode, data, PaymentResultCallback(this))
        }
    }

    /**
     * Each required view is looked up in turn inside the labelled run block. When a lookup returns
     * null, return@bind leaves the block with missingId still naming that view, and the throw
     * after the block reports its resource name. For example, if checkout_address_from_rl is
     * absent, missingId was set to that id just before the lookup, so the exception names
     * checkout_address_from_rl. Only a complete pass reaches the return of the root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val viewRoot = inflater.inflate(R.layout.fragment_ship_checkout, container, false)
        // Id of the required view that is looked up next; reported if it is missing
        var missingId = R.id.checkout_add_card_tv
        // The label makes return@bind exit only this lambda. Because run is inline, the plain
        // return at the end leaves onCreateView itself.
        run bind@{
            val addCardTv = viewRoot.findViewById<TextView>(R.id.checkout_add_card_tv) ?: return@bind
            missingId = R.id.checkout_address_from_change_tv
            val fromAddressChangeTv =
                viewRoot.findViewById<TextView>(R.id.checkout_address_from_change_tv) ?: return@bind
            missingId = R.id.checkout_address_from_detail_tv
            val fromAddressDetailTv =
                viewRoot.findViewById<TextView>(R.id.checkout_address_from_detail_tv) ?: return@bind
            missingId = R.id.checkout_address_from_name_tv
            val fromAddressNameTv =
                viewRoot.findViewById<TextView>(R.id.checkout_address_from_name_tv) ?: return@bind
            missingId = R.id.checkout_address_from_rl
            val fromAddressRl =
                viewRoot.findViewById<RelativeLayout>(R.id.checkout_address_from_rl) ?: return@bind
            missingId = R.id.checkout_address_from_title_tv
            val fromTitleTv =
                viewRoot.findViewById<TextView>(R.id.checkout_address_from_title_tv) ?: return@bind
            missingId = R.id.checkout_address_to_change_tv
            val toAddressChangeTv =
                viewRoot.findViewById<TextView>(R.id.checkout_address_to_change_tv) ?: return@bind
            missingId = R.id.checkout_address_to_detail_tv
            val toAddressDetailTv =
                viewRoot.findViewById<TextView>(R.id.checkout_address_to_detail_tv) ?: return@bind
            missingId = R.id.checkout_address_to_name_tv
            val toAddressNameTv =
                viewRoot.findViewById<TextView>(R.id.checkout_address_to_name_tv) ?: return@bind
            missingId = R.id.checkout_address_to_rl
            val toAddressRl =
                viewRoot.findViewById<RelativeLayout>(R.id.checkout_address_to_rl) ?: return@bind
            missingId = R.id.checkout_address_to_title_tv
            val toTitleTv =
                viewRoot.findViewById<TextView>(R.id.checkout_address_to_title_tv) ?: return@bind
            missingId = R.id.checkout_bottom
            // The three children of the bottom bar are searched inside bottomView rather than
            // viewRoot. Each one throws at once with its own resource name instead of going
            // through missingId, which still holds checkout_bottom during these lookups.
            val bottomView = viewRoot.findViewById<View>(R.id.checkout_bottom) ?: return@bind
            val deliveryDateTv = bottomView.findViewById<TextView>(R.id.checkout_delivery_date_tv)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        bottomView.resources.getResourceName(R.id.checkout_delivery_date_tv)
                )
            val payTv = bottomView.findViewById<TextView>(R.id.checkout_pay_tv)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        bottomView.resources.getResourceName(R.id.checkout_pay_tv)
                )
            val priceTv = bottomView.findViewById<TextView>(R.id.checkout_price_tv)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        bottomView.resources.getResourceName(R.id.checkout_price_tv)
                )
            // The cast requires checkout_bottom to be a LinearLayout; any other view type throws
            // ClassCastException here.
            val checkoutBottom =
                TripleTextBinding(bottomView as LinearLayout, deliveryDateTv, payTv, priceTv)
            missingId = R.id.checkout_dimension_ll
            val dimensionLl =
                viewRoot.findViewById<LinearLayout>(R.id.checkout_dimension_ll) ?: return@bind
            missingId = R.id.checkout_dimension_tv
            val dimensionTv =
                viewRoot.findViewById<TextView>(R.id.checkout_dimension_tv) ?: return@bind
            missingId = R.id.checkout_package_type_ll
            val packageTypeLl =
                viewRoot.findViewById<LinearLayout>(R.id.checkout_package_type_ll) ?: return@bind
            missingId = R.id.checkout_package_type_tv
            val packageTypeTv =
                viewRoot.findViewById<TextView>(R.id.checkout_package_type_tv) ?: return@bind
            missingId = R.id.checkout_pay_method
            val payMethodLayout =
                viewRoot.findViewById<LinearLayout>(R.id.checkout_pay_method) ?: return@bind
            missingId = R.id.checkout_pay_method_icon_iv
            val payMethodIconIv =
                viewRoot.findViewById<ImageView>(R.id.checkout_pay_method_icon_iv) ?: return@bind
            missingId = R.id.checkout_pay_method_ll
            val payMethodLl =
                viewRoot.findViewById<LinearLayout>(R.id.checkout_pay_method_ll) ?: return@bind
            missingId = R.id.checkout_pay_method_tv
            val payMethodTv =
                viewRoot.findViewById<TextView>(R.id.checkout_pay_method_tv) ?: return@bind
            missingId = R.id.checkout_service_type_ll
            val serviceTypeLl =
                viewRoot.findViewById<LinearLayout>(R.id.checkout_service_type_ll) ?: return@bind
            missingId = R.id.checkout_service_type_tv
            val serviceTypeTv =
                viewRoot.findViewById<TextView>(R.id.checkout_service_type_tv) ?: return@bind
            missingId = R.id.checkout_ship_date_ll
            val shipDateLl =
                viewRoot.findViewById<LinearLayout>(R.id.checkout_ship_date_ll) ?: return@bind
            missingId = R.id.checkout_ship_date_tv
            val shipDateTv =
                viewRoot.findViewById<TextView>(R.id.checkout_ship_date_tv) ?: return@bind
            missingId = R.id.checkout_weight_ll
            val weightLl =
                viewRoot.findViewById<LinearLayout>(R.id.checkout_weight_ll) ?: return@bind
            missingId = R.id.checkout_weight_tv
            val weightTv =
                viewRoot.findViewById<TextView>(R.id.checkout_weight_tv) ?: return@bind
            missingId = R.id.receive_next_iv
            val receiveNextIv =
                viewRoot.findViewById<ImageView>(R.id.receive_next_iv) ?: return@bind
            missingId = R.id.send_next_iv
            val sendNextIv =
                viewRoot.findViewById<ImageView>(R.id.send_next_iv) ?: return@bind
            missingId = R.id.ship_checkout_divider
            val checkoutDivider =
                viewRoot.findViewById<View>(R.id.ship_checkout_divider) ?: return@bind
            missingId = R.id.ship_checkout_nsv
            val scrollView =
                viewRoot.findViewById<NestedScrollView>(R.id.ship_checkout_nsv) ?: return@bind
            missingId = R.id.ship_checkout_title
            val titleView =
                viewRoot.findViewById<View>(R.id.ship_checkout_title) ?: return@bind
            val toolbar = CommonToolbarBinding.bind(titleView)

            // Arguments are positional and many are TextViews, so swapping two of them still
            // compiles but binds the wrong views. The order must follow ShipCheckoutBinding's
            // constructor, and the root must be a RelativeLayout for the cast.
            viewBinding = ShipCheckoutBinding(
                viewRoot as RelativeLayout,
                addCardTv,
                fromAddressChangeTv,
                fromAddressDetailTv,
                fromAddressNameTv,
                fromAddressRl,
                fromTitleTv,
                toAddressChangeTv,
                toAddressDetailTv,
                toAddressNameTv,
                toAddressRl,
                toTitleTv,
                checkoutBottom,
                dimensionLl,
                dimensionTv,
                packageTypeLl,
                packageTypeTv,
                payMethodLayout,
                payMethodIconIv,
                payMethodLl,
                payMethodTv,
                serviceTypeLl,
                serviceTypeTv,
                shipDateLl,
                shipDateTv,
                weightLl,
                weightTv,
                receiveNextIv,
                sendNextIv,
                checkoutDivider,
                scrollView,
                toolbar
            )
            // This is the only successful exit; the throw below is reached only through
            // return@bind.
            return viewBinding.root
        }
        throw NullPointerException(
            "Missing required view with ID: " + viewRoot.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without an arguments bundle.
        args = ShipCheckoutFragmentArgs.fromBundle(requireArguments())
        Logger.logValueD("NormeBex", args.checkEntity)
        val toolbar = viewBinding.toolbar
        // Back finishes the whole activity through onBackClick rather than popping this fragment
        // off the back stack.
        toolbar.backImage.setOnClickListener { onBackClick(it) }
        toolbar.titleText.text = AppUtils.getStringRes(R.string.ship_checkout_title_text)
        viewBinding.fromAddressRl.setOnClickListener(FromAddressClickListener(this))
        viewBinding.toAddressRl.setOnClickListener(ToAddressClickListener(this))
        viewBinding.packageTypeLl.setOnClickListener(ConfirmCheckoutClickListener(this))
        viewBinding.serviceTypeLl.setOnClickListener(ShipCheckoutNextClickListener(this))
        viewBinding.shipDateLl.setOnClickListener(ChooseDateClickListener(this))
        viewBinding.weightLl.setOnClickListener(ShipWeightClickListener(this))
        viewBinding.dimensionLl.setOnClickListener(DimensionClickListener(this))
        viewBinding.payMethodLayout.setOnClickListener(ChoosePaymentClickListener(this))
        viewBinding.addCardTv.setOnClickListener(ShipCheckoutAddCardClickListener(this))
        // secondText is the view whose enabled state updatePayButtonState controls.
        val bottom = viewBinding.checkoutBottom
        bottom.thirdText.setOnClickListener(ShipCheckoutSecondaryClickListener(this))
        bottom.firstText.setOnClickListener(ShipCheckoutClickListener(this))
        bottom.secondText.setOnClickListener(PayClickListener(this))
        // The position restored below comes from checkoutViewModel.scrollPosition. Because that
        // model is activity-scoped, the value outlives this view when a child page replaces it.
        viewBinding.scrollView.setOnScrollChangeListener(
            ShipCheckoutScrollListener(this)
        )
        // Started in the view model's scope rather than the view's, so the load is not cancelled
        // when this view is destroyed.
        launchWithCatch(checkoutViewModel.viewModelScope, { checkoutViewModel.loadLocalData() })
        // With no stored position the scroll view stays at the top.
        checkoutViewModel.scrollPosition.value?.let {
            Logger.logValueV("ShipCheckoutFragment", "记录的 scrollView 坐标： $it")
            viewBinding.scrollView.scrollTo(it.scrollX, it.scrollY)
        }
        // Applied first, so an address confirmed on the address page counts in the check below
        // and the bundle is not loaded over it.
        applySelectedAddress()
        // also returns the entity itself, so the run branch runs only when checkEntity is null,
        // never because of the block's result. Then both address rows show their placeholder
        // prompts. With an entity, the bundle is loaded only if no complete sender address is
        // already present, so returning from a child page does not reload the bundle over the
        // current checkout.
        args.checkEntity?.also { entity ->
            val fromAddressLoaded =
                checkoutViewModel.checkoutLiveData.value?.fromAddress?.isComplete() ?: false
            if (fromAddressLoaded) {
                Logger.logValueI("USPS", "不需要再去加载 bundle 数据")
            } else {
                launchWithCatch(checkoutViewModel.viewModelScope, {
                    checkoutViewModel.loadBundleData(entity)
                })
            }
        } ?: run {
            showSendAddressTip(viewBinding)
            showReceiverAddressTip(viewBinding)
        }
        // The observers below are registered after the selected address was applied, so the first
        // value CheckoutEntityObserver receives already contains it.
        observeLiveData(viewLifecycleOwner, checkoutViewModel.viewState, CheckoutViewStateAdapter(this))
        observeLiveData(viewLifecycleOwner, checkoutViewModel.checkoutLiveData, CheckoutEntityObserver(this))
        observeLiveData(viewLifecycleOwner, checkoutViewModel.serviceTypeState, ServiceTypeViewStateAdapter(this))
        observeLiveData(viewLifecycleOwner, checkoutViewModel.loadingLiveData, PackageTypeStateHandler(this))
        observeLiveData(viewLifecycleOwner, checkoutViewModel.shipmentLiveData, NewServiceTypeStateFunction(this))
        observeLiveData(viewLifecycleOwner, checkoutViewModel.initBundleState, InitBundleStateFunction(this))
        observeLiveData(viewLifecycleOwner, checkoutViewModel.paySuccessState, PaySuccessStateFunction(this))
        observeLiveData(viewLifecycleOwner, checkoutViewModel.calculateRateLiveData, ShipCheckoutRateStateFunction(this))
        observeLiveData(viewLifecycleOwner, checkoutViewModel.snackBarMsg, SnackBarMsgStateFunction(this))
        // The last three observers read values that child pages leave in the shared model: weight,
        // dimension and payment.
        observeLiveData(viewLifecycleOwner, paymentViewModel.weightState, WeightResultAdapter(this))
        observeLiveData(viewLifecycleOwner, paymentViewModel.dimensionState, app.ship.checkout.DimensionResultHandler(this))
        observeLiveData(viewLifecycleOwner, paymentViewModel.payState, PayTypeStateFunction(this))
        // Stripe's factory builds the readiness JSON, which goes through a string into the Play
        // Services request. The answer arrives asynchronously at GooglePayCheckListener.
        val request = IsReadyToPayRequest.fromJson(
            googlePayJsonFactory.createIsReadyToPayRequest().toString()
        )
        mPaymentsClient.isReadyToPay(request).addOnCompleteListener(GooglePayCheckListener(this))
    }

    /**
     * Leaving the page sends a new map instead of the full analytics params. It copies only
     * checkout_uuid, then adds source and checkoutViewModel.checkoutResult. For example, a visit
     * without a checkEntity argument reports source "direct" on both the enter and the leave
     * event.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (!shouldReportVisible) {
            Logger.logKVpairsD("onFragmentVisible: 是由于调用支付了，不需要上报")
            return
        }
        if (visible) {
            val params = paymentViewModel.buildAnalyticsParams()
            params["source"] = if (args.checkEntity == null) "direct" else "ship_again"
            EventTracker.enterPage(this, null, params)
        } else {
            val params = paymentViewModel.buildAnalyticsParams()
            // LinkedHashMap keeps the keys in the order they are added.
            val eventParams = LinkedHashMap<String, Any?>()
            eventParams["checkout_uuid"] = params["checkout_uuid"]
            eventParams["source"] = if (args.checkEntity == null) "direct" else "ship_again"
            eventParams["checkout_result"] = checkoutViewModel.checkoutResult
            EventTracker.leavePage(this, null, eventParams)
        }
    }

    /**
     * The click is tracked before finishing. When the fragment is detached, activity is null and
     * nothing is finished.
     */
    private fun onBackClick(v: View) {
        EventTracker.trackViewClick(v, paymentViewModel.buildAnalyticsParams())
        activity?.finish()
    }

    /**
     * 将 [ShipShareViewModel.addressState] : 保存的 [AddressViewEntity] ，设置到[CheckoutViewEntity]
     * 保存完成后会清空[ShipShareViewModel.addressState] 数据
     */
    fun applySelectedAddress() {
        // The pending address is written into checkoutLiveData only when a checkout value already
        // exists; addressType picks whether the copy replaces fromAddress or toAddress. The shared
        // value is cleared in both cases, so each address is applied at most once. If no checkout
        // exists yet, it is dropped instead of being kept for later.
        paymentViewModel.addressState.value?.addressEntity?.run {
            if (checkoutViewModel.checkoutLiveData.value != null) {
                val checkoutLiveData = checkoutViewModel.checkoutLiveData
                when (addressType) {
                    RouteDirection.FROM -> {
                        val checkout = checkoutLiveData.value ?: throw NullPointerException(
                            "MutableLiveData<${CheckoutViewEntity::class.java}> not contain value."
                        )
                        // Setting value on the LiveData reaches CheckoutEntityObserver once it is
                        // registered, and copy leaves the other fields of the checkout unchanged.
                        checkoutLiveData.value = checkout.copy(fromAddress = this)
                    }
                    RouteDirection.TO -> {
                        val checkout = checkoutLiveData.value ?: throw NullPointerException(
                            "MutableLiveData<${CheckoutViewEntity::class.java}> not contain value."
                        )
                        checkoutLiveData.value = checkout.copy(toAddress = this)
                    }
                }
            }

            paymentViewModel.setAddress(null)
        }
    }

    /**
     * The rate is recalculated only when a rate value and a checkout value both exist, the last
     * attempt is FAILED, and the rate is not flagged unavailable. For example, FAILED with
     * unavailable true does not retry. The rate label lets the inner block reach the rate state
     * while this refers to the checkout.
     */
    fun retryCheckoutIfFailed() {
        checkoutViewModel.calculateRateLiveData.value?.run rate@{
            checkoutViewModel.checkoutLiveData.value?.run {
                if (this@rate.state == LoadingState.FAILED && !this@rate.unavailable) {
                    checkoutViewModel.calculateRateIfNeed(this)
                }
            }
        }
    }

    /**
     * 发送地址显示tips
     */
    fun showSendAddressTip(binding: ShipCheckoutBinding) {
        // Replaces the sender name with the prompt string, gives it the selector colour, and shows
        // the arrow. showReceiverAddressTip does the same for the receiver row.
        binding.fromNameTv.apply {
            text = AppUtils.getStringRes(R.string.ship_send_address_tip)
            setTextColor(AppUtils.getColorRes(R.color.ship_checkout_item_tv_color_selector))
        }
        binding.sendNextIv.visibility = View.VISIBLE
    }

    /**
     * 收件地址显示tips
     */
    fun showReceiverAddressTip(binding: ShipCheckoutBinding) {
        binding.toNameTv.apply {
            text = AppUtils.getStringRes(R.string.ship_receiver_address_tip)
            setTextColor(AppUtils.getColorRes(R.color.ship_checkout_item_tv_color_selector))
        }
        binding.receiveNextIv.visibility = View.VISIBLE
    }

    /**
     * A null message shows nothing. Otherwise the standard content of a short Snackbar is swapped
     * for a custom layout that fills the root's width.
     */
    fun showSnackbar2(msg: String?) {
        if (msg == null) return
        val parentView = viewBinding.root
        Snackbar.make(parentView, msg, Snackbar.LENGTH_SHORT).run sp@{
            val snackbarLayout = view as Snackbar.SnackbarLayout
            // The custom content spans the full width of the root.
            snackbarLayout.layoutParams.apply { (this as ViewGroup.LayoutParams).width = ViewGroup.LayoutParams.MATCH_PARENT }
            // A transparent background with no padding lets the custom layout draw its own
            // background edge to edge.
            snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
            snackbarLayout.setPadding(0, 0, 0, 0)
            val originChildAt = snackbarLayout.getChildAt(0)
            val originLayout = originChildAt as SnackbarContentLayout
            // Inflating against originLayout without attaching gives the new view suitable layout
            // params while leaving the original tree unchanged.
            val newContentView = LayoutInflater.from(parentView.context)
                .inflate(
                    R.layout.design_layout_snackbar_customize, originLayout, false
                )
            newContentView as SnackbarContentLayout
            // The new content takes the original content's id, and its message and action views
            // take the ids snackbar_text and snackbar_action, which SnackbarContentLayout uses to
            // find its message and action children.
            newContentView.id = originLayout.id
            val snackBarMsg: TextView = newContentView.findViewById<TextView>(R.id.snack_bar_msg)!!
            val snackBarAction: Button = newContentView.findViewById<Button>(R.id.snack_bar_action)!!
            snackBarMsg.id = R.id.snackbar_text
            snackBarAction.id = R.id.snackbar_action

            try {
                // onFinishInflate is invoked by reflection after the ids are reassigned, so its
                // lookups find the renamed message and action views.
                val method = newContentView.javaClass.getDeclaredMethod("onFinishInflate")
                method.isAccessible = true
                method.invoke(newContentView)
                snackBarMsg.text = msg
                // The replacement goes in at the original content's index, keeping the same child
                // order.
                val index = snackbarLayout.indexOfChild(originLayout)
                snackbarLayout.removeViewAt(index)
                snackbarLayout.addView(newContentView, index)
            } catch (e: Exception) {
                // If any step in the try fails, the original content, which Snackbar.make already
                // filled with msg, stays in place and is shown by the show call below.
                Logger.logFatal(e)
            }
            show()
        }
    }

    /**
     * 跳转到地址
     */
    fun navigateToAddress(addressType: RouteDirection) {
        // The current address for the chosen direction is sent to the address page. When there is
        // no checkout, or that side has no address yet, a new AddressViewEntity carrying only the
        // direction is sent instead. applySelectedAddress is what consumes an address placed in
        // paymentViewModel.addressState.
        val address = checkoutViewModel.checkoutLiveData.value?.run {
            when (addressType) {
                RouteDirection.FROM -> fromAddress
                RouteDirection.TO -> toAddress
            }
        } ?: AddressViewEntity(addressType = addressType)
        val action = ShipCheckoutFragmentDirections.actionShipCheckoutFragmentToAddressFragment(address)
        viewBinding.root.findNavController().navigate(action, navOptions)
    }

    /**
     * 跳转到package info
     */
    fun navigateToPackageInfo(type: PackageInfoType) {
        // Without stored package info, an empty PackageInfoViewEntity is passed together with the
        // requested type.
        val packageInfo = checkoutViewModel.packageInfo ?: PackageInfoViewEntity()
        val action = ShipCheckoutFragmentDirections.actionShipCheckoutFragmentToShipPackageInfoFragment(
            packageInfo, type
        )
        viewBinding.root.findNavController().navigate(action, navOptions)
    }

    /**
     * The pay button is enabled once a rate is loaded and Google Pay or a card can be used.
     */
    fun updatePayButtonState() {
        // The pay view is enabled only when a rate entity exists and either isSelectedGooglePay is
        // true or a card is set. If payState is null, both tests fail: for example, a loaded rate
        // with no payment state leaves the button disabled.
        val rate = checkoutViewModel.calculateRateLiveData.value?.rateViewEntity
        val card = paymentViewModel.payState.value?.cardEntity
        val googlePayAvailable = paymentViewModel.payState.value?.isSelectedGooglePay == true
        viewBinding.checkoutBottom.secondText.isEnabled =
            (googlePayAvailable || card != null) && rate != null
    }

    companion object {
        const val defaultValue = 0
    }
}
