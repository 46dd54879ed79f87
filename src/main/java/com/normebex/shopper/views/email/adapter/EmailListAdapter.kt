/*
 * Shows a mixed list of linked mail accounts in a RecyclerView, where each EmailSyncState's
 * sourceType picks the row layout: 1 title, 2 swipeable account row, 3 category label, 4 add-new
 * button, 5 empty placeholder. onCreateViewHolder builds the rows and onBindViewHolder fills them,
 * reading items by the holder's layoutPosition. Swipe state is kept in two places that must agree:
 * each item's selected flag, which handleSwipe writes when a right-edge drawer opens or closes,
 * and RecyclerSwipeManager, which binds, tracks and closes the open layout. toEmailEntity turns
 * stored beans into rows, and updateEmail swaps a changed row in by address. mClickListener must
 * be assigned before any header link is tapped.
 */
package com.normebex.shopper.views.email.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.db.EmailEncryptBean
import app.swipe.adapter.RecyclerSwipeManager
import app.swipe.callback.SwipeAdapterCallback
import app.analytics.EventTracker
import app.core2.AppUtils as ResourcesUtils
import app.account.state.EmailSyncManager
import app.email.list.EmailSyncState
import app.email.list.ItemClickListener
import app.email.list.ItemSecondaryClickListener
import app.email.list.ItemTrackClickListener
import app.email.list.SyncToggleTouchListener
import app.email.list.ViewHolderClickListener
import app.activity.util.ShipmentHelper
import app.main.ui.binding.EmailItemAddNewTvBinding
import app.main.ui.binding.EmailItemCategoryTvBinding
import app.main.ui.binding.EmailItemTitleTvBinding
import app.main.ui.binding.LayoutEmailEmptyAhthorizeBinding
import app.ui.binding.SwipeEmailItemBinding
import com.normebex.NormeBex.R
import com.branebex.amswipe.SwipeLayout
import kotlin.properties.Delegates

/**
 * Serves as both the adapter and the SwipeAdapterCallback given to RecyclerSwipeManager, so the
 * manager asks this class for the swipe view id and the open row.
 */
class EmailListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SwipeAdapterCallback {

    /**
     * Rows in display order. Callers can change this list directly, so any change outside
     * updateEmail and addEmptyPlaceholder needs its own notify call before the list redraws.
     */
    @JvmField var items: MutableList<EmailSyncState> = mutableListOf()

    /**
     * Its openPosition of -1 (RecyclerView.NO_POSITION) means no row is open, and the touch
     * interceptor relies on that value.
     */
    @JvmField val swipeItemManager = RecyclerSwipeManager(this)

    // 只允许从 false 变为 true
    // Bottom margin of the address view as inflated, taken before any row changes it.
    private var defaultEmailBottomMargin: Int? = null

    private var hasReAuthViewShow by Delegates.vetoable(false) { _, oldValue, newValue ->
        !oldValue && newValue
    }

    override fun getItemCount() = items.size

    /**
     * The row's sourceType is used directly as the view type, so the same numbers select layouts
     * in onCreateViewHolder and branches in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = items[position].sourceType

    /**
     * Returns the same id for every position, since every swipeable row uses the mSwipeLayout id.
     */
    override fun getViewId(position: Int): Int = R.id.mSwipeLayout

    /**
     * Scans for the first item whose selected flag is set and returns its index, or -1 when none
     * is set; with only the third item selected it returns 2.
     */
    override fun getOpenPosition(): Int {
        items.forEachIndexed { index, email ->
            if (email.selected) {
                return index
            }
        }
        return -1
    }

    /**
     * Both swipe events go through handleSwipe and differ only in the opened flag it writes to the
     * item.
     */
    override fun onSwipeOpened(layout: SwipeLayout, position: Int) {
        handleSwipe(layout, position, true)
    }

