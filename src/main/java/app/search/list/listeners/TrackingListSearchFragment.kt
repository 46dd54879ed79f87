/*
 * Search screen for tracking items. onCreateView binds the layout views into viewBinding and
 * editText, which every later method reads, and onViewCreated wires listeners, the input binder
 * and a RecyclerView that shows results followed by a load-more adapter. A search runs through
 * performSearch: it shows a spinner when no results are listed yet, makes a fresh searchId and
 * hands the keyword to the presenter. Results return through TrackingListStateObserver on the
 * presenter's searchResults. Showing and hiding the keyboard go through ShowKeyboardRunnable and
 * hideKeyboard, and searchId also serves as the page name.
 */
package app.search.list.listeners

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import app.analytics.ScreenEventSource
import app.analytics.newParamMap
import app.core2.AppUtils
import app.courier.item.CourierListItemProvider
import app.picker.EditTextBinder
import app.shipment.list.ShipmentListAdapter
import app.tracking.search.list.view.SearchResultView
import app.ui.binding.ListScreenBinding
import app.ui.binding.SearchTrackingBinding
import app.ui.fragment.base.BaseMvpFragment
import app.view.LoadMoreAdapter
import com.normebex.NormeBex.R
import com.normebex.common.widget.FixLinearLayoutManager
import com.normebex.framework.constants.FeedsTabEnum
import com.normebex.shopper.views.shipment.search.contract.TrackingListSearchContract
import com.normebex.shopper.views.shipment.search.presenter.TrackingListSearchPresenter
import java.util.UUID

class TrackingListSearchFragment : BaseMvpFragment<SearchResultView, TrackingListSearchContract.AbsTrackingListSearchPresenter>(), SearchResultView, ScreenEventSource {

    /**
     * Result adapter for the search tab, created on first use. getSearchPresenter returns this
     * adapter, so performSearch reads its list and clearSearch empties it.
     */
    val presenterDelegate by lazy {
        ShipmentListAdapter(FeedsTabEnum.SEARCH)
    }

    /**
     * Placed after the result adapter in the ConcatAdapter. Its onLoadMore runs
     * SearchRefreshAction with this fragment.
     */
    val historyAdapterDelegate : LoadMoreAdapter by lazy {
        LoadMoreAdapter(5).also {
            it.onLoadMore = SearchRefreshAction(this@TrackingListSearchFragment)
        }
    }

    /**
     * Assigned in onCreateView, so touching it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: ListScreenBinding

    /**
     * Same view as viewBinding.searchInputEt, set in onCreateView. It is read by hideKeyboard,
     * showKeyboardDelayed and ShowKeyboardRunnable.
     */
    lateinit var editText: EditText

    var searchInputHelper: EditTextBinder? = null
    /**
     * Null until performSearch first runs, then replaced by a new value on every search.
     */
    var searchId: String? = null

    fun performSearch(keyword: String, reset: Boolean) {
        // A reset search drops focus and hides the keyboard before loading starts.
        if (reset) {
            hideKeyboard(true)
        }

        // Only an empty result list switches to the spinner state; results already on screen stay
        // visible while the new search loads.
        if (getSearchPresenter().currentList.isEmpty()){
            viewBinding.trackingStateLayout.run {
                root.visibility = View.VISIBLE
                searchTrackingPb.visibility = View.VISIBLE
                searchTrackingTv.visibility = View.GONE
            }
        }
        // A UUID's 36 characters minus its 4 hyphens give a 32-character hex id. It is set before
        // trackSearch, so the event and getPageName carry the same id.
        searchId = UUID.randomUUID().toString().replace("-", "")
        (presenter as TrackingListSearchContract.AbsTrackingListSearchPresenter).setLoadingState(true, keyword)
        EventTracker.trackSearch(
            "tracking_list_search_search_action",
            keyword,
            searchId
        )
    }

