/*
 * Shows tracking history rows in a RecyclerView. getItemViewType maps each item to a tip or
 * shipment row type, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills
 * only shipment rows: the status icon, the delivery-day text and colour, the courier name, the
 * tracking number and a status-dependent summary. When a listener and its fragment context are
 * set, tapping a shipment row opens TrackingDetailActivity for that item's tracking id, using that
 * context.
 */
package app.shipment.history.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.list.state.FeedListRepository;
import app.shipment.tracking.HistoryAdapterListener;
import app.activity.util.ShipmentHelper;
import app.core2.AppUtils;
import app.base.ui.ThrottledClickListener;
import app.log.Logger;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivity;

import java.util.List;

/**
 * History list adapter. Rows are either shipments or tips, chosen by item.isHeader.
 */
public class TrackingHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes. onCreateViewHolder tests only for ITEM_TIP, so every other type, including
     * -1, gets a shipment row.
     */
    private static final int ITEM_NORMAL = 870;
    private static final int ITEM_TIP = 672;

    /**
     * May be null; getItemCount then reports 0, so no rows are shown.
     */
    public List<ShipmentHistoryItem> items;
    /**
     * Must be a HistoryAdapterListener when set, because the row click handler casts it to that
     * type. When it is null, clicks do nothing.
     */
    public OnItemClickListener listener;

    /**
     * Declares no methods; it serves only as the type of listener.
     */
    public interface OnItemClickListener {
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (AppUtils.isCollectionEmpty(items)) {
            return -1;
        }

        ShipmentHistoryItem item = items.get(position);
        if (item == null) {
            return -1;
        }
        // Example: an item with isHeader true gets ITEM_TIP (672), and one with false gets
        // ITEM_NORMAL (870).
        return item.isHeader ? ITEM_TIP : ITEM_NORMAL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (AppUtils.isCollectionEmpty(items)) {
            return;
        }
        // The passed position indexes items.
        // Tip rows get no binding; only ItemViewHolder rows are filled.
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The item is captured at bind time, so a click opens the item this holder was last
            // bound to.
            final ShipmentHistoryItem item = items.get(position);
            holder.itemView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    // The layout position is used only for the debug log line below.
                    int currentPos = itemViewHolder.getLayoutPosition();
                    OnItemClickListener clickListener = TrackingHistoryAdapter.this.listener;
                    if (clickListener != null) {
                        HistoryAdapterListener historyListener = (HistoryAdapterListener) clickListener;
                        Logger.logValueD("ParcelApp", "\u70b9\u51fb\u5e8f\u53f7\uff1a" + currentPos);
                        // The context comes from the history fragment; when it is null, the click
                        // does nothing.
                        Context context = historyListener.mHistoryFragment.context2;
                        String mongoId = item.trackingId;
                        int requestCode = TrackingDetailActivity.DEFAULT_CODE;
                        if (context != null) {
                            Intent intent = new Intent(context, TrackingDetailActivity.class);
                            // The detail screen receives the tracking id under mongo_id, plus a
                            // fixed source marker.
                            intent.putExtra("mongo_id", mongoId);
                            intent.putExtra("jump_source", "JUMP_FROM_HISTORY");
                            context.startActivity(intent);
                        }
                    }
                }
            });
            // The icon is looked up by the raw status tag.
            itemViewHolder.stateImage.setImageDrawable(
                    FeedListRepository.Companion.getInstance().getDrawable(item.tag));

            String status = item.tag;
            // A null status skips both switches, so the delivery day and summary are hidden
            // instead.
            if (status != null) {
                // Lower-casing makes the match case-insensitive, so a tag such as Delivered also
                // lands in the first case.
                switch (status.toLowerCase()) {
                    case "expired":
                    case "pending":
                    // Matching any of these three labels hides the delivery-day view, whatever
                    // deliveryDaySpan holds.
                    case "delivered": {
                        itemViewHolder.deliveryDayView.setVisibility(View.INVISIBLE);
                        break;
                    }
                    default: {
                        String deliveryDay = item.deliveryDaySpan;
                        // TextUtils.isEmpty covers both null and empty spans; either one hides the
                        // view and clears its text.
                        if (TextUtils.isEmpty(deliveryDay)) {
                            itemViewHolder.deliveryDayView.setVisibility(View.INVISIBLE);
                            itemViewHolder.deliveryDayView.setText(null);
                            // The colour follows the status tag, via ShipmentHelper, in both
                            // branches.
                            itemViewHolder.deliveryDayView.setTextColor(
                                    AppUtils.getColorRes(ShipmentHelper.getStatusColor(item.tag)));
                        } else {
                            itemViewHolder.deliveryDayView.setVisibility(View.VISIBLE);
                            itemViewHolder.deliveryDayView.setText(deliveryDay);
                            itemViewHolder.deliveryDayView.setTextColor(
                                    AppUtils.getColorRes(ShipmentHelper.getStatusColor(item.tag)));
                        }
                        break;
                    }
                }
            } else {
                itemViewHolder.deliveryDayView.setVisibility(View.INVISIBLE);
            }

            itemViewHolder.expressNameView.setText(item.courierName);
            String expressNum = item.trackingNumber;
            // Rows without a tracking number show the item's title in the same view.
            if (TextUtils.isEmpty(expressNum)) {
                expressNum = item.title;
            }
            itemViewHolder.expressNumView.setText(expressNum);

            // Starts null, so any status that picks no text, such as delivered without a delivered
            // time, leaves the summary hidden.
            String summary = null;
            String current = item.tag;
            if (current != null) {
                switch (current.toLowerCase()) {
                    case "expired": {
                        summary = AppUtils.getStringRes(R.string.tracking_expired_desc);
                        break;
                    }
                    case "pending": {
                        summary = AppUtils.getStringRes(R.string.shipment_item_status_pending_desc);
                        break;
                    }
                    case "delivered": {
                        String deliveredTo = item.deliveredTime;
                        if (deliveredTo == null) {
                            break;
                        }
                        // The delivered time fills the placeholder of the delivery string
                        // resource.
                        summary = AppUtils.getStringFormatted(R.string.shipment_item_status_delivery,
                                deliveredTo);
                        break;
                    }
                    default: {
                        // Any other status shows the latest tracking message, which may itself be
                        // null.
                        summary = item.latestMessage;
                        break;
                    }
                }

                if (summary == null) {
                    // INVISIBLE keeps the view's space in the layout. Clearing the text stops a
                    // recycled holder from showing an old summary.
                    itemViewHolder.summaryView.setVisibility(View.INVISIBLE);
                    itemViewHolder.summaryView.setText(null);
                } else {
                    itemViewHolder.summaryView.setVisibility(View.VISIBLE);
                    itemViewHolder.summaryView.setText(summary);
                }
            } else {
                itemViewHolder.summaryView.setVisibility(View.INVISIBLE);
                itemViewHolder.summaryView.setText(null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Tip rows use their own layout and holder; onBindViewHolder skips them.
        if (viewType == ITEM_TIP) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_tip_item, parent, false);
            return new TipViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.history_list_item, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Looks up each child view once when the holder is created, so binding only sets values.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView stateImage;
        public TextView deliveryDayView;
        public TextView expressNameView;
        public TextView expressNumView;
        public TextView summaryView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            stateImage = itemView.findViewById(R.id.history_list_current_state_img);
            deliveryDayView = itemView.findViewById(R.id.history_list_delivery_day_tv);
            expressNameView = itemView.findViewById(R.id.history_list_current_express_name_tv);
            expressNumView = itemView.findViewById(R.id.history_list_current_express_num_or_num_tv);
            summaryView = itemView.findViewById(R.id.history_list_current_express_summary_tv);
        }
    }

    /**
     * Tip rows need no view references, so this holder only wraps the view.
     */
    public static class TipViewHolder extends RecyclerView.ViewHolder {

        public TipViewHolder(View itemView) {
            super(itemView);
        }
    }
}
