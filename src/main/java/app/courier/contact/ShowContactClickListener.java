/*
 * Switches the courier contact screen into search mode on click. It hides the outer frame layout,
 * shows the included search content and its shadow, and keeps the result list hidden. It then
 * raises the keyboard on the search field. A missing binding on the first read throws before any
 * view changes.
 */
package app.courier.contact;

import android.view.View;

import app.ui.binding.SearchContactBinding;
import app.ui.binding.WheelPickerBinding;

import app.util2.ViewUtils;

import com.normebex.shopper.views.shipment.courier.CourierContactActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowContactClickListener implements View.OnClickListener {

    public final CourierContactActivity activity;

    public ShowContactClickListener(CourierContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CourierContactActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        WheelPickerBinding wheelPickerBinding = activity.viewBinding;
        if (wheelPickerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        wheelPickerBinding.frameLayout.setVisibility(View.GONE);
        // The binding is read and checked a second time after the frame layout has already been
        // hidden.
        WheelPickerBinding pickerBinding = activity.viewBinding;
        if (pickerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        SearchContactBinding includedBinding = pickerBinding.includedBinding;
        includedBinding.contentLayout.setVisibility(View.VISIBLE);
        // The result list is hidden here even if it held earlier results, so only the input area
        // and the shadow show.
        includedBinding.searchContactRv.setVisibility(View.GONE);
        includedBinding.shadowView.setVisibility(View.VISIBLE);
        // The keyboard request comes last, once the field's container has been made visible.
        ViewUtils.showKeyboard(includedBinding.searchCountryEt);
    }
}
