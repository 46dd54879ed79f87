/*
 * Clears the search text field on the courier contact screen when the bound view is clicked. It
 * reaches the field through the activity's view binding and its included search layout.
 */
package app.courier.contact;

import android.view.View;

import app.ui.binding.WheelPickerBinding;

import com.normebex.shopper.views.shipment.courier.CourierContactActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClearInputClickListener implements View.OnClickListener {

    public final CourierContactActivity activity;

    public ClearInputClickListener(CourierContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CourierContactActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        WheelPickerBinding wheelPickerBinding = activity.viewBinding;
        // A null viewBinding means the property was never assigned. The Kotlin helper then throws
        // UninitializedPropertyAccessException naming it, so the throw after it is never reached.
        if (wheelPickerBinding != null) {
            wheelPickerBinding.includedBinding.searchCountryEt.setText("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
    }
}
