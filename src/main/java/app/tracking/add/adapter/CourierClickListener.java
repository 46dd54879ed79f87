/*
 * Handles a tap on a recommended-courier row on the tracking-add screen, where the adapter's
 * CourierListener must be a TrackingAddActivity. An unsupported courier only produces a toast and
 * an analytics event. A supported courier is copied into the activity's courier field and recorded
 * on the presenter along with the row position. The tap then clears focus and the soft keyboard,
 * is logged, and drives the presenter's required-field errors. The flag, courier and holder are
 * captured when the row is bound.
 */
package app.tracking.add.adapter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.normebex.NormeBex.R;
import com.normebex.framework.http.data.tracking.courier.CourierData;
import com.normebex.shopper.views.tracking.TrackingAddActivity;
import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;
import com.blankj.utilcode.util.ToastUtils;

import app.analytics.EventTracker;
import app.core2.AppUtils;
import app.tracking.add.adapter.RecommendedCourierAdapter.CourierListener;
import app.tracking.add.adapter.RecommendedCourierAdapter.CourierViewHolder;
import app.util.strings.StringUtils;
import app.util2.App;

import java.util.HashMap;

public final class CourierClickListener implements View.OnClickListener {

    public final RecommendedCourierAdapter adapter;

    public final boolean notSupported;

    public final CourierData courier;

    public final CourierViewHolder holder;

    public CourierClickListener(RecommendedCourierAdapter adapter, boolean notSupported, CourierData courier, CourierViewHolder holder) {
        this.adapter = adapter;
        this.notSupported = notSupported;
        this.courier = courier;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        RecommendedCourierAdapter owner = this.adapter;
        boolean notSupported = this.notSupported;
        CourierData courier = this.courier;
        CourierListener listener = owner.listener;
        // With no listener the tap does nothing at all, not even the toast.
        if (listener != null) {
            if (notSupported) {
                // An unsupported courier can't be picked, only a tip is shown
                TrackingAddActivity activity = (TrackingAddActivity) listener;
                ToastUtils.showShort(R.string.courier_not_supported_tip);
                // The event is sent under the id courier_not_supported and carries the current
                // tracking number and the courier slug.
                EventTracker.INSTANCE.trackElementClick("courier_not_supported", StringUtils.mapOfTwo("tracking_number", activity.getTrackingNumber(), "courier_slug", courier.getSlug()));
            } else {
                // The position is read at click time, so it reflects where the row sits now rather
                // than where it was when bound.
                int position = holder.getLayoutPosition();
                TrackingAddActivity activity = (TrackingAddActivity) listener;
                activity.fillCourier(courier.getName(), courier.getIconUrl(), courier.getSlug(), false);
                ((TrackingAddPresenter) activity.presenter).trackingType = position;
                activity.updateSubmitButton();
                // Keyboard hiding is skipped when the activity is no longer alive or nothing has
                // focus.
                if (AppUtils.isActivityAlive(activity)) {
                    View currentFocusView = activity.getCurrentFocus();
                    if (currentFocusView != null) {
                        currentFocusView.clearFocus();
                        InputMethodManager manager = (InputMethodManager) App.instance.getSystemService("input_method");
                        if (manager != null) {
                            manager.hideSoftInputFromWindow(currentFocusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                }
                ((TrackingAddPresenter) activity.presenter).isFromClipboard = true;
                EventTracker tracker = EventTracker.INSTANCE;
                // The element id is the numeric resource id of root_rl turned into a string, not
                // the resource name.
                String elementId = String.valueOf(R.id.root_rl);
                String tracking_number = activity.getTrackingNumber();
                // typein_courier is filled from the presenter's emailPassword field.
                String typein_courier = ((TrackingAddPresenter) activity.presenter).emailPassword;
                String selected_courier = courier.getName();
                HashMap newParams = StringUtils.mapOfTwo("tracking_number", tracking_number, "typein_courier", typein_courier);
                newParams.put("selected_courier", selected_courier);
                tracker.trackElementClick(elementId, newParams);
                ((TrackingAddPresenter) activity.presenter).showFieldErrors(courier.getRequiredFields());
                ((TrackingAddPresenter) activity.presenter).isEmailChecked = false;
            }
        }
    }
}
