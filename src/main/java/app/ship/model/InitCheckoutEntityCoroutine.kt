/*
 * Prepares the checkout screen from a passed-in checkout entity. On the IO dispatcher it moves a
 * past shipping date forward and fills missing state names from the province list. It then merges
 * the addresses, service, package and payment parts into the current checkout LiveData value and
 * sets the service-type selection. Both LiveData values must already hold a value, or a
 * NullPointerException is thrown. Only after those posts does it switch to Main and fire a
 * one-time success event.
 */
package app.ship.model

import app.lifecycle3.OneTimeEvent
import app.shipment.state.ServiceTypeEntityViewState
import com.normebex.shopper.views.ship.state.AddressViewEntity
import com.normebex.shopper.views.ship.state.CheckoutViewEntity
import com.normebex.shopper.views.ship.state.DateEntity
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitCheckoutEntityCoroutine(private val entity: CheckoutViewEntity, private val viewModel: ShipCheckoutViewModel) {
    /**
     * The caller suspends until the whole fill, including the final main-thread event, has
     * finished.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        FillCheckoutEntityCoroutine(entity, viewModel)()
    }

    private class FillCheckoutEntityCoroutine(private val entity: CheckoutViewEntity, private val viewModel: ShipCheckoutViewModel) {
        suspend operator fun invoke() {
            // A null serviceInfoEntity stays null. A missing shipping date counts as 0, so it is
            // always in the past and is always replaced.
            val serviceInfoEntity = entity.serviceInfoEntity?.run {
                // update date
                val shippingTimestamp = shippingDateEntity?.date ?: 0L
                val current = System.currentTimeMillis()
                if (current > shippingTimestamp) {
                    // 如果当前时间已经晚于预估揽件时间，则改为当前时间；15 点以后改为次日零点
                    val currentCalendar = Calendar.getInstance()
                    val currentYear = currentCalendar[Calendar.YEAR]
                    val currentMonth = currentCalendar[Calendar.MONTH]
                    val currentDay = currentCalendar[Calendar.DAY_OF_MONTH]
                    val currentHour = currentCalendar[Calendar.HOUR_OF_DAY]
                    var nextWorkdayMin = System.currentTimeMillis()
                    // Before 15:00 the date becomes the current instant; at 15:00 or later it
                    // becomes midnight at the start of the next calendar day.
                    if (currentHour >= 15) {
                        val nextWorkdayCalendar = Calendar.getInstance()
                        nextWorkdayCalendar.clear()
                        // clear() zeroes the time fields, which gives local midnight. Calendar is
                        // lenient by default, so day 31 + 1 in a 31-day month rolls over to the
                        // 1st of the next month.
                        nextWorkdayCalendar.set(currentYear, currentMonth, currentDay + 1)
                        nextWorkdayMin = nextWorkdayCalendar.timeInMillis
                    }
                    copy(shippingDateEntity = DateEntity(nextWorkdayMin))
                } else {
                    this
                }
            }

            suspend fun loadProvinceName(address: AddressViewEntity?): AddressViewEntity? {
                if (address == null) {
                    return null
                }
                // The province list is loaded only when a state code exists without a state name;
                // otherwise the address is returned unchanged.
                return if (address.statesName.isNullOrEmpty() && !address.statesCode.isNullOrEmpty()) {
                    val provinceList = viewModel.rateServiceLazy.value.loadProvinceList()
                    val provinceEntity = provinceList.find { it.code == address.statesCode }
                    // If no province code matches, statesName stays null; the country name is set
                    // to United States either way.
                    address.copy(statesName = provinceEntity?.name, countryName = "United States")
                } else {
                    address
                }
            }

            val initCurrentCheckoutEntity = entity.copy(
                fromAddress = loadProvinceName(entity.fromAddress),
                toAddress = loadProvinceName(entity.toAddress),
                serviceInfoEntity = serviceInfoEntity,
                packageInfoEntity = entity.packageInfoEntity,
                payMethodEntity = entity.payMethodEntity
            )
            val checkoutViewEntity = viewModel.checkoutLiveData.value
                ?: throw NullPointerException("MutableLiveData<${CheckoutViewEntity::class.java}> not contain value.")
            // postValue is used because this runs off the main thread. Fields not copied here keep
            // the values the LiveData already holds.
            viewModel.checkoutLiveData.postValue(
                checkoutViewEntity.copy(
                    fromAddress = initCurrentCheckoutEntity.fromAddress,
                    toAddress = initCurrentCheckoutEntity.toAddress,
                    serviceInfoEntity = initCurrentCheckoutEntity.serviceInfoEntity,
                    packageInfoEntity = initCurrentCheckoutEntity.packageInfoEntity,
                    payMethodEntity = initCurrentCheckoutEntity.payMethodEntity
                )
            )
            // The service type comes straight from the passed-in entity, since the copy above
            // leaves it unchanged.
            val serviceTypeViewState = viewModel.serviceSelectionLiveData.value
                ?: throw NullPointerException("MutableLiveData<${ServiceTypeEntityViewState::class.java}> not contain value.")
            viewModel.serviceSelectionLiveData.postValue(
                serviceTypeViewState.copy(
                    serviceTypeEntity = initCurrentCheckoutEntity.serviceTypeEntity
                )
            )

            // successEvent is set through value, which LiveData allows only on the main thread,
            // hence the switch.
            withContext(Dispatchers.Main) {
                NotifyCheckoutReadyCoroutine(viewModel)()
            }
        }

        private class NotifyCheckoutReadyCoroutine(private val viewModel: ShipCheckoutViewModel) {
            operator fun invoke() {
                viewModel.successEvent.value = OneTimeEvent(true)
            }
        }
    }
}
