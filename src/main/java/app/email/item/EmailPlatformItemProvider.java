/*
 * Sends an analytics impression for email platform rows, keyed by the mSwipeLayout view id, with
 * the email address and email platform as parameters. It extends BaseEntityAdapter and overrides
 * only matchesItem and bindItem, not getItem.
 */
package app.email.item;

import androidx.recyclerview.widget.RecyclerView;

import app.event.post.BaseEntityAdapter;
import app.event.post.Identifiable;
import app.analytics.EventTracker;
import app.tracking.add.model.BindEmailEntity;

import com.normebex.NormeBex.R;
import com.normebex.common.pagestate.PageLifeCycleHolder;

import java.util.HashMap;

public class EmailPlatformItemProvider extends BaseEntityAdapter {

    public EmailPlatformItemProvider(
        RecyclerView recyclerView,
        PageLifeCycleHolder lifeCycleHolder
    ) {
        super(recyclerView, lifeCycleHolder);
    }

    @Override
    public boolean matchesItem(Identifiable val) {
        // Every BindEmailEntity matches; the cast throws ClassCastException for any other type.
        BindEmailEntity item = (BindEmailEntity) val;
        return true;
    }

    @Override
    public void bindItem(Identifiable val, int position, int viewType) {
        BindEmailEntity item = (BindEmailEntity) val;
        HashMap<String, Object> itemParam = new HashMap<>();
        itemParam.put("email", item.getEmailAddress());
        itemParam.put("email_platform", item.getEmailPlatform());
        EventTracker.INSTANCE.trackImpression(String.valueOf(R.id.mSwipeLayout), itemParam);
    }
}
