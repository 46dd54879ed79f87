/*
 * Listens to the request that creates a tracking from the add screen. On success with a feed id,
 * it counts creations by anonymous users in preferences, opens the tracking detail and reports
 * success. onCustomError reports every error code and maps four codes to view reactions, returning
 * false for the rest. onSubscribe stores the request's disposable on the presenter, and onComplete
 * re-enables the submit button by posting CountrySearchEnableRunnable to the UI thread.
 */
package app.tracking.add2;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.base.message.ButtonState;
import app.clipboard.ClipboardLifecycle;
import app.core2.AppUtils;
import app.feature.AccountManager;
import app.net.observer.BaseRepoObserver;
import app.util2.ThreadUtils;

import com.normebex.NormeBex.R;
import com.normebex.framework.http.data.tracking.detail.FeedDetailData;
import com.normebex.framework.http.params.feed.FeedParams;
import com.normebex.framework.http.params.feed.TrackingParams;
import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

import java.io.File;

public class TrackingCreateCallback implements BaseRepoObserver.Listener {

    public final TrackingAddPresenter presenter;
    public final String trackingNumber;
    public final FeedParams params;

    public TrackingCreateCallback(TrackingAddPresenter presenter, String trackingNumber, FeedParams params) {
        this.presenter = presenter;
        this.trackingNumber = trackingNumber;
        this.params = params;
    }

    @Override
    public void onSuccessData(Object result) {
        FeedDetailData data = (FeedDetailData) result;
        // The button is enabled before the data is checked, so a null result or one without an id
        // still ends the loading state but opens nothing.
        presenter.view.setSubmitState(ButtonState.ENABLE);
        if (data != null && !TextUtils.isEmpty(data.getFeedId())) {
            if (AccountManager.isAnonymous()) {
                // The count is read with default 0 and written back plus one. The first anonymous
                // creation therefore stores 1.
                AppUtils.setIntPreference("anonymous_info", "anonymous_user_create_tracking_count",
                        AppUtils.getIntPreference("anonymous_info", "anonymous_user_create_tracking_count", 0) + 1);
            }
            presenter.view.openTrackingDetail(data.getFeedId());
            // The commit button's resource id is passed as text, together with the presenter's
            // addType and the outcome "success".
            TrackingAddPresenter.reportTrackingResult(presenter, trackingNumber, params, String.valueOf(R.id.tracking_add_commit_btn),
                    data.getFeedId(), data.parseTrackingId(), presenter.addType, "success");
        }
    }

    @Override
    public void onComplete() {
        ThreadUtils.runOnUiThread(new CountrySearchEnableRunnable(this));
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        presenter.disposable = d;
    }

    @Override
    public boolean onCustomError(int code, String message) {
        // This is reported before the switch, so every code, handled or not, is reported with
        // empty feed and tracking ids.
        TrackingAddPresenter.reportTrackingResult(presenter, trackingNumber, params, String.valueOf(R.id.tracking_add_commit_btn),
                "", "", presenter.addType, String.valueOf(code));
        switch (code) {
            case 40900:
                presenter.view.onTrackingConflict();
                return true;
            case 42202:
                presenter.view.showToast(R.string.tracking_reached_shipment_field_error);
                return true;
            case 42205:
                presenter.view.showToast(R.string.tracking_reached_shipment_not_match);
                return true;
            case 42250: {
                Intent intent = presenter.view.getIntent();
                boolean fromTrackingPage = false;
                if (intent != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        // This is true only when the launching intent's data URI has the tracking
                        // site's host.
                        fromTrackingPage = TextUtils.equals("track.parcelo.example", data.getHost());
                    }
                }
                // opened from the tracking page: point the intent at the shipment there
                if (fromTrackingPage && params.isValidTrackingParams()) {
                    TrackingParams tracking = params.getTracking();
                    if (tracking != null) {
                        String number = tracking.getTrackingNumber();
                        String courierSlug = tracking.getCourierSlug();
                        // This builds a URI of the form site/number?courier=slug. For example,
                        // number "123" with slug "abc" gives site/123?courier=abc. File.separator
                        // is "/" on Android.
                        StringBuilder builder = new StringBuilder("https://track.parcelo.example");
                        builder.append(File.separator).append(number).append("?").append("courier");
                        intent.setData(Uri.parse(builder.append("=").append(courierSlug).toString()));
                    }
                    // The params are attached whenever the page check and isValidTrackingParams
                    // pass, even if getTracking returned null and the URI was left unchanged.
                    intent.putExtra("tracking_create_params", params);
                }
                // When the limit dialog takes the intent, no limit toast is shown. The code counts as
                // handled either way.
                if (ClipboardLifecycle.Holder.INSTANCE.showAnonymousLimitDialog(intent)) {
                    // When the dialog takes the intent, the limit toast is not shown.
                    return true;
                }
                presenter.view.showToast(R.string.tracking_reached_shipment_limit);
                return true;
            }
            default:
                // Any other code returns false, so this listener leaves it unhandled.
                return false;
        }
    }
}
