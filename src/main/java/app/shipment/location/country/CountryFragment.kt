/*
 * Shows a searchable country list for the shipment location picker and writes the chosen country
 * into the hosting LocationActivity. The presenter loads countries and answers through
 * setCountryItems or setSearching. The fragment switches between the list and a state layout that
 * shows either a progress bar or a tappable text. Tapping a country with states stacks a
 * RegionFragment over this one, and tapping one without states toggles it. selectedIndex mirrors
 * the adapter's selected row.
 */
package app.shipment.location.country

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.os.bundleOf
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.analytics.newParamMap
import app.core2.AppUtils
import app.base.ui.ThrottledClickListener
import app.ui.fragment.base.BaseMvpFragment
import app.util2.ViewUtils
import app.picker.EditTextBinder
import app.feed.click.CountryListAdapter
import app.feed.click.CountryListItemEntity
import app.shipment.location.view.CountryPickerView
import app.ui.binding.LayoutCountryBinding
import com.normebex.NormeBex.R
import com.normebex.common.widget.FixLinearLayoutManager
import com.normebex.shopper.views.shipment.location.LocationActivity
import com.normebex.shopper.views.shipment.location.contract.CountryContract
import com.normebex.shopper.views.shipment.location.presenter.CountryPresenter

class CountryFragment : BaseMvpFragment<CountryPickerView, CountryContract.AbsCountryPresenter>(),
    CountryPickerView, EventPayloadSource {
    private lateinit var viewBinding: LayoutCountryBinding
    lateinit var editText: EditText
    lateinit var inputWatcher: EditTextBinder
    /**
     * Adapter position of the chosen country, -1 when none.
     */
    private var selectedIndex = -1
    private val adapter: CountryListAdapter by lazy {
        CountryListAdapter().apply {
            // Rows without a country entity are ignored. Every tap on a country first unmarks the
            // previous row and clears the activity's country, so the old choice is dropped before
            // the new one is applied.
            onItemClickListener = { position, item ->
                val entity = item.countryEntity
                if (entity != null) {
                    adapter.setItemSelected(selectedIndex, false)
                    locationActivity?.apply {
                        country = null
                        onSelectionChanged()
                    }
                    selectedIndex = -1
                    // A country with states hands off to a region list: the toolbar title changes,
                    // this fragment is hidden, and a new RegionFragment keyed by country_id is
                    // added. Any earlier region is cleared before the country is stored.
                    if (entity.hasStates) {
                        locationActivity?.apply {
                            binding.toolbarBinding.titleText.text = AppUtils.getStringRes(R.string.text_region_list_title)
                            val transaction = supportFragmentManager.beginTransaction()
                            countryFragment?.apply {
                                if (isAdded) {
                                    transaction.hide(this)
                                }
                            }
                            // An already attached region fragment is shown again, and a fresh one
                            // is still added in the same transaction.
                            regionFragment?.apply {
                                if (isAdded) {
                                    transaction.show(this)
                                }
                            }
                            transaction.add(
                                R.id.container_fl,
                                RegionFragment().apply {
                                    arguments = bundleOf("country_id" to entity.countryId)
                                },
                                RegionFragment.TAG
                            )
                            transaction.commit()
                            region = null
                            onSelectionChanged()
                        }
                        // Only selectedIndex and the activity's country record this choice; the
                        // adapter is not asked to mark the row.
                        selectedIndex = position
                        locationActivity?.apply {
                            country = entity
                            onSelectionChanged()
                        }

                        val payload = HashMap<String, Any?>()
                        payload["country_id"] = entity.countryId
                        payload["has_states"] = entity.hasStates
                        EventTracker.trackElementClick("set_destination_select_location_click",
                            payload
                        )
                    } else {
                        // Only when the adapter reports the change are the index and country
                        // updated. The country comes from item.isSelected as read after the call,
                        // so a tap that leaves the row unselected stores null.
                        if (adapter.setItemSelected(position, !item.isSelected)) {
                            selectedIndex = position
                            locationActivity?.apply {
                                country = if (item.isSelected) {
                                    entity
                                } else {
                                    null
                                }
                                onSelectionChanged()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun createPresenter(): CountryContract.AbsCountryPresenter {
        return CountryPresenter(this)
    }

    override fun getName(): String {
        return "P00050"
    }

    override fun getEventParams(): MutableMap<String, Any> {
        return newParamMap(this)
    }

    override fun getQuery(): String? {
        // Null when there are no arguments or no current_country entry.
        return arguments?.getString("current_country")
    }

    /**
     * An empty result leaves the state text showing; otherwise the rows are replaced and the list
     * scrolls back to its first row.
     */
    override fun setCountryItems(items: List<CountryListItemEntity>) {
        if (items.isEmpty()) {
            showContent()
        } else {
            viewBinding.stateLayout.root.visibility = View.GONE
            adapter.setItems(items)
            viewBinding.countryRcv.scrollToPosition(0)
        }
    }

    /**
     * isSearch true also drops focus and hides the keyboard. The progress bar appears only while
     * the list is empty, so it never covers rows already shown.
     */
    fun searchCountry(query: String?, isSearch: Boolean) {
        if (isSearch) {
            hideKeyboard(true)
        }
        if (adapter.items.isEmpty()) {
            showSearchTracking()
        }
        presenter.loadCountries(query)
    }

    private fun setSearchClearVisible(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the clear button's space, so the search box does not
        // resize.
        viewBinding.searchInputClearFl.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    /**
     * The state layout holds a progress bar and a text; showContent shows the text, and
     * showSearchTracking shows the bar.
     */
    private fun showContent() {
        viewBinding.stateLayout.apply {
            root.visibility = View.VISIBLE
            searchTrackingPb.visibility = View.GONE
            searchTrackingTv.visibility = View.VISIBLE
        }
    }

    private fun showSearchTracking() {
        viewBinding.stateLayout.apply {
            root.visibility = View.VISIBLE
            searchTrackingPb.visibility = View.VISIBLE
            searchTrackingTv.visibility = View.GONE
        }
    }

    /**
     * Empties the list and shows the state text; a true isSearching also shows a no-connection
     * snackbar.
     */
    override fun setSearching(isSearching: Boolean) {
        showContent()
        adapter.setItems(null)
        if (isSearching) {
            showSnackbar(AppUtils.getStringRes(R.string.common_no_connection))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // editText is set here because onViewCreated and hideKeyboard read it.
        viewBinding = LayoutCountryBinding.inflate(inflater, container, false)
        editText = viewBinding.searchInputEt
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSearchClearVisible(false)
        // Each change the binder reports reloads the list for that text and logs a search event.
        inputWatcher = EditTextBinder(viewBinding.searchInputEt, {
            searchCountry(it, false)
            EventTracker.trackSearch(
                "set_destination_search_box_search",
                it
            )
        }, onClearButtonChanged = {
            setSearchClearVisible(it)
        }).apply {
            setText("", false)
        }
        viewBinding.searchInputEt.setOnEditorActionListener(SearchEditorActionListener(this@CountryFragment))
        viewBinding.searchInputClearFl.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View) {
                // Empties the box and reloads the list with an empty query.
                inputWatcher.setText("", false)
                searchCountry("", false)
                EventTracker.trackClick("set_destination_clear_search_box_click")
            }
        })
        viewBinding.searchInputEt.setOnTouchListener(SearchBoxTouchListener.INSTANCE)
        trackViews(
            viewBinding.searchInputLl,
            viewBinding.searchInputEt,
            viewBinding.searchInputClearFl
        )
        viewBinding.countryRcv.run {
            ViewUtils.disableChangeAnimations(this)
            layoutManager = FixLinearLayoutManager(requireContext())
            adapter = this@CountryFragment.adapter
        }
        // Tapping the state text retries the unfiltered load.
        viewBinding.stateLayout.searchTrackingTv.setOnClickListener(object :
            ThrottledClickListener() {
            override fun onThrottledClick(v: View) {
                showSearchTracking()
                presenter.loadCountries(null)
            }
        })
        if (arguments?.getBoolean("show_keyboard") == true) {
            editText.hasFocus()
            // KeyboardShowRunnable runs after a 100 ms delay.
            editText.postDelayed(KeyboardShowRunnable(this@CountryFragment), 100)
        }
        // The first load is unfiltered and shows the progress bar until the presenter answers.
        showSearchTracking()
        presenter.loadCountries(null)
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        // When hidden, the keyboard is closed without clearing focus.
        if (!isVisible) {
            hideKeyboard(false)
        }
        if (isVisible) {
            EventTracker.enterPage(this)
        } else {
            EventTracker.leavePage(this)
        }
    }

    /**
     * Null when the fragment is detached or has another host, which turns each activity update
     * here into a no-op.
     */
    private val locationActivity: LocationActivity?
        get() = activity as? LocationActivity

    // Hides the soft keyboard for the search box, optionally dropping its focus first
    private fun hideKeyboard(clearFocus: Boolean) {
        val view: View = editText
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (clearFocus) {
            view.clearFocus()
        }
        if (manager.isActive) {
            // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
            manager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    companion object {
        val TAG = CountryFragment::class.java.name
    }
}
