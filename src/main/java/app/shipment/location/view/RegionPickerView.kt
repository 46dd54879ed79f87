/*
 * View contract for the region picker: it shows region items and a loading state and supplies a
 * non-null search keyword.
 */
package app.shipment.location.view

import app.account.base.AccountBaseView
import app.feed.click.CountryListItemEntity

interface RegionPickerView : AccountBaseView{

    /**
     * @param loading 是否正在加载
     */
    fun setLoading(loading: Boolean)

    fun getKeyword(): String

    fun setRegionItems(itemList: List<CountryListItemEntity>)

}
