/*
 * Show listener for the review detail sheet. It makes the bottom-sheet container transparent, then
 * opens the sheet expanded, with the peek height taken from AppContext.getSheetHeight().
 */
package app.review.detail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import app.common.AppContext;
import app.core2.AppUtils;
import app.log.Logger;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.R;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetShowListenerB implements DialogInterface.OnShowListener {
    public final Dialog dialog;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Dialog dialog = this.dialog;
        int defaultPosition = ReviewDetailBottomSheet.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Window window = dialog.getWindow();
        View view;
        // A dialog with no window yields no container view, and both later steps are then skipped.
        if (window == null) {
            view = null;
        } else {
            view = window.findViewById(R.id.design_bottom_sheet);
        }
        if (view != null) {
            view.setBackgroundColor(AppUtils.getColorRes(android.R.color.transparent));
        }
        if (view != null) {
            // BottomSheetBehavior.from throws when the view carries no bottom-sheet behavior; any
            // exception here is logged as fatal, and the show callback does not crash.
            try {
                BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(view);
                // The peek height is set before expanding, so a later collapse stops at that
                // height.
                bottomSheetBehavior.setPeekHeight(AppContext.getSheetHeight());
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } catch (Exception exception) {
                Logger.logFatal(exception);
            }
        }
    }

    public BottomSheetShowListenerB(Dialog dialog) {
        this.dialog = dialog;
    }
}