    fun setClearButtonVisible(visible: Boolean) {
        // INVISIBLE keeps the button's space in the input row, unlike the GONE used for the title
        // shadow.
        viewBinding.searchInputClearFl.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setTitleShadowVisible(visible: Boolean) {
        viewBinding.titleShadowIv.visibility = if (visible) View.VISIBLE else View.GONE
    }
    fun hideTrackingState() {
        viewBinding.trackingStateLayout.root.visibility = View.GONE
    }

    /**
     * Uses the same container as the loading state, with the text shown in place of the spinner.
     */
    fun showEmptyTip() {
        viewBinding.trackingStateLayout.run {
            root.visibility = View.VISIBLE
            searchTrackingPb.visibility = View.GONE
            searchTrackingTv.visibility = View.VISIBLE
        }
    }

    fun showKeyboardDelayed(delay: Boolean, anim: Long = 100) {
        // With delay false, the keyboard is shown only if the field already has focus; with delay
        // true it is always posted. Either way it runs anim ms later, 100 by default, through the
        // view's message queue.
        if (editText.hasFocus() || delay) {
            editText.postDelayed(
                ShowKeyboardRunnable(this),
                anim
            )
        }
    }

    fun clearSearch() {
        // Null empties the result adapter, so the next performSearch finds an empty list and shows
        // the spinner.
        getSearchPresenter().submitList(null)
        historyAdapterDelegate.removeItemDelayed(false)
        hideTrackingState()
    }

    override fun getPageName(): String {
        // Empty until the first search runs.
        return searchId ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_tracking_list_search_fragment, container, false)
        // Binds each required view in turn; the last id tried names the missing one
        var missingId = R.id.search_icon_iv
        val searchIconIv = view.findViewById<ImageView>(R.id.search_icon_iv)
        if (searchIconIv != null) {
            missingId = R.id.search_input_clear_fl
            val searchInputClearFl = view.findViewById<FrameLayout>(R.id.search_input_clear_fl)
            if (searchInputClearFl != null) {
                missingId = R.id.search_input_et
                val searchInputEt = view.findViewById<EditText>(R.id.search_input_et)
                if (searchInputEt != null) {
                    missingId = R.id.search_input_rl
                    val searchInputRl = view.findViewById<RelativeLayout>(R.id.search_input_rl)
                    if (searchInputRl != null) {
                        missingId = R.id.title_cancel_tv
                        val titleCancelTv = view.findViewById<TextView>(R.id.title_cancel_tv)
                        if (titleCancelTv != null) {
                            missingId = R.id.title_shadow_iv
                            val titleShadowIv = view.findViewById<ImageView>(R.id.title_shadow_iv)
                            if (titleShadowIv != null) {
                                missingId = R.id.tracking_list_rcv
                                val trackingListRcv = view.findViewById<RecyclerView>(R.id.tracking_list_rcv)
                                if (trackingListRcv != null) {
                                    missingId = R.id.tracking_state_layout
                                    val trackingStateLayout = view.findViewById<View>(R.id.tracking_state_layout)
                                    if (trackingStateLayout != null) {
                                        // The inflated root must be a LinearLayout, or this cast
                                        // throws ClassCastException.
                                        viewBinding = ListScreenBinding(
                                            view as LinearLayout,
                                            searchIconIv,
                                            searchInputClearFl,
                                            searchInputEt,
                                            searchInputRl,
                                            titleCancelTv,
                                            titleShadowIv,
                                            trackingListRcv,
                                            SearchTrackingBinding.bind(trackingStateLayout)
                                        )
                                        // Set here so the keyboard helpers can work once the view
                                        // exists.
                                        editText = viewBinding.searchInputEt
                                        return viewBinding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a missing tracking_list_rcv
        // leaves missingId on that id, and its resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard but keeps focus, so a later showKeyboardDelayed(false) still posts.
        hideKeyboard(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starting state: no title shadow, no spinner or empty tip, and no clear button. The
        // scroll listener and input handlers change these later.
        setTitleShadowVisible(false)

        hideTrackingState()

        viewBinding.titleCancelTv.setOnClickListener(
            CancelClickListener(this)
        )

        setClearButtonVisible(false)

        val inputHelper = EditTextBinder(
            viewBinding.searchInputEt,
            SearchQueryHandler(this),
            SearchVisibilityHandler(this)
        )
        searchInputHelper = inputHelper
        inputHelper.setText("", false)

        viewBinding.searchInputEt.setOnEditorActionListener(
            TrackingListSearchActionListener(this)
        )

        viewBinding.searchInputClearFl.setOnClickListener(
            ClearClickListener(this)
        )
        trackViews(viewBinding.searchInputRl, viewBinding.searchInputEt, viewBinding.searchInputClearFl)

        viewBinding.trackingListRcv.also {
            // With no item animator, list updates apply without change animations.
            it.itemAnimator = null
            it.layoutManager = FixLinearLayoutManager(requireContext())
            // Results come first, and the load-more adapter's items follow them in the same list.
            it.adapter = ConcatAdapter(
                presenterDelegate,
                historyAdapterDelegate
            )
            it.addOnScrollListener(
                TitleShadowScrollListener(this)
            )

            CourierListItemProvider(
                it,
                lifecycleHolder,
                "tracking_list_search_item_impr",
                this
            )
        }

        presenterDelegate.listener = SearchItemActionListener(this)


        // Opening with show_keyboard set posts the keyboard after 100 ms, even though the field
        // has no focus yet.
        if (arguments?.getBoolean("show_keyboard") == true) {
            showKeyboardDelayed(true)
        }

        (presenter as TrackingListSearchContract.AbsTrackingListSearchPresenter).searchResults.observe(
            viewLifecycleOwner,
            TrackingListStateObserver(this)
        )
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)

        if (visible) {
            EventTracker.enterPage(this)
        } else {
            EventTracker.leavePage(this)
        }
    }

    override fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            showEmptyTip()
        } else {
            hideTrackingState()
            showSnackbar(AppUtils.getStringRes(R.string.common_no_connection))
        }
    }

    override fun setProgressBarVisible(visible: Boolean) {
        if (visible) {
            showLoadingDialog(false)
        } else {
            dismissLoading()
        }
    }

    override fun createPresenter() = TrackingListSearchPresenter(this)

    override fun getName() = "P00038"

    override fun getEventParams() = newParamMap(this)

    /**
     * Returns the result adapter held in presenterDelegate.
     */
    fun getSearchPresenter() : ShipmentListAdapter {
        return presenterDelegate
    }

    fun hideKeyboard(clearFocus: Boolean) {
        val inputManager =
            editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Clearing focus makes a later showKeyboardDelayed(false) do nothing until the field is
        // focused again.
        if (clearFocus) {
            editText.clearFocus()
        }
        // Hides the keyboard only while the input method is active, using the field's window
        // token.
        if (inputManager.isActive) {
            inputManager.hideSoftInputFromWindow(
                editText.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    companion object {
        val TAG = TrackingListSearchFragment::class.java.name
    }
}
