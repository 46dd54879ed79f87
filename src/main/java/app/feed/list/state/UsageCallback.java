/*
 * Observer for a usage request that stores the current month's remaining count in the repository
 * and reports it to the listener. Every API error is claimed as handled by returning true, so none
 * is surfaced further. When the response lacks usage data, the listener only gets onComplete.
 */
package app.feed.list.state;

import com.normebex.framework.http.data.tracking.usage.UsageData;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;

import app.net.observer.BaseRepoObserver;

public class UsageCallback extends BaseRepoObserver<Repo<UsageData>> {

    public final FeedListRepository manager;
    public final Listener callback;

    public UsageCallback(FeedListRepository feedListRepository, Listener callback) {
        this.manager = feedListRepository;
        this.callback = callback;
    }

    @Override
    public boolean handleApiError(int errorCode,
                                  Meta meta,
                                  Throwable throwable) {
        return true;
    }

    @Override
    public void onSuccessData(Repo<UsageData> repo) {
        UsageData usageData =
                repo.data;
        if (usageData != null) {
            UsageData.ShipmentUsageData shipmentUsageData =
                    usageData.getTrackingUsage();
            if (shipmentUsageData != null) {
                manager.getCurrentIndex().set(shipmentUsageData.getCurrentMonthLeft());
                if (callback != null)
                    callback.onSuccessData(manager.getCurrentIndex());
                // Because of the early return, a successful update reports only onSuccessData
                // here; onComplete comes later from hideLoading.
                return;
            }
        }
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public void hideLoading() {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
