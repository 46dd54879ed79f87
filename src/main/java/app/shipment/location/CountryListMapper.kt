/*
 * Turns a country list response into the presenter's load result. Each country that passes isValid
 * becomes a CountryListItemEntity with itemType 0, in response order. The entry whose id equals
 * the view's current query is returned as the current country. The presenter serves as the
 * receiver through which its view is reached.
 */
package app.shipment.location

import app.feed.click.CountryEntity
import app.feed.click.CountryListItemEntity
import com.normebex.framework.http.data.tracking.location.CountryListResult
import com.normebex.shopper.views.shipment.location.presenter.CountryPresenter

class CountryListMapper(
    private val presenter: CountryPresenter
) :
    Function1<CountryListResult, CountryPresenter.LoadCountryListResult> {

    override fun invoke(result: CountryListResult): CountryPresenter.LoadCountryListResult {
        //countryList View model 创建
        val countries = result.countries
        val sourceList: List<CountryListItemEntity> = presenter.run {
            // A null or empty countries list gives an empty list, so no current country can be
            // found either.
            if (countries.isNullOrEmpty()) {
                emptyList()
            } else {
                ArrayList<CountryListItemEntity>().apply {
                    countries.forEach {
                        // Entries that fail isValid are skipped. For kept entries, null fields
                        // become empty strings and hasStates defaults to false.
                        if (it.isValid()) {
                            add(
                                CountryListItemEntity(
                                    countryEntity = CountryEntity(
                                        countryId = it.countryId ?: "",
                                        countryISO2 = it.countryISO2 ?: "",
                                        countryISO3 = it.countryISO3 ?: "",
                                        countryName = it.countryName ?: "",
                                        hasStates = it.hasStates ?: false,
                                    ),
                                    itemType = 0
                                )
                            )
                        }
                    }
                }
            }
        }
        val country: CountryListItemEntity? = presenter.run {
            // The query is compared with countryId, not the name. A null or empty query, or no
            // match, leaves currentCountry null; with duplicate ids the first one wins.
            view.getQuery()?.let { query ->
                if (query.isNotEmpty()) {
                    sourceList.find {
                        it.countryEntity?.countryId == query && it.itemType == 0
                    }
                } else {
                    null
                }
            }
        }
        return CountryPresenter.LoadCountryListResult(
            list = sourceList,
            currentCountry = country
        )
    }

}
