/*
 * Lets the user pick a saved payment card for shipping checkout, or go on to add a new one.
 * onCreateView builds the view binding by hand, then onViewCreated reads the navigation arguments,
 * sets up the toolbar, and fills a ConcatAdapter with saved cards followed by an add-card row.
 * Picking a card writes it to the activity-scoped cardViewModel and pops back, so other fragments
 * of the same activity read the new selection from that model. The binding must exist before
 * onViewCreated runs, and args must be set before onAddCard runs.
 */
package com.normebex.shopper.views.ship.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.analytics.newParamMap
import app.shipment.launchWithCatch
import app.shipment.observeLiveData
import app.lifecycle3.ObserverAdapter
import app.core2.AppUtils
import app.ui.fragment.base.BaseCommonFragment
import app.util2.ViewUtils
import app.ship.adapter.AddCardAdapter
import app.ship.adapter.AddCardListener
import app.ship.adapter.CardAdapter
import app.ship.adapter.PositionListener
import app.ship.diff.CardDiffCallback
import app.ship.diff.ShippingInfoDiffCallback
import app.ship.checkout.ChoosePaymentBackClickListener
import app.ship.checkout.PaymentStateObserver
import app.ship.checkout.PaymentToCreditCardAction
import app.ship.checkout.ShipChoosePaymentFragmentArgs
import app.ship.model.ShipShareViewModel
import app.ship.model.ShipStateViewModel
import app.ship.entity.ShipPlaceholderEntity
import app.shipment.state.PaymentViewState
import app.ui.binding.CommonToolbarBinding
import app.ui.binding.RecyclerListBinding2
import com.normebex.NormeBex.R
import com.normebex.shopper.views.ship.state.CardEntity
import kotlinx.coroutines.runBlocking

/**
 * Serves as the listener for both adapters and as its own analytics page source, through getName.
 */
