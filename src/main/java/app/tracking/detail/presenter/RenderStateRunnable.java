package app.tracking.detail.presenter;

import app.shipment.detail.state.ShipmentDetailHeaderEntity;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

import java.util.List;

/**
 * Runnable that captures a set of detail results and, when run, pushes all of them to the
 * presenter's view in one pass. The order is suggestions, items, additional data, pickup, the
 * header detail, the event list and finally the detail binding. The view receives the references
 * stored at construction, not values read from the presenter at run time.
 */
public final class RenderStateRunnable implements Runnable {

    public final TrackingDetailPresenter presenter;
    /**
     * Pair whose first value is the item list and whose second value is the suggestion list, as
     * run reads them.
     */
    public final kotlin.Pair result;
    public final List items;
    public final List dataList;
    public final List pendingList;
    public final ShipmentDetailHeaderEntity config;
    /**
     * Used only as the first argument to showEventList.
     */
    public final boolean showHeader;
    public final List extras;

    public RenderStateRunnable(TrackingDetailPresenter presenter, kotlin.Pair result, List items, List dataList, List pendingList, ShipmentDetailHeaderEntity config, boolean showHeader, List extras) {
        super();
        this.presenter = presenter;
        this.result = result;
        this.items = items;
        this.dataList = dataList;
        this.pendingList = pendingList;
        this.config = config;
        this.showHeader = showHeader;
        this.extras = extras;
    }

    @Override
    public final void run() {
        TrackingDetailPresenter target = this.presenter;
        kotlin.Pair pair = this.result;
        List itemList = this.items;
        List data = this.dataList;
        List pending = this.pendingList;
        ShipmentDetailHeaderEntity header = this.config;
        boolean headerVisible = this.showHeader;
        List extraList = this.extras;
        // The pair's second and first values are both cast to List. Any other type throws ClassCastException
        // before anything is rendered.
        List suggestions = (List)pair.getSecond();
        target.view.showSuggestions(suggestions);
        // Suggestions are shown before items, so the pair's second value is used first.
        target.view.updateItems(((List)pair.getFirst()));
        target.view.updateAdditional(itemList, data);
        target.view.showPickup(pending);
        // The same header entity is passed to three calls: showDetail with false, then
        // showEventList, then bindDetail.
        target.view.showDetail(header, false);
        target.view.showEventList(headerVisible, extraList, header);
        target.view.bindDetail(header);
    }
}
