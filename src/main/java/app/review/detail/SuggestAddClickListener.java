/*
 * Handles the add button on the courier suggestion sheet. It logs the tap, applies a shipment
 * limit check that differs for logged-in and signed-out users, and if not blocked shows a confirm
 * dialog whose buttons go to the add confirm and not-now listeners.
 */
package app.review.detail;

import android.view.View;

import com.normebex.NormeBex.R;

import app.feature.AccountManager;
import app.clipboard.ClipboardLifecycle;
import app.feed.list.state.FeedListRepository;
import app.core2.AppUtils;
import app.analytics.EventTracker;
import kotlin.jvm.internal.Intrinsics;

public final class SuggestAddClickListener implements View.OnClickListener {
    public final CourierDetailFragment dialog;

    @Override
    public final void onClick(View view) {
        CourierDetailFragment courierDetailFragment = this.dialog;
        Intrinsics.checkNotNullParameter(courierDetailFragment, "this$0");
        EventTracker eventTracker = EventTracker.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // The tap is logged before any limit check, so a blocked attempt is still counted.
        eventTracker.trackViewClick(view);
        // Logged-in users are stopped only when showAnonymousLimitDialog(null) returns true;
        // otherwise they reach the dialog.
        if (AccountManager.isLoggedIn()) {
            if (ClipboardLifecycle.Holder.INSTANCE.showAnonymousLimitDialog(null)) {
                return;
            }
        } else if (FeedListRepository.Companion.getInstance().currentIndexValue() == 0) {
            String limitMessage = AppUtils.getStringRes(R.string.tracking_reached_shipment_limit);
            // Throws if the string lookup returned null, so showMessage never receives null.
            Intrinsics.checkNotNullExpressionValue(limitMessage, "getString(R.string.tracking_reached_shipment_limit)");
            courierDetailFragment.showMessage(limitMessage);
            return;
        }
        courierDetailFragment.showAlertDialog(AppUtils.getStringRes(R.string.suggest_bottom_sheet_add_dialog_title_text), AppUtils.getStringRes(R.string.suggest_bottom_sheet_add_dialog_content_text), AppUtils.getStringRes(R.string.common_confirm_text), new SuggestAddConfirmListener(courierDetailFragment), AppUtils.getStringRes(R.string.feedback_not_now), new SuggestAddNotNowListener(courierDetailFragment), true);
    }

    public SuggestAddClickListener(CourierDetailFragment courierDetailFragment) {
        this.dialog = courierDetailFragment;
    }
}
