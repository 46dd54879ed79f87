package app.tracking.ui.widget.list;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import app.activity.util.ShipmentHelper;
import app.core2.AppUtils;
import app.shipping.bean.TrackingV2;
import app.shipping.entity.TrackingItem;
import app.tracking.store.FeedStore;

import com.normebex.NormeBex.R;
import com.normebex.framework.greendao.beans.dao.FeedBeanDao;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivity;
import com.normebex.shopper.views.tracking.TrackingAddActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builds widget rows: up to three shipments plus a "more" row, or a single row that opens the add
 * screen when there are none.
 */
public class ShipmentRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    public final Context context;
    public final List<TrackingItem> items;

    public ShipmentRemoteViewsFactory(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override public void onCreate() {
    }

    @Override public void onDataSetChanged() {
        Iterable feeds;
        // Only the query runs under the store lock; filtering works on the returned list
        // afterwards.
        synchronized (FeedStore.LOCK) {
            feeds = FeedStore.getFeedDao().queryBuilder().where(FeedBeanDao.Properties.Module.eq("NORMAL")).list();
        }

        // keep only feeds whose tracking has a tracking number
        Collection numberedTrackingItems;
        if (feeds == null) {
            numberedTrackingItems = null;
        } else {
            List matchingItems = new ArrayList<>();
            numberedTrackingItems = matchingItems;
            for (Object feed : feeds) {
                TrackingV2 feedTracking = ((TrackingItem) feed).getTrackingV2();
                String trackingNumber;
                // A feed is kept only if its tracking exists and has a non-empty tracking number.
                if (feedTracking != null && (trackingNumber = feedTracking.trackingNumber) != null
                        && trackingNumber.length() > 0) {
                    matchingItems.add(feed);
                }
            }
        }
        List trackingItems = kotlin.collections.CollectionsKt.toList(numberedTrackingItems == null ? java.util.Collections.emptyList() : numberedTrackingItems);

        // Cleared before refilling, so when nothing matches the widget shows the empty row.
        this.items.clear();
        if (!AppUtils.isCollectionEmpty(trackingItems)) {
            List<TrackingItem> filteredTrackingItems = new ArrayList<>();
            for (TrackingItem item : (List<TrackingItem>) trackingItems) {
                // Rows also need a database id, which the detail link uses, and tracking detail
                // extra data.
                if (item != null && !TextUtils.isEmpty(item.trackingIdDb)
                        && item.getTrackingDetailExtra() != null) {
                    filteredTrackingItems.add(item);
                }
            }

            if (!AppUtils.isCollectionEmpty(filteredTrackingItems)) {
                this.items.addAll(filteredTrackingItems);
            }
        }
    }

    @Override public void onDestroy() {
        this.items.clear();
    }

    /**
     * Empty gives 1, the add row; up to 3 items gives their count; more gives 4, the last being
     * "more". Example: 5 items give 4 rows.
     */
    @Override public int getCount() {
        if (items.isEmpty()) {
            return 1;
        }
        return this.items.size() > 3 ? 4 : this.items.size();
    }

    @Override public RemoteViews getViewAt(int position) {
        Intent fillIntent = new Intent();
        // Only reached when there are no items, where getCount is 1.
        if (position == 0 && this.items.size() == 0) {
            RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.adapter_widget_shipment_list_empty_view);
            String string = AppUtils.getStringRes(R.string.tracking_add_activity_title);
            if (!TextUtils.isEmpty(string)) {
                remoteViews.setTextViewText(R.id.widget_init_click_tv, (CharSequence) string.toUpperCase());
            }
            fillIntent.putExtra("jump_source", "JUMP_FROM_WIDGET");
            fillIntent.putExtra("className", TrackingAddActivity.class.getName());
            remoteViews.setOnClickFillInIntent(R.id.widget_init_click_tv, fillIntent);
            return remoteViews;
        }

        // Position 3 is the "more" row, which exists only when over three items are held.
        if (position >= 3) {
            RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.layout_widget_shipment_list_more_view);
            fillIntent.putExtra("jump_source", "JUMP_FROM_WIDGET");
            fillIntent.putExtra("className", HomeActivity.class.getName());
            remoteViews.setOnClickFillInIntent(R.id.widget_shipment_item_more_tv, fillIntent);
            return remoteViews;
        }

        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.layout_widget_shipment_list_item);
        TrackingItem trackingItem = null;
        // A position past the list gets the bare item layout with no content.
        if (items.size() > position) {
            trackingItem = items.get(position);
        }

        if (trackingItem == null) {
            return remoteViews;
        }

        TrackingV2 tracking = trackingItem.resolveTrackingV2();
        if (tracking == null) {
            return remoteViews;
        }

        // The legacy title wins; when it is empty the tracking number is shown.
        String title = !TextUtils.isEmpty(tracking.legacyTitle) ? tracking.legacyTitle : tracking.trackingNumber;
        remoteViews.setTextViewText(R.id.tracking_title_tv, title);
        String tag = tracking.lastCheckpointStatus;

        // With no status the row shows only the title: no description, icon or click action.
        if (tag == null) {
            return remoteViews;
        }

        String checkpointMessage = null;

        switch (tag.toLowerCase()) {
            case "expired":
                checkpointMessage = AppUtils.getStringRes(R.string.tracking_expired_desc);
                break;
            case "pending":
                checkpointMessage = AppUtils.getStringRes(R.string.shipment_item_status_pending_desc);
                break;
            case "delivered":
                String deliveryDate = tracking.deliveryDay;
                // A delivered shipment with no delivery day gets no description.
                if (deliveryDate != null) {
                    checkpointMessage = AppUtils.getStringFormatted(R.string.shipment_item_status_delivery, ShipmentHelper.formatUpdateTime(deliveryDate));
                }
                break;
            default:
                // Any other status shows the tracking's country as the description.
                checkpointMessage = tracking.country;
                break;
        }

        if (checkpointMessage != null) {
            remoteViews.setTextViewText(R.id.tracking_desc_tv, checkpointMessage);
        }

        // The icon is picked from the status as stored, not the lowercased form.
        int drawable = ShipmentHelper.getTrackingStatusIcon(tag);
        remoteViews.setImageViewResource(R.id.shipment_status_icon_iv, drawable);

        String trackingIdDb = trackingItem.trackingIdDb;
        // Always non-empty for items kept by onDataSetChanged; without an id the row would have no
        // click action.
        if (!TextUtils.isEmpty(trackingIdDb)) {
            fillIntent.putExtra("feed_id", trackingIdDb);
            fillIntent.putExtra("jump_source", "JUMP_FROM_WIDGET");
            fillIntent.putExtra("className", TrackingDetailActivity.class.getName());
            remoteViews.setOnClickFillInIntent(R.id.widget_shipment_item_rl, fillIntent);
        }

        return remoteViews;
    }

    @Override public RemoteViews getLoadingView() {
        // Null makes the widget use its default loading view.
        return null;
    }

    @Override public int getViewTypeCount() {
        // Three layouts: the empty row, a shipment row and the "more" row.
        return 3;
    }

    @Override public long getItemId(int position) {
        // Ids are positions, so they do not stay stable across data changes.
        return position;
    }

    @Override public boolean hasStableIds() {
        return false;
    }
}
