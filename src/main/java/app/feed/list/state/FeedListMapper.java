/*
 * Applies a fetched feed page to the repository's per-tab list, then passes the response on
 * unchanged. A null action means a fresh load: the tab's list is cleared first and the page's
 * items are appended, so a non-null action only appends. After a fresh load that is not a
 * load-more, the anonymous account merge is triggered.
 */
package app.feed.list.state;

import com.normebex.framework.constants.FeedsTabEnum;
import com.normebex.framework.http.data.tracking.FeedListData;
import com.normebex.framework.http.retrofits.Repo;

import app.feature.AccountManager;

import java.util.Objects;

import io.reactivex.functions.Function;

public final class FeedListMapper implements Function<Repo<FeedListData>, Repo<FeedListData>> {
    public final FeedListRepository manager;
    public final String action;
    public final FeedsTabEnum tab;
    public final boolean loadMore;

    @Override
    public final Repo<FeedListData> apply(Repo<FeedListData> response) {
        FeedListRepository feedListRepository = manager;
        String action = this.action;
        FeedsTabEnum tab = this.tab;
        boolean loadMore = this.loadMore;
        Repo repo = (Repo) response;

        // Fails fast with a NullPointerException if no repository was supplied, before any list is
        // touched.
        Objects.requireNonNull(feedListRepository);

        if (action == null) {
            feedListRepository.getFeedsByTab(tab).clear();
        }

        if (repo.data != null) {
            feedListRepository.getFeedsByTab(tab)
                    .addAll(((FeedListData) repo.data).getFeedDetailDataList());
        }

        if (action == null && !loadMore) {
            AccountManager.mergeAnonymousAccount();
        }
        return repo;
    }

    public FeedListMapper(FeedListRepository feedListRepository, String action, FeedsTabEnum tabEnum, boolean loadMore) {
        this.manager = feedListRepository;
        this.action = action;
        this.tab = tabEnum;
        this.loadMore = loadMore;
    }
}
