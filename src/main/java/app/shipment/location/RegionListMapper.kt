/*
 * Turns a region list response into picker items. Only states that pass isValid are kept, each as
 * a RegionEntity item with itemType 0, in response order.
 */
package app.shipment.location

import app.feed.click.CountryListItemEntity
import app.feed.click.RegionEntity
import com.normebex.framework.http.data.tracking.location.RegionListResult
import com.normebex.shopper.views.shipment.location.presenter.RegionPresenter

class RegionListMapper(private val presenter: RegionPresenter) :
    Function1<RegionListResult, List<CountryListItemEntity>> {

    override fun invoke(result: RegionListResult): List<CountryListItemEntity> {
        //regionList 创建
        val states = result.states
        return presenter.run {
            // A null or empty states list gives an empty list.
            if (states.isNullOrEmpty()) {
                emptyList()
            } else {
                ArrayList<CountryListItemEntity>().apply {
                    states.forEach { it ->
                        if (it.isValid()) {
                            add(
                                CountryListItemEntity(
                                    regionEntity = RegionEntity(
                                        stateId = it.stateId ?: "",
                                        countryId = it.countryId ?: "",
                                        stateCode = it.stateCode ?: "",
                                        stateName = it.stateName ?: ""
                                    ),
                                    itemType = 0
                                )
                            )
                        }
                    }
                }
            }
        }
    }

}
