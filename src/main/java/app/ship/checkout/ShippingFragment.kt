/*
 * Hosts the shipping list screen: one RecyclerView whose ConcatAdapter stacks a tab header, a
 * single send-shipment entry, empty-state items and the shipment list. On view creation it wires
 * the swipe-refresh and FAB listeners, subscribes observer objects to the view models' LiveData,
 * marks the list as loading and starts the local data load, and seeds the send-shipment section
 * with one default entry. Adapter callbacks open the detail, service and zip-code screens or show
 * mark-shipped/delivered dialogs. Zip-code results return through onActivityResult and rewrite
 * that single entry.
 */
package app.ship.checkout

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.analytics.newParamMap
import app.core2.AppUtils
import app.courier.item.ShippingItemProvider
import app.feature.AccountManager
import app.log.Logger
import app.ship.adapter.ItemListAdapter
import app.ship.adapter.SendShipmentAdapter
import app.ship.adapter.ShipmentListAdapter
import app.ship.adapter.TabHeaderAdapter
import app.ship.diff.AddressItemDiffCallback
import app.ship.diff.SendShipmentDiffCallback
import app.ship.diff.ServiceDiffCallback
import app.ship.entity.ShipItemEntity
import app.ship.model.initUspsConfig
import app.ship.model.loadLocalDataCoroutine
import app.ship.model.loadLocalDataErrorHandler
import app.ship.model.ShipConfigModel
import app.ship.model.ShipListViewModel
import app.shipment.launchWithCatch
import app.shipment.observeLiveData
import app.ui.fragment.base.BaseCommonFragment
import app.util2.ViewUtils
import com.normebex.NormeBex.R
import com.normebex.NormeBex.databinding.FragmentShippingBinding
import com.normebex.shopper.views.ship.ChooseServiceActivity
import com.normebex.shopper.views.ship.SearchZipCodeActivity
import com.normebex.shopper.views.ship.ShipDetailActivity
import com.normebex.shopper.views.ship.model.adapter.entity.SendShipmentEntity
import com.normebex.shopper.views.ship.repository.entity.SearchZipCodeEntity
import app.shipment.state.SendShipmentViewState as SendShipmentListViewState
import app.shipment.state.ShipmentListViewState as ShipListViewState

/**
 * Serves as the listener for both ShipmentListAdapter and SendShipmentAdapter, and as the
 * EventPayloadSource that describes this page to EventTracker.
 */
