/*
 * Binds a list of shipment entities into a RecyclerView, using DiffUtil through ListAdapter, with
 * two row kinds: group title rows and swipeable shipment rows. Each entity's itemViewType picks
 * the holder that onCreateViewHolder builds, and onBindViewHolder fills that holder's views. The
 * swipe callbacks store the right-menu state in each entity's isOpenRightMenu flag; binding reads
 * the flag back to reopen the menu after recycling, and getOpenPosition reports the first open
 * row. Binding also asks the listener for more data near the list's end, gated by the hasMore and
 * loading flags that the owner must keep current.
 */
package app.ship.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.activity.util.ShipmentHelper
import app.analytics.EventTracker
import app.core2.AppUtils
import app.feed.list.state.FeedListRepository
import app.log.Logger
import app.ship.entity.ShipItemEntity
import app.shipment.state.ShipmentStatusMapper
import app.swipe.adapter.RecyclerSwipeManager
import app.swipe.callback.SwipeAdapterCallback
import app.ui.binding.ShipmentListTitleBinding
import app.ui.binding.SwipeShipmentBinding
import app.util2.ViewUtils
import com.normebex.NormeBex.R
import com.normebex.common.widget.iconfont.IconFontView
import com.branebex.amswipe.SwipeLayout
import java.util.Locale

/**
 * desc   : 包裹列表 Adapter
 */
class ShipmentListAdapter(diffCallback: DiffUtil.ItemCallback<ShipItemEntity>) : ListAdapter<ShipItemEntity, RecyclerView.ViewHolder>(diffCallback), SwipeAdapterCallback {

    /** 1个 Item 的类型 */
    override fun getItemViewType(position: Int): Int {
        // The view type comes straight from the entity, so the value stored on each item decides
        // which holder onCreateViewHolder creates for it.
        return currentList[position].itemViewType
    }

    /**
     * Returns one fixed view id whatever the position, since every swipe row uses the same layout.
     */
    override fun getViewId(position: Int): Int {
        return R.id.shipment_list_adapter_swipe_layout
    }

    /**
     * Returns the index of the first flagged entity, or -1 when none is open; if several are
     * flagged, only the lowest index is reported.
     */
    override fun getOpenPosition(): Int {
        return currentList.indexOfFirst { it.isOpenRightMenu }
    }

    /**
     * Indexing into currentList happens only after the bounds check, so a position of -1 or one
     * past the end is ignored. Only a right-edge open is logged and recorded.
     */
    override fun onSwipeOpened(layout: SwipeLayout?, position: Int) {
        // 判越界
        if (position < 0 || position >= currentList.size) return
        // 是否展开右边的菜单
        if (layout?.dragEdge == SwipeLayout.DragEdge.Right) {
            // 点击事件的打点
            val shipmentAnalyticsParamsMap = ShipmentHelper.buildShipmentAnalyticsParams(currentList[position])
            // The event parameters are built from this row's entity before the open flag is set.
            EventTracker.trackLeftSlide("2131297538", shipmentAnalyticsParamsMap)
            // The flag lives on the entity rather than the view, so the open state outlives view
            // recycling; onBindViewHolder reopens the menu from it.
            currentList[position].isOpenRightMenu = true
        }
    }

    /**
     * Mirrors onSwipeOpened: only a close on the right edge clears the flag, and any other edge
     * leaves it unchanged.
     */
    override fun onSwipeClosed(layout: SwipeLayout?, position: Int) {
        // 判越界
        if (position < 0 || position >= currentList.size) return
        // 是否收回右边的菜单
        if (layout?.dragEdge == SwipeLayout.DragEdge.Right) {
            currentList[position].isOpenRightMenu = false
        }
    }

