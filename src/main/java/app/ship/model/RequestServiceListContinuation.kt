/*
 * Builds the list of shipping services for the service screen. It asks the insight API for service
 * types with a fixed zip code but only logs the outcome. The list published to mutableState is
 * assembled locally instead. mockData switches the packaging labels between box and envelope and
 * decides whether the Express rows appear.
 */
package app.ship.model

import app.http.retrofit.result.NetworkResult
import app.log.Logger
import app.ship.entity.ShipServiceEntity
import app.shipment.state.ShipServiceViewState
import com.normebex.framework.http.data.shipping.ShipServiceListData
import com.normebex.framework.http.params.shipping.ShipServiceListParams
import app.net.observer.TrackingService

suspend fun ShipServiceModel.requestServiceList(mockData: Boolean) {

    // 目前 zip code 是写死的
    val shipServiceListParams = ShipServiceListParams("10001")
    var remoteDataSource =
        this.serviceModelLazy.value.remoteDataSource
    var networkResult =
        TrackingService.getInstance().getInsightApi()
        .listServiceTypes(shipServiceListParams)

    // Any result other than Success is only logged as a warning, and the list below is still
    // built.
    if ( networkResult !is NetworkResult.Success) {
        Logger.logValueW("USPS", "请求 service type list fail: $networkResult")
    } else {
        // The payload is cast to a nullable type, so a null value is logged rather than throwing.
        val shipServiceListData = networkResult.value as ShipServiceListData?
        Logger.logValueI("USPS", "service type list: $shipServiceListData")
    }

    // Throws if the LiveData holds no value; ShipServiceModel seeds an initial state, so this only
    // fails if the value was later set to null.
    val viewState = mutableState.value ?: throw NullPointerException("MutableLiveData<${ShipServiceViewState::class.java}> not contain value.")

    Logger.logValueI("jdoe", "getMockData: $mockData")

    // Rows are added in display order. Each group has a type-12 row with a packaging name and
    // size, then type-10 rows with service name, price and arrival text, then a type-11 row. A
    // single type-13 row comes before the last group.
    val shipServiceEntityList = mutableListOf<ShipServiceEntity>()
    shipServiceEntityList.add(ShipServiceEntity(12, if (mockData) "Small Flat Rate Box" else  "Flat Rate Envelope", "12-1/2\" x 9-1/2\""))
    // The final argument is !mockData, so only the Priority Mail rows receive true with real data,
    // and Express rows always pass false.
    shipServiceEntityList.add(ShipServiceEntity(10, null, null,null ,"USPS Priority Mail", "$6.00", "Arrive on 30 June 2020, Wed", "12-1/2\" x 9-1/2\"", !mockData ))
    // Without mock data the first three groups get an Express row, giving 17 rows in all against
    // 14 with mock data.
    if (!mockData) {
        shipServiceEntityList.add(ShipServiceEntity(10, null, null, null, "USPS Priority Mail Express™ ", "$12.00", "Arrive on 30 June 2020, Wed", "12-1/2\" x 9-1/2\"", false))
    }
    shipServiceEntityList.add(ShipServiceEntity(11))
    shipServiceEntityList.add(ShipServiceEntity(12, if (mockData) "Legal Flat Rate Box" else "Legal Flat Rate Envelope", "5-3/8”(W) x 8-5/8”(H) x 1-5/8”(L)"))
    shipServiceEntityList.add(ShipServiceEntity(10, null, null, null, "USPS Priority Mail", "$6.00", "Arrive on 30 June 2020, Wed", "12-1/2\" x 9-1/2\"", !mockData))
    if (!mockData) {
        shipServiceEntityList.add(ShipServiceEntity(10, null, null, null, "USPS Priority Mail Express™ ", "$16.00", "Arrive on 30 June 2020, Wed", "12-1/2\" x 9-1/2\"", false))
    }
    shipServiceEntityList.add(ShipServiceEntity(11))
    shipServiceEntityList.add(ShipServiceEntity(12, if (mockData) "Padded Flat Rate Box" else "Padded Flat Rate Envelope", "12-1/2\" x 9-1/2\""))
    shipServiceEntityList.add(ShipServiceEntity(10, null, null, null, "USPS Priority Mail", "$6.00", "Arrive on 30 June 2020, Wed", "12-1/2\" x 9-1/2\"", !mockData))
    if (!mockData) {
        shipServiceEntityList.add(ShipServiceEntity(10, null, null, null, "USPS Priority Mail Express™ ", "$16.00", "Arrive on 30 June 2020, Wed", "12-1/2\" x 9-1/2\"", false))
    }
    shipServiceEntityList.add(ShipServiceEntity(11))
    shipServiceEntityList.add(ShipServiceEntity(13))
    shipServiceEntityList.add(ShipServiceEntity(12, "Use my own envelope", "12-1/2\" x 9-1/2\""))
    shipServiceEntityList.add(ShipServiceEntity(10, null, null, null, "USPS Priority Mail", "$6.00", "Arrive on 30 June 2020, Wed", "12-1/2\" x 9-1/2\"", !mockData))
    // The last group always has both rows, whatever mockData is.
    shipServiceEntityList.add(ShipServiceEntity(10, null, null, null, "USPS Priority Mail Express™ ", "$100.00", "Arrive on 30 June 2020, Wed", "12-1/2\" x 9-1/2\"", false))
    shipServiceEntityList.add(ShipServiceEntity(11))
    // Replaces the initial loadUi true state with loadUi false and the built list.
    this.mutableState.value = ShipServiceViewState(false, shipServiceEntityList)
}
