/*
 * Binds a sectioned RecyclerView list of shipment trackings. Header rows whose header text is
 * "current" or "past" separate item rows, and each item row's shipment entity is item.t. For each
 * item row, convert runs a fixed series of bind helpers, and bindSwipeLayout wires the pull-out
 * swipe actions and the tap and long-press handlers. A long press sets the shared editMode flag
 * and starts a multi-selection kept in selectedItems and selectedPositions; clearSelection ends
 * it. Each row's open swipe edge is stored on its entity by onSwipeOpened and onSwipeClosed, and
 * the update and remove methods find rows by shipment id and notify at header-offset positions.
 */
package com.normebex.shopper.views.shipment.adapter;

import app.core2.AppUtils;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.shipment.model.ShipmentListModel;
import com.branebex.amswipe.SwipeLayout;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;

import compat.annotation.NonNullParam;
import compat.annotation.NullableParam;

import core.app.base.listener.ViewClickListener;
import app.util.strings.StringUtils;
import core.app.common.tracker.AnalyticsTracker;
import core.app.shopper.module.shipment.entity.TrackingItem;
import core.app.shopper.module.shipment.util.CarrierIconUtils;
import core.app.shopper.module.track.event.TrackEventHelper;
import core.app.shopper.util.ImageLoader;
import core.app.shopper.util.ViewVisibilityUtils;
import core.image.load.ImageLoadCallback;
import core.swipe.list.adapter.SwipeHandler;
import core.swipe.list.adapter.SwipeItemAdapter;
import core.swipe.list.adapter.SwipeItemAdapters;
import core.swipe.list.manager.SwipeManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Section list of trackings with long-press multi-selection and swipe actions.
 */
public class TrackingListAdapter extends BaseSectionQuickAdapter<TrackingItem, TrackingListHolder> implements SwipeItemAdapter {

    /**
     * Built in the constructor with this adapter as its owner. It is reset by setNewData and
     * clearSelection, bound to each row in convert only outside edit mode, and unbound when the
     * adapter leaves its RecyclerView.
     */
    public SwipeManager swipeHelper;

    public ActionListener actionListener;
    /**
     * True while multi-selection is active. A long press sets it, and within this class only
     * clearSelection clears it. While it is set, swipes are disabled, the pending spinner is
     * hidden and a tap toggles selection instead of closing swipes.
     */
    public boolean editMode;

    /**
     * Both lists are created lazily by the toggle methods and are toggled together on every tap
     * and long press. This one holds the holder layout positions taken at the moment of the tap.
     */
    public List<Integer> selectedPositions;
    public List<TrackingItem> selectedItems;

    /**
     * Set when removeItemsByIds drops at least one row, and cleared again by addData and
     * setNewData.
     */
    public boolean itemsRemoved;

    public TrackingListAdapter(int layoutResId, int sectionHeadResId,
            List<TrackingItem> data) {
        super(layoutResId, sectionHeadResId, data);
        swipeHelper = new SwipeManager(this);
    }

    /**
     * Shows the first non-empty value among tracking number, express number and brand name, and
     * falls back to the formatted order number. For example, with no tracking number and express
     * number "X1" the row shows "X1". If all four are empty, the text is set to null.
     */
    private void bindNumberText(TrackingListHolder helper, TrackingItem item) {
        String trackingNumber = item.t.getTrackingNumber();
        String expressNumber = item.t.getExpressNumber();
        String brandName = item.t.getBrandName();
        String orderNumber = item.t.getOrderNumber();

        boolean hasTrackingNumber = !TextUtils.isEmpty(trackingNumber);
        boolean hasExpressNumber = !TextUtils.isEmpty(expressNumber);
        boolean hasBrandName = !TextUtils.isEmpty(brandName);
        boolean hasOrderNumber = !TextUtils.isEmpty(orderNumber);

        // Formatted only when an order number exists, so the last fallback is null rather than a
        // format string filled with an empty number.
        String orderNumberText = hasOrderNumber
                ? AppUtils.getStringFormatted(R.string.tracking_list_order_item_text,
                        orderNumber)
                : null;

        String showTrackingNumber;
        if (hasTrackingNumber) {
            showTrackingNumber = trackingNumber;
        } else if (hasExpressNumber) {
            showTrackingNumber = expressNumber;
        } else if (hasBrandName) {
            showTrackingNumber = brandName;
        } else {
            showTrackingNumber = orderNumberText;
        }

        helper.setText(R.id.shipment_list_current_express_num_or_num_tv,
                showTrackingNumber);
    }

