package app.tracking.add;

import android.text.TextUtils;
import android.view.View;

import app.activity.util.ShipmentHelper;
import app.core2.AppUtils;

import com.normebex.shopper.views.tracking.TrackingAddActivity;

public final class TrackingAddNumberFocusListener implements View.OnFocusChangeListener {
    public final TrackingAddActivity activity;

    public TrackingAddNumberFocusListener(TrackingAddActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        TrackingAddActivity activity2 = this.activity;
        // The clear button shows only while the number field has focus and holds text; losing
        // focus always hides it.
        boolean z2 = z && !TextUtils.isEmpty(AppUtils.getEditTextValue(activity2.binding.trackingNumberEt, false));
        ShipmentHelper.setVisibleOrGone(activity2.binding.trackingNumberDeleteRl, z2);
    }
}
