/*
 * Hosts the tracking list screen: a non-swipeable ViewPager2 of per-tab TrackingListTabFragment
 * pages under a custom TabLayout, plus a header bar that switches into a multi-select mode. The
 * presenter drives the screen through the FeedsRefreshView callbacks: showFeedsTab enters
 * selection mode, hides the add button and starts a refresh on the current page; updateTabBadge
 * fills in the selection counts; onLoadFinished collapses the header, restores the button and ends
 * the refresh. onViewCreated rebuilds the pager, adapter and tabs from FeedTabs for each new view,
 * and getCurrentTrackingListFragment resolves the visible page for those callbacks.
 */
package app.shipment.tracking

import app.core2.AppUtils

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.analytics.EventTracker
import app.feed.detail.FeedTabListener
import app.feed.detail.FeedTabs
import app.feed.detail.FeedTabs.TabFragmentFactory
import app.feed.detail.TabPageChangeListener
import app.feed.list.state.Typefaces
import app.feed.view.FeedsRefreshView
import app.feed.view.FeedsView
import app.feed.view.PastShipmentsView
import app.login.view.LoginView
import app.shipment.header.TrackingHeaderHolder
import app.shipment.list.TrackingPagerAdapter
import app.shipment.isViewLifecycleCreated
import app.shipment.selectTab
import app.tracking.add.source.AddTrackingSource
import app.ui.binding.LayoutNewTrackingListFragmentBinding
import app.ui.fragment.base.BaseMvpFragment
import app.util2.App
import com.blankj.utilcode.util.ScreenUtils
import com.normebex.NormeBex.R
import com.normebex.framework.constants.FeedsTabEnum
import com.normebex.shopper.views.shipment.contract.NewTrackingListContract
import com.normebex.shopper.views.shipment.presenter.NewTrackingListPresenter
import com.normebex.shopper.views.tracking.TrackingAddActivity
import kotlin.math.ceil
import kotlin.math.floor

class TrackingListFragment : BaseMvpFragment<FeedsRefreshView, NewTrackingListContract.AbsNewTrackingListPresenter>(), FeedsRefreshView, TabFragmentFactory, PastShipmentsView {

    companion object {
        const val DEFAULT_TAB_POSITION = 0
    }

    /**
     * Set in onCreateView; methods that touch it return early when the fragment is not added.
     */
    private lateinit var viewBinding: LayoutNewTrackingListFragmentBinding
    /**
     * Both stay null while stale child pages are cleared and until onViewCreated finishes; in that
     * window getCurrentTrackingListFragment returns null in editable mode.
     */
    private var viewPager: ViewPager2? = null
    private var pagerAdapter: TrackingPagerAdapter? = null
    /**
     * Created in onViewCreated from the binding; its expanded flag gates showFeedsTab and
     * updateTabBadge.
     */
    private lateinit var trackingMultiViewWrapper: TrackingHeaderHolder

    override fun showFeedsTab(feedsTabEnum: FeedsTabEnum) {
        // Presenter callbacks can arrive while the fragment is detached; returning early skips the
        // view work then.
        if (!isAdded)
            return
        trackingMultiViewWrapper.apply {
            isExpanded = true
            viewBinding.apply {
                trackingTitleLl.run {
                    root.visibility = View.VISIBLE
                    // The delivery control shows only on the DELIVERED tab; the title is hidden
                    // with INVISIBLE, so it keeps its layout space.
                    deliveryFl.isVisible = feedsTabEnum == FeedsTabEnum.DELIVERED
                    titleTv.isInvisible = true
                }
                selectedRl.visibility = View.VISIBLE
            }
            // With the header expanded, the delivery controls start disabled; updateTabBadge can
            // re-enable them through its isEnable argument.
            if (isExpanded) {
                viewBinding.trackingTitleLl.run {
                    deliveryFl.isEnabled = false
                    deliveryIv.isEnabled = false
                }
            }
        }
        setFabVisible(false)
        // Only the page that getCurrentTrackingListFragment resolves is refreshed; when it returns
        // null, nothing is refreshed.
        getCurrentTrackingListFragment()?.beginRefresh()
    }

    override fun showNothingMore() {
        // Opens the add-tracking screen tagged with ADD_PAGE and a JUMP_FROM_ADD source; nothing
        // happens when there is no activity.
        activity?.run {
            val intent = Intent(this, TrackingAddActivity::class.java)
            intent.putExtra("tracking_add_scene_enum", AddTrackingSource.ADD_PAGE)
            intent.putExtra("jump_source", "JUMP_FROM_ADD")
            startActivity(intent)
        }
    }