    /**
     * mData indices leave out the header layouts held by the base adapter, so these helpers add
     * the header count to get adapter positions. With one header layout, mData index 3 is notified
     * as position 4.
     */
    private void notifyItemChangedOffset(int position) {
        notifyItemChanged(getHeaderLayoutCount() + position);
    }

    private void notifyItemRemovedOffset(int position) {
        notifyItemRemoved(getHeaderLayoutCount() + position);
    }

    private void notifyItemRangeChangedOffset(int positionStart, int itemCount) {
        notifyItemRangeChanged(getHeaderLayoutCount() + positionStart,
                itemCount);
    }

    /**
     * Sets the status icon and the pending spinner. In edit mode the spinner is always stopped and
     * hidden, and a selected row shows the multi-selected icon in place of its status icon.
     * Outside edit mode a pending row gets the rotating animation and the pending text. Any other
     * row has its animation cleared, because a recycled holder may still be spinning from a
     * pending row.
     */
    private void bindProgressIcon(TrackingListHolder helper,
            TrackingItem item) {
        final ImageView loadingImg = (ImageView) helper.getView(
                R.id.progress_iv);
        if (editMode) {

            loadingImg.clearAnimation();
            ViewVisibilityUtils.setShown(loadingImg, false);

            if (item.t.isPending()) {
                helper.setText(R.id.shipment_list_current_express_summary_tv,
                        AppUtils.getStringRes(R.string.tacking_detail_pending_loading_content_text));
            }

            if (item.t.isSelected()) {
                helper.setImageDrawable(R.id.shipment_list_current_state_img,
                        AppUtils.getDrawableRes(R.drawable.shipment_list_multi_selected_ic));
            } else {
                helper.setImageDrawable(R.id.shipment_list_current_state_img,
                        ShipmentListModel.getInstance().getCarrierIcon(item.t.getStatus()));
            }
            return;
        }

        helper.setImageDrawable(R.id.shipment_list_current_state_img,
                ShipmentListModel.getInstance().getCarrierIcon(item.t.getStatus()));

        if (item.t.isPending()) {
            helper.setText(R.id.shipment_list_current_express_summary_tv,
                    AppUtils.getStringRes(R.string.tacking_detail_pending_loading_content_text));
            ViewVisibilityUtils.setShown(loadingImg, true);
            Animation animation = AnimationUtils
                    .loadAnimation(mContext,
                            R.anim.shipment_pending_progress_rotate);
            loadingImg.startAnimation(animation);
        } else {
            loadingImg.clearAnimation();
            ViewVisibilityUtils.setShown(loadingImg, false);
        }
    }

    /**
     * Compares the status in lower case. Delivered, pending and expired rows hide the delivery
     * day, and every other status shows it when it is non-empty. With a null status the method
     * returns without changing the view.
     */
    private void bindDeliveryDay(@NonNullParam TrackingListHolder helper,
            @NonNullParam TrackingItem item) {
        String stateValue = item.t.getStatus();
        if (stateValue == null) {
            return;
        }
        stateValue = stateValue.toLowerCase();
        String dayAndWeekName;

        TextView dayTv = (TextView) helper.getView(
                R.id.shipment_list_delivery_day_tv);

        switch (stateValue) {
            case "delivered":
            case "pending":
            case "expired":
                ViewVisibilityUtils.setVisible(dayTv, false);
                break;

            default:

                dayAndWeekName = item.t.getDeliveryDay();

                ViewVisibilityUtils.setVisible(dayTv,
                        !TextUtils.isEmpty(dayAndWeekName));

                helper.setText(R.id.shipment_list_delivery_day_tv,
                        dayAndWeekName);

                // This default colour applies only when there is no brand name; rows with a brand
                // name take a colour picked by their status.
                int colorRes = R.color.color_767ce4;

                if (!TextUtils.isEmpty(item.t.getBrandName())) {
                    colorRes = CarrierIconUtils.getDeliveryDayColor(item.t.getStatus());
                }

                dayTv.setTextColor(AppUtils.getColorRes(colorRes));
                break;
        }
    }

