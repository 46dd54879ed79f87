package app.feed.list.state;

import com.normebex.framework.http.data.tracking.usage.UsageData;
import com.normebex.framework.http.retrofits.Repo;

import java.util.Objects;

public final class UsageMapper implements i.c.d0.d {
    public final FeedListRepository manager;

    @Override
    public final Object apply(Object obj) {
        FeedListRepository feedListRepository = manager;
        Repo repo = (Repo) obj;
        Objects.requireNonNull(feedListRepository);
        UsageData usageData =
                (UsageData) repo.data;
        UsageData.ShipmentUsageData trackingUsage;
        // The remaining monthly count is stored only when usage and tracking usage are both
        // present. Otherwise currentIndex keeps its previous value and the repo passes through.
        if (usageData != null
                && (trackingUsage = usageData.getTrackingUsage()) != null) {
            feedListRepository.currentIndex.set(trackingUsage.getCurrentMonthLeft());
        }
        return repo;
    }

    public UsageMapper(FeedListRepository feedListRepository) {
        this.manager = feedListRepository;
    }
}
