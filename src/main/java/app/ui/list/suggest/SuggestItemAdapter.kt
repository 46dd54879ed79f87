package app.ui.list.suggest

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.activity.util.ShipmentHelper
import app.analytics.EventTracker
import app.event.post.BaseEntityAdapter
import app.event.post.Identifiable
import app.shipment.detail.adapter.SuggestItemEntity
import com.normebex.common.pagestate.PageLifeCycleHolder

class SuggestItemAdapter(recyclerView: RecyclerView, pageLifeCycleHolder: PageLifeCycleHolder) :
    BaseEntityAdapter<ListAdapter<Identifiable, RecyclerView.ViewHolder>, Identifiable>(recyclerView, pageLifeCycleHolder) {

    /**
     * Every entity here must be a SuggestItemEntity, or the cast throws. Items of type 1 are not
     * selectable; all other types are.
     */
    override fun matchesItem(entity: Identifiable): Boolean {
        val mEntity = entity as SuggestItemEntity
        return mEntity.type != 1
    }

    /**
     * position and viewType are ignored. Every click reports the same literal key, with the
     * entity's fields as params.
     */
    override fun bindItem(entity: Identifiable, position: Int, viewType: Int) {
        val mEntity = entity as SuggestItemEntity
        val params = ShipmentHelper.buildSuggestionParams(
            mEntity.detailFeedId,
            mEntity.detailPageTrackingId, mEntity.detailPageTrackingStatus,
            mEntity.courierSlug, mEntity.trackingStatus,
            mEntity.checkingPointTimeISO8086Str, mEntity.orderStatus
        )
        EventTracker.trackImpression("2131297897", params)
    }
}
