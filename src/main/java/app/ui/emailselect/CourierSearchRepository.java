/*
 * Runs a courier search by keyword and hands the resulting courier list to a listener. The search
 * Observable fires an analytics event on subscription, runs on the I/O scheduler and delivers on
 * the main thread, and is then passed to AnonymousTokenLoader.fetchToken together with an inner
 * observer. That observer reduces every outcome to two listener calls: onSuccessData with the
 * couriers, or onComplete. The listener may be null, and each call checks it first.
 */
package app.ui.emailselect;

import app.email.auth.token.AnonymousTokenLoader;
import app.net.observer.BaseRepoObserver;
import app.net.observer.TrackingService;
import app.action.TaskExecutors;

import com.normebex.framework.http.data.tracking.courier.CourierData;
import com.normebex.framework.http.data.tracking.courier.CouriersListData;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class CourierSearchRepository {

    public String query;

    /**
     * Lazy-holder singleton: INSTANCE is created when InstanceHolder is first accessed, not when
     * the outer class loads.
     */
    public static final class InstanceHolder {
        public static final CourierSearchRepository INSTANCE = new CourierSearchRepository();
    }

    /**
     * Private, so the nested holder creates the only instance.
     */
    private CourierSearchRepository() {
    }

    /**
     * The same keyword goes both to the search request and to the tracking event; listener may be
     * null.
     */
    public void fetchCouriers(String keyword, BaseRepoObserver.Listener<? super List<CourierData>> listener) {
        AnonymousTokenLoader.Holder.instance.fetchToken(TrackingService.getInstance().getCheckoutApi().searchCouriers(keyword)
                .doOnSubscribe(new SearchTrackingConsumer(keyword))
                .subscribeOn(TaskExecutors.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread()), new BaseRepoObserver<Repo<CouriersListData>>() {

            @Override // app.net.observer.BaseRepoObserver
            public boolean handleApiError(int code, Meta meta, Throwable error) {
                return false;
            }

            @Override // app.net.observer.BaseRepoObserver
            public void hideLoading() {
                // The end of loading reaches the listener as onComplete, the same call used for an
                // empty response below.
                Listener<? super List<CourierData>> callback = listener;
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override // app.net.observer.BaseRepoObserver
            public void onSuccessData(Repo<CouriersListData> repo) {
                CouriersListData couriersListData = repo.data;
                // A response without data reaches the listener as onComplete, the same as a failed
                // request.
                if (couriersListData == null) {
                    Listener<? super List<CourierData>> callback = listener;
                    if (callback != null) {
                        callback.onComplete();
                        return;
                    }
                    return;
                }
                Listener<? super List<CourierData>> callback = listener;
                if (callback != null) {
                    // The courier list is forwarded without filtering or a null check, exactly as
                    // getCouriers returns it.
                    callback.onSuccessData(couriersListData.getCouriers());
                }
            }
        });
    }
}
