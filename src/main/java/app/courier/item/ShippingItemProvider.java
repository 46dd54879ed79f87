/*
 * Sends an analytics impression for shipping list rows whose item view type is 17. getItem returns
 * the ShipItemEntity at a position when the holder's binding adapter is the ship package's
 * ShipmentListAdapter. matchesItem filters on the view type. bindItem sends parameters built by
 * ShipmentHelper under the shipping_list_content_item view id.
 */
package app.courier.item;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.util.ShipmentHelper;
import app.analytics.EventTracker;
import app.core2.AppUtils;
import app.event.post.BaseItemProvider;
import app.event.post.Identifiable;
import app.ship.adapter.ShipmentListAdapter;
import app.ship.entity.ShipItemEntity;

import com.normebex.NormeBex.R;
import com.normebex.common.pagestate.PageLifeCycleHolder;

import java.util.List;

public class ShippingItemProvider extends BaseItemProvider {

    public ShippingItemProvider(
        RecyclerView recyclerView,
        PageLifeCycleHolder lifeCycleHolder
    ) {
        super(recyclerView, lifeCycleHolder);
    }

    @Override
    public Identifiable getItem(int pos, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getBindingAdapter() instanceof ShipmentListAdapter) {
            ShipmentListAdapter adapter = (ShipmentListAdapter) viewHolder.getBindingAdapter();
            List items = adapter.getCurrentList();
            // A position below zero, or at or past the list size, yields null; for a two-item list
            // only positions 0 and 1 return an entity.
            if (!AppUtils.isCollectionEmpty(items) && items.size() > pos && pos >= 0) {
                ShipItemEntity item = adapter.getCurrentList().get(pos);
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean matchesItem(Identifiable val) {
        ShipItemEntity item = (ShipItemEntity) val;
        // Rows with any other view type get no impression from this provider.
        return item.getItemViewType() == 17;
    }

    @Override
    public void bindItem(Identifiable val, int position, int viewType) {
        ShipItemEntity item = (ShipItemEntity) val;
        // The event key is the view id's integer written as a decimal string.
        EventTracker.INSTANCE.trackImpression(
            String.valueOf(R.id.shipping_list_content_item),
            ShipmentHelper.buildShipmentAnalyticsParams(item)
        );
    }
}
