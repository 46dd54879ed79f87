/*
 * Show listener for the courier detail sheet. Once the dialog is shown, it clears the background
 * of the bottom-sheet container. Then, if the fragment's own dialog is a Material
 * BottomSheetDialog, it adds a SheetDismissListener, turns on animated dismissal and expands the
 * sheet. The two dialogs are checked separately, so a missing object skips only the step that
 * needs it.
 */
package app.review.detail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import app.core2.AppUtils;

import com.stripe.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final Dialog dialog;
    public final CourierDetailFragment owner;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Dialog dialog = this.dialog;
        CourierDetailFragment courierDetailFragment = this.owner;
        int defaultPosition = CourierDetailFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(courierDetailFragment, "this$0");
        // A missing window or container view skips only the background change.
        Window window = dialog.getWindow();
        if (window != null) {
            View view = window.findViewById(R.id.design_bottom_sheet);
            if (view != null) {
                view.setBackgroundColor(AppUtils.getColorRes(android.R.color.transparent));
            }
        }
        Dialog ownerDialog = courierDetailFragment.getDialog();
        com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog;
        // A plain Dialog or a null from getDialog fails the instanceof check, so the three sheet
        // settings below are skipped.
        if (ownerDialog instanceof com.google.android.material.bottomsheet.BottomSheetDialog) {
            sheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) ownerDialog;
        } else {
            sheetDialog = null;
        }
        if (sheetDialog != null) {
            sheetDialog.setOnDismissListener(new SheetDismissListener(courierDetailFragment));
            sheetDialog.setDismissWithAnimation(true);
            // State 3 is the Material expanded state, so the sheet opens fully rather than at its
            // peek height.
            sheetDialog.getBehavior().setState(3);
        }
    }

    public BottomSheetShowListener(Dialog dialog, CourierDetailFragment courierDetailFragment) {
        this.dialog = dialog;
        this.owner = courierDetailFragment;
    }
}