    /**
     * A title row gets only its text and background. A swipe row gets its swipe setup, icons,
     * texts and listeners, and is then registered with swipeHelper.
     */
    override fun onBindViewHolder(resouceHolder: RecyclerView.ViewHolder, position: Int) {

        // 倒数第 6 个为触发点
        if (position == itemCount - 1 - 5) {
            if (hasMore && !loading) {
                Logger.logKVpairsI("触发加载更多")
                // 之后的数据
                listener?.onLoadMore()
            }
        }

        if (resouceHolder is ShipmentItemHolder) {
            // 获取当前的数据
            val itemEntity = currentList[position]
            if (itemEntity != null) {
                val binding = resouceHolder.binding
                // 处理关闭状态
                binding.contentSwipe.setShowMode(SwipeLayout.ShowMode.PullOut)
                binding.contentSwipe.setLeftSwipeEnabled(false)
                binding.contentSwipe.setRightSwipeEnabled(false)
                // 处理 Created
                if (ViewUtils.isSameIgnoreCase(itemEntity.status, "created")) {
                    // 处理文本
                    binding.titleText.text = AppUtils.getStringRes(R.string.shipment_list_status_shipped_text)
                    // 开启右侧滑动
                    binding.contentSwipe.setRightSwipeEnabled(true)
                }
                // 处理 Shipped
                if (itemEntity.status.equals("shipped", ignoreCase = true) && itemEntity.type.equals("current", ignoreCase = true) && !ViewUtils.isSameIgnoreCase(itemEntity.checkPointStatus, "delivered")) {
                    // 处理文本
                    binding.titleText.text = AppUtils.getStringRes(R.string.shipment_list_item_left_fun_delivered)
                    // 开启右侧滑动
                    binding.contentSwipe.setRightSwipeEnabled(true)
                }
                // 处理右侧的菜单
                binding.contentSwipe.addDrag(SwipeLayout.DragEdge.Right, binding.deleteAction)
                // 重新赋值状态
                if (itemEntity.isOpenRightMenu && !ViewUtils.isSameIgnoreCase(itemEntity.checkPointStatus, "delivered")) {
                    // 直接展开
                    binding.contentSwipe.open(false, false, SwipeLayout.DragEdge.Right)
                }
                // 是否显示删除的文本
                val showDeleteLayout = ViewUtils.isSameIgnoreCase(itemEntity.status, "created")
                // 中间层的监听
                binding.deleteAction.setOnClickListener(ItemClickListener(binding, this, showDeleteLayout, resouceHolder, itemEntity))
                // 文案的的处理
                val frontView = binding.contentSwipe.surfaceView
                frontView?.id = R.id.shipment_content_view
                frontView?.isSelected = false
                // 注册点击监听
                frontView?.setOnClickListener(ActionClickListener(this, itemEntity))
            }
            // 这里记录状态
            swipeHelper.bindViewHolder(resouceHolder)
            // 状态的配置的方案
            val iconView = resouceHolder.binding.badgeIcon
            // This default icon stays when the status is null or has no entry in statusIcons.
            // "shipped" uses the checkpoint-based icon instead.
            var iconPlaceHolder: Int = R.drawable.ship_status_create_failed
            val iconStatus = itemEntity.status
            if (iconStatus != null) {
                if (iconStatus.equals("shipped", ignoreCase = true)) {
                    // 已发货时按物流节点状态取图标
                    iconPlaceHolder = ShipmentHelper.getTrackingStatusIcon(itemEntity.checkPointStatus)
                } else {
                    // The status is lowercased with Locale.ROOT, so "Pending" looks up "pending"
                    // the same way on every device locale.
                    val statusIcon = ShipmentStatusMapper.statusIcons[iconStatus.lowercase(Locale.ROOT)]
                    if (statusIcon != null) {
                        iconPlaceHolder = statusIcon
                    }
                }
            }
            iconView.setImageDrawable(AppUtils.getDrawableRes(iconPlaceHolder))
            val pendingActionIV = resouceHolder.binding.deleteIcon
            // A pending row shows the spinner and starts the rotate animation. Otherwise the
            // animation is cleared before hiding, so a recycled holder stops spinning.
            if (itemEntity.showPendingProgress) {
                pendingActionIV.visibility = View.VISIBLE
                val anim = AnimationUtils.loadAnimation(pendingActionIV.context, R.anim.shipment_pending_progress_rotate)
                pendingActionIV.startAnimation(anim)
            } else {
                pendingActionIV.clearAnimation()
                pendingActionIV.visibility = View.GONE
            }
            // 文本是否显示后面的 文案
            val lowerStatusStr = itemEntity.status?.lowercase(Locale.ROOT)
            // 显示的状态
            if (lowerStatusStr != null) {
                // "expired", "pending" and "delivered" hide the count text. Any other status shows
                // it only when deliveryDaySpanStr is non-empty, tinted with the status colour.
                when (lowerStatusStr) {
                    "expired",
                    "pending",
                    "delivered" -> {
                        ShipmentHelper.setVisibleOrGone(resouceHolder.binding.countText, false)
                    }
                    else -> {
                        // 货运的在途时间
                        val deliveryDaySpanStr = itemEntity.deliveryDaySpanStr
                        // TextUtils.isEmpty treats both null and "" as empty, so either value
                        // hides the view.
                        val visible = !TextUtils.isEmpty(deliveryDaySpanStr)
                        val countText = resouceHolder.binding.countText
                        ShipmentHelper.setVisibleOrGone(countText, visible)
                        // 处理显示的文案
                        countText.text = deliveryDaySpanStr
                        // 设置文字颜色
                        countText.setTextColor(AppUtils.getColorRes(ShipmentHelper.getStatusColor(itemEntity.status)))
                    }
                }
            }
            // 底部的的 icon
            resouceHolder.binding.arrowIcon.visibility = View.VISIBLE
            // The courier image loads with a placeholder drawable shown until it arrives or when
            // it cannot be loaded.
            ShipmentHelper.displayImage(resouceHolder.binding.arrowIcon, itemEntity.courierIconImg, ShipmentHelper.getPlaceholderOptions(R.drawable.ship_usps_brand_icon))
            // 设置左右的方向大小
            val footerLayout = resouceHolder.binding.footerLayout
            // A relayout is requested after the arrow image is set.
            footerLayout.requestLayout()

            // 属性的填充
            // 文本的
            val label = itemEntity.courierName
            // courierName fills statusText, and the next step puts the entity's title into
            // trackingText.
            resouceHolder.binding.statusText.text = label
            // 订单数字的
            val trackingNumber = itemEntity.title
            resouceHolder.binding.trackingText.text = trackingNumber
            // 更新状态
            var titleNumber: String?
            // 显示的状态
            when (lowerStatusStr) {
                "shipped" -> {
                    // 货运的文本
                    titleNumber = itemEntity.checkPointDesc
                }
                else -> {
                    // 显示的状态
                    titleNumber = ShipmentStatusMapper.getStatusText(itemEntity.status, false)
                }
            }
            resouceHolder.binding.dateText.text = titleNumber
            // 是否显示
            ShipmentHelper.setVisibleOrGone(resouceHolder.binding.dividerView, itemEntity.isUnReadState)
        } else if (resouceHolder is PlaceholderHolder) {
            // A title row shows groupName. When that is null it falls back to the repository's
            // currentTitle, and the background is set to white on every bind.
            val holder = resouceHolder
            // 获取当前的数据
            val itemEntity = currentList[position]
            var titleNumber = itemEntity?.groupName
            if (titleNumber == null) {
                titleNumber = FeedListRepository.instance.currentTitle
            }
            holder.binding.typeNameText.text = titleNumber
            holder.binding.root.setBackgroundColor(AppUtils.getColorRes(R.color.white))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types 18 and 19 both inflate the same title layout into a PlaceholderHolder. Every
        // other value builds a swipe row through onNewBindView.
        return when (viewType) {
            18 -> {
                val binding = ShipmentListTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PlaceholderHolder(binding)
            }
            19 -> {
                val binding = ShipmentListTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PlaceholderHolder(binding)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.shipment_list_item, parent, false)
                val binding = onNewBindView(view)
                ShipmentItemHolder(binding)
            }
        }
    }

