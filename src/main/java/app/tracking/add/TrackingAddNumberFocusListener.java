package app.tracking.add;

import android.text.TextUtils;
import android.view.View;

import app.activity.util.ShipmentHelper;
import app.core2.AppUtils;

import com.normebex.shopper.views.tracking.TrackingAddActivity;

public final class TrackingAddNumberFocusListener implements View.OnFocusChangeListener {
    public final TrackingAddActivity activity;

    public TrackingAddNumberFocusListener(TrackingAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        TrackingAddActivity activity = this.activity;
        // The clear button shows only while the number field has focus and holds text; losing
        // focus always hides it.
        boolean showClear = hasFocus && !TextUtils.isEmpty(AppUtils.getEditTextValue(activity.binding.trackingNumberEt, false));
        ShipmentHelper.setVisibleOrGone(activity.binding.trackingNumberDeleteRl, showClear);
    }
}
