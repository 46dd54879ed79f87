/*
 * Dispatches a tap in a tracking detail menu list by comparing the row's visible text, ignoring
 * case, with four localized labels: edit title, edit shipment, mark as delivered and delete. The
 * two edit entries open the tracking edit screen. Mark as delivered and delete show a confirm
 * dialog whose positive action gets a listener carrying the feed id. A label that matches none of
 * the four does nothing and logs nothing.
 */
package app.review.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.shipment.detail.contract.ITrackingDetailContract;

import app.tracking.add.source.AddTrackingSource;
import app.core2.AppUtils;
import app.util2.ViewUtils;
import app.analytics.EventTracker;

import java.util.Objects;

public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final TrackingDetailFragment fragment;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        TrackingDetailFragment trackingDetailFragment = this.fragment;
        Objects.requireNonNull(trackingDetailFragment);
        // The row view must contain a TextView with id android.R.id.text1; matching uses the
        // current locale's strings, so the row text and these labels must come from the same
        // resources.
        String label = ((TextView) view.findViewById(android.R.id.text1)).getText().toString();
        // Read once up front, although only the mark-as-delivered and delete branches use it.
        String feedId = ((ITrackingDetailContract.AbsTrackingDetailPresenter) trackingDetailFragment.presenter).getFeedId();
        if (ViewUtils.isSameIgnoreCase(label, AppUtils.getStringRes(R.string.edit_title_text))) {
            trackingDetailFragment.openTrackingEdit(AddTrackingSource.EDIT_TRACKING_TITLE, 2);
            // The event name is the resource id number turned into text, not the localized label,
            // so it is the same in every language.
            EventTracker.INSTANCE.trackElementClick(String.valueOf(R.string.edit_title_text));
        } else if (ViewUtils.isSameIgnoreCase(label, AppUtils.getStringRes(R.string.tacking_detail_pending_edit_shipment_text))) {
            trackingDetailFragment.openTrackingEdit(AddTrackingSource.EDIT_TRACKING, 1);
            EventTracker.INSTANCE.trackElementClick(String.valueOf(R.string.tacking_detail_pending_edit_shipment_text));
        } else if (ViewUtils.isSameIgnoreCase(label, AppUtils.getStringRes(R.string.shipment_detail_menu_mark_as_delivered))) {
            // A status already equal to delivered, in any letter case, gets an error toast instead
            // of a dialog.
            if (ViewUtils.isSameIgnoreCase("delivered", ((ITrackingDetailContract.AbsTrackingDetailPresenter) trackingDetailFragment.presenter).getTrackingStatus())) {
                trackingDetailFragment.showToast(AppUtils.getStringRes(R.string.shipment_mark_as_delivered_error_tips));
            } else if (!TextUtils.isEmpty(feedId)) {
                trackingDetailFragment.showCancelableDialog(null, AppUtils.getStringRes(R.string.shipment_list_item_right_fun_delivered_tip), AppUtils.getStringRes(R.string.shipment_clipboard_dialog_mark), new ReplaceTrackingClickListener(trackingDetailFragment, feedId), AppUtils.getStringRes(R.string.common_dialog_cancel), null, false);
            }
            EventTracker.INSTANCE.trackElementClick(String.valueOf(R.string.shipment_detail_menu_mark_as_delivered));
        } else if (ViewUtils.isSameIgnoreCase(label, AppUtils.getStringRes(R.string.shipment_detail_menu_delete))) {
            // As above, the delete dialog only appears with a non-empty feed id, and the event is
            // logged either way.
            if (!TextUtils.isEmpty(feedId)) {
                trackingDetailFragment.showCancelableDialog(null, AppUtils.getStringRes(R.string.shipment_list_item_left_fun_delete_tip), AppUtils.getStringRes(R.string.shipment_list_item_left_fun_delete), new ReplaceCourierListener(trackingDetailFragment, feedId), AppUtils.getStringRes(R.string.common_dialog_cancel), null, false);
            }
            EventTracker.INSTANCE.trackElementClick(String.valueOf(R.string.shipment_detail_menu_delete));
        }
    }

    public MenuItemClickListener(TrackingDetailFragment trackingDetailFragment) {
        this.fragment = trackingDetailFragment;
    }
}
