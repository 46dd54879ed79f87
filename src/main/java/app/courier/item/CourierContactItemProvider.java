/*
 * Reports analytics impressions for courier contact rows in a RecyclerView. getItem looks up the
 * ContactItemEntity at a position when the holder's binding adapter is a ContactAdapter.
 * matchesItem keeps only rows with view type 1 and the contact item flag set. bindItem sends the
 * courier slug, country name and phone number as the impression's parameters.
 */
package app.courier.item;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.contact.model.ContactItemEntity;
import app.core2.AppUtils;
import app.courier.contact.item.ContactAdapter;
import app.event.post.BaseItemProvider;
import app.event.post.Identifiable;

import com.normebex.NormeBex.R;
import com.normebex.common.pagestate.PageLifeCycleHolder;

import java.util.HashMap;
import java.util.List;

public class CourierContactItemProvider extends BaseItemProvider {

    public CourierContactItemProvider(
        RecyclerView recyclerView,
        PageLifeCycleHolder lifeCycleHolder
    ) {
        super(recyclerView, lifeCycleHolder);
    }

    @Override
    public Identifiable getItem(int pos, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getBindingAdapter() instanceof ContactAdapter) {
            ContactAdapter adapter = (ContactAdapter) viewHolder.getBindingAdapter();
            List<ContactItemEntity> items = adapter.getItems();
            // An empty list or any position outside 0 to size minus one gives null; with three
            // items, pos 3 or -1 returns null rather than throwing IndexOutOfBoundsException.
            if (!AppUtils.isCollectionEmpty(items) && items.size() > pos && pos >= 0) {
                ContactItemEntity item = adapter.getItems().get(pos);
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean matchesItem(Identifiable val) {
        // The cast throws ClassCastException for any value that is not a ContactItemEntity.
        ContactItemEntity item = (ContactItemEntity) val;
        return item.getViewType() == 1 && item.getEnableIprContactItem();
    }

    @Override
    public void bindItem(Identifiable val, int position, int viewType) {
        ContactItemEntity item = (ContactItemEntity) val;
        HashMap<String, Object> itemParam = new HashMap<>();
        itemParam.put("courier_slug", item.getCourierSlug());
        itemParam.put("country_name", item.getCountryName());
        itemParam.put("contact_number", item.getContactPhone());
        // The event key is the view id's integer written as a decimal string, not a readable name.
        EventTracker.INSTANCE.trackImpression(
            String.valueOf(R.id.contact_courier_number_view),
            itemParam
        );
    }
}
