package app.ship.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.EventTracker
import app.http.retrofit.result.NetworkResult
import app.lifecycle3.OneTimeEvent
import app.model.event.EventInfo
import app.net.observer.TrackingService
import app.ship.entity.ShipInfoEntity
import app.ship.entity.ShipTrackBannerEntity
import app.ship.entity.ShipTrackStatusEntity
import app.ship.repository.QueryShippingItemsBeanTask
import app.ship.repository.ShipDetailLocalDataSource
import app.ship.repository.ShipDetailRemoteDataSourceStub
import app.ship.repository.ShipDetailRepository
import app.shipment.launchWithCatch
import app.shipment.showErrorToast
import app.shipment.state.ShipmentDetailMenuEntity
import app.shipment.state.ShipmentDetailPageState
import app.shipping.bean.ShipmentLink
import app.shipping.mapper.ShipmentMapper
import app.ui.viewmodel.StateViewModel
import com.normebex.framework.http.data.shipping.ShipData
import com.normebex.framework.http.data.shipping.ShipmentsData
import com.normebex.shopper.views.ship.state.AddressViewEntity
import com.normebex.shopper.views.ship.state.CheckoutViewEntity
import com.normebex.shopper.views.ship.state.DimensionEntity
import com.normebex.shopper.views.ship.state.PackageInfoViewEntity
import com.normebex.shopper.views.ship.state.ServiceTypeEntity
import com.normebex.shopper.views.ship.state.WeightEntity
import app.shipment.state.RouteDirection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * The label detail page's model: the shipment as the server last sent it, the rows the page shows
 * from it (info, status, tracking banner, menu) and the page's loading state. Cancel, mark
 * shipped and mark delivered run in their own coroutine files and hand their answer to
 * [handleDataFromNet].
 */
class ShipDetailViewModel : StateViewModel() {

    /** The repository of the page: the remote source cancels, the local one keeps trackings. */
    val service: ShipDetailRepository by lazy {
        ShipDetailRepository.instance ?: synchronized(ShipDetailRepository) {
            ShipDetailRepository.instance ?: ShipDetailRepository(
                ShipDetailRemoteDataSourceStub(), ShipDetailLocalDataSource()
            ).also { ShipDetailRepository.instance = it }
        }
    }

    val shipmentDetailLiveData = MutableLiveData<ShipData?>()
    val shipInfo = MutableLiveData<ShipInfoEntity?>()
    val trackStatus = MutableLiveData<ShipTrackStatusEntity?>()
    val trackBanner = MutableLiveData<ShipTrackBannerEntity?>()
    val menuState = MutableLiveData(ShipmentDetailMenuEntity())
    val loadingState = MutableLiveData(ShipmentDetailPageState(isPageLoading = true))
    val pageState: LiveData<ShipmentDetailPageState> get() = loadingState
    val toastEvent = MutableLiveData<OneTimeEvent<String>>()
    val finishEvent = MutableLiveData<OneTimeEvent<Boolean>>()

    /** The page's shipment info, whose checkout entity "ship again" starts the checkout with. */
    val state: LiveData<ShipInfoEntity?> get() = shipInfo

    /** Shows what the local table holds, then asks the server. */
    fun loadShipment(shipmentId: String) {
        viewModelScope.launchWithCatch({ fetchShipment(shipmentId) })
    }

    fun queryShippingItemsBean(shipmentId: String): ShipmentLink? = QueryShippingItemsBeanTask(shipmentId).run()

    /** The stored label, shown while the server is asked (a first visit has none). */
    fun handleDataFromDB(link: ShipmentLink?) {
        val shipment = link?.shipment ?: return
        // The table keeps the server's fields under its own column names (ShipmentMapper).
        val info = ShipInfoEntity(
            shipmentId = shipment.shipmentId,
            title = shipment.statusDate,
            trackingNumber = shipment.title,
            status = shipment.trackingNumber,
            labelUrl = shipment.priceText,
            totalAmount = shipment.paymentMethod
        )
        shipInfo.postValue(info)
        trackStatus.postValue(ShipTrackStatusEntity(info.status, shipment.language, null, info.trackingNumber, info.shipmentId))
        menuState.postValue(ShipmentDetailMenuEntity.fromStatus(info.status, info.trackingNumber, null))
        setPageLoaded(isError = false)
    }

