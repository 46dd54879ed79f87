/*
 * Sends an analytics impression for email list rows whose sourceType is 2. getItem reads the
 * EmailSyncState at a position from the items field of an EmailListAdapter. matchesItem filters on
 * sourceType. bindItem sends parameters from ShipmentHelper.buildEmailParams under the
 * mSwipeLayout view id, the same key that EmailPlatformItemProvider uses.
 */
package app.email.item;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.util.ShipmentHelper;
import app.analytics.EventTracker;
import app.core2.AppUtils;
import app.email.list.EmailSyncState;
import app.event.post.BaseItemProvider;
import app.event.post.Identifiable;

import com.normebex.NormeBex.R;
import com.normebex.common.pagestate.PageLifeCycleHolder;
import com.normebex.shopper.views.email.adapter.EmailListAdapter;

import java.util.List;

public class EmailSwipeItemProvider extends BaseItemProvider {

    public EmailSwipeItemProvider(
        RecyclerView recyclerView,
        PageLifeCycleHolder lifeCycleHolder
    ) {
        super(recyclerView, lifeCycleHolder);
    }

    @Override
    public Identifiable getItem(int pos, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getBindingAdapter() instanceof EmailListAdapter) {
            EmailListAdapter adapter = (EmailListAdapter) viewHolder.getBindingAdapter();
            List<EmailSyncState> items = adapter.items;
            // An empty list or a position outside 0 to size minus one returns null; pos 5 in a
            // five-item list is rejected.
            if (!AppUtils.isCollectionEmpty(items) && items.size() > pos && pos >= 0) {
                EmailSyncState item = items.get(pos);
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean matchesItem(Identifiable val) {
        EmailSyncState item = (EmailSyncState) val;
        // Rows with any other sourceType get no impression from this provider.
        return item.sourceType == 2;
    }

    @Override
    public void bindItem(Identifiable val, int position, int viewType) {
        EmailSyncState item = (EmailSyncState) val;
        EventTracker.INSTANCE.trackImpression(
            String.valueOf(R.id.mSwipeLayout),
            ShipmentHelper.buildEmailParams(item)
        );
    }
}
