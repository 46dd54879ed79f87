/*
 * Collects a payment card through a Stripe multiline card widget and offers a scan button that
 * opens a camera scanner behind a permission check. onCreateView binds the views by hand.
 * onViewCreated then reads the navigation args, sets up the toolbar, gives each card field its
 * hint, error text and listeners, wires the add and clear buttons, and starts observing the
 * fragment-scoped view model before asking it to load a postal code. Camera permission results go
 * through AcPermission to the annotated callbacks for request 1. On success, ScanActivity is
 * started for result with the same code 1, and a returned card number is written into the widget.
 * Visibility changes log enter and leave events using params built by the activity-scoped shared
 * view model.
 */
package com.normebex.shopper.views.ship.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.core2.AppUtils
import app.log.Logger
import app.permission.callback.PermissionFailure
import app.permission.callback.PermissionRationale
import app.permission.callback.PermissionSuccess
import app.ui.fragment.base.BaseCommonFragment
import app.util2.App
import app.util2.ViewUtils
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.analytics.newParamMap
import app.shipment.observeLiveData
import app.ship.checkout.AddCardClickListener
import app.ship.checkout.AppSettingsDialogListener
import app.ship.checkout.CameraPermissionDialogListener
import app.ship.checkout.CardInputListener
import app.ship.checkout.CardNumberFocusListener
import app.ship.checkout.CardValidityCallback
import app.ship.checkout.PostalCodeTextWatcher
import app.ship.checkout.ShipAddCardBackClickListener
import app.ship.checkout.ShipAddCardCameraClickListener
import app.ship.checkout.ShipAddCardClearNumberClickListener
import app.ship.checkout.ShipAddCardFragmentArgs
import app.ship.checkout.ShipAddCardStateHandler
import app.ship.checkout.input.ErrorMessageDisplayer
import app.main.feature.views.ship.model.PaymentMethodViewModel
import app.ship.model.ShipShareViewModel
import app.ship.model.ShipTrackingViewModel
import app.ui.binding.CommonToolbarBinding
import app.ui.binding.ShipAddCardBinding
import util.snackbar.SnackbarWrapper
import com.normebex.NormeBex.R
import com.normebex.common.permission.AcPermission
import com.normebex.shopper.views.tracking.ScanActivity
import com.stripe.android.view.CardMultilineV2Widget

class ShipAddCardFragment : BaseCommonFragment(), EventPayloadSource {

    override fun getName(): String = "P00033"
    override fun getEventParams(): Map<String, Any>
        = newParamMap(this)

    /**
     * This is assigned in onCreateView, so any use before the view is created throws, because the
     * property is lateinit.
     */
    lateinit var binding: ShipAddCardBinding

    /**
     * This is only assigned in onViewCreated from the fragment's arguments.
     */
    lateinit var args: ShipAddCardFragmentArgs

    /**
     * This view model is scoped to this fragment, while sharedViewModel below is scoped to the
     * host activity, so other fragments of that activity that request the same class get the same
     * instance.
     */
    val addCardViewModel by viewModels<ShipTrackingViewModel>()

    val sharedViewModel by activityViewModels<ShipShareViewModel>()
    /**
     * This is an alias that returns the same activity-scoped instance as sharedViewModel.
     */
    val shareViewModel get() = sharedViewModel

