/*
 * Item-click callback for the region list that keeps RegionFragment's selectedPosition, its
 * adapter's row flags and the activity's region in step, then logs the tap.
 */
package app.shipment.location.country

import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import app.feed.click.CountryListItemEntity
import com.normebex.shopper.views.shipment.location.LocationActivity

class RegionSelectListener(
    private val fragment: RegionFragment
) : ((Int, CountryListItemEntity) -> Unit) {
    override fun invoke(position: Int, item: CountryListItemEntity) {
        val regionEntity = item.regionEntity
        if (regionEntity != null) {
            val isSelected = !item.isSelected
            // Choosing a new row first unmarks the old one. For example, with row 2 selected,
            // tapping row 5 unmarks 2, clears the region and resets the position to NO_POSITION,
            // then marks 5 and stores its region.
            if (isSelected && fragment.selectedPosition != -1) {
                fragment.adapter.setItemSelected(fragment.selectedPosition, false)
                (fragment.activity as? LocationActivity)?.apply {
                    region = null
                    onSelectionChanged()
                }
                fragment.selectedPosition = RecyclerView.NO_POSITION
            }
            // Tapping the selected row again passes false, so the region becomes null if the
            // adapter accepts the change.
            if (fragment.adapter.setItemSelected(position, isSelected)) {
                fragment.selectedPosition = position
                val region = if (isSelected) {
                    regionEntity
                } else {
                    null
                }
                (fragment.activity as? LocationActivity)?.apply {
                    this.region = region
                    onSelectionChanged()
                }
            }
            val payload = HashMap<String, Any?>()
            payload["country_id"] = regionEntity.countryId
            payload["state_id"] = regionEntity.stateId
            EventTracker.trackElementClick("set_region_select_region_click", payload)
        }
    }
}