class ShipChoosePaymentFragment : BaseCommonFragment(), AddCardListener, PositionListener,
    EventPayloadSource {

    /**
     * Assigned only in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecyclerListBinding2

    /**
     * Parsed in onViewCreated, so onAddCard works only after the view has been created.
     */
    private lateinit var args: ShipChoosePaymentFragmentArgs
    lateinit var paymentAdapter: AddCardAdapter

    /**
     * Scoped to this fragment, while cardViewModel is shared across the activity and keeps the
     * chosen card after this screen closes.
     */
    private val paymentViewModel by viewModels<ShipStateViewModel>()
    val cardViewModel by activityViewModels<ShipShareViewModel>()

    private lateinit var cardListAdapter: CardAdapter

    /**
     * The position must index a non-null entry of the adapter's current list, which may include
     * the Google Pay entry; otherwise the cast throws.
     */
    override fun onPositionChanged(position: Int) {
        val item = cardListAdapter.currentList[position] as CardEntity
        // Tapping the card that is already selected only closes the screen and writes nothing.
        if (item.isSelected) {
            findNavController().navigateUp()
            return
        }
        // Runs in the view model's scope, so the update can keep going after navigateUp.
        // currentCard is set right away and does not wait for the update to finish.
        launchWithCatch(cardViewModel.viewModelScope, { cardViewModel.updateCardSelected(item) })
        cardViewModel.currentCard = item
        findNavController().navigateUp()
    }

    override fun onAddCard() {
        EventTracker.trackElementClick(
            "choose_payment_page_add_card_click",
            cardViewModel.buildAnalyticsParams()
        )
        // Passes this screen's tag and the customer id from the navigation arguments to the
        // credit-card screen.
        val to = PaymentToCreditCardAction("ship_choose_payment_fragment", args.externalCustomerId, null)
        // With single top, a repeated tap does not push a second copy if the destination is
        // already on top.
        val navOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_right)
            .setPopExitAnim(R.anim.slide_out_left)
            .setLaunchSingleTop(true)
            .build()
        binding.root.findNavController().navigate(to, navOptions)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val cardListView = inflater.inflate(R.layout.fragment_ship_card_list, container, false)
        // Id of the first required view that is not found, for the error message
        var missingId = R.id.card_list_rv
        // Each required view is checked in turn, and missingId moves forward before each lookup.
        // For example, if the list is found but the divider is missing, the error names
        // ship_checkout_divider.
        val listRv = cardListView.findViewById<RecyclerView>(R.id.card_list_rv)
        if (listRv != null) {
            missingId = R.id.ship_checkout_divider
            val divider = cardListView.findViewById<View>(R.id.ship_checkout_divider)
            if (divider != null) {
                missingId = R.id.ship_checkout_title
                val titleView = cardListView.findViewById<View>(R.id.ship_checkout_title)
                if (titleView != null) {
                    val toolbarBinding = CommonToolbarBinding.bind(titleView)
                    // Assumes the inflated layout root is a LinearLayout; any other root throws
                    // ClassCastException.
                    val root = cardListView as LinearLayout
                    binding = RecyclerListBinding2(root, listRv, divider, toolbarBinding)
                    return root
                }
            }
        }
        val resourceName = cardListView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        args = ShipChoosePaymentFragmentArgs.fromBundle(requireArguments())
        val toolbarBinding = binding.emptyHolder
        toolbarBinding.titleText.text = AppUtils.getStringRes(R.string.ship_choose_payment_title)
        toolbarBinding.backImage.setOnClickListener(ChoosePaymentBackClickListener(this))

        val diffCallback = CardDiffCallback()
        cardListAdapter = CardAdapter(diffCallback)
        cardListAdapter.cardSelectionListener = this
        paymentAdapter = AddCardAdapter(ShippingInfoDiffCallback())
        paymentAdapter.listener = this

        // Saved cards come first, then the add-card row.
        val constructAdapter = ConcatAdapter(cardListAdapter, paymentAdapter)
        // Scroll state is restored only once the combined adapter has items.
        ViewUtils.applyStateRestorationPolicy(
            constructAdapter,
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        )
        binding.listRv.apply {
            if (itemAnimator != null) {
                // Removing the animator turns off the item change animations when the selection
                // updates.
                itemAnimator = null
            }
            layoutManager = LinearLayoutManager(requireContext())
            adapter = constructAdapter
        }

        // Loads the cards synchronously, so the list can be submitted within this same call.
        val data = runBlocking { cardViewModel.getCardList() }
        cardListAdapter.submitList(
            if (args.isReadyGooglePay) {
                // Google Pay is offered after the saved cards and is selected when no card is
                val googlePay = CardEntity(
                    AppUtils.getStringRes(R.string.ship_google_pay),
                    "unknown",
                    AppUtils.getStringRes(R.string.ship_google_pay),
                    "unknown",
                    "unknown",
                    "unknown",
                    data?.firstOrNull { it.isSelected } == null,
                    true
                )
                // When data is null, no card is selected, so Google Pay is marked selected and is
                // the only entry.
                ArrayList<CardEntity?>().apply {
                    if (data != null) {
                        addAll(data)
                    }
                    add(googlePay)
                }
            } else {
                // Without Google Pay, the list is submitted as is; a null list clears the adapter.
                data
            }
        )

        val thisViewModel = paymentViewModel
        val placeholders = listOf(ShipPlaceholderEntity())
        val stateLiveData = thisViewModel.mutableStateData
        // The state LiveData must already hold a value before it is replaced by a single
        // placeholder state.
        stateLiveData.value
            ?: throw NullPointerException("MutableLiveData<${PaymentViewState::class.java}> not contain value.")
        stateLiveData.value = PaymentViewState(placeholders)
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        observeLiveData(viewLifecycleOwner, paymentViewModel.stateData, PaymentStateObserver(this))
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Enter and leave events both carry the same parameters from the shared view model.
        if (visible) {
            EventTracker.enterPage(this, null, cardViewModel.buildAnalyticsParams())
        } else {
            EventTracker.leavePage(this, null, cardViewModel.buildAnalyticsParams())
        }
    }

    /**
     * The page name this fragment reports to EventTracker.
     */
    override fun getName() = "P00032"

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
