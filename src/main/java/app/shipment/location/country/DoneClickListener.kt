/*
 * Throttled done click that returns the location choice. It packs the activity's country and
 * region into a TransitAddressEntity under current_country, sets RESULT_OK and finishes. It then
 * logs a region or destination done event, depending on whether the region fragment is attached.
 */
package app.shipment.location.country

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import app.analytics.EventTracker
import app.base.ui.ThrottledClickListener
import com.normebex.shopper.views.shipment.adapter.TransitAddressEntity
import com.normebex.shopper.views.shipment.location.LocationActivity

class DoneClickListener(
    private val activity: LocationActivity,
) : ThrottledClickListener() {
    public override fun onThrottledClick(v: View) {
        activity.apply {
            val intent = Intent().apply {
                // With no country chosen, the id and name fall back to empty strings, while
                // missing region fields stay null.
                putExtra(
                    "current_country", TransitAddressEntity(
                        country?.countryId ?: "",
                        country?.countryName ?: "",
                        region?.stateId,
                        region?.stateName
                    ) as Parcelable
                )
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
            activity.regionFragment.let {
                if (it != null && it.isAdded) {
                    EventTracker.trackClick("set_region_done_click")
                } else {
                    EventTracker.trackClick("set_destination_done_click")
                }
            }
        }
    }

}
