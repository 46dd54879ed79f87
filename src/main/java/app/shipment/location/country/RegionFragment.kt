/*
 * Shows the regions of one country in a RecyclerView and uses MVP: createPresenter supplies a
 * RegionPresenter, and the presenter reports back through setRegionItems or setLoading.
 * onCreateView must run first to build the binding. onViewCreated then wires the list and the
 * retry text and calls showLoading, which shows a progress bar and asks the presenter to load. A
 * non-empty result hides the overlay and fills the adapter; an empty result or setLoading shows
 * the retry text. Changes in visibility report page enter and leave events to EventTracker.
 */
package app.shipment.location.country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.analytics.newParamMap
import app.core2.AppUtils
import app.ui.fragment.base.BaseMvpFragment
import app.util2.ViewUtils
import app.feed.click.CountryListAdapter
import app.feed.click.CountryListItemEntity
import app.shipment.location.view.RegionPickerView
import app.ui.binding.RecyclerSectionBinding
import app.ui.binding.SearchTrackingBinding
import com.normebex.NormeBex.R
import com.normebex.common.mvp.base.view.MvpBasePresenter
import com.normebex.common.widget.FixLinearLayoutManager
import com.normebex.shopper.views.shipment.location.contract.RegionContract
import com.normebex.shopper.views.shipment.location.presenter.RegionPresenter

class RegionFragment : BaseMvpFragment<RegionPickerView, RegionContract.AbsRegionPresenter>(), RegionPickerView, EventPayloadSource {

    /**
     * Set in onCreateView; touching it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: RecyclerSectionBinding

    /**
     * -1 marks that nothing is selected; passing it to setItemSelected returns false.
     */
    @JvmField
    var selectedPosition: Int = -1

    /**
     * Created once, on first use, with a RegionSelectListener bound to this fragment.
     */
    private val countryAdapter by lazy {
        CountryListAdapter().apply {
            onItemClickListener = RegionSelectListener(this@RegionFragment)
        }
    }

    val adapter: CountryListAdapter
        get() = countryAdapter

    /**
     * Falls back to an empty string when there are no arguments or no "country_id" entry.
     */
    override fun getKeyword(): String = arguments?.getString("country_id") ?: ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.layout_region_fragment, container, false)
        val divider = rootView.findViewById<View>(R.id.divider)
        if (divider != null) {
            val regionRcv = rootView.findViewById<RecyclerView>(R.id.region_rcv)
            if (regionRcv != null) {
                val stateLayout = rootView.findViewById<View>(R.id.state_layout)
                if (stateLayout != null) {
                    // also stores the binding before the root is returned, so onViewCreated can
                    // use it.
                    return RecyclerSectionBinding(
                        rootView as RelativeLayout,
                        divider,
                        regionRcv,
                        SearchTrackingBinding.bind(stateLayout)
                    ).also { viewBinding = it }.root
                }
                throw NullPointerException(
                    "Missing required view with ID: " + (rootView.resources.getResourceName(
                        R.id.state_layout
                    ))
                )
            }
            throw NullPointerException(
                "Missing required view with ID: " + (rootView.resources.getResourceName(R.id.region_rcv))
            )
        }
        throw NullPointerException(
            "Missing required view with ID: " + (rootView.resources.getResourceName(R.id.divider))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.regionRcv.apply {
            ViewUtils.disableChangeAnimations(this)
            layoutManager = FixLinearLayoutManager(requireContext())
            adapter = this@RegionFragment.adapter
        }
        // Tapping the text shown in the empty state goes to RetryClickListener.
        viewBinding.stateLayout.searchTrackingTv.setOnClickListener(RetryClickListener(this))
        // A load starts each time the view is created, including when the view is rebuilt.
        showLoading()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            EventTracker.enterPage(this)
        } else {
            EventTracker.leavePage(this)
        }
    }

    /**
     * An empty list shows the retry state but does not clear the adapter, so rows from an earlier
     * load stay visible.
     */
    override fun setRegionItems(list: List<CountryListItemEntity>) {
        if (list.isEmpty()) {
            showEmptyState()
        } else {
            viewBinding.stateLayout.root.visibility = View.GONE
            adapter.setItems(list)
        }
    }

    override fun createPresenter(): RegionContract.AbsRegionPresenter {
        return RegionPresenter(this)
    }

    /**
     * Shows the retry state and empties the adapter; the no-connection snackbar appears only when
     * noConnection is true.
     */
    override fun setLoading(noConnection: Boolean) {
        showEmptyState()
        adapter.setItems(null)
        if (noConnection) {
            showSnackbar(AppUtils.getStringRes(R.string.common_no_connection))
        }
    }

    /**
     * The progress overlay is shown before loadRegions, so a result delivered during that call
     * replaces it rather than being hidden by it.
     */
    fun showLoading() {
        viewBinding.stateLayout.apply {
            root.visibility = View.VISIBLE
            searchTrackingPb.visibility = View.VISIBLE
            searchTrackingTv.visibility = View.GONE
        }
        presenter.loadRegions()
    }

    fun showEmptyState() {
        viewBinding.stateLayout.apply {
            root.visibility = View.VISIBLE
            searchTrackingPb.visibility = View.GONE
            searchTrackingTv.visibility = View.VISIBLE
        }
    }

    /**
     * Fixed page identifier reported to the tracker.
     */
    override fun getName(): String {
        return "P00051"
    }

    override fun getEventParams(): Map<String, Any> {
        return newParamMap(this)
    }

    companion object {
        /**
         * Holds the fully qualified class name, through the Java class object.
         */
        @JvmField
        val TAG: String = RegionFragment::class.java.name
    }
}
