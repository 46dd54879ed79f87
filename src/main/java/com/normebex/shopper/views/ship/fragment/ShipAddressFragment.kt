/*
 * Shows an editable shipping address form for either the sender or the receiver, seeded from the
 * navigation arguments. The incoming entity is placed in the view model's addressState. Edits flow
 * back through syncAddressFromViews, which copies every field into a new state value and updates
 * the confirm button. Observers on the view model's LiveData bind state back to the views and
 * handle shipping, card and payment updates. The isLoading flag holds back syncing while the form
 * is being filled. onProgress and onFinish resize viewPanel as progress is reported.
 */
package com.normebex.shopper.views.ship.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import com.normebex.NormeBex.R
import com.normebex.NormeBex.databinding.FragmentAddressBinding
import app.core2.AppUtils
import app.ui.fragment.base.BaseCommonFragment
import app.base.ui.text.SimpleTextWatcher
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.http.listener.ProgressListener
import app.shipment.observeLiveData
import com.normebex.ui.helper.KeyboardHelper
import com.normebex.shopper.views.ship.state.AddressViewEntity
import app.shipment.state.RouteDirection
import app.ship.checkout.AddressBackClickListener
import app.ship.checkout.AddressConfirmClickListener
import app.ship.checkout.AddressStateHandler
import app.ship.checkout.AddressSyncClickListener
import app.ship.checkout.AddressViewBinder
import app.ship.checkout.AddressViewStateObserver
import app.ship.checkout.ClearAllAddressClickListener
import app.ship.checkout.MobileNumberTextWatcher
import app.ship.checkout.ProvinceStateObserver
import app.ship.checkout.ShipAddressFragmentArgs
import app.ship.model.InitProvinceListCoroutine
import app.ship.model.ShipAddressViewModel
import app.ship.model.ShipShareViewModel
import app.util.helper.AppHelper

import kotlinx.coroutines.launch

class ShipAddressFragment : BaseCommonFragment(), ProgressListener, EventPayloadSource {
    /**
     * The page name depends on addressEntity, so it can only be read after onViewCreated has set
     * it. Before that, the lateinit property throws UninitializedPropertyAccessException.
     */
    override fun getName(): String = if (isFromAddress()) "P00028" else "P00029"

    /**
     * Set only from the navigation arguments in onViewCreated, so the fragment must be opened with
     * arguments.
     */
    lateinit var addressEntity: AddressViewEntity

    val navController by lazy { findNavController() }
    lateinit var viewBinding: FragmentAddressBinding

    /**
     * Scoped to this fragment, while shipShareViewModel is shared by all fragments of the same
     * activity and here only supplies analytics parameters.
     */
    val shipAddressViewModel: ShipAddressViewModel by viewModels()

