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

    public TrackingAddCourierFocusListener(TrackingAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        TrackingAddActivity activity = this.activity;
        // The selected state of the layout and icon follows focus in both directions.
        activity.binding.courierEditRl.setSelected(hasFocus);
        activity.binding.couriersIconCiv.setSelected(hasFocus);
        CharSequence text = activity.binding.trackingAddCourierEt.getText();
        // With focus and non-empty courier text, the clear button shows and a courier search runs
        // for that text.
        boolean showClear = hasFocus && !TextUtils.isEmpty(text);
        ShipmentHelper.setVisibleOrGone(activity.binding.courierDeleteRl, showClear);
        if (showClear && text != null) {
            ((TrackingAddPresenter) activity.presenter).searchCourier(text.toString());
        }
        // This check is separate from the one above. Both can run on the same focus gain only if
        // courier text exists while getCourierName is empty.
        if (hasFocus && TextUtils.isEmpty(activity.getTrackingNumber()) && TextUtils.isEmpty(activity.getCourierName())) {
            // nothing entered yet: load the full courier list
            TrackingAddPresenter presenter = (TrackingAddPresenter) activity.presenter;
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
