/*
 * Observer for a feed list request on one tab. On success it maps the page's feed details into
 * tracking items, records the next cursor for later pages, and posts the result through
 * ThreadUtils to the listener's onSuccessData; responses without data only complete the listener.
 * Errors with a server meta message, and network failures turned into a no-connection message, go
 * to the listener's onCustomError, whose return value decides whether the error counts as handled.
 */
package app.tracking.feed.async;

import android.text.TextUtils;

import app.core2.AppUtils;
import app.feed.detail.FeedMapper;
import app.feed.list.state.FeedListRepository;
import app.model.tracking.ListMode;
import app.net.observer.BaseRepoObserver;
import app.shipping.entity.TrackingItem;
import app.util2.ThreadUtils;

import com.normebex.NormeBex.R;
import com.normebex.framework.constants.FeedsTabEnum;
import com.normebex.framework.http.data.tracking.FeedListData;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

public class FeedListCallback extends BaseRepoObserver<Repo<FeedListData>> {

    public final boolean firstPage;
    public final FeedsTabEnum tab;
    public final Listener<List<TrackingItem>> callback;

    public FeedListCallback(boolean firstPage,
                            FeedsTabEnum tab,
                            Listener<List<TrackingItem>> listener) {
        this.firstPage = firstPage;
        // A null tab falls back to ALL_NEW, so later repository lookups by tab always have a key.
        this.tab = tab == null ? FeedsTabEnum.ALL_NEW : tab;
        this.callback = listener;
    }


    @Override
    public boolean handleApiError(int statusCode,
                                  Meta meta,
                                  Throwable throwable) {
        if (meta == null) {
            // Network failures without a server response are reported as "no connection"
            if (throwable instanceof UnknownHostException
                    || throwable instanceof ConnectException
                    || throwable instanceof SocketTimeoutException) {
                meta = new Meta();
                meta.code = -1;
                meta.message = AppUtils.getStringRes(R.string.common_no_connection);
            } else {
                // Any other failure without a meta is reported as unhandled, leaving it to the
                // base observer.
                return false;
            }
        }
        int errorCode = meta.code;
        String msg = meta.message;
        // An empty message leaves the error unhandled even when a code is present.
        if (TextUtils.isEmpty(msg))
            return false;

        if (callback != null) {
            return callback.onCustomError(errorCode, msg);
        }

        return false;
    }

    @Override
    public void hideLoading() {
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public void onSuccessData(Repo<FeedListData> repo) {
        FeedListData feedListData = repo.data;
        if (feedListData == null) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        saveData(feedListData);

        // For later pages, the mapper receives the tab message stored by an earlier page; the
        // first page gets null.
        List<TrackingItem> result = FeedMapper.INSTANCE.mapFeedDetails(
                feedListData.getFeedDetailDataList(),
                !firstPage ? FeedListRepository.Companion.getInstance().getTabMessage(tab) : null,
                true,
                firstPage,
                ListMode.NORMAL,
                tab);

        // Only pages after the first store the next cursor and the past-button flag; the flag is
        // false when no UI data is sent.
        if (!firstPage && repo.data.getPagination() != null) {
            FeedListRepository.Companion.getInstance().setTabMessage(
                    tab,
                    repo.data.getPagination() != null
                            ? repo.data.getPagination().getNextCursor()
                            : null,
                    repo.data.getFeedListUiData() != null
                            && repo.data.getFeedListUiData().isShouldDisplayPastButton());
        }

        ThreadUtils.post(new ListDeliverRunnable(this, result));
    }

    public void saveData(FeedListData feedListData) {
    }
}
