/*
 * Binds shipment rows into a RecyclerView through a ListAdapter, which diffs list updates with
 * ShipmentItemEntity's diff callback on a loader built by ShipmentHelper. Each row's root is a
 * SwipeLayout with a left and a right action pane. Which pane is open lives on the item entity:
 * onSwipeOpened and onSwipeClosed set and clear the flags, and bindSwipeActions reapplies them on
 * every bind, so a recycled view shows the right pane. A touch listener added on attach closes the
 * open row when a touch lands outside it. Clicks, action taps and the multi-select mode all go
 * through the ShipmentItemListener.
 */
package app.shipment.list;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.util.ShipmentHelper;
import app.base.ui.ThrottledClickListener;
import app.analytics.EventTracker;
import app.analytics.Element;
import app.core2.AppUtils;
import app.feed.list.state.FeedListRepository;
import app.swipe.adapter.RecyclerSwipeManager;
import app.swipe.callback.SwipeAdapterCallback;
import app.ui.binding.TrackingItemBinding;
import app.util2.ViewUtils;

import com.bumptech.glide.request.RequestOptions;

import com.normebex.NormeBex.R;
import com.normebex.common.widget.RoundFrameLayout;
import com.normebex.common.widget.iconfont.IconFontView;
import com.normebex.framework.constants.FeedsTabEnum;
import com.normebex.shopper.views.shipment.detail.widget.TrackingTitleTextView;
import com.branebex.amswipe.SwipeLayout;

import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;

/**
 * Implementing SwipeAdapterCallback lets the swipe manager built in the constructor ask for
 * getOpenPosition and getViewId, and report opens and closes back through onSwipeOpened and
 * onSwipeClosed.
 */
