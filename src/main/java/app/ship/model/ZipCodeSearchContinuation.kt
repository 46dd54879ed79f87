/*
 * Searches zip codes through the insight API and publishes the matches into mutableState as
 * SearchZipCodeEntity rows. A failed request publishes generated mock rows and returns early. On
 * success each non-null item becomes a type-11 row with its zip code and city. An empty list,
 * missing data or a missing list calls resetSearch instead of updating the state.
 */
package app.ship.model

import app.util2.ViewUtils

import com.normebex.framework.http.data.shipping.SearchZipCodeData
import com.normebex.framework.http.data.shipping.ZipCodeListData
import com.normebex.shopper.views.ship.repository.entity.SearchZipCodeEntity
import app.http.retrofit.result.NetworkResult
import app.log.Logger
import app.net.observer.TrackingService
import app.shipment.state.SearchZipCodeViewState
import app.util.strings.StringUtils

suspend fun SearchZipCodeViewModel.zipCodeSearch(searchKey: String) {

    val entityList: MutableList<SearchZipCodeEntity>
    var dataList: List<SearchZipCodeData>?
    val remoteDataSource = this@zipCodeSearch.repository.remoteDataSource

    var networkResult =
        TrackingService.getInstance().getInsightApi().searchZipCodes(searchKey) as NetworkResult<*>
    if (networkResult !is NetworkResult.Success) {
        Logger.logValueW("USPS", "搜索 zip code 错误：$networkResult")
        val viewState = this@zipCodeSearch.mutableState.value ?: throw NullPointerException("MutableLiveData<${SearchZipCodeViewState::class.java}> not contain value.")

        // 构建 mock 数据
        entityList = mutableListOf()
        // A key equal to 123, ignoring case, yields one type-12 row in place of results.
        if (ViewUtils.isSameIgnoreCase(searchKey, "123")) {
            // 模拟搜索结果为空
            entityList.add(SearchZipCodeEntity(12))
        } else {

            entityList.add(SearchZipCodeEntity(11, "10001", "New York"))
            entityList.add(SearchZipCodeEntity(11, "88434", "San Jon"))

            // Both the random range and the loop are inclusive, so 1 to 11 extra rows are added;
            // for example 2 adds zip codes 1320, 1321 and 1322.
            val randomCount = (0..10).random()
            for (index in 0..randomCount) {
                entityList.add(SearchZipCodeEntity(11, "132$index", ("假的 ${index} 条 zipCode 数据")))
            }
        }
        // The list is passed as the first parameter of copy, and the other fields of the current
        // state are kept.
        this@zipCodeSearch.mutableState.value = viewState.copy(entityList)
        return
    } else {
        var zipCodeListData = networkResult.value as ZipCodeListData?
        entityList = mutableListOf()
        if (zipCodeListData != null) {
            dataList = zipCodeListData.zipCodeListData?.toMutableList()

            dataList?.apply {
                if (this.isEmpty()) {
                    resetSearch()
                } else {
                    this.forEach {
                        // Null items are skipped, so the published list can be shorter than the
                        // response.
                        it?.let {
                            val cityName = it.cityName
                            val zipCode = it.zipCode
                            entityList.add(SearchZipCodeEntity(11, zipCode, cityName))
                        }
                    }
                    val viewState = this@zipCodeSearch.mutableState.value ?: throw NullPointerException("MutableLiveData<${SearchZipCodeViewState::class.java}> not contain value.")
                    this@zipCodeSearch.mutableState.value = viewState.copy(entityList)
                }
            }
        } else {
            dataList = null
        }
    }

    // Reached when the response had no data or no list; an empty list was already reset above and
    // leaves dataList non-null.
    if (dataList == null) {
        resetSearch()
    }
}
