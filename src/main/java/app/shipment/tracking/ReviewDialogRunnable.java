package app.shipment.tracking;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.analytics.EventTracker;
import app.core2.AppUtils;
import app.activity.util.ShipmentHelper;
import app.ui.binding.FeedbackDialogBinding;

import com.normebex.NormeBex.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the review dialog with a title pluralised by reviewCount, at most once per stored flag,
 * and logs an impression each time it is shown.
 */
public final class ReviewDialogRunnable implements Runnable {
    public final TrackingListTabFragment fragment;
    public final int reviewCount;

    @Override // java.lang.Runnable
    public final void run() {
        TrackingListTabFragment trackingListTabFragment = this.fragment;
        int reviewCount = this.reviewCount;
        Intrinsics.checkNotNullParameter(trackingListTabFragment, "this$0");
        // Runs only while the stored show count is zero or less and the guide flag is unset. The
        // flag is set below, so later runs stop here.
        if (app.util.AppUtils.getFeedbackDialogShowCount() <= 0 && !app.util.AppUtils.isGuideLoginDone()) {
            // Built once and kept on the fragment, so the title keeps the reviewCount from the
            // first run even when later runs pass another count.
            if (trackingListTabFragment.reviewDialog == null) {
                FeedbackDialogBinding binding = FeedbackDialogBinding.inflate(LayoutInflater.from(trackingListTabFragment.requireContext()), null, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, null, false)");
                RelativeLayout root = binding.root;
                Intrinsics.checkNotNullExpressionValue(root, "feedbackDialogBinding.root");
                // reviewCount selects the plural form and also fills the format argument. For
                // example, in English 1 picks the "one" form and 3 picks the "other" form with 3
                // inserted.
                binding.title.setText(AppUtils.getResources2().getQuantityString(R.plurals.review_dialog_title_sync, reviewCount, Integer.valueOf(reviewCount)));
                binding.like.setOnClickListener(new RatingPositiveClickListener(trackingListTabFragment));
                binding.notNow.setOnClickListener(new RatingNotNowClickListener(trackingListTabFragment));
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(trackingListTabFragment.requireContext(), R.style.CommonAlertDialog);
                builder.setView(root);
                trackingListTabFragment.reviewDialog = builder.create();
            }
            Dialog dialog = trackingListTabFragment.reviewDialog;
            boolean shouldShow = false;
            // Unlike FeedbackDialogRunnable, a null dialog also counts as showable. show() is then
            // skipped, but the flag and the impression below still run.
            if (!(dialog != null && dialog.isShowing())) {
                shouldShow = true;
            }
            if (shouldShow) {
                Dialog reviewDialog = trackingListTabFragment.reviewDialog;
                if (reviewDialog != null) {
                    reviewDialog.show();
                }
                // Set right after showing, which closes the gate at the top for every later run.
                app.util.AppUtils.setGuideLoginDone(true);
                EventTracker eventTracker = EventTracker.INSTANCE;
                // This runnable never changes the show count, so the impression reports the count
                // as stored.
                HashMap<String, Object> params = ShipmentHelper.buildReviewedPopupParams(app.util.AppUtils.getFeedbackDialogShowCount());
                Intrinsics.checkNotNullExpressionValue(params, "buildRatingViewPopupTimesMap(NormeBexapp.util.AppUtils.getFeedBackDialogShowCount())");
                eventTracker.trackImpression("ALERT_LEAVE_REVIEW_IMPR", params);
            }
        }
    }

    public ReviewDialogRunnable(TrackingListTabFragment trackingListTabFragment, int reviewCount) {
        this.fragment = trackingListTabFragment;
        this.reviewCount = reviewCount;
    }
}
