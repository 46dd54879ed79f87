/*
 * Holds checkout state on one shared instance from getInstance: payment cards, package types and
 * service types are each built on first request and cached in public mutable fields. A cache
 * counts as filled only when non-null and non-empty, so an empty result is rebuilt on the next
 * call. Setting a field to null forces its getter to reload.
 */
package app.ship.repository

import app.data.source.DataSourcePair
import app.shipping.mapper.buildCardEntities
import com.normebex.framework.http.data.shipping.PaymentCardListData
import com.normebex.shopper.views.ship.state.CardEntity
import com.normebex.shopper.views.ship.state.PackageTypeEntity
import com.normebex.shopper.views.ship.state.ServiceTypeEntity

/**
 * Repository that interacts with local and remote data sources.
 */
class ShipCheckoutRepository(
    tabRemoteDataSource: ShipCheckoutRemoteDataSource,
    tabLocalDataSource: ShipCheckoutLocalDataSource,
) :
    DataSourcePair<ShipCheckoutRemoteDataSource, ShipCheckoutLocalDataSource>(
        tabRemoteDataSource,
        tabLocalDataSource
    ) {
    /** paymentCardListData is used to init cardList */
    var paymentCardListData: PaymentCardListData? = null

    var cardList: List<CardEntity>? = null

    /**
     * Once a non-empty list is cached, later changes to paymentCardListData are ignored until
     * cardList is cleared.
     */
    suspend fun getCardList(): List<CardEntity>? {
        if (cardList != null && cardList!!.isNotEmpty()) {
            return cardList
        }
        cardList = paymentCardListData?.cards.buildCardEntities() ?: emptyList()
        return cardList
    }

    suspend fun loadLocalPackageTypeList(): List<PackageTypeEntity> {
        if (packageTypeList != null && packageTypeList!!.isNotEmpty()) {
            return packageTypeList as List<PackageTypeEntity>
        }
        packageTypeList = loadPackageTypeList()
        return packageTypeList as List<PackageTypeEntity>
    }

    var lastSelectedCountry: String? = null
    var lastSelectedState: String? = null
    var initialized = false
    var packageTypeList: MutableList<PackageTypeEntity>? = null

    // service type
    var serviceTypeList: MutableList<ServiceTypeEntity>? = null

    suspend fun loadLocalServiceTypeList(): List<ServiceTypeEntity> {
        if (serviceTypeList != null && serviceTypeList!!.isNotEmpty()) {
            return serviceTypeList as List<ServiceTypeEntity>
        }
        // Qualified with the package so it calls the top-level loader rather than this same-named
        // member, which would recurse.
        serviceTypeList = app.ship.repository.loadLocalServiceTypeList()
        return serviceTypeList as List<ServiceTypeEntity>
    }

    companion object {
        @Volatile
        private var INSTANCE: ShipCheckoutRepository? = null

        /**
         * Double-checked locking: the volatile read skips the lock once set, and the second check
         * inside synchronized stops two threads creating separate instances.
         */
        fun getInstance(): ShipCheckoutRepository {
            return INSTANCE ?: synchronized(this) {
                INSTANCE
                    ?: ShipCheckoutRepository(
                        ShipCheckoutRemoteDataSource(),
                        ShipCheckoutLocalDataSource(),
                    ).also { INSTANCE = it }
            }
        }
    }

}
