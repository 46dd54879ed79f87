/*
 * Shows one tab of a shipment list as a single RecyclerView whose ConcatAdapter stacks, in order,
 * an optional toolbar, a title and list adapter pair for each shipment status group, a spacer, an
 * optional past-shipments entry and a load-more footer. The tab stored in the arguments by
 * newInstance decides which of these parts are built in onViewCreated. The presenter from
 * createPresenter drives the screen through the FeedsView callbacks, and user actions, dialog
 * buttons and scroll or refresh events are forwarded back to presenter methods through small
 * listener classes. The `loading` flag is set by beginRefresh and cleared by endRefresh, and
 * canShowSyncBanner refuses while it is set. The delayed review task is kept in pendingRunnable so
 * that at most one is posted, and onDestroyView cancels it.
 */
package app.shipment.tracking

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.ConcatAdapter
import com.normebex.NormeBex.R
import com.normebex.common.widget.FixLinearLayoutManager
import com.normebex.framework.constants.FeedsTabEnum
import com.normebex.shopper.views.home.HomeActivity
import com.normebex.shopper.views.shipment.all.PastShipmentsActivity
import com.normebex.shopper.views.shipment.contract.TrackingListTabContract.AbsTrackingListTabPresenter
import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter
import app.account.state.EmailSyncManager
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.analytics.newParamMap
import app.util.helper.AppHelper
import app.core2.AppUtils
import app.feature.AccountManager
import app.bootstrap.LocaleManager
import app.feed.list.state.FeedListViewState
import app.feed.view.FeedsView
import app.feed.view.PastShipmentsView
import app.login.view.LoginView
import app.model.tracking.ShipmentStatusGroup
import app.shipment.getRemoteConfigBoolean
import app.shipment.isViewLifecycleCreated
import app.shipment.detail.adapter.DetailSpacerAdapter
import app.shipment.list.PastShipmentsAdapter
import app.shipment.list.ShipmentItemEntity
import app.shipment.list.ShipmentListAdapter
import app.shipment.list.TrackingTitleAdapter
import app.shipment.reauthorize.AbsToolBarEntity
import app.shipment.reauthorize.ReauthorizeStateHolder
import app.shipment.reauthorize.ToolbarAdapter
import app.ui.binding.RefreshListBinding
import app.ui.fragment.base.BaseMvpFragment
import app.util2.ThreadUtils
import app.util2.ViewUtils
import app.view.LoadMoreAdapter
import app.courier.item.CourierListItemProvider
import java.util.LinkedList

/**
 * Implements FeedsView so the presenter can call back into it, and EventPayloadSource so analytics
 * can read getName and getEventParams.
 */