public class ShipmentListAdapter extends ListAdapter<ShipmentItemEntity, ShipmentListAdapter.ShipmentViewHolder> implements SwipeAdapterCallback {
    public final RecyclerSwipeManager swipeHelper;
    /**
     * May stay null. Every use checks for null first, and with no listener isMultiSelectMode is
     * false and clicks are dropped.
     */
    public ShipmentItemListener listener;
    /**
     * Supplies the tabName that getItemAt stamps on items, and picks the fixed event keys used on
     * the PAST tab.
     */
    public final FeedsTabEnum tab;
    /**
     * Steals the gesture while a row is open: a touch outside the open layout closes it and
     * returns true, so the RecyclerView consumes the touch. For example, tapping another row while
     * one is open only closes the open row; a second tap is needed to click.
     */
    private final RecyclerView.OnItemTouchListener closeOpenedTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // An openPosition of -1 means no row is open, so touches pass through untouched.
            final boolean hasOpened = swipeHelper.openPosition != -1;
            if (hasOpened && !swipeHelper.isTouchOnOpenLayout(e)) {
                swipeHelper.closeOpened();
                return true;
            }
            return false;
        }
    };

    public ShipmentListAdapter(FeedsTabEnum tab) {
        // The diff callback decides which rows a new list changes, so the open-menu flags carried
        // on the entities decide what survives an update.
        super(ShipmentHelper.newBackgroundLoader(ShipmentItemEntity.diffCallback));
        this.swipeHelper = new RecyclerSwipeManager(this);
        this.tab = tab;
    }

    @Override
    public int getOpenPosition() {
        // Scans from index 0 and returns the first item with either menu flag set, or -1 when none
        // is set or the list is empty. Each call is linear in the item count, and each read
        // through getItemAt also stamps tabName.
        for (int i = 0; i < getItemCount(); i++) {
            ShipmentItemEntity shipmentItemEntity = getItemAt(i);
            if (shipmentItemEntity != null) {
                if (shipmentItemEntity.isOpenLeftMenu() || shipmentItemEntity.isOpenRightMenu()) {
                    return i;
                }
            }
        }
        return -1;
    }


    @Override
    public void onSwipeOpened(SwipeLayout layout, int position) {
        // A null layout, an empty list, a position outside 0..getItemCount()-1 or a null entry all
        // return without setting a flag or sending an event.
        if (layout == null) {
            return;
        }
        // An empty getCurrentList() returns before any flag is set, so no menu is recorded as open.
        List<ShipmentItemEntity> list = getCurrentList();
        if (AppUtils.isCollectionEmpty(list)) {
            return;
        }
        // The layout's drag edge chooses the flag: Left sets openLeftMenu, Right sets
        // openRightMenu, and any other edge sets nothing and sends nothing.
        final SwipeLayout.DragEdge dragEdge = layout.getDragEdge();

        ShipmentItemEntity model = null;
        if (position >= 0 && position < getItemCount()) {
            model = getItemAt(position);
        }
        if (model == null) return;
        switch (dragEdge) {
            case Left:
                model.setOpenLeftMenu(true);

                // On the PAST tab the key is a fixed string; on every other tab it is the layout's
                // view id turned into a string.
                String eventKeyLeft = tab.equals(FeedsTabEnum.PAST)
                        ? "past_shipments_item_left_slide"
                        : String.valueOf(layout.getId());
                EventTracker eventTracker = EventTracker.INSTANCE;
                Map params = ShipmentHelper.buildTrackingParams(model);
                // 带上页面元素的编号后上报右滑事件
                Element elementInfo = EventTracker.INSTANCE.getElementInfos().get(eventKeyLeft);
                // The section and element ids are added only when an Element is registered for the
                // key; otherwise the event goes out with the base params only.
                if (elementInfo != null) {
                    params.put("page_st_sn", elementInfo.getSectionId());
                    params.put("page_el_sn", elementInfo.getElementId());
                }
                eventTracker.sendContainerEvent(eventKeyLeft, "right_slide", params, false, false);
                break;
            case Right:
                model.setOpenRightMenu(true);

                // The right edge uses its own PAST key and reports through trackLeftSlide with a
                // freshly built params map.
                String eventKeyRight = tab.equals(FeedsTabEnum.PAST)
                        ? "past_shipments_item_right_slide"
                        : String.valueOf(layout.getId());
                EventTracker.INSTANCE.trackLeftSlide(eventKeyRight,
                        ShipmentHelper.buildTrackingParams(model));
                break;
            default:
                break;
        }

    }

    @Override
    public void onSwipeClosed(SwipeLayout layout, int position) {
        if (layout == null) {
            return;
        }
        List<ShipmentItemEntity> list = getCurrentList();
        if (AppUtils.isCollectionEmpty(list)) {
            return;
        }
        final SwipeLayout.DragEdge dragEdge = layout.getDragEdge();
        ShipmentItemEntity model = null;
        if (position >= 0 && position < getItemCount()) {
            model = getItemAt(position);
        }
        if (model == null) return;
        switch (dragEdge) {
            case Left:
                model.setOpenLeftMenu(false);
                break;
            case Right:
                model.setOpenRightMenu(false);
                break;
            default:
                break;
        }
    }

    /**
     * Every item read in this class goes through here, so binding, swipe callbacks and clicks all
     * stamp tabName.
     */
    public ShipmentItemEntity getItemAt(int position) {
        // Each read stamps tabName from this adapter's tab as a side effect. A null entry is
        // returned as is. An index outside getCurrentList() throws.
        final ShipmentItemEntity model = getCurrentList().get(position);
        if (model != null) {
            model.setTabName(tab.getRouteName());
        }
        return model;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Removing before adding keeps a second attach from registering the touch listener twice.
        recyclerView.removeOnItemTouchListener(closeOpenedTouchListener);
        recyclerView.addOnItemTouchListener(closeOpenedTouchListener);
    }

    @Override
    public int getViewId(int position) {
        return R.id.shipment_list_adapter_swipe_layout;
    }

    @Override
    public void onBindViewHolder(@NonNull ShipmentViewHolder holder, int position) {
        final ShipmentItemEntity model = getItemAt(position);
        if (model == null) {
            return;
        }
        bindSwipeActions(holder, model);
        if (!isMultiSelectMode()) {
            swipeHelper.bindViewHolder(holder);
        }
        bindStatusIcon(holder, model);
        String status = model.getCheckPointStatus();
        if (status != null) {
            String condition = status.toLowerCase();
            TextView dateTv = holder.binding.dateTv;
            // Lowercasing makes the match case-blind: "Delivered" maps to 0, "EXPIRED" to 1,
            // "pending" to 2, and anything else stays -1.
            int status0_1_2 = -1;
            switch (condition) {
                case "delivered":
                    status0_1_2 = 0;
                    break;
                case "expired":
                    status0_1_2 = 1;
                    break;
                case "pending":
                    status0_1_2 = 2;
                    break;
                default:
                    break;
            }
            // Delivered, expired and pending rows hide the date. Any other status shows
            // deliveryDaySpanStr when it is non-empty. It uses the status colour when a tracking
            // number exists, otherwise the fixed colour. A null checkPointStatus hides the date as
            // well.
            switch (status0_1_2) {
                case 0:
                case 1:
                case 2:
                    // 货物非已送达/已过期/无状态时 显示
                    ShipmentHelper.setVisibleOrGone(dateTv, false);
                    break;

                default:
                    String deliveryDaySpanStr = model.getDeliveryDaySpanStr();
                    ShipmentHelper.setVisibleOrGone(dateTv, !TextUtils.isEmpty(deliveryDaySpanStr));
                    dateTv.setText(deliveryDaySpanStr);
                    final boolean isTrack = !TextUtils.isEmpty(model.getTrackingNum());
                    int colorId = isTrack ? ShipmentHelper.getStatusColor(model.getCheckPointStatus()) : R.color.color_767ce4;
                    // getStatusColor and color_767ce4 are both colour resource ids;
                    // AppUtils.getColorRes turns the chosen one into a colour value for
                    // setTextColor. getStatusColor gets the status in its original case.
                    final int colorRes = AppUtils.getColorRes(colorId);
                    dateTv.setTextColor(colorRes);
                    break;
            }
        } else {
            ShipmentHelper.setVisibleOrGone(holder.binding.dateTv, false);
        }
        String title = model.brandDisplayText();

        // The action container is hidden when brandDisplayText is empty. requestLayout asks for a
        // new layout pass once its text and visibility have changed.
        holder.binding.statusTv.setText(title);
        ShipmentHelper.setVisibleOrGone(holder.binding.actionLl, !TextUtils.isEmpty(title));
        holder.binding.actionLl.requestLayout();

        Pair<String, String> titlePair = model.getTitleAndSubtitle();
        final String courOrDesc = titlePair.getFirst();
        final String trackingNum = titlePair.getSecond();
        // The title is hidden only when courOrDesc and the tracking number are both empty. For
        // example, ("", "") hides it, while ("", "1Z9") and ("UPS", "1Z9") show it.
        boolean visible = !TextUtils.isEmpty(courOrDesc) || !TextUtils.isEmpty(trackingNum);
        // The titles are set even when the view is about to be hidden, so it always holds this
        // row's values.
        holder.binding.trackingTitleTv.setTitles(courOrDesc, trackingNum);
        ShipmentHelper.setVisibleOrGone(holder.binding.trackingTitleTv, visible);

        // Both getShipmentStatusColor calls below get true for this argument.
        boolean isRed = true;
        // With no status the subtitle reads as pending (the pending icon's row), so a recycled
        // view does not keep the text of the row it showed before.
        if (status == null) {
            holder.binding.subtitleTv.setText(R.string.tracking_pending_desc);
            holder.binding.subtitleTv.setTextColor(AppUtils.getColorRes(ShipmentHelper.getShipmentStatusColor(model, isRed)));
        } else {
            String content;
            // Locale.ROOT keeps the comparisons below independent of the device language.
            String condition = status.toLowerCase(Locale.ROOT);
            // Linked shipments are checked first and get only two texts. For example, a linked
            // item with status "expired" shows the view-details text, not the expired text.
            if (model.isWebsiteOrOrderLinked()) {
                if (TextUtils.equals(condition, "delivered")) {
                    content = AppUtils.getStringRes(R.string.notification_single_item_delivered);
                } else {
                    content = AppUtils.getStringRes(R.string.text_tracking_current_express_summary_view_details);
                }
            } else if (condition.equals("expired")) {
                content = AppUtils.getStringRes(R.string.tracking_expired_desc);
            } else if (condition.equals("delivered")) {
                // A delivered item with a non-empty deliveryDay shows it formatted into
                // shipment_item_status_delivery; without one it shows the plain delivered text.
                String delivery_day = model.getDeliveryDay();
                if (TextUtils.isEmpty(delivery_day)) {
                    content = AppUtils.getStringRes(R.string.notification_single_item_delivered);
                } else {
                    content = AppUtils.getStringFormatted(R.string.shipment_item_status_delivery, delivery_day);
                }
            } else {
                // Maps the remaining statuses to indexes. For example, "InfoReceived" lowercases
                // to "inforeceived" and gives 1, then shipment_detail_received_status. Index 4
                // ("pending") has no case below, so it falls to the default pending text together
                // with every unlisted status.
                int statusIndex = -1;
                switch (condition.toLowerCase()) {
                    case "exception":
                        statusIndex = 0;
                        break;
                    case "inforeceived":
                        statusIndex = 1;
                        break;
                    case "outfordelivery":
                        statusIndex = 2;
                        break;
                    case "attemptfail":
                        statusIndex = 3;
                        break;
                    case "pending":
                        statusIndex = 4;
                        break;
                    case "expired":
                        statusIndex = 5;
                        break;
                    case "delivered":
                        statusIndex = 6;
                        break;
                    case "intransit":
                        statusIndex = 7;
                        break;
                    case "availableforpickup":
                        statusIndex = 8;
                        break;
                    case "confirmed":
                        statusIndex = 9;
                        break;
                    case "fulfilled":
                        statusIndex = 10;
                        break;
                    default:
                        break;
                }
                int res;
                switch (statusIndex) {
                    case 0:
                        res = R.string.notification_single_item_exception;
                        break;
                    case 1:
                        res = R.string.shipment_detail_received_status;
                        break;
                    case 2:
                        res = R.string.notification_single_item_out_for_delivery;
                        break;
                    case 3:
                        res = R.string.notification_single_item_failed_attempt;
                        break;
                    case 5:
                        res = R.string.notification_single_item_expired;
                        break;
                    case 6:
                        res = R.string.notification_single_item_delivered;
                        break;
                    case 7:
                        res = R.string.notification_single_item_in_transit;
                        break;
                    case 8:
                        res = R.string.notification_single_item_available_for_pickup;
                        break;
                    case 9:
                        res = R.string.shipment_item_order_confirmed;
                        break;
                    case 10:
                        res = R.string.tracking_order_fulfilled;
                        break;
                    default:
                        // pending 及未知状态
                        res = R.string.tracking_pending_desc;
                        break;
                }
                content = AppUtils.getStringRes(res);
            }

            holder.binding.subtitleTv.setText(content);
            holder.binding.subtitleTv.setTextColor(
                    AppUtils.getColorRes(ShipmentHelper.getShipmentStatusColor(model, isRed)));
            // Visibility follows the resolved text, so a status whose string resource is empty
            // hides the subtitle.
            boolean visible2 = !TextUtils.isEmpty(content);
            ShipmentHelper.setVisibleOrGone(holder.binding.subtitleTv, visible2);
        }

        final TrackingItemBinding binding = holder.binding;
        final ImageView iconIv = binding.iconIv;
        final RoundFrameLayout leftCard = binding.leftCard;
        // The left card starts hidden on each bind, and loadListener shows it only once a product
        // image is reported ready. A recycled row therefore never keeps the previous row's card.
        ShipmentHelper.setVisibleOrGone(leftCard, false);

        // 取第一个有效的商品图片地址
        String iconUrl = null;
        // Picks the first non-null product whose text3 passes isHttpUrl. iconUrl stays null when
        // there is no order, no product list, or no matching entry.
        OrderEntity orderEntity = model.getOrderEntity();
        if (orderEntity != null) {
            List<ItemData> productEntityList = orderEntity.getOrderProductEntityList();
            if (!AppUtils.isCollectionEmpty(productEntityList)) {
                for (ItemData productEntity : productEntityList) {
                    if (productEntity == null) {
                        continue;
                    }
                    if (ShipmentHelper.isHttpUrl(productEntity.text3)) {
                        iconUrl = productEntity.text3;
                        break;
                    }
                }
            }
        }

        final RequestOptions placeholderOptions = ShipmentHelper.getPlaceholderOptions(0);
        // A new listener per bind, tied to this holder's left card, so a late result toggles the
        // card of the view that asked for it.
        SwipeImageLoadListener loadListener = new SwipeImageLoadListener(this, leftCard);
        ShipmentHelper.displayImage(iconIv, iconUrl, placeholderOptions, loadListener);

        // The right card is shown only for items in the unread state.
        ShipmentHelper.setVisibleOrGone(binding.rightCard, model.isUnReadState());
    }

    /**
     * Asks the listener on each call, so a change of mode takes effect at the next bind or click.
     */
    public final boolean isMultiSelectMode() {
        if (listener == null) return false;
        return listener.isSelectionMode();
    }

    /**
     * In multi-select mode only selected items get the selected drawable. Unselected items, and
     * every item outside that mode, get FeedListRepository's drawable for their status.
     */
    public final void bindStatusIcon(ShipmentViewHolder holder, ShipmentItemEntity model) {
        final ImageView imageView = holder.binding.arrowIv;
        if (isMultiSelectMode()) {
            if (model.isMultiModeSelected()) {
                imageView.setImageDrawable(AppUtils.getDrawableRes(R.drawable.shipment_list_multi_selected_ic));
            } else {
                final Drawable drawable = FeedListRepository.Companion.getInstance().getDrawable(model.getCheckPointStatus());
                imageView.setImageDrawable(drawable);
            }
        } else {
            final Drawable drawable = FeedListRepository.Companion.getInstance().getDrawable(model.getCheckPointStatus());
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * Runs on full binds and on entity payload binds, and re-adds both drag panes each time. Right
     * swipe is disabled for a status equal to "delivered" in any case; left swipe is enabled here.
     */
    public final void bindSwipeActions(ShipmentViewHolder holder, ShipmentItemEntity model) {
        final TrackingItemBinding binding = holder.binding;
        final SwipeLayout swipeContent = binding.swipeContent;
        final View leftAction = binding.topRl;
        final View rightAction = binding.bottomRl;
        // Pull Out:
        swipeContent.setShowMode(SwipeLayout.ShowMode.PullOut);
        // 左侧 top
        swipeContent.addDrag(SwipeLayout.DragEdge.Left, leftAction);
        // 右侧 bottom
        swipeContent.addDrag(SwipeLayout.DragEdge.Right, rightAction);
        final boolean isDelivered = ViewUtils.isSameIgnoreCase(model.getCheckPointStatus(), "delivered");
        swipeContent.setRightSwipeEnabled(!isDelivered);
        swipeContent.setLeftSwipeEnabled(true);

        if (!isMultiSelectMode()) {
            boolean openLeftMenu = model.isOpenLeftMenu();
            boolean openRightMenu = model.isOpenRightMenu();
            // The left flag wins when both are set. A delivered item with openRightMenu set is
            // shown closed.
            if (openLeftMenu) {
                swipeContent.open(false, false, SwipeLayout.DragEdge.Left);
            } else if (openRightMenu && !isDelivered) {
                swipeContent.open(false, false, SwipeLayout.DragEdge.Right);
            } else {
                swipeContent.close(false, false);
            }
        } else {
            // 关闭
            swipeContent.close(false, false);
            swipeContent.setRightSwipeEnabled(false);
            swipeContent.setLeftSwipeEnabled(false);
        }

        // Closes the row, then hands the listener a new one-element list holding the model
        // captured at this bind. Binding again replaces the listener, so the captured model
        // follows the row.
        leftAction.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                swipeContent.close(true, true);
                if (listener != null) {
                    ArrayList<ShipmentItemEntity> items = new ArrayList<>();
                    items.add(model);
                    listener.onLeftAction(v, items);
                }
            }
        });
        rightAction.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                swipeContent.close(true, true);
                if (listener != null) {
                    ArrayList<ShipmentItemEntity> items = new ArrayList<>();
                    items.add(model);
                    listener.onRightAction(v, items);

                }
            }
        });

        // The surface gets the fixed shipment_content_view id, and its selected state mirrors the
        // multi-select choice. Outside that mode it is reset to false, so a recycled row does not
        // stay highlighted.
        final View contentView = swipeContent.getSurfaceView();
        if (contentView != null) {
            contentView.setId(R.id.shipment_content_view);
            if (isMultiSelectMode()) {
                contentView.setSelected(model.isMultiModeSelected());
            } else {
                contentView.setSelected(false);
            }
            contentView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    // The position is read at click time, because diffs can move the row after
                    // binding. -1 (RecyclerView.NO_POSITION) means the holder no longer has a
                    // position, so the click is dropped.
                    final int position = holder.getBindingAdapterPosition();
                    if (position == -1) {
                        return;
                    }
                    // Other open rows are closed only outside multi-select mode. The content click
                    // is delivered as onItemClick (a long press as onItemSwipe).
                    if (!isMultiSelectMode()) {
                        // 点击内容View才需要关闭其他
                        if (swipeHelper != null) {
                            swipeHelper.closeOpened();
                        }
                    }
                    // This looks up the item again by the current position instead of using the
                    // model captured at bind time.
                    final ShipmentItemEntity model = getItemAt(position);
                    if (listener != null) {
                        listener.onItemClick(v, model);
                    }
                }
            });
            contentView.setOnLongClickListener(new ItemLongClickListener(this, holder));
        }
    }


    @Override
    public void onBindViewHolder(@NonNull ShipmentViewHolder holder, int holderRawPosition, @NonNull List<Object> payloads) {
        if (AppUtils.isCollectionEmpty(payloads)) {
            super.onBindViewHolder(holder, holderRawPosition, payloads);
        } else {
            Object object = payloads.get(0);
            if (object instanceof ShipmentItemEntity) {
                final ShipmentItemEntity entity = (ShipmentItemEntity) object;
                bindSwipeActions(holder, entity);
                bindStatusIcon(holder, entity);
            } else {
                super.onBindViewHolder(holder, holderRawPosition, payloads);
            }
        }
    }

    @NonNull
    @Override
    public ShipmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int holderRawPosition) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tracking_list_item, parent, false);
        // 依次查找必需的子View，缺失时抛出带ID名称的异常
        int missingId;
        findViews:
        {
            missingId = R.id.adapter_left_fun_ifv;
            IconFontView leftFunIfv = view.findViewById(R.id.adapter_left_fun_ifv);
            if (leftFunIfv == null) break findViews;

            missingId = R.id.left_container_rl;
            RelativeLayout leftContainerRl = view.findViewById(R.id.left_container_rl);
            if (leftContainerRl == null) break findViews;

            missingId = R.id.order_item_border_view;
            View borderView = view.findViewById(R.id.order_item_border_view);
            if (borderView == null) break findViews;

            missingId = R.id.order_item_img;
            ImageView orderItemImg = view.findViewById(R.id.order_item_img);
            if (orderItemImg == null) break findViews;

            missingId = R.id.order_item_pic_container;
            RoundFrameLayout picContainer = view.findViewById(R.id.order_item_pic_container);
            if (picContainer == null) break findViews;

            missingId = R.id.read_state_view;
            RoundFrameLayout readStateView = view.findViewById(R.id.read_state_view);
            if (readStateView == null) break findViews;

            missingId = R.id.shipment_list_adapter_item_surface_view;
            RelativeLayout surfaceView = view.findViewById(R.id.shipment_list_adapter_item_surface_view);
            if (surfaceView == null) break findViews;

            missingId = R.id.shipment_list_adapter_left_fun_rl;
            RelativeLayout leftFunRl = view.findViewById(R.id.shipment_list_adapter_left_fun_rl);
            if (leftFunRl == null) break findViews;

            missingId = R.id.shipment_list_adapter_left_fun_tv;
            TextView leftFunTv = view.findViewById(R.id.shipment_list_adapter_left_fun_tv);
            if (leftFunTv == null) break findViews;

            missingId = R.id.shipment_list_adapter_right_fun_rl;
            RelativeLayout rightFunRl = view.findViewById(R.id.shipment_list_adapter_right_fun_rl);
            if (rightFunRl == null) break findViews;

            missingId = R.id.shipment_list_adapter_right_fun_tv;
            TextView rightFunTv = view.findViewById(R.id.shipment_list_adapter_right_fun_tv);
            if (rightFunTv == null) break findViews;

            // The inflated root itself must be a SwipeLayout; otherwise the cast throws
            // ClassCastException. The same object is passed twice to the binding below.
            SwipeLayout swipeLayout = (SwipeLayout) view;

            missingId = R.id.shipment_list_current_express_name_ic_img;
            ImageView expressNameIcImg = view.findViewById(R.id.shipment_list_current_express_name_ic_img);
            if (expressNameIcImg == null) break findViews;

            missingId = R.id.shipment_list_current_express_name_tv;
            TextView expressNameTv = view.findViewById(R.id.shipment_list_current_express_name_tv);
            if (expressNameTv == null) break findViews;

            missingId = R.id.shipment_list_current_express_num_or_num_tv;
            TrackingTitleTextView expressNumTv = view.findViewById(R.id.shipment_list_current_express_num_or_num_tv);
            if (expressNumTv == null) break findViews;

            missingId = R.id.shipment_list_current_express_summary_tv;
            TextView summaryTv = view.findViewById(R.id.shipment_list_current_express_summary_tv);
            if (summaryTv == null) break findViews;

            missingId = R.id.shipment_list_current_name_parent_ll;
            LinearLayout nameParentLl = view.findViewById(R.id.shipment_list_current_name_parent_ll);
            if (nameParentLl == null) break findViews;

            missingId = R.id.shipment_list_current_state_img;
            ImageView stateImg = view.findViewById(R.id.shipment_list_current_state_img);
            if (stateImg == null) break findViews;

            missingId = R.id.shipment_list_delivery_day_tv;
            TextView deliveryDayTv = view.findViewById(R.id.shipment_list_delivery_day_tv);
            if (deliveryDayTv == null) break findViews;

            missingId = R.id.state_container_fl;
            RelativeLayout stateContainerFl = view.findViewById(R.id.state_container_fl);
            if (stateContainerFl == null) break findViews;

            // Arguments are matched by position, and several share a type (RelativeLayout,
            // TextView, RoundFrameLayout), so swapping two of them would still compile.
            TrackingItemBinding binding = new TrackingItemBinding(swipeLayout, leftFunIfv, leftContainerRl, borderView,
                    orderItemImg, picContainer, readStateView, surfaceView,
                    leftFunRl, leftFunTv, rightFunRl, rightFunTv, swipeLayout,
                    expressNameIcImg, expressNameTv, expressNumTv, summaryTv, nameParentLl,
                    stateImg, deliveryDayTv, stateContainerFl);
            return new ShipmentViewHolder(binding);
        }
        // Reached only through a break; the message names the resource of the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Detaching removes the touch listener added on attach and clears swipeHelper.
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnItemTouchListener(closeOpenedTouchListener);
        swipeHelper.clearAll();
    }

    @Override
    public void onViewRecycled(@NonNull ShipmentViewHolder holder) {
        super.onViewRecycled(holder);
        // Hands this row's swipe layout back to swipeHelper by the id getViewId reports.
        // View.findViewById also matches the item view itself when it carries that id.
        this.swipeHelper.removeLayout((SwipeLayout) holder.itemView.findViewById(R.id.shipment_list_adapter_swipe_layout));
    }

    /**
     * The item view is the binding's root, so every child reference comes from the binding built
     * in onCreateViewHolder.
     */
    public static class ShipmentViewHolder extends RecyclerView.ViewHolder {
        public final TrackingItemBinding binding;

        public ShipmentViewHolder(TrackingItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    /**
     * Receives row clicks, action taps and long presses, and is polled for the multi-select mode.
     */
    public interface ShipmentItemListener {

        /**
         * 点击
         */
        void onItemClick(View view, ShipmentItemEntity model);

        /**
         * 左侧按钮
         */
        void onLeftAction(View view, List<ShipmentItemEntity> list);

        /**
         * 右侧按钮
         */
        void onRightAction(View view, List<ShipmentItemEntity> list);

        /**
         * 点击内容View
         */
        void onItemSwipe(View view, ShipmentItemEntity list);

        /**
         * Read on every bind and click through isMultiSelectMode; true disables swiping and
         * switches rows to selection icons.
         */
        boolean isSelectionMode();
    }
}