    override fun setLoading(loading: Boolean) {
        if (!isAdded)
            return
        // True shows the tab bar container and false removes it from layout; onViewCreated starts
        // with false.
        viewBinding.tabLayoutRl.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun stopRefresh() {
        // Shows the reaching-limit dialog with shared OK and cancel listener instances, and
        // records a Limit_reached_impr impression on every call.
        showCancelableDialog(AppUtils.getStringRes(R.string.shipment_reaching_limit_title),
                AppUtils.getStringRes(R.string.shipment_reaching_limit_message),
                AppUtils.getStringRes(R.string.common_dialog_ok),
                LimitOkClickListener.INSTANCE,
                AppUtils.getStringRes(R.string.common_dialog_cancel),
                LimitCancelClickListener.INSTANCE, false)
        EventTracker.trackImpression("Limit_reached_impr")
    }

    override fun updateTabBadge(number: Int, all: Int, isEnable: Boolean) {
        if (!isAdded)
            return
        trackingMultiViewWrapper.run {
            // Counts are written only while the header is expanded; otherwise the call changes
            // nothing.
            if (isExpanded) {
                viewBinding.run {
                    trackingTitleLl.titleTv.text = number.toString()
                    // Example: number 3 and all 10 are passed as the two arguments of the
                    // text_tracking_list_select_number format string.
                    selectedNumberTv.text = AppUtils.getStringFormatted(R.string.text_tracking_list_select_number, number, all)
                    if (isExpanded) {
                        trackingTitleLl.run {
                            deliveryFl.isEnabled = isEnable
                            deliveryIv.isEnabled = isEnable
                        }
                    }
                }
            }
        }
    }

    override fun createFragment(tabEnum: FeedsTabEnum): Fragment =
        when (tabEnum.ordinal) {
            // Only the first four enum ordinals map to tab pages, each built from the tab enum and
            // this fragment's arguments; any later ordinal throws IllegalArgumentException.
            0, 1, 2, 3 -> TrackingListTabFragment.newInstance(tabEnum, arguments)
            else -> {
                throw IllegalArgumentException("createTabFragment tabEnum invalid: $tabEnum")
            }
        }

    /**
     * The message is shown only when the host activity implements LoginView; otherwise it is
     * dropped.
     */
    override fun showError(message: String) {
        (activity as? LoginView)?.showMessage(message)
    }

    override fun onLoadFinished() {
        if (!isAdded)
            return
        // Reverses showFeedsTab: header views are hidden, the add button is shown again and the
        // current page's refresh is ended.
        trackingMultiViewWrapper.hideHeaderViews()

        setFabVisible(true)
        getCurrentTrackingListFragment()?.endRefresh()
    }

    override fun showEmptyState() {
        if (!isAdded)
            return
        viewBinding.loadingLayout.root.visibility = View.GONE
    }

    override fun hideEmptyState() {
        if (!isAdded)
            return
        viewBinding.loadingLayout.root.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = LayoutNewTrackingListFragmentBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment as the shared FeedTabs factory, whose createFragment builds the
        // tab pages; this happens before the adapter is created.
        FeedTabs.factory = this
        setLoading(false)
        trackingMultiViewWrapper = TrackingHeaderHolder(viewBinding)
        trackingMultiViewWrapper.hideHeaderViews()
        viewBinding.trackingTitleLl.run {
            backFl.setOnClickListener(TrackingActionClickListener(this@TrackingListFragment))
            deleteFl.setOnClickListener(ChildViewClickListener(this@TrackingListFragment))
            deliveryFl.setOnClickListener(TrackingItemsClickListener(this@TrackingListFragment))
        }
        viewBinding.run {
            trackingFab.run {
                setColorFilter(android.graphics.Color.WHITE)
                setOnClickListener(NewTrackingAddClickListener(this@TrackingListFragment))
            }
        }
        hideEmptyState()
        // The child fragment manager may still hold pages from an earlier view. Added FeedsView
        // children are removed in one transaction, committed only if something was queued, and the
        // old pager references are dropped.
        val flist = childFragmentManager.fragments
        if (flist.isNotEmpty()) {
            val trans = childFragmentManager.beginTransaction()
            flist.forEach {
                if (it.isAdded && it is FeedsView) {
                    trans.remove(it)
                }
            }
            if (!trans.isEmpty) {
                trans.commit()
            }
            viewPager = null
            pagerAdapter = null
        }
        val adapter = TrackingPagerAdapter(this)
        val pager = ViewPager2(requireContext())
        // With swiping off, pages change only through tab selection. The offscreen limit equals
        // the tab count, so every page stays alive once created.
        pager.isUserInputEnabled = false
        pager.offscreenPageLimit = FeedTabs.tabs.size
        pager.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        viewBinding.run {
            // The container is cleared first, so a recreated view never holds two pagers.
            containerFl.removeAllViews()
            containerFl.addView(pager)
            pager.adapter = adapter
            pager.currentItem = DEFAULT_TAB_POSITION
        }
        val tabLayout = viewBinding.tabLayout
        val scrollToTopAction = ScrollToTopAction(this)

        // setup tab layout items and their paddings
        tabLayout.removeAllTabs()
        // The combined width of all titles is measured once, the leftover screen width is shared
        // out as padding, then each tab's width is fixed to its measured size.
        val defaultTabPaddingPx = floor(AppUtils.getDimensionValue(R.dimen.dp_4)).toInt()
        // -1 marks both values as not yet computed; the first loop pass fills them and every later
        // tab reuses them.
        var fullTabWidth = -1
        var adjustedTabPaddingPx = -1

        FeedTabs.tabs.forEachIndexed { index, pair ->
            val tab = tabLayout.newTab()
            val tabTextView = TextView(tabLayout.context).apply {
                run {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    typeface = Typefaces.sansSerif
                    gravity = Gravity.CENTER
                    setSingleLine()

                    val tabTextColor = AppCompatResources.getColorStateList(App.instance, R.color.tracking_list_tab_tv_color)
                    setTextColor(tabTextColor)

                    setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimensionValue(R.dimen.dp_15))

                    val horizontalPadding = AppUtils.getDimensionValue(R.dimen.dp_12).toInt()
                    setPadding(horizontalPadding, 0, horizontalPadding, 0)
                }
            }
            // Every title is measured with the first tab's paint and its 12dp side padding, which
            // assumes all titles share one text style. Example: four titles of 100px text with
            // 36px padding per side give 4 × 172 = 688.
            if (fullTabWidth == -1) {
                fullTabWidth = 0
                FeedTabs.tabs.forEach {
                    val tabRealTitle = AppUtils.getStringRes(it.second)
                    val textWidth = ceil(tabTextView.paint.measureText(tabRealTitle))
                    fullTabWidth += textWidth.toInt() + tabTextView.paddingLeft + tabTextView.paddingRight
                }
            }
            if (adjustedTabPaddingPx == -1) {
                // Example: a screen width of 1080px, defaultTabPaddingPx of 12px and fullTabWidth
                // of 688 leave 1080 − 24 − 688 = 368px, so adjustedTabPaddingPx = floor(368 / 6) =
                // 61.
                val currentTabSpace = ScreenUtils.getScreenWidth() - defaultTabPaddingPx * 2 - fullTabWidth
                if (currentTabSpace > 0) {
                    // distribute remaining tab space to its tab items as padding
                    adjustedTabPaddingPx = floor(currentTabSpace * 1f / 6).toInt()
                } else {
                    // tabs already take the whole screen width, no extra padding
                    adjustedTabPaddingPx = 0
                }
            }

            // The outer edges of the first and last tabs get only the default padding, and inner
            // edges get the shared extra. With no spare space, tabs keep just their 12dp padding.
            if (adjustedTabPaddingPx > 0) {
                val paddingStart: Int
                val paddingEnd: Int
                when (index) {
                    0 -> {
                        paddingStart = defaultTabPaddingPx
                        paddingEnd = adjustedTabPaddingPx
                    }
                    FeedTabs.tabs.size - 1 -> {
                        paddingStart = adjustedTabPaddingPx
                        paddingEnd = defaultTabPaddingPx
                    }
                    else -> {
                        paddingStart = adjustedTabPaddingPx
                        paddingEnd = adjustedTabPaddingPx
                    }
                }
                tabTextView.setPadding(
                    tabTextView.paddingLeft + paddingStart,
                    tabTextView.paddingTop,
                    tabTextView.paddingRight + paddingEnd,
                    tabTextView.paddingBottom
                )
            }
            tabTextView.text = AppUtils.getStringRes(pair.second)
            // fix tab width to the measured width including paddings
            tabTextView.measure(0, 0)
            tabTextView.layoutParams.width = tabTextView.measuredWidth
            // paddings are already part of the fixed width
            tabTextView.setPadding(0, 0, 0, 0)

            tab.customView = tabTextView
            // Tabs are added unselected; the selection is set once after the loop.
            tabLayout.addTab(tab, false)
        }
        // The tab and page listeners keep the strip and the pager in step in both directions; then
        // the tab for the pager's current item is selected.
        tabLayout.addOnTabSelectedListener(FeedTabListener(pager, scrollToTopAction))
        pager.registerOnPageChangeCallback(TabPageChangeListener(tabLayout))
        tabLayout.selectTab(pager.currentItem)
        // The fields are assigned last, so lookups see null until the pager is fully set up.
        viewPager = pager
        pagerAdapter = adapter
    }

    override fun setProgressBarVisible(visible: Boolean) {
        if (visible) {
            showLoadingDialog(false)
        } else {
            dismissLoading()
        }
    }

    override fun createPresenter(): NewTrackingListContract.AbsNewTrackingListPresenter =
        NewTrackingListPresenter(this)

    /**
     * Finds the visible tab page. In editable mode it looks up the child tagged "f" plus the
     * pager's current index, returning null without an adapter or pager; otherwise it uses
     * TrackingListTabFragment.TAG. The page is returned only when it is a TrackingListTabFragment
     * whose view lifecycle exists.
     */
    fun getCurrentTrackingListFragment(): TrackingListTabFragment? {
        val fragment = if ((presenter as NewTrackingListContract.AbsNewTrackingListPresenter).isEditable()) {
            if (pagerAdapter == null) {
                return null
            }
            childFragmentManager.findFragmentByTag("f${viewPager?.currentItem ?: return null}")
        } else {
            childFragmentManager.findFragmentByTag(TrackingListTabFragment.TAG)
        }
        return if (fragment is TrackingListTabFragment && fragment.isViewLifecycleCreated) fragment else null
    }

    private fun setFabVisible(isVisible: Boolean) {
        viewBinding.apply {
            trackingFab.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }
}
