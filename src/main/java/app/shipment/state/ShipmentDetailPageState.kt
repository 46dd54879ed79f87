package app.shipment.state

/**
 * 请求开关控制
 * */
data class ShipmentDetailPageState(
    val isLoading: Boolean = false,
    val isPageLoading: Boolean = false,
    val isPageError: Boolean = false,
    val isRefresh: Boolean = false
)
