/*
 * Runnable that shows a one-time feedback dialog on the tracking list fragment. It builds the
 * dialog lazily from FeedbackDialogBinding, wires the like and not-now buttons to rating
 * listeners, and caches it in the fragment's feedbackDialog field so later runs reuse it. Showing
 * the dialog sets the guide-login-done flag, which makes the opening check fail on later runs, and
 * records an impression event carrying the current show count.
 */
package app.shipment.tracking;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.analytics.EventTracker;
import app.activity.util.ShipmentHelper;
import app.ui.binding.FeedbackDialogBinding;

import com.normebex.NormeBex.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackDialogRunnable implements Runnable {
    public final TrackingListTabFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        TrackingListTabFragment trackingListTabFragment = this.fragment;
        Intrinsics.checkNotNullParameter(trackingListTabFragment, "this$0");
        // Proceeds only while the stored show count is zero or less and the guide-login-done flag
        // is false; for example, a count of 1 or a flag of true makes the whole run a no-op.
        if (app.util.AppUtils.getFeedbackDialogShowCount() <= 0 && !app.util.AppUtils.isGuideLoginDone()) {
            // The dialog is created once and kept on the fragment, so repeated runs share one
            // instance and one set of button listeners.
            if (trackingListTabFragment.feedbackDialog == null) {
                FeedbackDialogBinding binding = FeedbackDialogBinding.inflate(LayoutInflater.from(trackingListTabFragment.requireContext()), null, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, null, false)");
                // The root layout becomes the dialog's whole content view.
                RelativeLayout root = binding.root;
                Intrinsics.checkNotNullExpressionValue(root, "feedbackDialogBinding.root");
                binding.like.setOnClickListener(new RatingPositiveClickListener(trackingListTabFragment));
                binding.notNow.setOnClickListener(new RatingNotNowClickListener(trackingListTabFragment));
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(trackingListTabFragment.requireContext(), R.style.CommonAlertDialog);
                builder.setView(root);
                trackingListTabFragment.feedbackDialog = builder.create();
            }
            Dialog dialog = trackingListTabFragment.feedbackDialog;
            boolean shouldShow = false;
            // Only a created dialog that is not already visible is shown, so a run while it is
            // open records nothing.
            if (dialog != null && !dialog.isShowing()) {
                shouldShow = true;
            }
            if (shouldShow) {
                Dialog feedbackDialog = trackingListTabFragment.feedbackDialog;
                if (feedbackDialog != null) {
                    feedbackDialog.show();
                }
                // The flag is set right after show(), so the check at the top fails on every later
                // run until the flag is cleared.
                app.util.AppUtils.setGuideLoginDone(true);
                EventTracker eventTracker = EventTracker.INSTANCE;
                // The count is read after show(); this runnable never changes it, so it reports
                // the same value the check just accepted.
                HashMap<String, Object> params = ShipmentHelper.buildReviewedPopupParams(app.util.AppUtils.getFeedbackDialogShowCount());
                Intrinsics.checkNotNullExpressionValue(params, "buildRatingViewPopupTimesMap(NormeBexapp.util.AppUtils.getFeedBackDialogShowCount())");
                eventTracker.trackImpression("ALERT_LEAVE_REVIEW_IMPR", params);
            }
        }
    }

    public FeedbackDialogRunnable(TrackingListTabFragment trackingListTabFragment) {
        this.fragment = trackingListTabFragment;
    }
}
