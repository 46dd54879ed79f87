package app.review.detail;

import java.util.List;

import app.shipment.detail.adapter.TrackingDetailItem;
import app.shipment.detail.state.CourierInfo;
import app.ui.fragment.base.BaseFragment;

/**
 * Bottom sheet of a courier suggestion on the tracking detail page, shown by SuggestSheetClickListener
 * under the tag "TrackingDetailSuggestSheetFragment" with the "suggestSheet" entity in its arguments.
 * The host activity takes the outcome through CourierDetailCallbacks.
 */
public class CourierDetailFragment extends BaseFragment {

    /**
     * Implemented by the host activity: the suggested shipment replaced or was added as the current
     * one, or the sheet's courier was chosen for the shown timeline.
     */
    public interface CourierDetailCallbacks {
        void showShipmentReplaced(String newFeedId);

        void showShipmentAdded(String newFeedId);

        void showTrackingList(List<TrackingDetailItem> trackingTimeline, CourierInfo courierInfo);
    }
}