    /**
     * A pending row only updates the colour, and a row with no status also gets the pending
     * description. The pending text comes from bindProgressIcon, which convert runs first.
     */
    private void bindSummary(@NonNullParam TrackingListHolder helper,
            @NonNullParam TrackingItem item) {
        String stateValue = item.t.getStatus();
        boolean shipmentPending = item.t.isPending();

        if (stateValue == null || shipmentPending) {
            TextView summaryTv = (TextView) helper.getView(
                    R.id.shipment_list_current_express_summary_tv);
            // With no status the row reads as pending, so a recycled view does not keep the text
            // of the row it showed before.
            if (!shipmentPending) {
                summaryTv.setText(AppUtils.getStringRes(R.string.tracking_pending_desc));
            }
            summaryTv.setTextColor(AppUtils.getColorRes(
                    CarrierIconUtils.getSummaryColor(item.t.getStatus(), true)));
            return;
        }

        // Lower-cased so the switch matches any casing. A delivered row with no delivered time
        // leaves summary null, and the view is then hidden at the end of the method.
        stateValue = stateValue.toLowerCase();

        String summary = null;
        switch (stateValue) {
            case "expired":
                summary = AppUtils.getStringRes(R.string.tracking_expired_desc);
                break;
            case "delivered":
                String content = item.t.getDeliveredTime();
                if (content == null) {
                    summary = null;
                } else {
                    summary = AppUtils.getStringFormatted(
                            R.string.shipment_item_status_delivery, content);
                }
                break;
            default:
                summary = AppUtils
                        .getStringRes(CarrierIconUtils.getSummaryText(stateValue));
                break;
        }

        TextView summaryTv = (TextView) helper.getView(
                R.id.shipment_list_current_express_summary_tv);

        summaryTv.setText(summary);

        summaryTv.setTextColor(AppUtils.getColorRes(
                CarrierIconUtils.getSummaryColor(item.t.getStatus(), true)));

        boolean visible = !TextUtils.isEmpty(summary);
        ViewVisibilityUtils.setVisible(summaryTv, visible);
    }