    /**
     * Asks the server for the label. A failure with nothing shown yet turns the page into its
     * error state; with a shown label it only toasts.
     */
    suspend fun fetchShipmentFromRemote(shipmentId: String, showLoading: Boolean) {
        if (showLoading) {
            setLoadingState(true)
        }
        val result = TrackingService.getInstance().insightApi.getShipmentDetail(shipmentId)
        withContext(Dispatchers.Main) { setLoading(false) }
        if (result is NetworkResult.Success) {
            handleDataFromNet(result.value)
        } else {
            withContext(Dispatchers.Main) { showErrorToast(result) }
            if (shipInfo.value == null) {
                setPageLoaded(isError = true)
            }
        }
    }

    /** The server's answer about the label becomes the page's rows; the local table follows it. */
    fun handleDataFromNet(data: ShipmentsData?) {
        val ship = data?.shipmentData ?: return
        val id = ship.shipmentId ?: return
        shipmentDetailLiveData.postValue(ship)
        val tracking = data.trackingItemData
        val from = ship.shipFrom
        val to = ship.shipTo
        val checkout = CheckoutViewEntity(
            fromAddress = from?.let {
                AddressViewEntity(RouteDirection.FROM, it.contactName, it.street1, it.city, it.state, it.state,
                    zipCode = it.postalCode, mobile = it.phone, email = it.email)
            },
            toAddress = to?.let {
                AddressViewEntity(RouteDirection.TO, it.contactName, it.street1, it.city, it.state, it.state,
                    zipCode = it.postalCode, mobile = it.phone, email = it.email)
            },
            serviceTypeEntity = ship.serviceType?.let { ServiceTypeEntity(it, it) },
            packageInfoEntity = PackageInfoViewEntity(
                WeightEntity(value = ship.weight?.value ?: 0f),
                DimensionEntity(ship.dimension?.width ?: 0, ship.dimension?.depth ?: 0, ship.dimension?.height ?: 0)
            )
        )
        val info = ShipInfoEntity(
            shipmentId = id,
            title = ship.title,
            orderNumber = ship.orderNumber,
            trackingNumber = ship.trackingNumber,
            status = ship.status,
            labelUrl = ship.labelUrl,
            orderDate = ship.createdAt,
            shippingDate = ship.shippingDate,
            totalAmount = ship.totalPrice?.generatePriceString(),
            shareUrl = ship.share?.defaultUrl,
            courierIconUrl = ship.courier?.iconUrl,
            checkoutViewEntity = checkout
        )
        shipInfo.postValue(info)
        trackStatus.postValue(
            ShipTrackStatusEntity(
                ship.status, ship.updatedAt, ship.orderNumber, ship.trackingNumber, id,
                tracking?.let {
                    ShipTrackStatusEntity.TrackingBaseData(it.scheduleDeliveryAt, it.lastCheckpointStatus, it.signedBy)
                }
            )
        )
        trackBanner.postValue(ShipTrackBannerEntity(ship.status, ship.trackingNumber, ship.courier))
        menuState.postValue(
            ShipmentDetailMenuEntity.fromStatus(ship.status, ship.trackingNumber, tracking?.lastCheckpointStatus)
        )
        setPageLoaded(isError = false)
        // The local table keeps the label as the list stores it.
        ShipmentMapper.toShipmentEntity(id, ship, null, null)
    }

    /** Tells the shipping list that the label changed, so it reloads. */
    fun postShipUpdateEvent(shipmentId: String?, status: String?, title: String?) {
        EventBus.getDefault().post(EventInfo(2).apply {
            action = shipmentId
            name = status
            category = title
        })
    }

    fun setLoading(loading: Boolean) {
        val current = loadingState.value ?: ShipmentDetailPageState()
        loadingState.value = current.copy(isLoading = loading)
    }

    /** Like [setLoading], from any thread. */
    fun setLoadingState(loading: Boolean) {
        val current = loadingState.value ?: ShipmentDetailPageState()
        loadingState.postValue(current.copy(isLoading = loading))
    }

    private fun setPageLoaded(isError: Boolean) {
        val current = loadingState.value ?: ShipmentDetailPageState()
        loadingState.postValue(current.copy(isPageLoading = false, isPageError = isError))
    }

    /** A tap on the page, reported under the tapped view's id or the action's name. */
    fun trackPageView(elementId: String) {
        val info = shipInfo.value
        EventTracker.trackElementClick(elementId, hashMapOf<String, Any?>(
            "shipment_id" to info?.shipmentId,
            "status" to info?.status
        ))
    }

    fun reportClick(elementId: String) = trackPageView(elementId)
}
