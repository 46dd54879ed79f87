/*
 * RxJava pass-through step that starts side requests for a loaded feed detail. Each call first
 * fetches usage data through the anonymous token loader. Then, if the detail is unread and has a
 * feed id, it sends a mark-as-read request for that one id. The Repo is returned unchanged on
 * every path.
 */
package app.tracking.detail.presenter;

import android.text.TextUtils;

import app.rx.dispose.AutoDisposeObserver;
import app.email.auth.token.AnonymousTokenLoader;
import app.feed.list.state.FeedListRepository;
import app.feed.list.state.UsageCallback;

import com.normebex.framework.http.data.tracking.detail.FeedDetailData;
import com.normebex.framework.http.data.tracking.state.UpdateMultiTrackingStatusData;
import com.normebex.framework.http.data.tracking.usage.UsageData;
import com.normebex.framework.http.retrofits.Repo;
import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

import io.reactivex.Observable;

import java.util.ArrayList;

public final class MarkUnreadFunction implements io.reactivex.functions.Function {

    public final TrackingDetailPresenter presenter;

    public MarkUnreadFunction(TrackingDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override  // io.reactivex.functions.Function
    public final Object apply(Object value) {
        Repo repo = (Repo) value;
        AnonymousTokenLoader loader = AnonymousTokenLoader.Holder.instance;
        Observable<Repo<UsageData>> usageRequest = FeedListRepository.Companion.getInstance().fetchUsage();
        // The usage fetch runs before the unread check, so it happens for every response,
        // including ones with null data.
        loader.fetchToken(usageRequest, new UsageCallback(FeedListRepository.Companion.getInstance(), null));
        // Null data, an empty feed id, or a feed that is already read returns at once without
        // marking anything.
        if(repo.data == null || TextUtils.isEmpty((CharSequence)((FeedDetailData)repo.data).getFeedId()) || !((FeedDetailData)repo.data).isUnread()) {
            return repo;
        }

        FeedListRepository repository = FeedListRepository.Companion.getInstance();
        String feedId = ((FeedDetailData)repo.data).getFeedId();
        Observable<Repo<UpdateMultiTrackingStatusData>> markRequest;
        // The feed id was already checked as non-empty above, so execution always reaches the else
        // branch and builds a one-element list.
        if(TextUtils.isEmpty(((CharSequence)feedId))) {
            markRequest = null;
        }
        else {
            ArrayList<String> feedIds = new ArrayList<>();
            feedIds.add(feedId);
            markRequest = repository.markAsReadMulti(feedIds);
        }

        if(markRequest != null) {
            // The mark request's result is not used. Subscribing with an AutoDisposeObserver only
            // starts the request.
            markRequest.subscribe(new AutoDisposeObserver<>());
        }

        return repo;
    }
}
