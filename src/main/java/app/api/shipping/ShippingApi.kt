/*
 * Covers the shipping flow: paging shipments, fetching one, verifying addresses, calculating
 * rates, cancelling, marking as shipped or delivered, updating a title and confirming payment. It
 * also manages payment cards and customers, lists service types and searches zip codes. Every call
 * is a suspend function returning NetworkResult; some carry MethodMarker and others do not.
 * Replies typed Any are not mapped to a model.
 */
package app.api.shipping

import app.http.retrofit.result.MethodMarker
import app.http.retrofit.result.NetworkResult
import com.normebex.framework.http.data.shipping.PaymentCardListData
import com.normebex.framework.http.data.shipping.ShipListData
import com.normebex.framework.http.data.shipping.ShipPaymentSuccessData
import com.normebex.framework.http.data.shipping.ShipServiceListData
import com.normebex.framework.http.data.shipping.ShipmentsData
import com.normebex.framework.http.data.shipping.ZipCodeListData
import com.normebex.framework.http.params.shipping.AddCardParams
import com.normebex.framework.http.params.shipping.CalculateRateData
import com.normebex.framework.http.params.shipping.CalculateRateParams
import com.normebex.framework.http.params.shipping.MarkAsShipmentParams
import com.normebex.framework.http.params.shipping.PaymentSuccessParam
import com.normebex.framework.http.params.shipping.PaymentsConfigData
import com.normebex.framework.http.params.shipping.PaymentsCustomerData
import com.normebex.framework.http.params.shipping.ShipServiceListParams
import com.normebex.framework.http.params.shipping.ShipmentOperateParams
import com.normebex.framework.http.params.shipping.UpdateShipmentTitleParams
import com.normebex.framework.http.params.shipping.VerifyAddressParams
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ShippingApi {

    /**
     * Takes separate offsets for current and past shipments with one shared limit, for example
     * shipments/list?offset_current=0&offset_past=10&limit=10.
     */
    @GET("shipments/list")
    suspend fun listShipments(
        @Query("offset_current") offsetCurrent: Int,
        @Query("offset_past") offsetPast: Int,
        @Query("limit") limit: Int,
    ): NetworkResult<ShipListData>

    /**
     * Hits the same shipments/list path. paymentIds defaults to null, which Retrofit leaves out of
     * the query, so a call without ids builds the same URL as listShipments.
     */
    @GET("shipments/list")
    @MethodMarker
    suspend fun listShipmentsWithPayments(
        @Query("offset_current") offsetCurrent: Int,
        @Query("offset_past") offsetPast: Int,
        @Query("limit") limit: Int,
        @Query("external_payment_ids") paymentIds: String? = null,
    ): NetworkResult<ShipListData>

    @GET("shipments/detail")
    @MethodMarker
    suspend fun getShipmentDetail(
        @Query("shipment_id") shipmentId: String,
    ): NetworkResult<ShipmentsData>

    /**
     * The reply is typed Any, so no address model is decoded from it.
     */
    @POST("shipments/verify-address")
    @MethodMarker
    suspend fun verifyAddress(
        @Body params: VerifyAddressParams,
    ): NetworkResult<Any>

    /**
     * Posts the rate parameters as the body and decodes the reply into CalculateRateData.
     */
    @POST("shipments/calculate-rate")
    @MethodMarker
    suspend fun calculateRate(
        @Body params: CalculateRateParams,
    ): NetworkResult<CalculateRateData>

    /**
     * Cancelling returns the shipment data, the same type as the detail lookup.
     */
    @POST("shipments/cancel")
    @MethodMarker
    suspend fun cancelShipment(
        @Body params: ShipmentOperateParams,
    ): NetworkResult<ShipmentsData>

    /**
     * Mark-as-shipped and mark-as-delivered send the same parameter type and return shipment data;
     * only the path tells the server which state to set.
     */
    @POST("shipments/mark-as-shipped")
    suspend fun markAsShipped(
        @Body params: MarkAsShipmentParams,
    ): NetworkResult<ShipmentsData>

    @POST("shipments/mark-as-delivered")
    suspend fun markAsDelivered(
        @Body params: MarkAsShipmentParams,
    ): NetworkResult<ShipmentsData>

    @POST("shipments/update")
    suspend fun updateShipmentTitle(
        @Body params: UpdateShipmentTitleParams,
    ): NetworkResult<ShipmentsData>

    /**
     * Returns its own payment success type rather than ShipmentsData.
     */
    @POST("shipments/payment-success")
    @MethodMarker
    suspend fun confirmPaymentSuccess(
        @Body params: PaymentSuccessParam,
    ): NetworkResult<ShipPaymentSuccessData>

    @GET("payments/list-cards")
    suspend fun listPaymentCards(): NetworkResult<PaymentCardListData>

    /**
     * The reply is typed Any, like verifyAddress.
     */
    @POST("payments/add-card")
    @MethodMarker
    suspend fun addPaymentCard(
        @Body params: AddCardParams,
    ): NetworkResult<Any>

    /**
     * Uses POST with a body, not query values, to list service types.
     */
    @POST("service/type")
    suspend fun listServiceTypes(
        @Body params: ShipServiceListParams,
    ): NetworkResult<ShipServiceListData>

    /**
     * The relative path is the bare word search, so it resolves against the base URL this
     * interface is built with; the text goes in q.
     */
    @GET("search")
    suspend fun searchZipCodes(
        @Query("q") query: String,
    ): NetworkResult<ZipCodeListData>

    @GET("payments/config")
    suspend fun getPaymentsConfig(): NetworkResult<PaymentsConfigData>

    @POST("payments/customers/create")
    suspend fun createPaymentsCustomer(
        @Body params: Map<String, String>,
    ): NetworkResult<PaymentsCustomerData>
}