    /**
     * Adds the item if it is absent and removes it if present. Membership is decided by
     * TrackingItem.equals.
     */
    private void toggleSelectedEntity(TrackingItem item) {
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }

        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            selectedItems.add(item);
        }
    }

    private void toggleSelectedPosition(int position) {
        if (selectedPositions == null) {
            selectedPositions = new ArrayList<>();
        }

        if (selectedPositions.contains(position)) {
            // The cast selects remove(Object), so the value is removed rather than the index. With
            // [2, 5] and position 5, the 5 is removed; remove(int) would look for index 5 and go
            // out of range.
            selectedPositions.remove((Integer) position);
        } else {
            selectedPositions.add(position);
        }
    }

    /**
     * Scans every row for the header named by the flag ("current" or "past") and for any item row
     * whose isCurrent matches the flag. If no such item exists and the header was found, the
     * header is removed and both its removal and the shifted range after it are notified. If there
     * are several matching headers, the last one found is removed.
     * ShipmentListModel.removeEmptyHeaders runs on every call except when mData is empty.
     */
    private void removeEmptyHeader(boolean current) {
        if (AppUtils.isCollectionEmpty(mData)) {
            return;
        }
        boolean hasItems = false;
        int targetPosition = -1;
        for (int i = 0; i < mData.size(); i++) {
            TrackingItem entity = mData.get(i);

            if (entity == null) {
                continue;
            }

            String target = current ? "current" : "past";
            if (entity.isHeader && TextUtils.equals(entity.header, target)) {
                targetPosition = i;
            } else if (entity.t != null) {
                if (current == entity.t.isCurrent()) {
                    hasItems = true;
                }
            }
        }

        int size = mData.size();

        if (!hasItems && targetPosition != -1 && size > targetPosition) {
            mData.remove(targetPosition);

            ShipmentListModel.getInstance().decrementPendingRequests();

            notifyItemRemovedOffset(targetPosition);
            notifyItemRangeChangedOffset(targetPosition,
                    mData.size() - targetPosition);
        }

        ShipmentListModel.getInstance().removeEmptyHeaders();
    }

    /**
     * Sets up the pull-out drag views on both edges. Delivered rows cannot be swiped right.
     * Because holders are recycled, the open edge recorded on the entity is restored without
     * animation. In edit mode the layout is closed and both swipe directions are turned off.
     */
    private void bindSwipeLayout(@NonNullParam final TrackingListHolder helper,
            @NonNullParam final TrackingItem item) {
        final SwipeLayout swipeLayout = (SwipeLayout) helper.getView(
                R.id.shipment_list_adapter_swipe_layout);

        final View leftFunView = helper.getView(
                R.id.shipment_list_adapter_left_fun_rl);
        final View rightFunView = helper.getView(
                R.id.shipment_list_adapter_right_fun_rl);

        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Left, leftFunView);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, rightFunView);

        boolean delivered = TextUtils.equals(item.t.getStatus(),
                "delivered");
        if (delivered) {
            swipeLayout.setRightSwipeEnabled(false);
        } else {
            swipeLayout.setRightSwipeEnabled(true);
        }

        swipeLayout.setLeftSwipeEnabled(true);

        if (!editMode) {
            boolean left = item.t.isLeftOpened();
            boolean right = item.t.isRightOpened();

            // The left edge wins when both flags are set. The right edge is only reopened when
            // right swipe is allowed.
            if (left) {
                swipeLayout.open(false, false, SwipeLayout.DragEdge.Left);
            } else if (right && !delivered) {
                swipeLayout.open(false, false, SwipeLayout.DragEdge.Right);
            } else {
                swipeLayout.close(false, false);
            }
        } else {
            swipeLayout.close(false, false);
            swipeLayout.setRightSwipeEnabled(false);
            swipeLayout.setLeftSwipeEnabled(false);
        }

        // left function area click event
        leftFunView.setOnClickListener(new ViewClickListener() {
            // Closes the swipe before notifying. The item is wrapped in a one-element list because
            // the listener takes a list of entities.
            @Override public void onViewClick(View v) {
                swipeLayout.closeSwipe();
                if (actionListener != null) {
                    List<TrackingItem> list = new ArrayList<>();
                    list.add(item);
                    actionListener.onLeftActionClick(v, list);
                }
            }
        });

        // right function area click event
        rightFunView.setOnClickListener(new ViewClickListener() {
            @Override public void onViewClick(View v) {
                swipeLayout.closeSwipe();
                if (actionListener != null) {
                    List<TrackingItem> list = new ArrayList<>();
                    list.add(item);
                    actionListener.onRightActionClick(v, list);
                }
            }
        });

        View surfaceView = swipeLayout.getSurfaceView();
        if (surfaceView != null) {
            surfaceView.setId(R.id.shipment_content_view);
            // The surface's selected state is true only for selected rows in edit mode, so it is
            // cleared again outside edit mode when a holder is reused.
            if (editMode && item.t.isSelected()) {
                surfaceView.setSelected(true);
            } else {
                surfaceView.setSelected(false);
            }

            surfaceView.setOnClickListener(new ViewClickListener() {
                @Override public void onViewClick(View v) {
                    // Outside edit mode a tap only closes any open swipe. In edit mode it toggles
                    // the item in both selection lists, flips the entity's selected flag and
                    // redraws that row. The listener then gets the edit flag and the selection
                    // count as text, for example "3", or null outside edit mode.
                    final int position = helper.getLayoutPosition();
                    if (!editMode) {
                        resetSwipe();
                    } else {
                        toggleSelectedEntity(item);
                        toggleSelectedPosition(position);
                        boolean selected = false;
                        if(!item.t.isSelected()) {
                            selected = true;
                        }
                        item.t.setSelected(selected);
                        notifyItemChanged(position);
                    }

                    if (actionListener != null) {
                        actionListener.onContentClick(v,
                                helper.getLayoutPosition(), item, editMode,
                                editMode && getSelectedPositions() != null
                                        ? String.valueOf(
                                        getSelectedPositions().size()) : null);
                    }
                }
            });

            surfaceView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // when multi selection mode stop trigger long click action.
                    if (editMode) {
                        return false;
                    }

                    // Enters edit mode with this row selected. notifyDataSetChanged rebinds every
                    // row, because editMode changes every row's swipe, spinner and icon.
                    int position = helper.getLayoutPosition();

                    toggleSelectedPosition(position);
                    toggleSelectedEntity(item);

                    item.t.setSelected(true);

                    editMode = true;

                    notifyDataSetChanged();

                    // Starts at -1 for a missing list. After the toggle above the list always
                    // exists, so its real size is sent.
                    int size = -1;
                    List<TrackingItem> selectedItems = getSelectedItems();
                    if (selectedItems != null) {
                        size = selectedItems.size();
                    }

                    if (actionListener != null) {
                        actionListener.onLongPressSelect(v,
                                position, size);
                    }

                    AnalyticsTracker.INSTANCE.trackLongPress(v);

                    // Returning true consumes the long press, so no tap follows it.
                    return true;
                }
            });
        }
    }

    /**
     * With a brand name, the row shows express name and courier joined by the format string when
     * both exist, or the courier alone when the express name is empty. Without a brand name it
     * shows only the express name. The parent container is hidden whenever the result is empty.
     */
    private void bindExpressName(TrackingListHolder helper,
            TrackingItem item) {
        String expressName = item.t.getExpressName();
        String brandName = item.t.getBrandName();
        String orderNumber = item.t.getOrderNumber();

        boolean hasExpressName = !TextUtils.isEmpty(expressName);
        boolean hasBrandName = !TextUtils.isEmpty(brandName);
        boolean hasOrderNumber = !TextUtils.isEmpty(orderNumber);

        View expressNameParentView = helper.getView(
                R.id.shipment_list_current_name_parent_ll);

        String courier = item.t.getCourier();
        boolean hasCourier = !TextUtils.isEmpty(courier);

        String showName;
        if (hasBrandName) {
            if (hasCourier && hasExpressName) {
                expressName = AppUtils
                        .getStringFormatted(R.string.shipment_item_courier_name_and_brand,
                                expressName, courier);
            } else if (!hasExpressName) {
                expressName = courier;
            }
        }

        showName = expressName;

        helper.setText(R.id.shipment_list_current_express_name_tv, showName);

        boolean visible = !TextUtils.isEmpty(showName);
        ViewVisibilityUtils.setVisible(expressNameParentView, visible);
        expressNameParentView.requestLayout();
    }

    private void bindOrderImage(TrackingListHolder helper,
            TrackingItem item) {
        final ImageView imgView = (ImageView) helper.getView(R.id.order_item_img);
        final View orderParentView = helper.getView(
                R.id.order_item_pic_container);

        // Hidden before loading so a recycled holder does not show the previous row's image area.
        // Only a successful load makes it visible again.
        ViewVisibilityUtils.setVisible(orderParentView, false);

        String imagePath = item.t.getImageUrl();
        ImageLoader.load(imgView, imagePath, 0, null,
                new ImageLoadCallback() {
                    @Override
                    public void onSuccess() {
                        ViewVisibilityUtils.setVisible(orderParentView, true);
                    }

                    @Override
                    public void onError(@NullableParam Exception e) {
                        ViewVisibilityUtils.setVisible(orderParentView, false);
                    }
                });
    }

    public boolean getItemsRemoved() {
        return itemsRemoved;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Finds the first row with the same shipment id and copies unread, status, tracking number,
     * delivered time, pending, delivery day and detail onto the local entity in place. Only that
     * row is redrawn. The local entity object is kept, so any references to it stay valid.
     */
    public void updateItem(@NonNullParam TrackingItem item) {
        if (AppUtils.isCollectionEmpty(mData)) {
            return;
        }

        for (int i = 0; i < mData.size(); i++) {
            TrackingItem localItem = mData.get(i);

            if (localItem == null || localItem.t == null) {
                continue;
            }

            // When the incoming entity is null, every row is skipped and nothing changes.
            if (item.t == null) {
                continue;
            }

            String shipmentID = localItem.t.getShipmentId();

            String remoteShipmentID = item.t.getShipmentId();
            if (TextUtils.equals(shipmentID, remoteShipmentID)) {
                localItem.t.setUnread(item.t.isUnread());

                localItem.t.setStatus(item.t.getStatus());
                localItem.t.setTrackingNumber(item.t.getTrackingNumber());

                localItem.t.setDeliveredTime(item.t.getDeliveredTime());
                localItem.t.setPending(item.t.isPending());
                localItem.t.setDeliveryDay(item.t.getDeliveryDay());

                localItem.t.setDetail(item.t.getDetail());

                notifyItemChangedOffset(i);
                break;
            }
        }
    }

    /**
     * For each local row, the first remote item with the same shipment id supplies only unread,
     * status and tracking number, and that row is redrawn. The number of checks grows as rows
     * times items.
     */
    public void updateItems(@NonNullParam List<TrackingItem> items) {
        if (AppUtils.isCollectionEmpty(mData)) {
            return;
        }

        for (int i = 0 ; i < mData.size() ; i++) {
            TrackingItem localItem = mData.get(i);

            if (localItem == null || localItem.t == null) {
                continue;
            }


            String shipmentID = localItem.t.getShipmentId();

            for (TrackingItem remoteItem : items) {
                if (remoteItem == null || remoteItem.t == null) {
                    continue;
                }

                String remoteShipmentID = remoteItem.t.getShipmentId();
                if (TextUtils.equals(shipmentID, remoteShipmentID)) {
                    localItem.t.setUnread(remoteItem.t.isUnread());
                    localItem.t.setStatus(remoteItem.t.getStatus());
                    localItem.t.setTrackingNumber(remoteItem.t.getTrackingNumber());

                    notifyItemChangedOffset(i);
                    break;
                }
            }
        }
    }

    /**
     * For each id, scans all rows and keeps the last matching index, so at most one row is removed
     * per id. It then removes any section header left without items and tells the listener when no
     * rows remain. For example, removing ids "a" and "b", the only two past items, also drops the
     * past header after "b".
     */
    public void removeItemsByIds(List<String> ids) {

        if (AppUtils.isCollectionEmpty(ids) || AppUtils.isCollectionEmpty(mData)) {
            return;
        }

        for (String id : ids) {
            int targetPosition = -1;
            for (int i = 0; i < mData.size(); i++) {
                TrackingItem localItem = mData.get(i);
                if (localItem != null && localItem.t != null) {
                    String remoteShipmentID = localItem.t.getShipmentId();
                    if (TextUtils.equals(remoteShipmentID, id)) {
                        targetPosition = i;
                    }
                }
            }

            if (targetPosition != -1) {
                mData.remove(targetPosition);
                notifyItemRemovedOffset(targetPosition);
                notifyItemRangeChangedOffset(targetPosition,
                        mData.size() - targetPosition);
                itemsRemoved = true;
            }
            // Runs after every id, including ids that matched no row.
            removeEmptyHeader(true);
            removeEmptyHeader(false);

            if (AppUtils.isCollectionEmpty(mData)) {
                if (actionListener != null) {
                    actionListener.onSelectionCleared();
                }
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNullParam TrackingListHolder holder) {
        super.onViewRecycled(holder);
        // Hands the holder to the swipe helpers so its swipe state is released before reuse.
        recycleSwipe(swipeHelper, holder);
    }

    /**
     * An empty adapter gets the list through setNewData, which also resets swipes and copies the
     * list. Otherwise a non-empty list is appended, and an empty one is ignored.
     */
    public void updateData(List<TrackingItem> dataList) {
        if (AppUtils.isCollectionEmpty(getData())) {
            setNewData(dataList);
        } else {
            if (!AppUtils.isCollectionEmpty(dataList)) {
                addData(dataList);
            }
        }
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    @Override public void addData(
            @NonNullParam Collection<? extends TrackingItem> newData) {
        super.addData(newData);
        // An append counts as fresh data, so the removal flag is cleared.
        itemsRemoved = false;
    }

    /**
     * Callbacks from the row handlers. selectSize is the selection count after a long press. In
     * onContentClick, longPressModel is editMode and text is the selection count as a string.
     */
    public interface ActionListener {
        void onLongPressSelect(View v, int position, int selectSize);

        void onContentClick(View v, int position, TrackingItem item,
                boolean longPressModel, String text);

        void onLeftActionClick(View v, List<TrackingItem> entities);

        void onRightActionClick(View v, List<TrackingItem> entities);

        void onSelectionCleared();
    }

    public void resetSwipe() {
        if (swipeHelper != null) {
            swipeHelper.closeAll();
        }
    }

    /**
     * Clears the pending flag of the first row whose shipment id matches and redraws that row. An
     * empty id or an empty list does nothing.
     */
    public void markItemRead(String id) {
        if (AppUtils.isCollectionEmpty(mData)) {
            return;
        }

        if (TextUtils.isEmpty(id)) {
            return;
        }

        for (int i = 0; i < mData.size(); i++) {
            TrackingItem item = mData.get(i);
            if (item == null || item.t == null) {
                continue;
            }
            String itemID = item.t.getShipmentId();
            if (TextUtils.equals(itemID, id)) {
                item.t.setPending(false);
                notifyItemChangedOffset(i);
                break;
            }
        }
    }

    @Override
    public void setNewData(@NullableParam List<TrackingItem> data) {
        // Null or empty input becomes null. Non-empty input is copied, so later removals change
        // the adapter's list and not the caller's.
        List<TrackingItem> newData = AppUtils.isCollectionEmpty(
                data) ? null : new ArrayList<>(data);
        // Reset before the base call so open swipe positions from the old list do not carry over
        // to the new rows.
        swipeHelper.reset();
        super.setNewData(newData);
        itemsRemoved = false;
    }

    /**
     * Item rows with a null item, holder or entity are left as they are. The binders run in a
     * fixed order, and bindSummary relies on bindProgressIcon having set the pending text first.
     */
    @Override
    public void convert(TrackingListHolder helper, TrackingItem item) {

        if (item == null || helper == null) {
            return;
        }

        if(item.t == null) {
            return;
        }

        bindSwipeLayout(helper, item);

        // Rows bound in edit mode are not registered with the swipe manager, matching their
        // disabled swipes.
        if (!editMode) {
            swipeHelper.bind(helper);
        }

        // Update the progress icon
        bindProgressIcon(helper, item);

        // Update delivery day
        bindDeliveryDay(helper, item);

        // Express company name.
        bindExpressName(helper, item);

        // Tracking number of logistic orders
        bindNumberText(helper, item);

        // Progress summary text
        bindSummary(helper, item);

        bindOrderImage(helper, item);

        // The unread marker follows the entity's unread flag.
        helper.setVisible(R.id.read_state_view,
                item.t.isUnread());
    }

    @Override public void convertHead(TrackingListHolder helper,
            TrackingItem item) {
        if (item == null) {
            return;
        }

        String showText;

        // Any header text other than "current" gets the past title.
        if (TextUtils.equals(item.header, "current")) {
            showText = ShipmentListModel.getInstance().getCurrentTitle();
        } else {
            showText = ShipmentListModel.getInstance().getPastTitle();
        }

        helper.setText(R.id.shipment_list_type_name_tv, showText);
    }

    /**
     * return selected layout positions
     */
    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public List<TrackingItem> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public int getSwipeLayoutId(int position) {
        // Every row uses the same swipe layout id, whatever its position.
        return R.id.shipment_list_adapter_swipe_layout;
    }

    @Override
    public void unbindSwipe(SwipeHandler swipeHelper) {
        SwipeItemAdapters.unbindSwipe(this, swipeHelper);
    }

    /**
     * Treats position as an mData index and ignores positions out of range. Records the opened
     * edge on the entity so bindSwipeLayout can restore it after recycling, and logs a swipe event
     * for that edge. Other edges change nothing.
     */
    @Override
    public void onSwipeOpened(SwipeLayout swipeLayout, int position) {
        if (swipeLayout == null || AppUtils.isCollectionEmpty(mData)) {
            return;
        }

        SwipeLayout.DragEdge dragEdge = swipeLayout.getDragEdge();
        TrackingItem item = null;
        if (position >= 0 && position < mData.size()) {
            item = mData.get(position);
        }

        if (item == null || item.t == null) {
            return;
        }

        switch (dragEdge) {
            case Left:
                item.t.setLeftOpened(true);

                AnalyticsTracker.INSTANCE.trackLeftSwipe(swipeLayout,
                        TrackEventHelper.buildParams(item));
                break;
            case Right:
                item.t.setRightOpened(true);

                AnalyticsTracker.INSTANCE.trackRightSwipe(swipeLayout,
                        TrackEventHelper.buildParams(item));
                break;
        }
    }

    @Override
    public void onSwipeClosed(SwipeLayout swipeLayout, int position) {
        if (swipeLayout == null || AppUtils.isCollectionEmpty(mData)) {
            return;
        }

        // Clears the same per-edge flag that onSwipeOpened set, using the layout's current drag
        // edge.
        SwipeLayout.DragEdge dragEdge = swipeLayout.getDragEdge();
        TrackingItem item = null;
        if (position >= 0 && position < mData.size()) {
            item = mData.get(position);
        }

        if (item == null || item.t == null) {
            return;
        }

        switch (dragEdge) {
            case Left:
                item.t.setLeftOpened(false);

                break;
            case Right:
                item.t.setRightOpened(false);

                break;
        }
    }

    @Override
    public int getOpenedPosition() {
        // Returns the first mData index whose entity is marked open on either edge, or -1 when
        // none is.
        for (int i = 0 ; i < mData.size() ; i++) {
            TrackingItem item = mData.get(i);
            if (item != null && item.t != null) {
                if (item.t.isLeftOpened() || item.t.isRightOpened()) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void recycleSwipe(SwipeHandler swipeHelper, @NonNullParam RecyclerView.ViewHolder holder) {
        SwipeItemAdapters.recycleSwipe(this, swipeHelper, holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // While a row is open, a touch outside it closes all rows and returns true, so the
        // RecyclerView intercepts the gesture and the rows below do not receive it. Touches on the
        // open row pass through.
        recyclerView.addOnItemTouchListener(
                new RecyclerView.SimpleOnItemTouchListener() {
                    @Override public boolean onInterceptTouchEvent(
                            @NonNullParam RecyclerView rv, @NonNullParam MotionEvent e) {

                        if (swipeHelper.hasOpened()) {
                            if (!swipeHelper.isTouchOnOpenedItem(e)) {
                                swipeHelper.closeAll();
                                return true;
                            }
                        }

                        return false;
                    }
                });
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNullParam RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Unbinds the swipe helper when the adapter leaves its RecyclerView.
        unbindSwipe(swipeHelper);
    }

    /**
     * Leaves edit mode, empties both selection lists, resets the swipe manager and clears the
     * selected and open flags on every entity. It does not notify, so rows redraw only when the
     * caller refreshes the list.
     */
    public void clearSelection() {
        editMode = false;

        if (selectedPositions != null) {
            selectedPositions.clear();
        }

        if (selectedItems != null) {
            selectedItems.clear();
        }

        if (swipeHelper != null) {
            swipeHelper.reset();
        }

        if (AppUtils.isCollectionEmpty(mData)) {
            return;
        }

        for (TrackingItem item : mData) {
            if (item == null || item.t == null) {
                continue;
            }

            item.t.setSelected(false);
            item.t.setLeftOpened(false);
            item.t.setRightOpened(false);

        }
    }
}
