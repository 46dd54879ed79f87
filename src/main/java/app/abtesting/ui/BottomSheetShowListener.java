/*
 * Each time the dialog is shown, it makes the sheet container transparent. When the owner's dialog
 * is a BottomSheetDialog, it also sends that dialog's dismissal to the owner, turns on animated
 * dismissal and sets the sheet behavior's state.
 */
package app.abtesting.ui;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.stripe.android.R;

import app.core2.AppUtils;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {

    public final Dialog dialog;
    public final ABTestingBottomSheet owner;

    public BottomSheetShowListener(Dialog dialog, ABTestingBottomSheet owner) {
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Make the sheet container transparent
        Window window = dialog.getWindow();
        // getWindow can return null, and the container lookup by the Material design_bottom_sheet
        // id can fail, so each of these steps is skipped rather than throwing.
        if (window != null) {
            View bottomSheet = window.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackgroundColor(AppUtils.getColorRes(android.R.color.transparent));
            }
        }
        Dialog ownerDialog = owner.getDialog();
        BottomSheetDialog bottomSheetDialog;
        // Any other dialog type leaves its dismiss listener and sheet behavior untouched.
        if (ownerDialog instanceof BottomSheetDialog) {
            bottomSheetDialog = (BottomSheetDialog) ownerDialog;
        } else {
            bottomSheetDialog = null;
        }
        if (bottomSheetDialog != null) {
            bottomSheetDialog.setOnDismissListener(new DismissForwarder(owner));
            bottomSheetDialog.setDismissWithAnimation(true);
            bottomSheetDialog.getBehavior().setState(3);
        }
    }
}