    override fun onSwipeClosed(layout: SwipeLayout, position: Int) {
        handleSwipe(layout, position, false)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // While a row is open, a touch that starts outside that layout closes it and is consumed
        // by returning true, so the tap does not reach the row underneath. With no open row
        // (openPosition -1), or with a touch on the open layout itself, returning false lets the
        // event pass.
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                if (swipeItemManager.openPosition == -1
                    || swipeItemManager.isTouchOnOpenLayout(event)
                ) {
                    return false
                }
                swipeItemManager.closeOpened()
                return true
            }
        })
    }

    // recycle 刷新
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Drops the holder's swipe layout from the manager so a recycled view is no longer tracked
        // for its old row.
        swipeItemManager.removeLayout(holder.itemView.findViewById<SwipeLayout>(getViewId(holder.layoutPosition)))
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        swipeItemManager.clearAll()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses holder.layoutPosition, not the position argument, for both the type and the item
        // lookup.
        val viewType = getItemViewType(holder.layoutPosition)
        when (viewType) {
            1 -> {
                var viewHolder = holder as? TitleViewHolder
                    viewHolder?.apply {
                        initHeaderView(binding.root)
                    }
            }
            3 -> {
                var viewHolder = holder as? CategoryViewHolder
                viewHolder?.apply {
                    // Level 0 labels the block as primary and any other level as others; for
                    // example, level 1 shows the others text.
                    binding.root.text = if (items[holder.layoutPosition].level == 0)
                        ResourcesUtils.getStringRes(R.string.email_category_primary_text)
                    else ResourcesUtils.getStringRes(R.string.email_category_others_text)
                }
            }
            2 -> {
                var viewHolder = holder as? EmailViewHolder
                viewHolder?.apply {
                    val emailEntity = items[holder.layoutPosition]
                    // Registers this holder's swipe layout with the manager before its open state
                    // is set below.
                    swipeItemManager.bindViewHolder(this)
                    val layoutParams = binding.emailAddressView.layoutParams as RelativeLayout
                    .LayoutParams
                    // The first email row bound caches the inflated bottom margin. layoutParams is
                    // changed in place and views are reused, so when a view that held a hidden row
                    // (dp_10 margin) is rebound to a visible entry, it gets the cached value back
                    // instead of keeping dp_10.
                    val defaultMargin = defaultEmailBottomMargin
                        ?: layoutParams.bottomMargin.also { defaultEmailBottomMargin = it }
                    if (emailEntity.hidden) {
                        layoutParams.bottomMargin = ResourcesUtils.getDimensionValue(R.dimen.dp_10).toInt()
                    } else {
                        layoutParams.bottomMargin = defaultMargin
                    }
                    binding.emailAddressView.text = emailEntity.emailAddress
                    // When the address fails isValidEmail, the platform text is left unset, and
                    // both that text and the sync switch are hidden further down.
                    val isValid = EmailSyncManager.SingletonHolder.INSTANCE.isValidEmail(emailEntity.emailAddress)
                    if (isValid) {
                        // "outlook" and "gmail" get their own description text, and any other
                        // value goes to the unknown text. The elvis also falls back to the unknown
                        // text if the lookup yields null.
                        binding.contentDescView.text = when (emailEntity.emailPlatform) {
                            "outlook" ->
                                ResourcesUtils.getStringRes(R.string
                                    .email_outlook_platform_content_dec_text)
                            "gmail" ->
                                ResourcesUtils.getStringRes(R.string
                                    .email_gmail_platform_content_dec_text)
                            else -> ResourcesUtils.getStringRes(R.string
                                .email_unknown_platform_content_dec_text)
                        } ?: ResourcesUtils.getStringRes(R.string.email_unknown_platform_content_dec_text)
                    }
                    binding.swipeContent.setShowMode(SwipeLayout.ShowMode.PullOut)
                    binding.swipeContent.addDrag(SwipeLayout.DragEdge.Right, binding.rightLayout)
                    // Only level 1 rows can be swiped open; level 0 rows keep the drawer shut.
                    binding.swipeContent.setRightSwipeEnabled(emailEntity.level == 1)
                    // Restores the drawer from the item's selected flag, so a recycled view shows
                    // the state of the row it now holds and not the previous one.
                    if (emailEntity.selected) {
                        binding.swipeContent.open(false, false, SwipeLayout.DragEdge.Right)
                    } else {
                        binding.swipeContent.close(false, false)
                    }
                    // The re-auth prompt needs all four conditions: reauthorization flagged, sync
                    // on, authorized and a valid address. A valid, authorized row with sync off
                    // shows no prompt.
                    val showReAuth = (emailEntity.needReauthorize && emailEntity.syncEnabled &&
                            emailEntity.authorized) && isValid
                    // The assignment is vetoed unless the value moves from false to true, so a
                    // later row without a prompt cannot reset it.
                    hasReAuthViewShow = showReAuth
                    binding.reAuthView.visibility = if (showReAuth) View.VISIBLE else View.GONE
                    binding.reAuthTip.visibility = if (showReAuth) View.VISIBLE else View.GONE

                    binding.contentDescView.visibility = if (emailEntity.hidden || !isValid) View
                        .GONE else View.VISIBLE
                    binding.syncSwitch.visibility = if (emailEntity.hidden || !isValid) View
                        .GONE else View.VISIBLE
                    // Skips the write only when both are already true. Every other case assigns
                    // syncEnabled, so the switch always ends up matching the item; for example, an
                    // item with sync off on a checked switch unchecks it.
                    if (!(emailEntity.syncEnabled and binding.syncSwitch.isChecked)) {
                        binding.syncSwitch.isChecked = emailEntity.syncEnabled
                    }
                    // Listeners are set on every bind, replacing those left from the view's
                    // previous row, and they receive the holder rather than a fixed index.
                    binding.syncSwitch.setOnTouchListener(SyncToggleTouchListener(this@EmailListAdapter,
                        this))
                    binding.rightLayout.setOnClickListener(
                        ItemTrackClickListener(this@EmailListAdapter, this))
                    binding.authView.setOnClickListener(ViewHolderClickListener(this@EmailListAdapter,
                        this))
                }
            }
            4 -> {
                var viewHolder = holder as? AddNewViewHolder
                viewHolder?.apply {
                    // Unlike the email row listeners, this one receives the position fixed at bind
                    // time.
                    binding.secondText.setOnClickListener(ItemClickListener(this@EmailListAdapter,
                        holder.layoutPosition))
                }
            }
            5 -> {
                var viewHolder = holder as? EmptyViewHolder
                viewHolder?.apply {
                    binding.root.setOnClickListener(ItemSecondaryClickListener(this@EmailListAdapter,
                        holder.layoutPosition))
                    // The empty layout embeds the title and category views, so it reuses the
                    // header setup and always labels its block as others.
                    initHeaderView(binding.emailTitleTv.root)
                    binding.emailCategoryTv.root.text = ResourcesUtils.getStringRes(R.string
                        .email_category_others_text)
                }
            }
        }
    }

    // 处理左滑事件，根据选中的Item
    fun handleSwipe(layout: SwipeLayout?, position: Int, opened: Boolean) {
        // Returns without work when the layout is null or the list is empty. A position outside 0
        // until items.size is ignored.
        var layout = layout ?: return
        if (ResourcesUtils.isCollectionEmpty(items)) return
        var dragEdge = layout.dragEdge
        if (position in 0 until items.size) {
            val email = items[position]
            // Only a right-edge drawer changes selected, which keeps getOpenPosition in step with
            // it. The tracking event below is sent for any edge.
            if (dragEdge == SwipeLayout.DragEdge.Right) {
                email.selected = opened
            }
            // 左右滑动个性化埋点，附带该 View 对应的页面信息
            val params = ShipmentHelper.buildEmailParams(email) as MutableMap<String, Any?>
            val pageInfo = EventTracker.elementInfos[layout.id.toString()]
            if (pageInfo != null) {
                val paramMap = params as HashMap<String, Any?>
                paramMap["page_st_sn"] = pageInfo.sectionId
                paramMap["page_el_sn"] = pageInfo.elementId
            }
            EventTracker.sendViewEvent(layout,
                "left_slide",
                params,
                false,
                false)
        }
    }

    private fun initHeaderView(textView: TextView) {
        // 富文本高亮
        val headerText = ResourcesUtils.getStringRes(R.string.email_header_title_text)
        // The clickable range starts at the first "track" and ends after the first "com" (+3 is
        // that word's length), and both searches are case-sensitive. For example, in "Open
        // track.com", trackIndex 5 and comIndex 11 give the range 5 to 14, which covers
        // "track.com".
        val trackIndex = headerText.indexOf("track", 0, false)
        val comIndex = headerText.indexOf("com", 0, false)
        val builderSpan = SpannableString(headerText)
        val start = trackIndex
        val end = comIndex + 3
        builderSpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // mClickListener is lateinit, so a tap before it is assigned throws
                // UninitializedPropertyAccessException. An unset onHeaderClick is skipped.
                mClickListener.onHeaderClick?.invoke()
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Covers the same range as the ClickableSpan and repaints it in the main tone with the
        // underline turned off.
        builderSpan.setSpan(object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ResourcesUtils.getColorRes(R.color.color_main_tone)
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = builderSpan
        // LinkMovementMethod is what routes taps to the ClickableSpan. The transparent highlight
        // hides the press color, and long click is disabled.
        textView.isLongClickable = false
        textView.highlightColor = ResourcesUtils.getColorRes(android.R.color.transparent)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 转换类型
     *   case 2:  Item 邮箱
     *   case 3:  Header 邮箱block逻辑 0 表示 primary  否则为 other
     *   case 4:  Button
     *   case 5:  空布局
     */
    fun toEmailEntity(emailEntity: EmailEncryptBean): EmailSyncState {
        // Fields are copied across under different names: encryptedEmail becomes displayName,
        // email the platform, authState the address, locked syncEnabled, enabled authorized,
        // deleted needReauthorize, tags scopes, and index the level.
        val displayName = emailEntity.encryptedEmail
        val scopes = emailEntity.tags
        val emailPlatform = emailEntity.email
        val emailAddress = emailEntity.authState
        val syncEnabled = emailEntity.locked
        val authorized = emailEntity.enabled
        val needReAuthorize = emailEntity.deleted
        // 匹配的地址都不显示邮箱以及权限
        val isMatcherAppleStoreMail = ShipmentHelper.matchesPattern(
            "apple\\+[-\\w.+]{32}(@parcel\\.example)", emailAddress)
        return EmailSyncState(
            sourceType = 2,
            level = emailEntity.index,
            emailAddress = if (isMatcherAppleStoreMail) "No Email" else emailAddress,
            emailPlatform = emailPlatform,
            syncEnabled = syncEnabled,
            displayName = displayName,
            authorized = authorized,
            scopes = scopes,
            needReauthorize = needReAuthorize,
            hidden = isMatcherAppleStoreMail
        )
    }

    // 更新临时显示的列表
    fun updateEmail(email: EmailEncryptBean) {
        val emailEntity = toEmailEntity(email)
        // Matches on the converted address, so a hidden row is looked up as "No Email" and
        // replaces the first row showing that text. An address not found in the list is ignored
        // rather than added.
        val position = items.indexOfFirst { emailEntity.emailAddress == it.emailAddress }
        if (position != -1 && position < items.size) {
            items[position] = emailEntity
            notifyItemChanged(position)
        }
    }

    // 添加空列表页面
    fun addEmptyPlaceholder() {
        if (items.isEmpty()) {
            // Adds the placeholder only to an empty list and clears the open row, since no
            // swipeable row remains.
            items.add(EmailSyncState(sourceType = 5))
            swipeItemManager.openPosition = RecyclerView.NO_POSITION
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView
                                                                       .ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated without a parent and returned only for view types outside 1 to 5.
        val viewBinding = SwipeEmailItemBinding.inflate(inflater, null, false)
        val holder = EmailViewHolder(viewBinding.root, viewBinding)
        return when (viewType) {
            1 -> {
                var binding = EmailItemTitleTvBinding.inflate(inflater, parent, false)
                TitleViewHolder(binding.root, binding)
            }
            3 -> {
                var binding = EmailItemCategoryTvBinding.inflate(inflater, parent, false)
                CategoryViewHolder(binding.root, binding)
            }
            2 -> {
                var viewBinding = SwipeEmailItemBinding.inflate(inflater, parent, false)
                EmailViewHolder(viewBinding.root, viewBinding)
            }
            4 -> {
                var binding = EmailItemAddNewTvBinding.inflate(inflater, parent, false)
                AddNewViewHolder(binding.root, binding)
            }
            5 -> {
                var binding = LayoutEmailEmptyAhthorizeBinding.inflate(inflater, parent, false)
                EmptyViewHolder(binding.root, binding)
            }
            else -> holder
        }
    }

    class TitleViewHolder(itemView: View,
                          val binding: EmailItemTitleTvBinding) : RecyclerView.ViewHolder(itemView)

    class CategoryViewHolder(itemView: View, val binding: EmailItemCategoryTvBinding) :
        RecyclerView.ViewHolder(itemView)

    class EmailViewHolder(itemView: View, @JvmField val binding: SwipeEmailItemBinding) : RecyclerView.ViewHolder(itemView)

    class AddNewViewHolder(itemView: View, val binding: EmailItemAddNewTvBinding) :
        RecyclerView.ViewHolder(itemView)

    class EmptyViewHolder(itemView: View, val binding: LayoutEmailEmptyAhthorizeBinding) :
        RecyclerView.ViewHolder(itemView)

    lateinit var mClickListener: HeaderCallbacks

    class HeaderCallbacks {
        /**
         * Each callback is optional and stays null until assigned. The header span calls
         * onHeaderClick through ?.invoke, so an unset callback does nothing.
         */
        @JvmField var onHeaderClick: (() -> Unit)? = null
        @JvmField var onViewHolderClick: ((state: EmailSyncState) -> Unit)? = null
        @JvmField var onItemClick: ((state: EmailSyncState) -> Unit)? = null
        @JvmField var onTrackClick: ((state: EmailSyncState) -> Unit)? = null
        @JvmField var onSyncToggle: ((state: EmailSyncState, syncEnabled: Boolean) -> Unit)? = null
    }
}
