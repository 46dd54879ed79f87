package app.tracking.add;

import app.action.TaskExecutors;
import app.activity.util.ShipmentHelper;
import app.core2.AppUtils;
import app.log.Logger;
import app.net.observer.TrackingService;
import app.tracking.add2.CourierDetectCallback;
import app.ui.emailselect.CourierDetectMapper;

import com.normebex.shopper.views.tracking.TrackingAddActivity;
import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

import java.util.Objects;

/**
 * Observes tracking number text events. It logs each number and starts courier detection once the
 * number reaches 4 characters.
 */
public class TrackingAddNumberObserver extends io.reactivex.observers.DisposableObserver<Object> {
    public final TrackingAddActivity activity;

    public TrackingAddNumberObserver(TrackingAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }

    /**
     * Errors are only logged as warnings; the stream is not restarted here.
     */
    @Override
    public void onError(Throwable e) {
        Logger.logThrowableW(e);
    }

    @Override
    public void onNext(Object event) {
        // The number is trimmed first, so surrounding spaces do not count toward the 4-character
        // minimum.
        String number = ((com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent) event).getText().toString().trim();
        TrackingAddPresenter presenter = (TrackingAddPresenter) this.activity.presenter;
        Objects.requireNonNull(presenter);
        Logger.KeyValue[] params = new Logger.KeyValue[2];
        params[0] = new Logger.KeyValue("tracking number format \u641c\u7d22", number);
        Boolean manuallySelected = presenter.hasUserManuallySelectedCourier;
        params[1] = new Logger.KeyValue("hasUserManuallySelectedCourier", manuallySelected);
        Logger.logKVpairsD("tracking", params);
        // Below 4 characters, only the length is logged and no detection request is made.
        if (number.length() < 4) {
            Logger.logValueD("ShopTrack",
                    new StringBuilder("\u4f4d\u6570\u4e0d\u5bf9\uff0c\u4e0d\u5339\u914d\uff1a").append(number.length())
                    .toString());
        } else {
            // The loading indicator is turned on only if it is not already visible.
            if (!presenter.view.isLoadingVisible()) {
                presenter.view.setProgressBarVisible(true);
            }
            // Detection runs on the background scheduler, maps through CourierDetectMapper and
            // reports to a CourierDetectCallback bound to this presenter.
            CourierDetectCallback callback = new CourierDetectCallback(presenter);
            String extra = ShipmentHelper.getClipboardText();
            // the extra value is only sent when it has at most 500 characters
            String extraParam = extra != null && extra.length() <= 500 ? extra : null;
            io.reactivex.Observable observable = TrackingService.getInstance().getCheckoutApi()
                    .suggestCourier(number, AppUtils.getDefaultLocaleCountry(), extraParam).flatMap(CourierDetectMapper.INSTANCE)
                    .subscribeOn(TaskExecutors.getDefaultScheduler()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            observable.subscribe(callback);
            presenter.detectRequested = true;
        }
        // A too-short number resets the courier list only after a detection was requested and when
        // no courier is selected.
        if (presenter.detectRequested && number.length() < 4 && !presenter.view.hasCourierName()) {
            presenter.view.clearCourierSelection();
        }
    }
}