    val shipShareViewModel: ShipShareViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = FragmentAddressBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the fragment stops, so it does not stay open over the next
        // screen.
        hideKeyboard()
    }

    /**
     * Acts on whichever view of the activity currently has focus. If nothing has focus, nothing
     * happens. clearFocus defaults to true, so callers must opt out to keep the cursor in place.
     */
    fun hideKeyboard(clearFocus: Boolean = true) {
        val view = activity?.currentFocus
        view?.let {
            val manager =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (clearFocus) {
                view.clearFocus()
            }
            // The hide request is sent only when the input method is active.
            if (manager.isActive) {
                manager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            val fragmentArgs: ShipAddressFragmentArgs = ShipAddressFragmentArgs.fromBundle(it)
            addressEntity = fragmentArgs.addressInfo
            // While isLoading is true, textWatcher ignores changes, so filling the views in code
            // does not overwrite addressState with half-filled values.
            shipAddressViewModel.isLoading = true
        }
        viewBinding.apply {
            shipAddressTitle.backImage.setOnClickListener(AddressBackClickListener(this@ShipAddressFragment))
            shipAddressTitle.titleText.text = AppUtils.getStringRes(R.string.address_title_text)
            addressTitleTv.text = when (addressEntity.addressType) {
                RouteDirection.FROM -> { AppUtils.getStringRes(R.string.address_type_from_text) }
                RouteDirection.TO -> { AppUtils.getStringRes(R.string.address_type_to_text) }
            }
            addressNameTitleTv.text = when (addressEntity.addressType) {
                RouteDirection.FROM -> { AppUtils.getStringRes(R.string.address_sender_title_text) }
                RouteDirection.TO -> { AppUtils.getStringRes(R.string.address_receiver_title_text) }
            }
            nameCet.addTextWatcher(textWatcher)
            detailAddressCet.addTextWatcher(textWatcher)
            cityEt.addTextChangedListener(textWatcher)
            zipCodeEt.addTextChangedListener(textWatcher)
            // The mobile field has its own watcher instead of the shared textWatcher.
            mobileCet.addTextWatcher(MobileNumberTextWatcher(this@ShipAddressFragment))
            emailCet.addTextWatcher(textWatcher)

            countryTv.text = AppUtils.getStringRes(R.string.address_country_us_text)
            // The tag carries the country code, which syncAddressFromViews reads back as
            // countryCode. The field is disabled, so the country stays fixed.
            countryTv.tag = "US"
            countryTv.isEnabled = false

            // Starts from the incoming entity. Later, each sync recomputes this state.
            confirmTv.isEnabled = addressEntity.isComplete()

            addressClearTv.setOnClickListener(ClearAllAddressClickListener(this@ShipAddressFragment))
            statesLl.setOnClickListener(AddressSyncClickListener(this@ShipAddressFragment))
            confirmTv.setOnClickListener(AddressConfirmClickListener(this@ShipAddressFragment))
        }

        // Runs in viewModelScope, so the province loading follows the view model's lifetime rather
        // than the view's.
        shipAddressViewModel.viewModelScope.launch { InitProvinceListCoroutine(shipAddressViewModel).run() }



        // Observers use viewLifecycleOwner, so they stop when the view is destroyed rather than
        // the fragment.
        observeLiveData(viewLifecycleOwner, shipAddressViewModel.shippingState, AddressStateHandler(this))

        shipAddressViewModel.selectedAddress = addressEntity
        shipAddressViewModel.addressState.value = addressEntity
        // Prefill the sender's email with the stored one when it is still empty
        if (shipAddressViewModel.addressState.value?.addressType == RouteDirection.FROM) {
            val cacheEmail = shipAddressViewModel.addressState.value?.email
            if (cacheEmail.isNullOrEmpty()) {
                AppHelper.getEmail()?.let { email ->
                    val addressState = shipAddressViewModel.addressState
                    val currentAddress = addressState.value
                        ?: throw NullPointerException("MutableLiveData<${AddressViewEntity::class.java}> not contain value.")
                    // copy replaces only the email and keeps every other field of the current
                    // address.
                    addressState.value = currentAddress.copy(email = email)
                }
            }
        }
        observeLiveData(viewLifecycleOwner, shipAddressViewModel.addressState, AddressViewBinder(this))

        observeLiveData(viewLifecycleOwner, shipAddressViewModel.cardState, AddressViewStateObserver(this))
        observeLiveData(viewLifecycleOwner, shipAddressViewModel.paymentState, ProvinceStateObserver(this))
        val fragmentActivity = requireActivity()
        // android.R.id.content is the activity's content root, and the non-null assertion throws
        // if it is missing.
        val contentView = fragmentActivity.findViewById<View>(android.R.id.content)!!
        viewLifecycleOwner.lifecycle.addObserver(
            KeyboardHelper.KeyboardLifecycleObserver(contentView, this)
        )
    }

    /**
     * Created with the fragment, before onViewCreated registers it on the name, address, city, zip
     * and email fields.
     */
    val textWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (shipAddressViewModel.isLoading) return
            syncAddressFromViews()
        }
    }

    /**
     * Each show or hide sends an enter or leave page event, named by getName, with parameters from
     * the shared view model.
     */
    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        super.onVisibilityChanged(isVisibleToUser)
        if (isVisibleToUser) {
            EventTracker.enterPage(this, null, shipShareViewModel.buildAnalyticsParams())
        } else {
            EventTracker.leavePage(this, null, shipShareViewModel.buildAnalyticsParams())
        }

    }

    /**
     * Rebuilds the whole address from the views on every edit rather than patching one field.
     * State and country codes come from the view tags, and a tag that is not a String becomes "".
     * For example, if no state has been picked, statesTv.tag is null and statesCode is stored as
     * "".
     */
    fun syncAddressFromViews() {
        val name = viewBinding.nameCet.getTextString()
        val detailAddress = viewBinding.detailAddressCet.getTextString()
        val city = AppUtils.getEditTextValueDefault(viewBinding.cityEt)
        val states = AppUtils.getTextViewValue(viewBinding.statesTv)
        val statesCode = viewBinding.statesTv.tag as? String ?: ""
        val country = AppUtils.getTextViewValue(viewBinding.countryTv)
        val countryCode = viewBinding.countryTv.tag as? String ?: ""
        val code = AppUtils.getEditTextValueDefault(viewBinding.zipCodeEt)
        val mobile = viewBinding.mobileCet.getTextString()
        val email = viewBinding.emailCet.getTextString()
        val addressState = shipAddressViewModel.addressState
        // Throws if addressState has no value. onViewCreated sets it before any watcher can pass
        // the isLoading check.
        val currentAddress = addressState.value
            ?: throw NullPointerException("MutableLiveData<${AddressViewEntity::class.java}> not contain value.")
        addressState.value =
            currentAddress.copy(
                name = name,
                detailAddress = detailAddress,
                cityName = city,
                statesName = states,
                statesCode = statesCode,
                countryName = country,
                countryCode = countryCode,
                zipCode = code,
                mobile = mobile,
                email = email,
            )

        // Confirm is enabled only when the rebuilt address reports isComplete, and stays disabled
        // if the state is null.
        viewBinding.confirmTv.isEnabled = shipAddressViewModel.addressState.value?.isComplete() ?: false
    }

    /**
     * The panel height in pixels follows progress directly. For example, a progress of 300 gives a
     * panel 300 px tall.
     */
    override fun onProgress(target: Int, progress: Int, totalProgress: Int) {
        viewBinding.viewPanel.updateLayoutParams<ViewGroup.LayoutParams> {
            height = progress
        }
    }

    /**
     * Collapses the panel once progress ends.
     */
    override fun onFinish() {
        viewBinding.viewPanel.updateLayoutParams<ViewGroup.LayoutParams> {
            height = 0
        }
    }

    fun isFromAddress(): Boolean = addressEntity.addressType == RouteDirection.FROM

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