class TrackingListTabFragment : BaseMvpFragment<FeedsView, AbsTrackingListTabPresenter>(), FeedsView,
    EventPayloadSource {
    /**
     * Resolved only on first read, from the dp_80 dimension through AppUtils.getDimensionValue.
     */
    val bottomPadding by lazy { AppUtils.getDimensionValue(R.dimen.dp_80) }

    /**
     * Read from the arguments on every access. requireArguments throws if no arguments are set,
     * and a missing key raises IllegalArgumentException, so the fragment must be built through
     * newInstance or with the same key.
     */
    override val tabEnum: FeedsTabEnum
        get() = requireArguments().getParcelable("tracking_list_tab")
            ?: throw IllegalArgumentException("getTabEnum return null")

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: RefreshListBinding

    // feed adapter
    private var feedsAdapter: ToolbarAdapter? = null
    /**
     * Created only for the ALL_NEW and DELIVERED tabs in onViewCreated, and stays null on the
     * others.
     */
    var deliveryAdapter: PastShipmentsAdapter? = null // feed 列表尾部入口
    /**
     * Created only for the ALL_NEW tab. In onViewCreated its state is observed into the toolbar
     * adapter.
     */
    var syncBannerAdapter: ReauthorizeStateHolder? = null // Gmail 同步横幅
    /**
     * Spacer placed after every category adapter. It is reassigned on each onViewCreated.
     */
    @JvmField
    var headerAdapter : DetailSpacerAdapter? = null
    // feed 列表项
    val categoryItems = LinkedList<AdapterItem>()

    // Rv 整体适配器
    private val adapterGroup = ConcatAdapter()

    /**
     * Footer adapter that is always added last to the group. Because it is lazy and held by the
     * fragment rather than the view, the same instance is reused when the view is recreated, and
     * its onLoadMore calls back through PresenterRefreshFunction.
     */
    private val loadingController by lazy {
        LoadMoreAdapter(30).also {
            it.onLoadMore = PresenterRefreshFunction(this)
        }
    }

    /**
     * Set by scheduleDelayed and cleared only in onDestroyView. Until it is cleared, further
     * scheduleDelayed calls post nothing.
     */
    private var pendingRunnable: Runnable? = null

    /** The review and feedback prompts, built on first show by ReviewDialogRunnable and FeedbackDialogRunnable. */
    @JvmField
    var reviewDialog: Dialog? = null
    /**
     * Holds the feedback prompt and is filled the same way as reviewDialog.
     */
    @JvmField
    var feedbackDialog: Dialog? = null

    /**
     * Must be set before createFeedItem runs, because each ShipmentListAdapter copies the value
     * when it is created.
     */
    private var feedListener: ShipmentListAdapter.ShipmentItemListener? = null
    /**
     * Passed with !! to ToolbarAdapter, so it has to be assigned earlier in onViewCreated.
     */
    private var titleListener: ToolbarAdapter.ToolbarListener? = null

    /**
     * True from beginRefresh until endRefresh. While it is true, canShowSyncBanner returns false.
     */
    var loading = false // 刷新

    fun isAllNewTab(): Boolean = tabEnum == FeedsTabEnum.ALL_NEW

    companion object {
        /**
         * Uses the class name as the fragment tag.
         */
        @JvmField
        val TAG: String = TrackingListTabFragment::class.java.name

        /**
         * Copies the extras first and writes the tab key last, so an extras entry under
         * "tracking_list_tab" is overwritten by tabEnum.
         */
        @JvmStatic
        fun newInstance(
            tabEnum: FeedsTabEnum,
            extras: Bundle?
        ): TrackingListTabFragment {
            val args = Bundle().apply {
                if (extras != null) {
                    putAll(extras)
                }
                putParcelable("tracking_list_tab", tabEnum)
            }
            return TrackingListTabFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Posts ReviewDialogRunnable after 1500 ms, but only if none is pending. For example, calls
     * with 3 and then 5 post just the runnable carrying 3, until onDestroyView resets
     * pendingRunnable.
     */
    override fun scheduleDelayed(reviewCount: Int) {
        if (pendingRunnable == null) {
            val runnable = ReviewDialogRunnable(this, reviewCount)
            pendingRunnable = runnable
            ThreadUtils.postDelayed(runnable, 1500L)
        }
    }

    /**
     * Null when the host activity is not a LoginView, and callers then do nothing.
     */
    val feedActivity: LoginView?
        get() = activity as? LoginView

    /**
     * Under HomeActivity this yields the parent TrackingListFragment only once its view lifecycle
     * exists. Under PastShipmentsActivity it yields the activity only when it is at least STARTED,
     * and it is null otherwise. Callers use ?. so calls made in other states are dropped.
     */
    val parentCallback: PastShipmentsView?
        get() = when (val activity1 = host) {
            is HomeActivity -> {
                (parentFragment as? TrackingListFragment)
                    ?.takeIf { it.isViewLifecycleCreated }
            }
            is PastShipmentsActivity -> {
                activity1.takeIf { it.lifecycle.currentState >= Lifecycle.State.STARTED }
            }
            else -> null
        }

    // 打开过往包裹页面
    fun onViewPastShipmentsClick() {
        // The activity is started only while the fragment is attached, but the presenter is told
        // about the tab's route name in either case.
        val hostActivity = activity
        if (hostActivity != null) {
            val intent = Intent(hostActivity, PastShipmentsActivity::class.java)
            intent.putExtras(Bundle.EMPTY)
            hostActivity.startActivity(intent)
        }
        (presenter as AbsTrackingListTabPresenter).copyTrackingNumber(tabEnum.routeName)
    }

    fun onDeleteClicked(view: View) {
        // Returns silently if the presenter has no list. An empty list shows no dialog and logs no
        // click.
        val trackings: List<ShipmentItemEntity> = (presenter as AbsTrackingListTabPresenter).getTrackings() ?: return
        if (trackings.isNotEmpty()) {
            showDeleteDialog(trackings)
            EventTracker.trackViewClick(view)
        }
    }

    override fun onRetryClicked() {
        // Retry only reports a finished load to the parent callback, if there is one.
        navigateToParent()
    }

    override fun setRefreshing(refresh: Boolean) {
        // Skips the update when the fragment is not added to an activity.
        if (!isAdded) {
            return
        }
        viewBinding.refreshLayout.isRefreshing = refresh
    }

    override fun showMessage(message: String) {
        parentCallback?.showError(message)
    }

    // 刷新结束
    override fun onRefreshDone() {
        setRefreshing(false)
        // Null makes setScrollTopVisible take the footer state from the presenter's current
        // selection.
        setScrollTopVisible(null)
    }

    override fun setActivityLoading(loading: Boolean) {
        // Does nothing unless the host is a LoginView.
        val feedActivity: LoginView = feedActivity ?: return

        feedActivity.setRefreshing(loading)
    }

    /**
     * 过往包裹区域的显示与隐藏
     */
    fun setPastShipmentsVisible(value: Boolean) {
        viewBinding.viewPastShipmentsLayout.root.isVisible = value
    }

    /**
     * Turns off pull-to-refresh so a second refresh cannot start, and hides the footer while the
     * refresh runs.
     */
    fun beginRefresh() {
        if (!isAdded) {
            return
        }
        loading = true
        viewBinding.refreshLayout.isEnabled = false // 禁止下拉刷新
        setScrollTopVisible(false)
    }

    /**
     * Turns pull-to-refresh back on and restores the footer from the selection. It sets
     * openPosition to -1 on every category's swipe helper, then asks the presenter to load more.
     */
    fun endRefresh() {
        if (!isAdded) {
            return
        }
        loading = false
        viewBinding.refreshLayout.isEnabled = true // 恢复下拉刷新
        setScrollTopVisible(null)

        for (item in categoryItems) {
            item.feedAdapter.swipeHelper?.openPosition = -1
        }
        (presenter as AbsTrackingListTabPresenter).loadMore()
    }

    /**
     * Checks happen in this order: return while a sync request is in flight, then return if the
     * banner was dismissed for the current version name, and only then test the channel and the
     * remote switch.
     */
    fun checkGmailSyncBanner() {
        val syncManager: EmailSyncManager = EmailSyncManager.SingletonHolder.INSTANCE
        if (syncManager.isRequesting) {
            return
        }
        // 当前版本已关闭过 Gmail 同步横幅
        if (AppUtils.getStringPreference(
                "NORMEBEX_INFO",
                "close_gmail_sync_banner_version",
                ""
            ) == AppHelper.getVersionName()
        ) {
            return
        }
        // When both pass, the toolbar entity is replaced with the reauthorize card, syncAttempts
        // is set to 3 and the presenter is called with "sync".
        if (LocaleManager.isGoogleChannel() && getRemoteConfigBoolean(
                "forward_bool_feature_switch"
            )
        ) {
            // 展示 Gmail 重新授权卡片
            syncBannerAdapter?.actions?.replaceEntity(AbsToolBarEntity.AuthorizeEntity())
            syncManager.syncAttempts = 3
            (presenter as AbsTrackingListTabPresenter).archiveTracking("sync")
        }
    }

    override fun refreshData() {
        // Runs inside lifecycleScope, so the work is cancelled when the fragment is destroyed. The
        // selection is cleared before the refresh starts.
        lifecycleScope.launch {
            (presenter as AbsTrackingListTabPresenter).deselectAll()
            (presenter as AbsTrackingListTabPresenter).refresh()
        }
    }

    /**
     * Hiding only hides the root. Showing forces the new empty layout and hides the description on
     * the PAST tab.
     */
    override fun setEmptyVisible(visible: Boolean) {
        viewBinding.trackingEmptyLayout.apply {
            root.isVisible = visible

            if (!visible) {
                return
            }

            val feedsTab: FeedsTabEnum = tabEnum
            oldEmptyLayout.isVisible = false
            newEmptyLayout.isVisible = true
            emptyDescTv.isVisible = feedsTab != FeedsTabEnum.PAST

            // Runs after layout, or at once if layout is already done. A centered view loses the
            // centering rule and gets topMargin = top - 50dp, for example top 600px with dp_50 at
            // 150px gives 450px. Since the rule is then gone, later calls do not shift it again.
            root.doOnLayout {
                val params = it.layoutParams as RelativeLayout.LayoutParams
                if (params.rules[RelativeLayout.CENTER_IN_PARENT] == RelativeLayout.TRUE) {
                    // 去掉居中规则，改为按当前位置上移 50dp
                    params.removeRule(RelativeLayout.CENTER_IN_PARENT)
                    params.topMargin = it.top - AppUtils.getDimensionValue(R.dimen.dp_50).toInt()
                    it.layoutParams = params
                }
            }
        }
    }

    /**
     * 滚动到顶部按钮
     *
     * @param hasSelection true = 显示，false = 隐藏，null = 根据是否有选中项恢复原来的显示状态
     */
    fun setScrollTopVisible(hasSelection: Boolean?) {
        // Despite the name, the value only drives loadingController. It resets the footer's
        // loading flag and passes the visibility to removeItemDelayed, and null reads the
        // presenter's hasSelection.
        val visible: Boolean = hasSelection ?: (presenter as AbsTrackingListTabPresenter).hasSelection()
        loadingController.loading = false
        loadingController.removeItemDelayed(visible)
    }

    /**
     * Feed 项固定的标题行阴影
     */
    fun setTitleShadowVisible(visible: Boolean) {
        viewBinding.titleShadowIv.isVisible = visible
    }

    /**
     * Only the ALL_NEW and DELIVERED tabs qualify. isDataValid must be exactly true, so null
     * counts as false, and no refresh may be running. After that, needPastEnter decides.
     */
    fun canShowSyncBanner(viewState: FeedListViewState): Boolean {
        if (tabEnum != FeedsTabEnum.ALL_NEW && tabEnum != FeedsTabEnum.DELIVERED) {
            return false
        }
        if (viewState.isDataValid != true) {
            return false
        }
        if (loading) {
            return false
        }
        return viewState.needPastEnter // 展示过往包裹入口
    }

    override fun getName(): String {
        // The PAST tab reports one page code and every other tab reports the other.
        return if (tabEnum == FeedsTabEnum.PAST) "P00041" else "P00002"
    }

    /**
     * With more than one item the plural text is formatted with the count, for example 3 items
     * give "3". A single item uses the singular text. The confirm button goes to
     * DeleteItemsConfirmListener and cancel goes to TrackingCancelListener.
     */
    fun showDeleteDialog(trackingEntities: List<ShipmentItemEntity>) {
        showCancelableDialog(
            null,
            if (trackingEntities.size > 1) AppUtils.getStringFormatted(
                R.string.shipment_list_item_left_fun_multi_delete_tip,
                trackingEntities.size.toString()
            ) else AppUtils.getStringRes(R.string.shipment_list_item_left_fun_delete_tip),
            AppUtils.getStringRes(R.string.shipment_list_item_left_fun_delete),
            DeleteItemsConfirmListener(this, trackingEntities),
            AppUtils.getStringRes(R.string.common_dialog_cancel),
            TrackingCancelListener(this), false
        )
    }

    /**
     * 标记已签收确认弹框
     */
    fun showMarkDeliveredDialog(trackingEntities: List<ShipmentItemEntity>) {
        // Uses the same singular or plural choice, with DeleteItemsListener on confirm and
        // ClosePanelListener on cancel.
        showCancelableDialog(
            null,
            if (trackingEntities.size > 1) AppUtils.getStringFormatted(
                R.string.shipment_list_item_right_fun_multi_delivered_tip,
                trackingEntities.size.toString()
            ) else AppUtils.getStringRes(R.string.shipment_list_item_right_fun_delivered_tip),
            AppUtils.getStringRes(R.string.shipment_clipboard_dialog_mark),
            DeleteItemsListener(this, trackingEntities),
            AppUtils.getStringRes(R.string.common_dialog_cancel),
            ClosePanelListener(this),
            false
        )
    }

    override fun onSyncFinished() {
        feedActivity?.navigateToHome()
    }

    /**
     * Shows or dismisses the base class loading dialog, and does nothing when the fragment is not
     * added.
     */
    override fun setProgressBarVisible(visible: Boolean) {
        if (!isAdded) {
            return
        }
        if (visible) {
            showLoadingDialog(false)
        } else {
            dismissLoading()
        }
    }

    override fun scheduleRefreshCheck() {
        // Posted without a delay and not stored, so onDestroyView does not cancel it.
        ThreadUtils.post(FeedbackDialogRunnable(this))
    }

    /**
     * Removes the pending review task and clears the field, so scheduleDelayed can post again once
     * a new view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 删除挂起的任务
        val runnable = pendingRunnable
        if (runnable != null) {
            ThreadUtils.removeCallbacks(runnable)
            pendingRunnable = null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates without attaching, because the fragment manager adds the returned root.
        viewBinding = RefreshListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isAllNewTab()) {
            // Must exist before the observer at the end of this method, which subscribes only if
            // both the banner holder and the toolbar are set.
            syncBannerAdapter = ReauthorizeStateHolder()
        }
        // The divider appears only on the PAST tab.
        val showPastEntry: Boolean = tabEnum != FeedsTabEnum.PAST
        viewBinding.titleDividerView.isVisible = !showPastEntry
        setTitleShadowVisible(false)
        setEmptyVisible(false)
        setPastShipmentsVisible(false)

        viewBinding.apply {
            // 刷新监听
            refreshLayout.setOnRefreshListener(RefreshListener(this@TrackingListTabFragment))

            trackingEmptyLayout.oldEmptyLayout.setOnClickListener(FragmentClickListener(this@TrackingListTabFragment))

            viewPastShipmentsLayout.pastShipmentLayout.setOnClickListener(PastShipmentsClickListener(this@TrackingListTabFragment))
        }

        // listener
        feedListener = TrackingListItemListener(this)
        titleListener = TrackingEmailCallback(this)

        // adapter
        categoryItems.clear()
        // adapterGroup and loadingController outlive the view, so old adapters are removed first
        // to keep a recreated view from stacking duplicates.
        adapterGroup.adapters.forEach { adapterGroup.removeAdapter(it) }
        val feedsEnum: FeedsTabEnum = tabEnum
        // all new tab 需要加一个 header
        if (isAllNewTab()) {
            // Added first so the toolbar sits at the top of the list.
            val adapter = ToolbarAdapter(titleListener!!)
            adapterGroup.addAdapter(adapter)
            feedsAdapter = adapter
        }
        // The list order is CURRENT, SHIPPING, READY_TO_SHIP, DELIVERED, PAST, each adding a title
        // adapter and then a list adapter, which makes 10 adapters. ALL_NEW ends with 14 adapters
        // in total, DELIVERED with 13 and PAST with 12.
        val currItem: AdapterItem = createFeedItem(ShipmentStatusGroup.CURRENT)
        val pastItem: AdapterItem = createFeedItem(
            ShipmentStatusGroup.PAST
        )
        categoryItems.add(currItem)
        categoryItems.add(
            createFeedItem(ShipmentStatusGroup.SHIPPING)
        )
        categoryItems.add(
            createFeedItem(ShipmentStatusGroup.READY_TO_SHIP)
        )
        categoryItems.add(
            createFeedItem(ShipmentStatusGroup.DELIVERED)
        )
        categoryItems.add(pastItem)
        for (item: AdapterItem in categoryItems) {
            adapterGroup.addAdapter(item.titleAdapter)
            adapterGroup.addAdapter(item.feedAdapter)
        }
        val headerAdapter = DetailSpacerAdapter(AppUtils.getColorRes(R.color.white))
        adapterGroup.addAdapter(headerAdapter)
        this.headerAdapter = headerAdapter
        // all new / delivered 添加过往包裹视图
        if (feedsEnum == FeedsTabEnum.ALL_NEW || feedsEnum == FeedsTabEnum.DELIVERED) {
            val pastAdapter = PastShipmentsAdapter()
            pastAdapter.onItemClick = ViewPastShipmentsClickFunction(this)
            adapterGroup.addAdapter(pastAdapter)
            deliveryAdapter = pastAdapter
        }
        adapterGroup.addAdapter(loadingController)
        viewBinding.trackingRcv.apply {
            // Keeps a touch sequence from being split across several rows.
            isMotionEventSplittingEnabled = false
            layoutManager = FixLinearLayoutManager(requireContext())
            adapter = adapterGroup
            addOnScrollListener(TrackingScrollListener(this@TrackingListTabFragment))
            ViewUtils.disableChangeAnimations(this)
            // Built with the list, lifecycleHolder, a key chosen by tab and this fragment. The
            // instance is not stored here.
            CourierListItemProvider(this, lifecycleHolder, if (tabEnum == FeedsTabEnum.PAST) "past_shipments_item_impr" else "2131297500", this@TrackingListTabFragment)
        }
        // The banner check runs only on ALL_NEW and only for a logged-in account.
        if (isAllNewTab() && AccountManager.isLoggedIn()) {
            checkGmailSyncBanner()
        }
        (presenter as AbsTrackingListTabPresenter).getTrackingListState().observe(
            viewLifecycleOwner,
            TrackingStateObserver(this)
        )
        val bannerHolder = syncBannerAdapter
        if (bannerHolder != null) {
            val toolbarAdapter = feedsAdapter
            if (toolbarAdapter != null) {
                bannerHolder.state.observe(
                    viewLifecycleOwner,
                    ToolbarObserver(toolbarAdapter)
                )
            }
        }
        (presenter as AbsTrackingListTabPresenter).setSelectionMode(true)
    }

    /**
     * Reports page entry and exit to analytics as the tab is shown or hidden.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            EventTracker.enterPage(this)
        } else {
            EventTracker.leavePage(this)
        }
    }

    /** The list state arrived: the host's loading indicator ends. */
    fun onDataLoaded() {
        setActivityLoading(false)
    }

    fun navigateToParent() {
        // Does nothing when parentCallback is null.
        val holder: PastShipmentsView = parentCallback ?: return
        holder.onLoadFinished()
    }

    override fun showEmpty() {
        // Ignored unless the fragment is resumed.
        if (!isResumed) {
            return
        }
        parentCallback?.showEmptyState()
    }

    override fun refreshDataNoFlush() {
        // Deletes the selected items without a following refresh, unlike refreshData.
        lifecycleScope.launch {
            (presenter as AbsTrackingListTabPresenter).deleteSelected()
        }
    }

    override fun showRetry() {
        // Ignored unless resumed, and hides the parent's empty state.
        if (!isResumed) {
            return
        }
        parentCallback?.hideEmptyState()
    }

    override fun createPresenter(): AbsTrackingListTabPresenter {
        return TrackingListTabPresenter(this)
    }

    /**
     * Reads feedListener at call time, so calling this before onViewCreated assigns it leaves the
     * adapter with a null listener.
     */
    fun createFeedItem(category: ShipmentStatusGroup): AdapterItem {
        val titleAdapter = TrackingTitleAdapter()
        val feedAdapter = ShipmentListAdapter(tabEnum)
        feedAdapter.listener = feedListener
        return AdapterItem(category, titleAdapter, feedAdapter)
    }

    /**
     * Pairs a status group with its title and list adapters, and endAdapter order in categoryItems
     * mirrors the order in adapterGroup.
     */
    class AdapterItem(
        val feedCategoryEnum: ShipmentStatusGroup,
        val titleAdapter: TrackingTitleAdapter,
        val feedAdapter: ShipmentListAdapter
    ) {
        /**
         * Equal only when the group and both adapters compare equal under the adapters' own
         * equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdapterItem) return false

            if (feedCategoryEnum != other.feedCategoryEnum) return false
            if (titleAdapter != other.titleAdapter) return false
            if (feedAdapter != other.feedAdapter) return false

            return true
        }

        /**
         * Combines the same three fields with multiplier 31, which keeps it consistent with
         * equals.
         */
        override fun hashCode(): Int {
            var result = feedCategoryEnum.hashCode()
            result = 31 * result + titleAdapter.hashCode()
            result = 31 * result + feedAdapter.hashCode()
            return result
        }

        override fun toString(): String {
            return "AdapterItem(feedCategoryEnum=$feedCategoryEnum, titleAdapter=$titleAdapter, feedAdapter=$feedAdapter)"
        }
    }

    /**
     * The analytics parameters are built from this fragment by newParamMap.
     */
    override fun getEventParams(): Map<String, Any> {
        return newParamMap(this)
    }

}
