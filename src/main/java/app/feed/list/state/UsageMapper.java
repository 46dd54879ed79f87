/*
 * Stream step that copies the current month's remaining usage from a usage response into the
 * repository's current index, then passes the response on unchanged. If the response has no data
 * or no tracking usage, the index keeps its previous value.
 */
package app.feed.list.state;

import com.normebex.framework.http.data.tracking.usage.UsageData;
import com.normebex.framework.http.retrofits.Repo;

import java.util.Objects;

import io.reactivex.functions.Function;

public final class UsageMapper implements Function<Repo<UsageData>, Repo<UsageData>> {
    public final FeedListRepository manager;

    @Override
    public final Repo<UsageData> apply(Repo<UsageData> response) {
        FeedListRepository feedListRepository = manager;
        Repo repo = (Repo) response;
        Objects.requireNonNull(feedListRepository);
        UsageData usageData =
                (UsageData) repo.data;
        UsageData.ShipmentUsageData trackingUsage;
        if (usageData != null
                && (trackingUsage = usageData.getTrackingUsage()) != null) {
            feedListRepository.getCurrentIndex().set(trackingUsage.getCurrentMonthLeft());
        }
        return repo;
    }

    public UsageMapper(FeedListRepository feedListRepository) {
        this.manager = feedListRepository;
    }
}