class ShippingFragment : BaseCommonFragment(),
    ShipmentListAdapter.ShipmentListListener,
    EventPayloadSource,
    SendShipmentAdapter.Listener {

    /**
     * Scoped to this fragment, while uspsConfigViewModel below comes from activityViewModels and
     * is therefore shared with the hosting activity and its other fragments.
     */
    val shipViewModel: ShipListViewModel by viewModels()

    lateinit var sendShipmentAdapter: SendShipmentAdapter
    private lateinit var shipListHeaderAdapter: TabHeaderAdapter
    lateinit var shipListEmptyAdapter: ItemListAdapter
    lateinit var shipListListAdapter: ShipmentListAdapter

    lateinit var binding: FragmentShippingBinding
    val uspsConfigViewModel: ShipConfigModel by activityViewModels()

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Reports enterPage when the fragment becomes visible and leavePage when it is hidden, passing
     * this object so getName and getEventParams supply the page data.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        if (isVisible) {
            EventTracker.enterPage(this)
        } else {
            EventTracker.leavePage(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShippingBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            shippingRefreshLayout.setOnRefreshListener(SwipeRefreshListener(this@ShippingFragment))
            shippingFab.setOnClickListener(ShipFragmentClickListener(this@ShippingFragment))
        }

        uspsConfigViewModel.shipConfigState.observeLiveData(
            lifecycleOwner = viewLifecycleOwner,
            onNext = ShipFragmentStateObserver(this)
        )

        shipViewModel.state
            .observeLiveData(viewLifecycleOwner, onNext = ShipmentListStateObserver(this))
        shipViewModel.messageEvent
            .observeLiveData(viewLifecycleOwner, onNext = SnackBarMsgStateObserver(this))
        shipViewModel.successEvent
            .observeLiveData(viewLifecycleOwner, onNext = ShipListStateHeaderObserver(this))

        shipViewModel.listState.observeLiveData(lifecycleOwner = viewLifecycleOwner, onNext = SendShipmentStateFunction(this))

        shipListHeaderAdapter = TabHeaderAdapter()

        shipListEmptyAdapter = ItemListAdapter(ServiceDiffCallback())
        sendShipmentAdapter = SendShipmentAdapter(SendShipmentDiffCallback())

        shipListListAdapter = ShipmentListAdapter(AddressItemDiffCallback())
        shipListListAdapter.listener = this
        sendShipmentAdapter.listener = this

        // Section order here is the on-screen row order: header, the send-shipment entry, the
        // empty-state items, then the shipments.
        val concatAdapter = ConcatAdapter(
            shipListHeaderAdapter,
            sendShipmentAdapter,
            shipListEmptyAdapter,
            shipListListAdapter
        )
        // PREVENT_WHEN_EMPTY holds back restoring the saved scroll position until the combined
        // adapter has items, because the list content only arrives from the load launched below.
        ViewUtils.applyStateRestorationPolicy(
            concatAdapter,
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        )
        binding.shippingRcv.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = concatAdapter

            // With no item animator, updates in every section are applied without animation.
            if (itemAnimator != null) {
                itemAnimator = null
            }
        }
        shipViewModel.run {
            // The view model must already hold a state value, or this throws. Setting both
            // isLoading and isRefresh to true marks a full refresh, which onLoadMore tells apart
            // by isRefresh = false.
            val currentState = mutableState.value
                ?: throw NullPointerException("MutableLiveData<${ShipListViewState::class.java}> not contain value.")
            mutableState.value = currentState.copy(isLoading = true, isRefresh = true)
            viewModelScope.launchWithCatch(
                block = { loadLocalDataCoroutine(this@run) },
                onError = { loadLocalDataErrorHandler(this@run) }
            )
        }

        uspsConfigViewModel.run {
            // The USPS config request is launched only when AccountManager.isLoggedIn() returns
            // false; when it returns true, only a log line is written.
            if (AccountManager.isLoggedIn()) {
                Logger.logKVpairsI("匿名登录的用户，不去请求 usps 的配置接口等操作")
            } else {
                viewModelScope.launchWithCatch(block = { initUspsConfig(this@run) })
            }
        }

        shipViewModel.run {
            // Replaces the send-shipment section with exactly one default entry; onActivityResult
            // later edits this entry by copying the last item of sendShipmentAdapter.
            val defaultItem = SendShipmentEntity()
            val currentList = listState.value
                ?: throw NullPointerException("MutableLiveData<${SendShipmentListViewState::class.java}> not contain value.")
            listState.value = currentList.copy(listOf(defaultItem))
        }
        //初始化 新的列表瀑布流处理
        val recyclerView = binding.shippingRcv


        ShippingItemProvider(recyclerView, lifecycleHolder)
    }

    /**
     * Tracks the click first, then opens ShipDetailActivity when shipmentId is present, sending a
     * null title or status as an empty string. Because startActivity returns Unit, the let block
     * never yields null, so the error snackbar appears only when shipmentId is null.
     */
    override fun onItemStatusChanged(shipItemEntity: ShipItemEntity) {
        val map = shipViewModel.toAnalyticsMap(shipItemEntity)
        EventTracker.trackElementClick("ship_list_item_click", map)

        shipItemEntity.shipmentId?.let {
            val context = requireContext()
            val intent = Intent(context, ShipDetailActivity::class.java)
            intent.putExtra("shipmentId", it)
            intent.putExtra("shipmentTitle", shipItemEntity.title ?: "")
            intent.putExtra("status", shipItemEntity.status ?: "")
            context.startActivity(intent)
        } ?: showSnackbar(AppUtils.getStringRes(R.string.ship_server_error_tip))
    }

    /**
     * Request code 11 marks the result as the destination zip code, while onPriceRequested uses 10
     * for the origin; onActivityResult reads both.
     */
    override fun onFieldFocused() {
        startActivityForResult(
            Intent(
                requireContext(),
                SearchZipCodeActivity::class.java
            ), 11
        )
    }

    /**
     * Mark-as-shipped swipe action: logs the click, shows a confirmation dialog whose confirm
     * button MarkShippedDialogListener handles for this item, then logs the dialog impression.
     */
    override fun onLeftFunClick(position: Int, shipItemEntity: ShipItemEntity) {
        EventTracker.trackElementClick("slide_shipped_click", shipViewModel.toAnalyticsMap(shipItemEntity))

        showConfirmDialog(
            "",
            AppUtils.getStringRes(R.string.shipment_list_item_right_fun_shipped_tip),
            AppUtils.getStringRes(R.string.ship_detail_mark_as_shipped_positive_text),
            MarkShippedDialogListener(this, shipItemEntity),
            AppUtils.getStringRes(R.string.common_dialog_cancel),
            MarkShippedCancelListener.instance
        )

        EventTracker.trackImpression("mark_shipping_shipped_impr")
    }

    /**
     * Same flow as onLeftFunClick, with the delivered texts, MarkDeliveredDialogListener and the
     * deliver event names.
     */
    override fun onRightFunClick(position: Int, shipItemEntity: ShipItemEntity) {
        EventTracker.trackElementClick("slide_delivered_click", shipViewModel.toAnalyticsMap(shipItemEntity))

        showConfirmDialog(
            "",
            AppUtils.getStringRes(R.string.shipment_list_item_right_fun_delivered_tip),
            AppUtils.getStringRes(R.string.ship_detail_mark_as_delivered_positive_text),
            MarkDeliveredDialogListener(this, shipItemEntity),
            AppUtils.getStringRes(R.string.common_dialog_cancel),
            MarkDeliverCancelListener.instance
        )

        EventTracker.trackImpression("mark_shipping_deliver_impr")
    }

    /**
     * Opens the zip-code search with request code 10, which onActivityResult applies to
     * fromZipCode and fromCityName.
     */
    override fun onPriceRequested() {
        startActivityForResult(
            Intent(
                requireContext(),
                SearchZipCodeActivity::class.java
            ), 10
        )
    }

    /**
     * isRefresh = false marks this as paging rather than a refresh. The current offsets are passed
     * on, and each falls back to -1 when the state or that offset is null.
     */
    override fun onLoadMore() {
        shipViewModel.run {
            val currentState = mutableState.value
                ?: throw NullPointerException("MutableLiveData<${ShipListViewState::class.java}> not contain value.")
            mutableState.value = currentState.copy(isLoading = true, isRefresh = false)
            loadShipList(
                mutableState.value?.offsetCurrent ?: -1,
                mutableState.value?.offsetPast ?: -1
            )
        }
    }

    /**
     * Hides the soft keyboard from the root view before opening ChooseServiceActivity, passing the
     * entity under the send_data extra.
     */
    override fun onEntityChanged(entity: SendShipmentEntity) {
        ViewUtils.hideKeyboard(binding.root)
        val context = requireContext()
        val intent = Intent(context, ChooseServiceActivity::class.java)
            .putExtra("send_data", entity)
        context.startActivity(intent)
    }


    /**
     * Zip-code results are handled only when resultCode is 12. Nothing happens if the
     * send-shipment list is empty or the zip_code_data extra is missing, and request codes other
     * than 10 and 11 are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
            Logger.logKVpairsD("回调成功啦 requestCode: $requestCode +--resultCode: $resultCode")
        if (resultCode == 12) {
            val last = sendShipmentAdapter.currentList.lastOrNull() ?: return
            shipViewModel.run {
                val result = data?.getParcelableExtra<SearchZipCodeEntity>("zip_code_data");
                result?.let {
                    when (requestCode) {
                        10 -> {
                            // Example: after onPriceRequested (request 10) returns a zip code and
                            // city, the last entry is copied with them as fromZipCode and
                            // fromCityName, and the section is reset to that one-item list,
                            // keeping any destination already chosen.
                            val tempEntity = last.copy(
                                fromZipCode = it.zipCode,
                                fromCityName = it.cityName
                            )
                            val currentList = listState.value
                                ?: throw NullPointerException("MutableLiveData<${SendShipmentListViewState::class.java}> not contain value.")
                            listState.value = currentList.copy(listOf(tempEntity))
                        }
                        // Request 11, from onFieldFocused, writes the destination fields in the
                        // same way.
                        11 -> {
                            val tempEntity = last.copy(
                                toZipCode = it.zipCode,
                                toCityName = it.cityName
                            )
                            val currentList = listState.value
                                ?: throw NullPointerException("MutableLiveData<${SendShipmentListViewState::class.java}> not contain value.")
                            listState.value = currentList.copy(listOf(tempEntity))
                        }
                    }
                }

            }
        }
    }

    /**
     * Page name this EventPayloadSource reports; the enterPage and leavePage calls above pass this
     * object.
     */
    override fun getName(): String {
        return "P00024"
    }

    override fun getEventParams(): Map<String, Any> {
        return newParamMap(this)
    }
}
