/*
 * Adapter that shows shipments grouped under "current" and "past" section headers, with swipe
 * menus on each row and a multi-select mode. convert and its bind helpers fill a row from the
 * shipment in item.t, and convertHead picks the header title. Swipe callbacks and clicks write
 * state back into that shipment object, so a recycled row can restore its open menu or selected
 * look. removeItems, updateItems and removeEmptySection edit mData in place. Each of those edits
 * shifts its index by the header layout count before notifying, and reports back through
 * ItemActionListener and the ShipmentListModel singleton.
 */
package com.normebex.shopper.views.shipment.adapter;

import app.core2.AppUtils;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normebex.NormeBex.R;
import com.normebex.common.widget.swipe.SwipeLayout;
import com.normebex.shopper.views.shipment.model.ShipmentListModel;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;

import lib.annotation.NonNull;
import lib.annotation.Nullable;

import app.core.common.util.ObjectUtils;
import app.core.common.widget.ViewClickListener;
import app.core.common.widget.swipe.manager.RecyclerSwipeItemManager;
import app.core.common.widget.swipe.adapter.SwipeItemAdapter;
import app.core.client.util.BrandIconTransformation;
import app.core.client.util.ImageLoader;
import app.core.client.util.ViewUtils;
import app.core.client.ui.shipment.model.ShipmentSection;
import app.core.client.ui.shipment.status.ShipmentStatusColors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ShipmentListAdapter
    extends BaseSectionQuickAdapter<ShipmentSection, ShipmentListHolder>
    implements SwipeItemAdapter,
    SwipeLayout.OnSwipeStateChangeListener {

  /**
   * Receives row clicks, swipe-menu clicks, the start of selection and the empty-list event. A
   * null listener silently drops them.
   */
  public ItemActionListener listener;
  /**
   * True after a long press starts multi-select and false again after clearSelection. Binding
   * reads it to disable swiping and to show the selected icon.
   */
  public boolean selectionMode;
  /**
   * Set by removeItems when a row is really removed, and cleared again by addData and setNewData.
   */
  public boolean dataChanged;

  /**
   * Created on first toggle, so this stays null until a row is toggled. It holds layout positions
   * as boxed Integers.
   */
  public List<Integer> selectedPositions;
  public List<ShipmentSection> selectedItems;
  /**
   * Tracks the open swipe layouts so that enterSelectionMode and clearSelection can close or reset
   * them all at once.
   */
  public RecyclerSwipeItemManager selectionHelper =
      new RecyclerSwipeItemManager(this);

  public ShipmentListAdapter(int layoutResId, int sectionHeadResId,
      List<ShipmentSection> data) {
    super(layoutResId, sectionHeadResId, data);
  }

  /**
   * Turns a data index into an adapter position by adding the header layouts. For example, with 1
   * header, startIndex 3 and itemCount 4 refresh positions 4 to 7.
   */
  private void notifyRangeChanged(int startIndex, int itemCount) {
    int headerLayoutCount = getHeaderLayoutCount();
    notifyItemRangeChanged(headerLayoutCount + startIndex, itemCount);
  }

  @Override
  public int getSwipeViewId(int position) {
    // Every row uses the same swipe layout id, whatever its position.
    return R.id.shipment_list_adapter_swipe_layout;
  }

  @Override
  public void onSwipeClosed(final SwipeLayout swipeLayout, final int position) {
    if (swipeLayout == null) {
      return;
    }
    if (AppUtils.isCollectionEmpty(mData)) {
      return;
    }
    SwipeLayout.DragEdge mode = swipeLayout.getDragEdge();
    ShipmentSection item = null;
    if (position >= 0 && position < mData.size()) {
      item = mData.get(position);
    }
    if (item != null && item.t != null)
      switch (mode) {
        case Left:
          item.t.setLeftMenuOpened(false);
          break;
        case Right:
          item.t.setRightMenuOpened(false);
          break;
        default:
          break;
      }
  }

  @Override
  public void onSwipeOpened(final SwipeLayout swipeLayout, final int position) {
    if (swipeLayout == null) {
      return;
    }
    if (AppUtils.isCollectionEmpty(mData)) {
      return;
    }
    SwipeLayout.DragEdge mode = swipeLayout.getDragEdge();
    ShipmentSection item = null;
    if (position >= 0 && position < mData.size()) {
      item = mData.get(position);
    }
    if (item != null && item.t != null)
      switch (mode) {
        case Left:
          item.t.setLeftMenuOpened(true);
          break;
        case Right:
          item.t.setRightMenuOpened(true);
          break;
        default:
          break;

      }
  }

  public void setListener(ItemActionListener l) {
    this.listener = l;
  }

  @Override
  public void convertHead(final ShipmentListHolder helper, final ShipmentSection item) {
    if (item == null) {
      return;
    }
    // Any header other than "current" gets the past title.
    final boolean isCurrent = ObjectUtils.isEqual(item.header, "current");
    helper.setText(R.id.shipment_list_type_name_tv,
        isCurrent
            ? ShipmentListModel.getInstance().getCurrentTitle()
            : ShipmentListModel.getInstance().getPastTitle());
  }

  /**
   * Configures both drag edges on every bind, because recycled rows keep the previous row's swipe
   * state and listeners.
   */
  private void bindSwipeLayout(
      @NonNull final ShipmentListHolder holder, @NonNull final ShipmentSection item) {
    final SwipeLayout swipeLayout =
        (SwipeLayout) holder.getView(R.id.shipment_list_adapter_swipe_layout);
    final View leftFunView = holder.getView(R.id.shipment_list_adapter_left_fun_ll);
    final View rightFunView = holder.getView(R.id.shipment_list_adapter_right_fun_ll);
    swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
    swipeLayout.addDrag(SwipeLayout.DragEdge.Left,
        leftFunView);
    swipeLayout.addDrag(SwipeLayout.DragEdge.Right,
        rightFunView);

    final boolean result = ObjectUtils.isEqual(item.t.getStatus(),
        "delivered");// 如果是delivered, 禁止右滑
    // Delivered shipments can't be swiped right, and a stored open right menu is not restored for
    // them either.
    if (result) {
      swipeLayout.setRightSwipeEnabled(false);
    } else {
      swipeLayout.setRightSwipeEnabled(true);
    }
    swipeLayout.setLeftSwipeEnabled(true);

    // Outside selection mode the saved menu state is reapplied without animation. The left menu
    // wins if both menus are flagged as open.
    if (!selectionMode) {
      if (item.t.isLeftMenuOpened()) {
        swipeLayout
            .open(false, false, SwipeLayout.DragEdge.Left);
      } else if (item.t.isRightMenuOpened() && !result) {
        swipeLayout.open(false, false, SwipeLayout.DragEdge.Right);
      } else {
        swipeLayout
            .close(false, false);
      }
    } else {
      // In selection mode the row is closed and locked in both directions, so a swipe can't
      // interfere with selecting.
      swipeLayout.close(false, false);
      swipeLayout.setRightSwipeEnabled(false);
      swipeLayout.setLeftSwipeEnabled(false);
    }

    leftFunView.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View view) {
        swipeLayout.close();
        if (listener != null) {
          // Wrapped in a one-element list, so menu callbacks share a list-based signature with
          // bulk actions.
          final List<ShipmentSection> selectedItems = new ArrayList<>();
          selectedItems.add(item);
          listener.onLeftFunClick(view, selectedItems);
        }
      }
    });
    rightFunView.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View view) {
        swipeLayout.close();
        if (listener != null) {
          final List<ShipmentSection> selectedItems = new ArrayList<>();
          selectedItems.add(item);
          listener.onRightFunClick(view, selectedItems);
        }
      }
    });
    final View v = swipeLayout.getSurfaceView();
    if (v != null) {
      // The surface shows as selected only while selection mode is on, so leftover flags after
      // clearSelection stay hidden.
      if (selectionMode && item.t.isSelected()) {
        v.setSelected(true);
      } else {
        v.setSelected(false);
      }
      v.setOnClickListener(new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
          // Uses the layout position, which includes header layouts, while toggleSelectedItem
          // works on the object itself.
          final int position = holder.getLayoutPosition();
          if (!selectionMode) {
            // Outside selection mode a tap only closes open swipe menus through
            // enterSelectionMode. selectionMode stays false, so the click is reported with a null
            // count.
            enterSelectionMode();
          } else {
            // In selection mode a tap flips the item in both selection lists and on the shipment,
            // then redraws only this row.
            toggleSelectedItem(item);
            toggleSelectedPosition(position);
            if (item.t.isSelected()) {
              item.t.setSelected(false);
            } else {
              item.t.setSelected(true);
            }
            notifyItemChanged(position);
          }
          if (listener != null) {
            String countSelected = null;
            if (selectionMode &&
                getSelectedPositions() != null) {
              countSelected = String.valueOf(getSelectedPositions().size());
            }
            listener.onItemClick(
                v,
                holder.getLayoutPosition(),
                item,
                selectionMode,
                countSelected
            );
          }
        }
      });
      // A long press starts selection mode with this row preselected. It returns false if
      // selection is already active, so the press is not consumed twice.
      v.setOnLongClickListener(v1 -> {
        if (selectionMode) {
          return false;
        }
        final int position = holder.getLayoutPosition();
        toggleSelectedPosition(position);
        toggleSelectedItem(item);
        item.t.setSelected(true);
        selectionMode = true;
        // The whole list is redrawn because every row must lock its swipe and swap its state icon.
        notifyDataSetChanged();
        // A size of -1 tells the listener the selection list was null.
        int selectedSize = -1;
        if (getSelectedItems() != null) {
          selectedSize = getSelectedItems().size();
        }
        if (listener != null) {
          listener.onSelectionStarted(v1, position, selectedSize);
        }
        return true;
      });
    }
  }

  private void notifyRemoved(int position) {
    int headerLayoutCount = getHeaderLayoutCount();
    notifyItemRemoved(headerLayoutCount + position);
  }

  private void bindExpressName(ShipmentListHolder helper, ShipmentSection item) {
    final String expressName = item.t.getCourierName();
    final String expressCustomName = item.t.getCustomName();
    final boolean isExpressNamEmpty = TextUtils.isEmpty(expressName);
    final boolean isCustomNameEmpty = TextUtils.isEmpty(expressCustomName);
    // The courier name wins, and the custom name is used only when the courier name is empty.
    String nameReal = !isExpressNamEmpty ?
        expressName
        : expressCustomName;
    helper.setText(R.id.shipment_list_current_express_name_tv, nameReal);

    final ImageView icIv =
        (ImageView) helper
            .getView(R.id.shipment_list_current_express_name_ic_img);
    final String brandIcon = item.t.getCourierIconUrl();
    ImageLoader.load(icIv, brandIcon, R.drawable.shipment_list_courier_default_ic
    );
    // The courier icon is shown only in the fallback case: the courier name is empty and a custom
    // name exists.
    ViewUtils.setVisible(icIv,
        (isExpressNamEmpty && !isCustomNameEmpty) ? true : false);

    final View layout = helper.getView(R.id.shipment_list_current_name_parent_ll);
    layout.requestLayout();
    // The name row is hidden only when both names are empty.
    ViewUtils.setVisible(layout,
        !isExpressNamEmpty
            ||
            !isCustomNameEmpty);
  }

  private void bindExpressNumber(ShipmentListHolder helper, ShipmentSection item) {
    final String expressNumber = item.t.getExpressNumber();
    String expressNumberAlternative = item.t.getAlternativeNumber();
    String statNumber = item.t.getFallbackNumber();

    final boolean isExpressNumEmpty = TextUtils.isEmpty(expressNumber);
    // This is true when the alternative number has text. So the chain below picks the express
    // number, then the alternative number, then the fallback number. For example, "" / "X" shows
    // "X", and all three empty shows null.
    final boolean isAltEmpty = !TextUtils.isEmpty(expressNumberAlternative);
    // An empty fallback number is turned into null, so the text view is given null rather than "".
    statNumber = TextUtils.isEmpty(statNumber) ? null : statNumber;
    String numberRend;
    if (!isExpressNumEmpty) {
      numberRend = expressNumber;
    } else {
      if (isAltEmpty) {
        numberRend = expressNumberAlternative;
      } else {
        numberRend = statNumber;
      }
    }

    helper.setText(R.id.shipment_list_current_express_num_or_num_tv, numberRend);
  }

  private void bindStateImage(ShipmentListHolder holder, ShipmentSection item) {
    final String brandIcon = item.t.getBrandIconUrl();
    final boolean isBrandIconEmpty = TextUtils.isEmpty(brandIcon);
    ImageView img =
        (ImageView) holder.getView(R.id.shipment_list_current_state_img);
    // The checked icon replaces the state image only for selected rows in selection mode. Every
    // other case uses the brand icon URL if present, or else the status drawable.
    if (selectionMode) {
      if (item.t.isSelected()) {
        holder.setImageDrawable(
            R.id.shipment_list_current_state_img,
            AppUtils.getDrawableRes(
                R.drawable.shipment_list_multi_selected_ic
            )
        );
      } else {
        if (isBrandIconEmpty) {
          holder.setImageDrawable(
              R.id.shipment_list_current_state_img,
              ShipmentListModel.getInstance().getStatusDrawable(item.t.getStatus())
          );
        } else {
          ImageLoader.loadWithTransformation(
              img,
              brandIcon,
              R.drawable.ic_shipment_item_brand_placeholder,
              new BrandIconTransformation()
          );
        }
      }
    } else {
      if (isBrandIconEmpty) {
        holder.setImageDrawable(
            R.id.shipment_list_current_state_img,
            ShipmentListModel.getInstance().getStatusDrawable(item.t.getStatus())
        );
      } else {
        ImageLoader.loadWithTransformation(
            img,
            brandIcon,
            R.drawable.ic_shipment_item_brand_placeholder,
            new BrandIconTransformation()
        );
      }
    }
  }

  private void bindDeliveryDay(@NonNull ShipmentListHolder holder, @NonNull ShipmentSection item) {
    final TextView v = holder.getView(R.id.shipment_list_delivery_day_tv);
    final String state = item.t.getStatus();
    // With no status the method returns early, so the text view and the left container keep
    // whatever a previous bind set.
    if (state == null) {
      return;
    }
    final String deliveryDay = item.t.getDeliveryDay();
    final boolean isEmpty = TextUtils.isEmpty(deliveryDay);
    // Status is matched case-insensitively. Delivered, pending and expired rows never show a
    // delivery day. Other statuses show it in that status's color when it is not empty.
    switch (state.toLowerCase()) {
      case "delivered":
      case "pending":
      case "expired":
        ViewUtils.setVisible(v, false);
        break;
      default:
        ViewUtils.setVisible(v, !isEmpty);
        v.setText(deliveryDay);
        int textColor = AppUtils.getColorRes(
            ShipmentStatusColors.getColorRes(item.t.getStatus())
        );
        v.setTextColor(textColor);
        break;
    }

    {
      // 左侧容器垂直居中, 去掉上边距
      View parent = holder.getView(R.id.left_container_ll);
      LinearLayout.LayoutParams params =
          (LinearLayout.LayoutParams) parent.getLayoutParams();
      params.topMargin = 0;
      params.gravity = Gravity.CENTER_VERTICAL;
      parent.setLayoutParams(params);
    }
  }

  private void bindSummary(@NonNull ShipmentListHolder holder, @NonNull ShipmentSection item) {
    final String state = item.t.getStatus();
    if (state == null) {
      return;
    }
    String summary = null;
    // Delivered, expired and pending use fixed string resources. Any other status shows the server
    // summary. Delivered with no date gives null and hides the view.
    switch (state.toLowerCase()) {
      case "delivered": {
        final String deliveryDay = item.t.getDeliveredDate();
        if (deliveryDay == null) {
          summary = null;
        } else {
          summary = AppUtils.getStringFormatted(
              R.string.shipment_item_status_delivery,
              deliveryDay
          );
        }
      }
      break;
      case "expired":
        summary = AppUtils.getStringRes(
            R.string.shipment_item_status_expired_desc
        );
        break;
      case "pending":
        summary = AppUtils.getStringRes(
            R.string.shipment_item_status_pending_desc
        );
        break;
      default:
        summary = item.t.getSummary();
        break;
    }
    // The text is also cleared when hidden, so a recycled row does not keep an old summary.
    if (summary == null) {
      holder.setVisible(R.id.shipment_list_current_express_summary_tv, false);
      holder.setText(R.id.shipment_list_current_express_summary_tv, null);
    } else {
      holder.setVisible(R.id.shipment_list_current_express_summary_tv, true);
      holder.setText(R.id.shipment_list_current_express_summary_tv, summary);
    }
  }

  @Override
  public void convert(
      final ShipmentListHolder holder, final ShipmentSection item) {
    if (item == null) {
      return;
    }
    if (holder == null) {
      return;
    }
    // Header items reach convertHead instead. A non-header item without a shipment is left
    // unbound.
    if (item.t == null) {
      return;
    }

    bindSwipeLayout(holder, item);//侧滑

    // Swipe tracking is bound only outside selection mode, because there swiping is disabled
    // anyway.
    if (!selectionMode) {
      selectionHelper.bindView(holder.itemView, holder.getLayoutPosition());
    }

    bindStateImage(holder, item);//显示快递快递图标

    bindDeliveryDay(holder, item);//显示预计送达时间

    bindExpressName(holder, item);//显示快递名

    bindExpressNumber(holder, item);//显示快递号

    bindSummary(holder, item);//显示快递日志

    holder.setVisible(R.id.shipment_list_current_read_state_view, item.t.isUnread());//显示未读状态
  }

  @Override
  public void addData(@NonNull final Collection<? extends ShipmentSection> newData) {
    super.addData(newData);
    dataChanged = false;
  }

  @Override
  public void setNewData(@Nullable final List<ShipmentSection> data) {
    // A non-empty list is copied, so later removals from mData do not change the caller's list. An
    // empty or null list is passed on as null.
    super.setNewData(
        AppUtils.isCollectionEmpty(data) ?
            null
            : new ArrayList<>(data)
    );
    dataChanged = false;
  }

  /**
   * Matches rows to updates by tracking id and copies only the unread flag, the status and the
   * express number. Each match redraws that row, shifted past the header layouts.
   */
  public void updateItems(
      @NonNull List<ShipmentSection> items) {
    if (AppUtils.isCollectionEmpty(mData)) {
      return;
    }
    for (int i = 0; i < mData.size(); i++) {
      final ShipmentSection item = mData.get(i);
      if (item == null) {
        continue;
      }
      if (item.t == null) {
        continue;
      }
      final String trackingId = item.t.getTrackingId();
      for (final ShipmentSection newItem : items) {
        if (newItem == null) {
          continue;
        }
        if (newItem.t == null) {
          continue;
        }
        if (ObjectUtils
            .isEqual(
                trackingId,
                newItem.t.getTrackingId())) {
          // 有同快递id的数据源, 同步状态
          item.t.setUnread(newItem.t.isUnread());
          item.t.setStatus(newItem.t.getStatus());
          item.t.setExpressNumber(newItem.t.getExpressNumber());
          refreshItem(i);
        }
      }
    }
  }

  /**
   * Only closes the open swipe menus. It changes no selection state.
   */
  public void enterSelectionMode() {
    if (selectionHelper != null) {
      selectionHelper.closeAllItems();
    }
  }

  /**
   * Resets the selection lists, the swipe manager and every shipment's selected and menu flags. No
   * notify call is made here, so rows redraw only when something else refreshes the list.
   */
  public void clearSelection() {
    selectionMode = false;
    if (selectedPositions != null) {
      selectedPositions.clear();
    }
    if (selectedItems != null) {
      selectedItems.clear();
    }
    if (selectionHelper != null) {
      selectionHelper.reset();
    }
    if (AppUtils.isCollectionEmpty(mData)) {
      return;
    }
    for (ShipmentSection item : mData) {
      if (item == null) {
        continue;
      }
      if (item.t == null) {
        continue;
      }
      item.t.setSelected(false);
      item.t.setLeftMenuOpened(false);
      item.t.setRightMenuOpened(false);
    }
  }

  private void refreshItem(final int position) {
    notifyItemChanged(position + getHeaderLayoutCount());
  }

  /**
   * Removes the "current" or "past" header when no shipment of that group is left. For example,
   * with [current header, A(past)] and isCurrentEmpty true, no item has isCurrent() true, so index
   * 0 is removed. The model is then told the section went away. The section state is refreshed
   * even when nothing is removed.
   */
  private void removeEmptySection(final boolean isCurrentEmpty) {
    if (AppUtils.isCollectionEmpty(mData)) {
      return;
    }
    int removeStartIndex = -1;
    boolean anyKeepSameDataInSection = false;
    for (int i = 0; i < mData.size(); i++) {
      final ShipmentSection item = mData.get(i);
      if (item == null) {
        continue;
      }
      if (item.isHeader && ObjectUtils.isEqual(
          item.header,
          isCurrentEmpty ? "current" : "past")
          ) {
        removeStartIndex = i;
      } else {
        // Header rows and rows without a shipment never count as keeping the section.
        if (item.t != null &&
            isCurrentEmpty == item.t.isCurrent()
            ) {
          anyKeepSameDataInSection = true;
        }
      }
    }
    final int afterX = mData.size();
    if (!anyKeepSameDataInSection &&
        removeStartIndex != -1 &&
        afterX > removeStartIndex
        ) {
      mData.remove(removeStartIndex);
      ShipmentListModel.getInstance().onSectionRemoved();
      notifyRemoved(removeStartIndex);
      // Rows after the removed index shift up, so they are refreshed to rebind with their new
      // positions.
      notifyRangeChanged(removeStartIndex, mData.size() - removeStartIndex);
    }
    ShipmentListModel.getInstance().refreshSectionState();
  }

  public void removeItems(List<String> removedIds) {
    if (AppUtils.isCollectionEmpty(removedIds)) {
      return;
    }
    if (AppUtils.isCollectionEmpty(mData)) {
      return;
    }
    // Each id is handled on its own: find its row, remove it, then drop any empty headers. If
    // several rows share the id, only the last one is removed.
    for (String removedId : removedIds) {
      int itemIndex = -1;
      for (int i = 0; i < mData.size(); i++) {
        final ShipmentSection item = mData.get(i);
        if (item == null) {
          continue;
        }
        if (item.t == null) {
          continue;
        }
        if (ObjectUtils.isEqual(
            item.t.getTrackingId(),
            removedId)
            ) {
          itemIndex = i;
        }
      }
      if (itemIndex != -1) {
        mData.remove(itemIndex);
        notifyRemoved(itemIndex);
        // For example, removing index 1 from a list of 5 removes adapter position 1 plus the
        // header count, then refreshes the 3 rows that moved up.
        notifyRangeChanged(itemIndex, mData.size() - itemIndex);
        dataChanged = true;
      }
      // 如果current分组里删除之后还剩0个了就删除头部
      removeEmptySection(true);
      // 如果past分组里删除之后还剩0个了就删除头部
      removeEmptySection(false);

      // onEmpty can fire once per remaining id, once the list has emptied.
      if (AppUtils.isCollectionEmpty(mData)) {
        if (listener != null) {
          listener.onEmpty();
        }
      }
    }
  }

  public List<Integer> getSelectedPositions() {
    return selectedPositions;
  }

  private void toggleSelectedPosition(int position) {
    // Boxed on purpose, so that remove(Object) deletes the value and not the element at that
    // index. For example, position 2 removes the entry 2, not the third entry.
    final Integer key = position;
    if (selectedPositions == null) {
      selectedPositions = new ArrayList<>();
    }
    if (selectedPositions.contains(key)) {
      selectedPositions.remove(key);
    } else {
      selectedPositions.add(key);
    }
  }

  public List<ShipmentSection> getSelectedItems() {
    return selectedItems;
  }

  private void toggleSelectedItem(ShipmentSection item) {
    if (selectedItems == null) {
      selectedItems = new ArrayList<>();
    }
    // Matches by equals, so an equal but separate ShipmentSection also toggles off.
    if (selectedItems.contains(item)) {
      selectedItems.remove(item);
    } else {
      selectedItems.add(item);
    }
  }

  public boolean isDataChanged() {
    return dataChanged;
  }

  /**
   * An empty adapter gets a fresh list through setNewData. Otherwise, non-empty pages are
   * appended. Both paths clear dataChanged.
   */
  public void updateData(List<ShipmentSection> items) {
    if (AppUtils.isCollectionEmpty(getData())) {
      setNewData(items);
    } else {
      if (!AppUtils.isCollectionEmpty(items)) {
        addData(items);
      }
    }
  }

  public boolean isSelectionMode() {
    return selectionMode;
  }

  public interface ItemActionListener {

    /**
     * countSelected is null unless selection mode is on and the position list exists.
     */
    void onItemClick(
        View v,
        int position,
        ShipmentSection item,
        boolean selectionMode,
        String countSelected
    );

    void onSelectionStarted(View v, int position, int sizeSelected);

    void onLeftFunClick(
        View v,
        List<ShipmentSection> selectedItems
    );

    void onRightFunClick(
        View v,
        List<ShipmentSection> selectedItems
    );

    /**
     * Called after a removal leaves no rows, headers included.
     */
    void onEmpty();

  }

}
