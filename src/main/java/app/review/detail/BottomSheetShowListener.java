package app.review.detail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import app.core2.AppUtils;

import com.stripe.android.R;

import l.x.c.Intrinsics;

/**
 * On show, clears the sheet container's background and, for the fragment's sheet dialog, routes
 * dismissal through SheetDismissListener.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final Dialog dialog;
    public final CourierDetailFragment owner;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Dialog dialog = this.dialog;
        CourierDetailFragment courierDetailFragment = this.owner;
        int defaultPosition = CourierDetailFragment.DEFAULT_POSITION;
        Intrinsics.e(dialog, "$dialog");
        Intrinsics.e(courierDetailFragment, "this$0");
        Window window = dialog.getWindow();
        // With no window or no design_bottom_sheet view, the background step is skipped without
        // error.
        if (window != null) {
            View view = window.findViewById(R.id.design_bottom_sheet);
            if (view != null) {
                view.setBackgroundColor(AppUtils.getColorRes(android.R.color.transparent));
            }
        }
        Dialog ownerDialog = courierDetailFragment.getDialog();
        b.j.a.c.g.d sheetDialog;
        // Any other dialog type, or no dialog, skips the remaining setup.
        if (ownerDialog instanceof b.j.a.c.g.d) {
            sheetDialog = (b.j.a.c.g.d) ownerDialog;
        } else {
            sheetDialog = null;
        }
        if (sheetDialog != null) {
            // Replaces any dismiss listener set earlier on this dialog.
            sheetDialog.setOnDismissListener(new SheetDismissListener(courierDetailFragment));
            sheetDialog.g_3 = true;
            sheetDialog.e().M(3);
        }
    }

    public BottomSheetShowListener(Dialog dialog, CourierDetailFragment courierDetailFragment) {
        this.dialog = dialog;
        this.owner = courierDetailFragment;
    }
}
