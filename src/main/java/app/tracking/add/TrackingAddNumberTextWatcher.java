package app.tracking.add;

import android.text.Editable;
import android.text.TextUtils;

import app.activity.util.ShipmentHelper;
import app.base.ui.text.SimpleTextWatcher;
import app.core2.AppUtils;
import app.tracking.add.adapter.RecommendedCourierAdapter;
import app.tracking.add.source.AddTrackingSource;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.tracking.TrackingAddActivity;
import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

import java.util.Objects;

/**
 * Watches the tracking number field: length tips, courier list reset, clear button, and the add
 * type the presenter records.
 */
public class TrackingAddNumberTextWatcher extends SimpleTextWatcher {

    public final TrackingAddActivity activity;

    @Override
    public void afterTextChanged(Editable editable) {
        int length = editable.length();
        boolean showClear = false;
        // Under 4 characters, the minimum-length tip shows and updateButtonEnabled is skipped.
        // From 4 on, the tip is hidden only if it holds that message, so other errors stay.
        if (length < 4) {
            this.activity.showErrorTip(R.string.activity_tracking_add_tracking_min_number);
        } else {
            if (TextUtils.equals(this.activity.binding.trackingNumberInvalidTv.getText().toString(),
                    AppUtils.getStringRes(R.string.activity_tracking_add_tracking_min_number))) {
                ShipmentHelper.setVisibleOrGone(this.activity.binding.trackingNumberInvalidTv, false);
            }

            this.activity.updateButtonEnabled();
        }

        // Empty input also hides any error, clears recommended couriers, hides the courier icon
        // and sets the list top margin to 8.
        if (length == 0) {
            ShipmentHelper.setVisibleOrGone(this.activity.binding.trackingNumberInvalidTv, false);
            RecommendedCourierAdapter adapter = this.activity.courierListController;
            if (adapter != null) {
                adapter.submitEmptyList();
            }

            ShipmentHelper.setVisibleOrGone(this.activity.binding.couriersIconCiv, false);
            this.activity.setCourierListTopMargin(8);
        }

        // The clear button shows for any non-empty number.
        if (length > 0) {
            showClear = true;
        }

        ShipmentHelper.setVisibleOrGone(this.activity.binding.trackingNumberDeleteRl, showClear);
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // count is the number of characters just inserted: 0 for a deletion, 1 for typing. Both
        // mark the entry as manual.
        if (count == 0) {
            ((TrackingAddPresenter) this.activity.presenter).addType = "manual";
        } else if (count == 1) {
            Objects.requireNonNull(((TrackingAddPresenter) this.activity.presenter).helper);
            ((TrackingAddPresenter) this.activity.presenter).addType = "manual";
        } else if (count > 1) {
            // more than one character at once: the text was pasted
            TrackingAddPresenter presenter = (TrackingAddPresenter) this.activity.presenter;
            // While isLoading is already set, the add type becomes clipboard_manually. Otherwise
            // the scene's analyticsName is used and isLoading is set, so a later paste counts as
            // clipboard_manually.
            if (presenter.isLoading) {
                presenter.addType = "clipboard_manually";
            } else {
                AddTrackingSource source = presenter.view.getSceneType();
                if (source != null) {
                    presenter.addType = source.analyticsName;
                }

                presenter.isLoading = true;
            }
        }

    }

    public TrackingAddNumberTextWatcher(TrackingAddActivity activity) {
        this.activity = activity;
    }
}
