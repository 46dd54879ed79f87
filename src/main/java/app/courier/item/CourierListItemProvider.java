/*
 * Reports an analytics impression for each shipment row in a courier's shipment list, using the
 * given slug as the event name. getItem takes the ShipmentItemEntity at a position from a
 * ShipmentListAdapter's current list and stamps it with the adapter tab's name. matchesItem
 * accepts every shipment. bindItem builds the parameters with ShipmentHelper and adds the page
 * name when one is available.
 */
package app.courier.item;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.util.ShipmentHelper;
import app.analytics.EventPayloadSource;
import app.analytics.EventTracker;
import app.analytics.ScreenEventSource;
import app.core2.AppUtils;
import app.event.post.BaseItemProvider;
import app.event.post.Identifiable;
import app.shipment.list.ShipmentItemEntity;
import app.shipment.list.ShipmentListAdapter;

import com.normebex.common.pagestate.PageLifeCycleHolder;

import java.util.HashMap;
import java.util.List;

public class CourierListItemProvider extends BaseItemProvider {

    /**
     * Serves as the event name for every impression this provider sends.
     */
    public final String slug;
    public final EventPayloadSource presenter;

    public CourierListItemProvider(
        RecyclerView recyclerView,
        PageLifeCycleHolder lifeCycleHolder,
        String slug,
        EventPayloadSource presenter
    ) {
        super(recyclerView, lifeCycleHolder);
        this.slug = slug;
        this.presenter = presenter;
    }

    @Override
    public Identifiable getItem(int pos, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getBindingAdapter() instanceof ShipmentListAdapter) {
            ShipmentListAdapter adapter = (ShipmentListAdapter) viewHolder.getBindingAdapter();
            List<ShipmentItemEntity> items = adapter.getCurrentList();
            if (!AppUtils.isCollectionEmpty(items) && items.size() > pos && pos >= 0) {
                ShipmentItemEntity item = items.get(pos);
                // This changes the entity held in the adapter's list, so the tab name stays on the
                // item after getItem returns.
                item.setTabName(adapter.tab.getTabName());
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean matchesItem(Identifiable val) {
        // Every ShipmentItemEntity matches; the cast still throws ClassCastException for any other
        // type.
        ShipmentItemEntity item = (ShipmentItemEntity) val;
        return true;
    }

    @Override
    public void bindItem(Identifiable val, int position, int viewType) {
        ShipmentItemEntity item = (ShipmentItemEntity) val;
        HashMap<String, Object> itemParam = ShipmentHelper.buildTrackingParams(item);
		String pageName = null;
		if (presenter instanceof ScreenEventSource) {
			pageName = ((ScreenEventSource) presenter).getPageName();
		}

		// TextUtils.isEmpty is true for both null and "", so sid is added only when the presenter
		// is a ScreenEventSource that returns a non-empty page name.
		if (!TextUtils.isEmpty(pageName)) {
			itemParam.put("sid", pageName);
		}
        EventTracker.INSTANCE.trackImpression(this.slug, itemParam);
    }
}
