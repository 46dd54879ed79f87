/*
 * Drives the shipment tracking timeline list. Callers give setItems a short recent list and a full
 * list, and the adapter copies one of them into displayedItems according to the expanded flag.
 * Each item carries one view type for the folded state and one for the expanded state.
 * getItemViewType picks between them by the same flag, and onCreateViewHolder and onBindViewHolder
 * switch on that type to build and fill checkpoint, fold button, total transit time, translate or
 * last-update rows. Clicks on the fold button and the translate row change local state and report
 * to the optional DetailActionListener.
 */
package app.shipment.detail.adapter;

import app.util2.ViewUtils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.util.ShipmentHelper;
import app.base.ui.ThrottledClickListener;
import app.core2.AppUtils;
import app.ui.binding.ConstraintInfoBinding;
import app.ui.binding.ContentItemBinding;
import app.ui.binding.TotalTimeBinding;
import app.ui.binding.TranslateBinding;
import app.ui.binding.UpdateTimeBinding;
import app.util2.DateUtils;
import app.util.strings.StringUtils;

import com.blankj.utilcode.util.TimeUtils;

import com.normebex.NormeBex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TrackingDetailAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts true, so the first setItems shows the full list and each item's expandedViewType is
     * used. Within this file only the fold button changes it, and it sets it to false.
     */
    public boolean expanded = true;
    public boolean isLoading;
    /**
     * The list the RecyclerView actually reads. Within this class it is only rebuilt wholesale
     * from recentItems or allItems, and each rebuild is followed by notifyDataSetChanged.
     */
    public final List<TrackingDetailItem> displayedItems = new ArrayList<>();
    /**
     * These are list copies of the caller's lists, so later changes to the passed-in lists don't
     * reach the adapter until setItems runs again. The item objects themselves are shared.
     */
    public final List<TrackingDetailItem> recentItems = new ArrayList<>();
    public final List<TrackingDetailItem> allItems = new ArrayList<>();
    /**
     * Optional; both the fold click and the translate click check it for null before calling it.
     */
    public DetailActionListener listener;

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list and null entries report type 0, which onCreateViewHolder
        // builds as a checkpoint row.
        if (position >= displayedItems.size() || position <= -1) {
            return 0;
        }
        TrackingDetailItem item = displayedItems.get(position);
        if (item == null) {
            return 0;
        }
        // For example, an item with foldedViewType 1 and expandedViewType 0 shows as a fold button
        // when collapsed and as a checkpoint when expanded.
        return expanded ? item.expandedViewType : item.foldedViewType;
    }

    public void setItems(List<TrackingDetailItem> recentList, List<TrackingDetailItem> allList) {
        // All three lists are cleared first, so a null or empty argument leaves that side empty
        // instead of keeping old rows.
        recentItems.clear();
        allItems.clear();
        displayedItems.clear();
        if (!AppUtils.isCollectionEmpty(recentList)) {
            recentItems.addAll(recentList);
        }
        if (!AppUtils.isCollectionEmpty(allList)) {
            allItems.addAll(allList);
        }
        // Only one source is shown. For example, with expanded false, 3 recent items and 12 total
        // items give 3 rows. The full notifyDataSetChanged rebinds every row.
        if (expanded) {
            displayedItems.addAll(allItems);
        } else {
            displayedItems.addAll(recentItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is no bounds check here because RecyclerView only binds positions below
        // getItemCount.
        TrackingDetailItem item = displayedItems.get(position);
        if (item == null) {
            return;
        }
        CheckPointEntity detail = item.detail;
        // The type is recomputed from the current flag, and the casts below assume the holder was
        // created for this same type. Types other than 0, 1, 3, 4 and 7 get a content holder from
        // onCreateViewHolder, but nothing is bound for them here.
        int viewType = getItemViewType(position);
        // view types: 0 checkpoint, 1 fold button, 3 total transit time, 4 translate, 7 last update time
        switch (viewType) {
            case 0: {
                if (detail == null) {
                    return;
                }
                ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                String statusTag = detail.tag;

                // The connector lines use invisible rather than gone so the row keeps its shape.
                // The first checkpoint hides the line above it and the last one hides the line
                // below it.
                ShipmentHelper.setVisibleOrInvisible(contentViewHolder.binding.lineTop, !detail.isTopItem);
                ShipmentHelper.setVisibleOrInvisible(contentViewHolder.binding.lineBottom, !detail.isEndItem);

                // Sub tag visibility
                boolean isSubTagVisible = detail.isTopItem && !TextUtils.isEmpty(detail.subTag) && !TextUtils.isEmpty(detail.subMessage);
                // The sub tag needs the top item plus both subTag and subMessage, yet the text it
                // displays is subMessage, not subTag.
                ShipmentHelper.setVisibleOrGone(contentViewHolder.binding.subTag, isSubTagVisible);
                if (detail.isTopItem && !TextUtils.isEmpty(detail.subMessage)) {
                    contentViewHolder.binding.subTag.setText(detail.subMessage);
                }

                // Time
                String time = ShipmentHelper.formatDeliveryTime(detail.checkpointTime);
                // Description
                String description = detail.message;
                // Location
                String location = detail.location;
                contentViewHolder.binding.time.setText(time);
                contentViewHolder.binding.message.setText(description);
                contentViewHolder.binding.location.setText(location);
                // Each of time, message and location collapses when it is empty or null, so
                // missing fields take no space.
                boolean isTimeVisible = !TextUtils.isEmpty(time);
                boolean isDescriptionVisible = !TextUtils.isEmpty(description);
                boolean isLocationVisible = !TextUtils.isEmpty(location);

                ShipmentHelper.setVisibleOrGone(contentViewHolder.binding.time, isTimeVisible);
                ShipmentHelper.setVisibleOrGone(contentViewHolder.binding.message, isDescriptionVisible);
                ShipmentHelper.setVisibleOrGone(contentViewHolder.binding.location, isLocationVisible);

                // Priority: an attemptfail or exception tag wins. Otherwise a stopped update gives
                // the delivery text. Otherwise a gap of 3 or more days gives the longest-update
                // text, unless this tag or the newest status is delivered. Tags compare
                // case-insensitively. Example: tag intransit, a span of 4, newest status intransit
                // and not stopped gives the longest-update text, while a span of 2 gives none. An
                // empty tag gives no text.
                String finalStatusText = null;
                if (!TextUtils.isEmpty(statusTag)) {
                    if (ViewUtils.isSameIgnoreCase(statusTag, "attemptfail")) {
                        finalStatusText = AppUtils.getStringRes(R.string.tracking_detail_fail_attempt_final_status_text);
                    } else if (ViewUtils.isSameIgnoreCase(statusTag, "exception")) {
                        finalStatusText = AppUtils.getStringRes(R.string.tracking_detail_exception_final_status_text);
                    } else {
                        if (detail.isStoppedUpdate) {
                            finalStatusText = AppUtils.getStringRes(R.string.tracking_detail_delivery_final_status_text);
                        } else if (detail.lastIntervalTimeDaySpan >= 3 &&
                                !ViewUtils.isSameIgnoreCase(statusTag, "delivered") &&
                                !ViewUtils.isSameIgnoreCase(detail.newestTrackingStatus, "delivered")) {
                            finalStatusText = AppUtils.getStringRes(R.string.tracking_detail_longest_update_final_status_text);
                        }
                    }
                }
                boolean isFinalStatusTextVisible = !TextUtils.isEmpty(finalStatusText);
                if (isFinalStatusTextVisible && finalStatusText != null) {
                    AppUtils.setTextWithBoldBrackets(contentViewHolder.binding.finalStatusText, finalStatusText);
                }

                // The block appears only on the top checkpoint, even if a text was chosen for a
                // lower one.
                ShipmentHelper.setVisibleOrGone(contentViewHolder.binding.finalStatusLayout, isFinalStatusTextVisible && detail.isTopItem);
                break;
            }

            case 3: {
                if (detail == null) {
                    return;
                }
                TotalTimeViewHolder totalTime = (TotalTimeViewHolder) holder;
                // blankj TimeUtils returns (timestamp minus now) divided by the unit, truncated,
                // so past times give negative spans, which are negated below.
                long lastTrackPointUpdateTimeAtMillis = detail.lastTrackPointUpdateTimeAtMillis;
                String totalTimeStr;
                // When TimeUtils.getTimeSpanByNow with 60000 is non-negative, only the transit duration is shown, with
                // no elapsed part.
                if (TimeUtils.getTimeSpanByNow(lastTrackPointUpdateTimeAtMillis, 60000) >= 0) {
                    // Reached when the last update is less than a minute old or lies in the
                    // future.
                    totalTimeStr = AppUtils.getStringFormatted(R.string.tracking_detail_total_now_time, DateUtils.formatTimeAgoDefault(detail.deliveryTime, 0));
                } else {
                    String time;
                    // A timestamp of zero or less yields a large negative span above, so it lands
                    // in this branch and reads as just now.
                    if (lastTrackPointUpdateTimeAtMillis <= 0) {
                        time = AppUtils.getStringRes(R.string.common_just_now);
                    } else {
                        // diff is whole days elapsed, with years and months approximated as 365
                        // and 30 days. Example: 400 days gives a year count of 1, 45 days gives a
                        // month count of 1, and 10 days gives 10. Anything under a day falls
                        // through to hours, then minutes.
                        long diff = -TimeUtils.getTimeSpanByNow(lastTrackPointUpdateTimeAtMillis, 86400000);
                        long year = diff / 365;
                        long month = diff / 30;
                        long day = diff;
                        if (year > 0) {
                            time = DateUtils.formatTimeAgo(null, (int) year, 1, 3);
                        } else if (month > 0) {
                            time = DateUtils.formatTimeAgo(null, (int) month, 2, 3);
                        } else if (day > 0) {
                            time = DateUtils.formatTimeAgoDefault((int) day, 3);
                        } else {
                            long hour = -TimeUtils.getTimeSpanByNow(lastTrackPointUpdateTimeAtMillis, 3600000);
                            if (hour > 0) {
                                time = DateUtils.formatTimeAgo(null, (int) hour, 4, 3);
                            } else {
                                long minute = -TimeUtils.getTimeSpanByNow(lastTrackPointUpdateTimeAtMillis, 60000);
                                if (minute > 0) {
                                    time = DateUtils.formatTimeAgo(null, (int) minute, 5, 3);
                                } else {
                                    time = AppUtils.getStringRes(R.string.common_just_now);
                                }
                            }
                        }
                    }
                    // Both variants embed the formatted deliveryTime; this one also adds the
                    // elapsed string since the last checkpoint update.
                    totalTimeStr = AppUtils.getStringFormatted(R.string.tracking_detail_total_ago_time, DateUtils.formatTimeAgoDefault(detail.deliveryTime, 0), time);
                }
                totalTime.binding.textView.setText(totalTimeStr);
                break;
            }
            case 1: {
                // A new listener is attached on every bind, replacing the one left from the
                // holder's previous item.
                FoldButtonViewHolder foldBtn = (FoldButtonViewHolder) holder;
                foldBtn.binding.mainTitle.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        // Folding flips the flag so every item now reports its folded view type,
                        // and it swaps the shown rows to recentItems. The listener is notified
                        // only after the list is refreshed.
                        expanded = false;
                        List<TrackingDetailItem> recentItems = TrackingDetailAdapter2.this.recentItems;
                        displayedItems.clear();
                        displayedItems.addAll(recentItems);
                        notifyDataSetChanged();
                        DetailActionListener listener = TrackingDetailAdapter2.this.listener;
                        if (listener != null) {
                            listener.expand();
                        }
                    }
                });
                // The title shows the item's updateCount through a format string.
                foldBtn.binding.mainTitle.setText(AppUtils.getStringFormatted(R.string.shipment_detail_updates, item.updateCount));
                break;
            }
            case 4: {
                TranslateViewHolder translateViewHolder = (TranslateViewHolder) holder;
                translateViewHolder.binding.translateButton.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        // Without a listener the click does nothing at all.
                        if (listener != null) {
                            // The button is disabled and the hint switches to loading right away.
                            // Only the next bind, using item.translateTextResId, resets the hint
                            // and re-enables the button, so the item must be updated and rebound.
                            translateViewHolder.binding.translateButton.setEnabled(false);
                            // The current hint text decides the action: the execute label calls
                            // translate, and the original label calls showOriginal. Any other text
                            // calls neither but still switches to loading.
                            if (TextUtils.equals(translateViewHolder.binding.hintText.getText(),
                                    AppUtils.getStringRes(R.string.tracking_detail_translate_execute))) {
                                listener.translate();
                            } else if (TextUtils.equals(translateViewHolder.binding.hintText.getText(),
                                    AppUtils.getStringRes(R.string.tracking_detail_translate_original))) {
                                listener.showOriginal();
                            }
                            translateViewHolder.binding.hintText.setText(R.string.tracking_detail_translate_loading);
                        }
                    }
                });
                translateViewHolder.binding.hintText.setText(item.translateTextResId);
                translateViewHolder.binding.translateButton.setEnabled(true);
                break;
            }

            case 7: {
                UpdateTimeViewHolder updateTimeViewHolder = (UpdateTimeViewHolder) holder;
                String timePattern = AppUtils.getStringRes(R.string.shipment_detail_shipment_list_last_update_time_pattern);
                // This uses the moment of binding, not a stored update time, so the text changes
                // only when the row is rebound.
                String timeStr = DateUtils.formatMillis(System.currentTimeMillis(), timePattern);
                updateTimeViewHolder.binding.textView.setText(AppUtils.getStringFormatted(R.string.shipment_detail_last_updated_time, timeStr));
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Bindings are built by hand: each case looks up its required children in order and throws
        // with the resource name of the first one that is missing.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1: {
                View inflate = inflater.inflate(R.layout.layout_tracking_detail_fold_btn_item,
                        parent, false);
                // id is reassigned before each lookup so the exception below names exactly the
                // view that wasn't found.
                int id = R.id.line_bottom_view;
                View lineBottomView = inflate.findViewById(id);
                if (lineBottomView != null) {
                    id = R.id.line_top_view;
                    View lineTopView = inflate.findViewById(id);
                    if (lineTopView != null) {
                        // The inflated root must be a ConstraintLayout, or this cast throws.
                        ConstraintLayout root = (ConstraintLayout) inflate;
                        id = R.id.shipment_detail_status_iv;
                        ImageView statusIv = (ImageView) inflate.findViewById(id);
                        if (statusIv != null) {
                            id = R.id.shipment_detail_updates_tv;
                            TextView updatesTv = (TextView) inflate.findViewById(id);
                            if (updatesTv != null) {
                                ConstraintInfoBinding binding =
                                        new ConstraintInfoBinding(root, lineBottomView, lineTopView,
                                                root, statusIv, updatesTv);
                                return new FoldButtonViewHolder(binding);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(id));
            }
            // default matches type 0 and every unlisted type, wherever it sits in the switch, and
            // builds the checkpoint row that case 0 of onBindViewHolder fills.
            default: {
                View view = inflater.inflate(R.layout.layout_detail_normal_content_item, parent, false);
                int id2 = R.id.anchor_bottom_view;
                View anchorBottomView = view.findViewById(id2);
                if (anchorBottomView != null) {
                    id2 = R.id.anchor_view;
                    View anchorView = view.findViewById(id2);
                    if (anchorView != null) {
                        ConstraintLayout root1 = (ConstraintLayout) view;
                        id2 = R.id.final_status_ll;
                        LinearLayout finalStatusLayout = (LinearLayout) view.findViewById(id2);
                        if (finalStatusLayout != null) {
                            id2 = R.id.final_status_tv;
                            TextView finalStatusTv = (TextView) view.findViewById(id2);
                            if (finalStatusTv != null) {
                                id2 = R.id.line_bottom_view;
                                View lineBottomView1 = view.findViewById(id2);
                                if (lineBottomView1 != null) {
                                    id2 = R.id.line_top_view;
                                    View lineTopView1 = view.findViewById(id2);
                                    if (lineTopView1 != null) {
                                        id2 = R.id.shipment_detail_checkpoint_location_tv;
                                        TextView locationTv = (TextView) view.findViewById(id2);
                                        if (locationTv != null) {
                                            id2 = R.id.shipment_detail_checkpoint_message_tv;
                                            TextView messageTv = (TextView) view.findViewById(id2);
                                            if (messageTv != null) {
                                                id2 = R.id.shipment_detail_checkpoint_sub_tag_tv;
                                                TextView subTagTv = (TextView) view.findViewById(id2);
                                                if (subTagTv != null) {
                                                    id2 = R.id.shipment_detail_checkpoint_time_tv;
                                                    TextView timeTv = (TextView) view.findViewById(id2);
                                                    if (timeTv != null) {
                                                        id2 = R.id.shipment_detail_status_iv;
                                                        ImageView statusIv = (ImageView) view.findViewById(id2);
                                                        if (statusIv != null) {
                                                            ContentItemBinding binding = new ContentItemBinding(root1,
                                                                    anchorBottomView, anchorView, root1, finalStatusLayout,
                                                                    finalStatusTv, lineBottomView1, lineTopView1, locationTv,
                                                                    messageTv, subTagTv, timeTv, statusIv);
                                                            return new ContentViewHolder(binding);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id2));
            }
            // Cases 3, 4 and 7 assign holder and break, while case 1 and default return or throw,
            // so holder is set before the final return.
            case 3: {
                View view2 = inflater.inflate(R.layout.layout_tracking_detail_total_transit_time_item, parent, false);
                LinearLayout root = (LinearLayout) view2;
                int id = R.id.total_time_tv;
                TextView tv = (TextView) view2.findViewById(id);
                if (tv != null) {
                    LinearLayout linearLayout = (LinearLayout) view2;
                    TotalTimeBinding binding = new TotalTimeBinding(linearLayout, root, tv);
                    holder = new TotalTimeViewHolder(binding);
                } else {
                    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
                }
                break;
            }
            case 4: {
                View view3 = inflater.inflate(R.layout.layout_tracking_detail_translate_item, parent, false);
                LinearLayout root = (LinearLayout) view3;
                int id = R.id.translate_hint_tv;
                TextView tv1 = (TextView) view3.findViewById(id);
                if (tv1 != null) {
                    LinearLayout linearLayout = (LinearLayout) view3;
                    TranslateBinding binding = new TranslateBinding(linearLayout, root, tv1);
                    holder = new TranslateViewHolder(binding);
                } else {
                    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
                }
                break;
            }

            case 7: {
                View view4 = inflater.inflate(R.layout.layout_tracking_detail_update_time_item, parent, false);
                Objects.requireNonNull(view4, "rootView");
                // The layout's root is itself the TextView, so it serves as both the binding's
                // root and its text view.
                TextView textView = (TextView) view4;
                UpdateTimeBinding binding = new UpdateTimeBinding(textView, textView);
                holder = new UpdateTimeViewHolder(binding);
                break;
            }
        }
        return holder;
    }

    /**
     * Row action callbacks: expand is called after the fold button collapses the list, and
     * translate and showOriginal come from the translate row.
     */
    public interface DetailActionListener {
        void expand();

        void translate();

        void showOriginal();
    }

    /**
     * This holder and the ones after it only keep their binding, so onBindViewHolder can reach the
     * child views after casting.
     */
    public static class FoldButtonViewHolder extends RecyclerView.ViewHolder {
        public ConstraintInfoBinding binding;

        public FoldButtonViewHolder(ConstraintInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class TranslateViewHolder extends RecyclerView.ViewHolder {
        public TranslateBinding binding;

        public TranslateViewHolder(TranslateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class TotalTimeViewHolder extends RecyclerView.ViewHolder {
        public TotalTimeBinding binding;

        public TotalTimeViewHolder(TotalTimeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class UpdateTimeViewHolder extends RecyclerView.ViewHolder {
        public UpdateTimeBinding binding;

        public UpdateTimeViewHolder(UpdateTimeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public ContentItemBinding binding;

        public ContentViewHolder(ContentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
