/*
 * Observes a courier list request and passes a non-empty list to
 * TrackingAddPresenter.applyRecommendCouriers. Null data or an empty list is dropped without any
 * view update.
 */
package app.tracking.add2;

import app.core2.AppUtils;
import app.net.observer.BaseRepoObserver;

import com.normebex.framework.http.data.tracking.courier.CourierData;
import com.normebex.framework.http.data.tracking.courier.CouriersListData;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;
import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

import java.util.List;

public class CourierListCallback extends BaseRepoObserver<Repo<CouriersListData>> {

    public final TrackingAddPresenter presenter;

    public CourierListCallback(TrackingAddPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public boolean handleApiError(int code, Meta meta, Throwable t) {
        return false;
    }

    @Override
    public void onSuccessData(Repo<CouriersListData> repo) {
        CouriersListData data = repo.data;
        if (data == null) {
            return;
        }
        List<CourierData> couriers = data.getCouriers();
        if (AppUtils.isCollectionEmpty(couriers)) {
            return;
        }
        TrackingAddPresenter.applyRecommendCouriers(presenter, couriers);
    }
}
