/*
 * Hosts the past-shipments tracking list and switches its title bar between a plain title and a
 * select mode that shows a selected-of-total count. onCreate wires the back and delete buttons and
 * resets the bar through onLoadFinished. It then adds a TrackingListTabFragment for the PAST tab,
 * passing the intent extras. showFeedsTab enters select mode and calls beginRefresh on the
 * fragment, while onLoadFinished, also reached by a back press during selection, leaves it and
 * calls endRefresh. The isSelecting flag gates title updates and back handling, and every fragment
 * call goes through findTrackingFragment.
 */
package com.normebex.shopper.views.shipment.all

import android.os.Bundle
import android.view.View
import app.core2.AppUtils
import app.ui.binding.ServiceHolderBinding
import app.shipment.past.BackClickListener
import app.shipment.past.ContactViewClickListener
import app.shipment.tracking.TrackingListTabFragment
import app.feed.view.PastShipmentsView
import app.shipment.isViewLifecycleCreated
import util.snackbar.SnackbarWrapper
import com.normebex.NormeBex.R
import com.normebex.common.mvp.base.abs.AbsCommonActivity
import com.normebex.framework.constants.FeedsTabEnum

class PastShipmentsActivity : AbsCommonActivity(), PastShipmentsView {

    companion object

    val viewBinding: ServiceHolderBinding by lazy {
        ServiceHolderBinding.inflate(layoutInflater)
    }

    // True while the list is in multi-select mode
    var isSelecting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        viewBinding.itemHolder.apply {
            backFl.setOnClickListener(BackClickListener(this@PastShipmentsActivity))
            deleteFl.setOnClickListener(ContactViewClickListener(this@PastShipmentsActivity))
        }
        // Puts the bar into its non-selecting state before the fragment is added, so the first
        // frame shows the plain title with the delete and delivery buttons hidden.
        onLoadFinished()
        viewBinding.adapterHolder.root.visibility = View.VISIBLE

        val transaction = supportFragmentManager.beginTransaction()
        // Drop a fragment left over from a previous instance before adding a fresh one
        supportFragmentManager.findFragmentByTag(TrackingListTabFragment.TAG)?.let {
            if (it.isAdded) {
                transaction.remove(it)
            }
        }
        transaction.add(
            R.id.container_fl,
            TrackingListTabFragment.newInstance(FeedsTabEnum.PAST, intent.extras),
            TrackingListTabFragment.TAG
        )
        transaction.commit()
    }

    override fun onBackPressed() {
        // Back first leaves select mode instead of closing the screen, but only when a usable
        // fragment exists; otherwise the activity handles back as usual.
        if (isSelecting && findTrackingFragment() != null) {
            onLoadFinished()
        } else {
            super.onBackPressed()
        }
    }

    override fun showFeedsTab(feedsTabEnum: FeedsTabEnum) {
        isSelecting = true
        viewBinding.itemHolder.apply {
            // The title starts at 0 of 0; updateTabBadge replaces it with real counts once they
            // arrive.
            titleTv.text = buildSelectTitle(0, 0)
            deleteFl.visibility = View.VISIBLE
            deliveryFl.visibility = View.GONE
        }

        findTrackingFragment()?.beginRefresh()
    }

    override fun updateTabBadge(selectedCount: Int, shipmentCount: Int, isSelectMode: Boolean) {
        // Counts that arrive outside select mode are dropped, so they cannot overwrite the plain
        // title set by onLoadFinished.
        if (isSelecting) {
            viewBinding.itemHolder.titleTv.text = buildSelectTitle(selectedCount, shipmentCount)
        }
    }

    override fun showError(message: String) {
        SnackbarWrapper.make(viewBinding.root).run {
            setMessage(message)
            duration = 0
            show()
        }
    }

    override fun onLoadFinished() {
        isSelecting = false
        viewBinding.itemHolder.apply {
            titleTv.text =
                AppUtils.getStringRes(R.string.text_past_shipments_title)
            deleteFl.visibility = View.GONE
            deliveryFl.visibility = View.GONE
        }
        findTrackingFragment()?.endRefresh()
    }

    override fun showEmptyState() {
        viewBinding.adapterHolder.root.visibility = View.GONE
    }

    override fun hideEmptyState() {
        viewBinding.adapterHolder.root.visibility = View.VISIBLE
    }

    override fun setLoading(loading: Boolean) {
    }

    /**
     * Returns null when the tag is missing, the fragment has another type, is not added, or fails
     * isViewLifecycleCreated, so the safe calls in this class silently skip it.
     */
    fun findTrackingFragment(): TrackingListTabFragment? {
        return (supportFragmentManager.findFragmentByTag(TrackingListTabFragment.TAG)
            as? TrackingListTabFragment).takeIf { it != null && it.isAdded && it.isViewLifecycleCreated }
    }

    /**
     * Appends the formatted count to the select title; for example, (2, 5) passes 2 and 5 as the
     * format arguments of text_tracking_list_select_number.
     */
    fun buildSelectTitle(selected: Int, total: Int): String {
        return AppUtils.getStringRes(R.string.text_tracking_list_select_title) +
                AppUtils.getStringFormatted(R.string.text_tracking_list_select_number, selected, total)
    }
}