    /**
     * This view model is built on first access with an AndroidViewModelFactory over App.instance
     * and stored in this fragment's ViewModelStore.
     */
    val paymentMethodViewModel: PaymentMethodViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(App.instance)).get(
            PaymentMethodViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Views are bound by hand; a missing one is reported by its resource name
        val rootView = inflater.inflate(R.layout.fragment_ship_add_card, container, false)
        // Each nested check first sets missingId to the view it is about to look up, so the
        // exception names the first absent view among the seven required ones. If all of them are
        // found, the root is cast to RelativeLayout.
        var missingId = R.id.add_scan_rl
        val addScanRl = rootView.findViewById<RelativeLayout>(R.id.add_scan_rl)
        if (addScanRl != null) {
            missingId = R.id.card_multiline_widget
            val cardMultilineWidget = rootView.findViewById<CardMultilineV2Widget>(R.id.card_multiline_widget)
            if (cardMultilineWidget != null) {
                missingId = R.id.card_number_delete_iv
                val cardNumberDeleteIv = rootView.findViewById<ImageView>(R.id.card_number_delete_iv)
                if (cardNumberDeleteIv != null) {
                    missingId = R.id.payment_add_tv
                    val paymentAddTv = rootView.findViewById<TextView>(R.id.payment_add_tv)
                    if (paymentAddTv != null) {
                        missingId = R.id.ship_checkout_divider
                        val shipCheckoutDivider = rootView.findViewById<View>(R.id.ship_checkout_divider)
                        if (shipCheckoutDivider != null) {
                            missingId = R.id.ship_checkout_title
                            val shipCheckoutTitleView = rootView.findViewById<View>(R.id.ship_checkout_title)
                            if (shipCheckoutTitleView != null) {
                                // The toolbar is an included layout, so it is wrapped in its own
                                // CommonToolbarBinding before the scan icon view is looked up.
                                val shipCheckoutTitle = CommonToolbarBinding.bind(shipCheckoutTitleView)
                                missingId = R.id.sweep_icons_tv
                                val sweepIconsTv = rootView.findViewById<TextView>(R.id.sweep_icons_tv)
                                if (sweepIconsTv != null) {
                                    binding = ShipAddCardBinding(
                                        rootView as RelativeLayout, addScanRl, cardMultilineWidget,
                                        cardNumberDeleteIv, paymentAddTv, shipCheckoutDivider,
                                        shipCheckoutTitle, sweepIconsTv
                                    )
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was added without an arguments bundle.
        args = ShipAddCardFragmentArgs.fromBundle(requireArguments())

        // The scan icon's text is drawn with the font file from assets, which is loaded each time
        // the view is created.
        binding.sweepIconsTv.typeface = Typeface.createFromAsset(
            requireContext().assets, "iconfont/iconfont.ttf"
        )
        binding.sweepIconsTv.setOnClickListener(ShipAddCardCameraClickListener(this))

        binding.shipCheckoutTitle.run {
            titleText.text = AppUtils.getStringRes(R.string.ship_add_card_title)
            backImage.setOnClickListener(ShipAddCardBackClickListener(this@ShipAddCardFragment))
        }

        // The widget@ and widgetBinding@ labels let the nested field blocks pass the whole widget
        // or its inner binding to listeners, instead of the field that run currently targets.
        binding.cardMultilineWidget.run widget@{
            setCardValidCallback(
                CardValidityCallback(
                    binding, this@ShipAddCardFragment
                )
            )
            this.widgetBinding.run widgetBinding@{
                etCardNumber.run {
                    // The keyboard is opened on the card number field, so that field is the first
                    // input the user sees.
                    ViewUtils.showKeyboard(etCardNumber)
                    setErrorMessage(AppUtils.getStringRes(R.string.usps_card_number_invalid))
                    setErrorMessageListener(ErrorMessageDisplayer(cardNumberInvalidTv))
                    setHint(AppUtils.getStringRes(R.string.usps_card_number_hint))
                    setHintTextColor(AppUtils.getColorRes(R.color.color_base_text3))
                    // The card number's after-text listener receives the widget itself, not only
                    // this field.
                    setAfterTextChangedListener(
                        PostalCodeTextWatcher(
                            this@ShipAddCardFragment, this@widget
                        )
                    )
                    // The focus listener gets the widget's inner binding, so it can reach the
                    // other fields and their error views.
                    onFocusChangeListener = CardNumberFocusListener(
                        this@ShipAddCardFragment, this@widgetBinding
                    )

                }

                etExpiry.run {
                    setErrorMessage(AppUtils.getStringRes(R.string.usps_expired_date_invalid))
                    // Each field sends its error text to its own TextView below it through an
                    // ErrorMessageDisplayer, so the four messages stay separate.
                    setErrorMessageListener(ErrorMessageDisplayer(cardExpiredInvalidTv))
                    setHint(AppUtils.getStringRes(R.string.usps_expired_date_hint))
                    setHintTextColor(AppUtils.getColorRes(R.color.color_base_text3))
                }

                etCvc.run {
                    setErrorMessage(AppUtils.getStringRes(R.string.usps_cvc_date_invalid))
                    setErrorMessageListener(ErrorMessageDisplayer(cardCvcInvalidTv))
                    setHint(AppUtils.getStringRes(R.string.usps_cvc_hint))
                    setHintTextColor(AppUtils.getColorRes(R.color.color_base_text3))
                    // The CVC field is limited to number-class input.
                    setInputType(InputType.TYPE_CLASS_NUMBER)
                }

                etPostalCode.run {
                    setErrorMessage(AppUtils.getStringRes(R.string.usps_zip_code_invalid))
                    setErrorMessageListener(ErrorMessageDisplayer(cardZipCodeInvalidTv))
                    setHint(AppUtils.getStringRes(R.string.zip_code_hint_text))
                    setHintTextColor(AppUtils.getColorRes(R.color.color_base_text3))
                    // The postal code field has its own after-text listener, which is bound to the
                    // fragment rather than to the widget.
                    setAfterTextChangedListener(CardInputListener(this@ShipAddCardFragment))
                }
            }
        }

        binding.paymentAddTv.setOnClickListener(AddCardClickListener(this))
        // The clear listener receives the whole binding rather than just the number field.
        binding.cardNumberDeleteIv.setOnClickListener(ShipAddCardClearNumberClickListener(binding))

        // Observing with viewLifecycleOwner ties the state handler to the view's lifetime, so it
        // is detached when the view is destroyed, even though the fragment itself lives on.
        observeLiveData(viewLifecycleOwner, addCardViewModel.state, ShipAddCardStateHandler(this))

        addCardViewModel.loadPostalCode()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Calling the base implementation first and then AcPermission lets AcPermission invoke the
        // methods annotated for the matching request code on this fragment.
        AcPermission.onRequestPermissionsResult(
            this, requestCode, permissions, grantResults, null, this
        )
    }

    /**
     * When the camera permission is denied, a snackbar on the root view explains that the camera
     * cannot be accessed.
     */
    @PermissionFailure(1)
    fun cameraStoragePermissionDined(permitted: Array<String>) {
        Logger.logValueD("ShipAddCardFragment", "cameraStoragePermissionDined")
        val wrapper = SnackbarWrapper.make(binding.root)
        wrapper.setMessage(AppUtils.getStringRes(R.string.scan_unable_access_camera))
        wrapper.duration = 0
        wrapper.show()
    }

    /**
     * Request code 1 here is the same one onActivityResult checks, so the scanner's result lands
     * in the card widget.
     */
    @PermissionSuccess(1)
    fun cameraStoragePermissionGrand() {
        Logger.logValueD("ShipAddCardFragment", "cameraStoragePermissionGrand")
        val intent = Intent(requireContext(), ScanActivity::class.java)
        intent.putExtra("isScanBank", true)
        startActivityForResult(intent, 1)
    }

    /**
     * The rationale dialog has an empty title. Its enable button is handled by
     * AppSettingsDialogListener and its cancel button by CameraPermissionDialogListener, and both
     * receive this fragment.
     */
    @PermissionRationale(1)
    fun cameraStoragePermissionNoShow(
        noDenied: Array<String>, noNeverAsk: Array<String>
    ) {
        Logger.logValueD("ShipAddCardFragment", "cameraStoragePermissionNoShow")
        val message = AppUtils.getStringRes(R.string.rationale_ask_camera) + "\n"
        showCancelableDialog("",
            message,
            AppUtils.getStringRes(R.string.common_dialog_enable),
            AppSettingsDialogListener(this@ShipAddCardFragment),
            AppUtils.getStringRes(R.string.common_dialog_cancel),
            CameraPermissionDialogListener(this@ShipAddCardFragment),
            true)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 1 is handled. Null data or a missing cardNumber extra
        // leaves the widget unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data == null) return

            val cardNumber = data.getStringExtra("cardNumber")
            if (cardNumber != null) {
                binding.cardMultilineWidget.setCardNumber(cardNumber)
            }
        }
    }

    /**
     * Both events take their parameters from the activity-scoped view model, so they reflect state
     * shared with the rest of the checkout flow rather than this fragment's own fields.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            EventTracker.enterPage(this, null, sharedViewModel.buildAnalyticsParams())
        } else {
            EventTracker.leavePage(this, null, sharedViewModel.buildAnalyticsParams())
        }
    }
}
