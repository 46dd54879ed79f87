package app.tracking.add;

import android.text.TextUtils;
import android.view.View;

import app.action.TaskExecutors;
import app.activity.util.ShipmentHelper;
import app.core2.AppUtils;
import app.net.observer.TrackingService;
import app.tracking.add2.CourierListCallback;

import com.normebex.framework.http.data.tracking.courier.CouriersListData;
import com.normebex.framework.http.retrofits.Repo;
import com.normebex.shopper.views.tracking.TrackingAddActivity;
import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

import java.util.Objects;

public final class TrackingAddCourierFocusListener implements View.OnFocusChangeListener {
    public final TrackingAddActivity activity;

    public TrackingAddCourierFocusListener(TrackingAddActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        TrackingAddActivity activity2 = this.activity;
        // The selected state of the layout and icon follows focus in both directions.
        activity2.binding.courierEditRl.setSelected(z);
        activity2.binding.couriersIconCiv.setSelected(z);
        CharSequence text = activity2.binding.trackingAddCourierEt.getText();
        // With focus and non-empty courier text, the clear button shows and a courier search runs
        // for that text.
        boolean z2 = z && !TextUtils.isEmpty(text);
        ShipmentHelper.setVisibleOrGone(activity2.binding.courierDeleteRl, z2);
        if (z2 && text != null) {
            ((TrackingAddPresenter) activity2.presenter).searchCourier(text.toString());
        }
        // This check is separate from the one above. Both can run on the same focus gain only if
        // courier text exists while getCourierName is empty.
        if (z && TextUtils.isEmpty(activity2.getTrackingNumber()) && TextUtils.isEmpty(activity2.getCourierName())) {
            // nothing entered yet: load the full courier list
            TrackingAddPresenter presenter = (TrackingAddPresenter) activity2.presenter;
            Objects.requireNonNull(presenter);
            CourierListCallback callback = new CourierListCallback(presenter);
            // The request runs on the background scheduler. Its results go to a
            // CourierListCallback bound to this presenter.
            io.reactivex.Observable<Repo<CouriersListData>> observable = TrackingService.getInstance().getCheckoutApi()
                    .listCouriersByCountry(AppUtils.getDefaultLocaleCountry()).subscribeOn(TaskExecutors.getDefaultScheduler())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            observable.subscribe(callback);
        }
    }
}