    /** 初始化 */
    private fun onNewBindView(rootView: View): SwipeShipmentBinding {
        // Each child view is looked up by id. A missing one throws NullPointerException with the
        // id's resource name, so a layout that lacks a view fails when the holder is created, not
        // later during binding.
        val adapterLeftFunIfv = rootView.findViewById<IconFontView>(R.id.adapter_left_fun_ifv)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.adapter_left_fun_ifv)}")
        val leftContainerRl = rootView.findViewById<RelativeLayout>(R.id.left_container_rl)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.left_container_rl)}")
        val progressIv = rootView.findViewById<ImageView>(R.id.progress_iv)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.progress_iv)}")
        val shipmentListAdapterItemSurfaceView = rootView.findViewById<RelativeLayout>(R.id.shipment_list_adapter_item_surface_view)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.shipment_list_adapter_item_surface_view)}")
        val shipmentListAdapterLeftFunRl = rootView.findViewById<RelativeLayout>(R.id.shipment_list_adapter_left_fun_rl)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.shipment_list_adapter_left_fun_rl)}")
        val shipmentListAdapterLeftFunTv = rootView.findViewById<TextView>(R.id.shipment_list_adapter_left_fun_tv)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.shipment_list_adapter_left_fun_tv)}")
        val shipmentListAdapterRightFunRl = rootView.findViewById<RelativeLayout>(R.id.shipment_list_adapter_right_fun_rl)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.shipment_list_adapter_right_fun_rl)}")
        val shipmentListAdapterRightFunTv = rootView.findViewById<TextView>(R.id.shipment_list_adapter_right_fun_tv)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.shipment_list_adapter_right_fun_tv)}")
        // The row layout's root must itself be a SwipeLayout, or this cast throws
        // ClassCastException.
        val view = rootView as SwipeLayout
        val shipmentListCurrentExpressNameIcImg = rootView.findViewById<ImageView>(R.id.shipment_list_current_express_name_ic_img)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.shipment_list_current_express_name_ic_img)}")
        val shipmentListCurrentExpressNameTv = rootView.findViewById<TextView>(R.id.shipment_list_current_express_name_tv)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.shipment_list_current_express_name_tv)}")
        val shipmentListCurrentExpressNumOrNumTv = rootView.findViewById<TextView>(R.id.shipment_list_current_express_num_or_num_tv)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.shipment_list_current_express_num_or_num_tv)}")
        val shipmentListCurrentExpressSummaryTv = rootView.findViewById<TextView>(R.id.shipment_list_current_express_summary_tv)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.shipment_list_current_express_summary_tv)}")
        val shipmentListCurrentNameParentLl = rootView.findViewById<LinearLayout>(R.id.shipment_list_current_name_parent_ll)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.shipment_list_current_name_parent_ll)}")
        val shipmentListCurrentStateImg = rootView.findViewById<ImageView>(R.id.shipment_list_current_state_img)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.shipment_list_current_state_img)}")
        val shipmentListCurrentStateRl = rootView.findViewById<RelativeLayout>(R.id.shipment_list_current_state_rl)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.shipment_list_current_state_rl)}")
        val shipmentListDeliveryDayTv = rootView.findViewById<TextView>(R.id.shipment_list_delivery_day_tv)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.shipment_list_delivery_day_tv)}")
        val trackingListCurrentReadStateView = rootView.findViewById<View>(R.id.tracking_list_current_read_state_view)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tracking_list_current_read_state_view)}")
        // The arguments are positional and must follow SwipeShipmentBinding's constructor order.
        // The root view is passed twice, as the first and tenth argument.
        return SwipeShipmentBinding(
            view,
            adapterLeftFunIfv,
            leftContainerRl,
            progressIv,
            shipmentListAdapterItemSurfaceView,
            shipmentListAdapterLeftFunRl,
            shipmentListAdapterLeftFunTv,
            shipmentListAdapterRightFunRl,
            shipmentListAdapterRightFunTv,
            view,
            shipmentListCurrentExpressNameIcImg,
            shipmentListCurrentExpressNameTv,
            shipmentListCurrentExpressNumOrNumTv,
            shipmentListCurrentExpressSummaryTv,
            shipmentListCurrentNameParentLl,
            shipmentListCurrentStateImg,
            shipmentListCurrentStateRl,
            shipmentListDeliveryDayTv,
            trackingListCurrentReadStateView
        )
    }

    /**
     * Holds the swipe-row binding so onBindViewHolder can reach its views without looking them up
     * again.
     */
    class ShipmentItemHolder(binding: SwipeShipmentBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: SwipeShipmentBinding = binding
    }

    /**
     * Holds the title-row binding used by both title view types.
     */
    class PlaceholderHolder(binding: ShipmentListTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: ShipmentListTitleBinding = binding
    }

    /**
     * Callbacks the owning screen implements. This class calls only onLoadMore itself, and only
     * when listener is not null.
     */
    interface ShipmentListListener {

        fun onItemStatusChanged(shipItemEntity: ShipItemEntity)
        fun onRightFunClick(position: Int, shipItemEntity: ShipItemEntity)
        fun onLeftFunClick(position: Int, shipItemEntity: ShipItemEntity)
        fun onLoadMore()

    }

    /**
     * Created in init with this adapter, and given each swipe-row holder during binding.
     */
    val swipeHelper: RecyclerSwipeManager

    // 文案的更新的手势的控制
    var hasMore = false
    /**
     * The owner should set loading to true when it starts a load and false when it ends; otherwise
     * the trigger row can request the same page repeatedly.
     */
    var loading = false
    var listener: ShipmentListListener? = null

    init {
        swipeHelper = RecyclerSwipeManager(this)
    }

}
