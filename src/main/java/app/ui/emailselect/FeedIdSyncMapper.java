/*
 * Map step that returns a feed-detail response unchanged and acts on it along the way. When the
 * request had a feed id and the response carries a different one, the requested id is deleted from
 * the local feed store. Any non-empty returned id posts a TabSelection(3) event on the default
 * EventBus.
 */
package app.ui.emailselect;

import android.text.TextUtils;

import app.tracking.store.FeedStore;
import app.model.TabSelection;

import com.normebex.framework.http.data.tracking.detail.FeedDetailData;
import com.normebex.framework.http.params.feed.FeedParams;
import com.normebex.framework.http.retrofits.Repo;

import io.reactivex.functions.Function;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public final class FeedIdSyncMapper implements Function<Repo<FeedDetailData>, Repo<FeedDetailData>> {
    public final FeedParams params;

    public FeedIdSyncMapper(FeedParams feedParams) {
        this.params = feedParams;
    }

    @Override
    public final Repo<FeedDetailData> apply(Repo<FeedDetailData> repo) {
        FeedDetailData feedDetailData = repo.data;
        // A null data object skips both the delete and the event.
        if (feedDetailData != null) {
            String feedId = feedDetailData.getFeedId();
            String requestFeedId = this.params.getFeedId();
            // Example: request id A with response id B deletes A; an equal id, or an empty request
            // id, deletes nothing.
            if (!TextUtils.isEmpty(requestFeedId) && !TextUtils.equals(requestFeedId, feedId)) {
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(requestFeedId);
                FeedStore.deleteByFeedIds(arrayList);
            }
            if (!TextUtils.isEmpty(feedId)) {
                EventBus.getDefault().post(new TabSelection(3));
            }
        }
        return repo;
    }
}
