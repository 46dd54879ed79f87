/*
 * Shows the insurance detail page of a shipment event, with its state held in
 * InsuranceDetailViewModel. onCreate registers observers for the view model's pageState,
 * loadStatus and uiEvent. It then picks one of three sources: an entity the view model already
 * holds, an error state when there is no feed id, or a feed request built from ApiClient with
 * InsuranceFeedMapper and InsuranceFeedObserver. Back presses hand the feed id to
 * ShipmentNavigator before the activity finishes. onResume and onPause report page start and end
 * to Analytics, each with a map built from the current entity.
 */
package com.normebex.shopper.views.shipment.detail.insurance

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.normebex.shopper.views.base.BaseActivity
import lib.shared.common.rx.RxSchedulers
import lib.shared.framework.FeatureFlags
import lib.shared.framework.analytics.Analytics
import lib.shared.framework.analytics.PageParams
import lib.shared.framework.analytics.PageTrackable
import lib.shared.framework.data.resource.Resource
import lib.shared.framework.data.resource.ResourceStatus
import lib.shared.framework.network.api.ApiClient
import lib.shared.shopper.tracking.TrackingHelper
import lib.shared.shopper.views.page.contract.DetailScreen
import lib.shared.shopper.views.shipment.detail.insurance.LoadStatusObserver
import lib.shared.shopper.views.shipment.detail.insurance.PageStateObserver
import lib.shared.shopper.views.shipment.detail.insurance.ToolbarBackClickListener
import lib.shared.shopper.views.shipment.detail.insurance.UiEventObserver
import lib.shared.shopper.views.shipment.detail.insurance.viewmodel.InsuranceDetailViewModel
import lib.shared.shopper.views.shipment.detail.insurance.viewmodel.InsuranceFeedMapper
import lib.shared.shopper.views.shipment.detail.insurance.viewmodel.InsuranceFeedObserver
import lib.shared.shopper.views.shipment.detail.insurance.viewmodel.InsurancePageState
import lib.shared.shopper.views.shipment.detail.navigation.ShipmentNavigator
import lib.shared.ui.databinding.LayoutActivityInsuranceDetailBinding

class InsuranceDetailActivity : BaseActivity(), PageTrackable,
    DetailScreen {
    /**
     * The androidx viewModels delegate scopes the view model to this activity, so it outlives
     * configuration changes.
     */
    val viewModel by viewModels<InsuranceDetailViewModel>()

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Lazy, so inflation waits until layoutInflater is usable; it is first touched by
     * setContentView in onCreate.
     */
    val binding by lazy {
        LayoutActivityInsuranceDetailBinding.inflate(layoutInflater)
    }

    /**
     * Enabled from the start, so it takes every back press while this activity's lifecycle is
     * active.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val eventId = viewModel.getFeedId()
            // A null feed id skips navigation, but the activity still finishes.
            if (eventId != null) {
                ShipmentNavigator().navigate(this@InsuranceDetailActivity, eventId)
            }
            finish()
        }
    }

    override fun getPageId(): String {
        // Kotlin string concatenation turns a null feed id into "null", so feed id "abc" gives
        // "abc#InsuranceDetailActivity" and no id gives "null#InsuranceDetailActivity".
        return viewModel.getFeedId() + "#" + InsuranceDetailActivity::class.java.simpleName
    }

    override fun getPageParams(): Map<*, *> {
        return PageParams.build(this)
    }

    override fun getPageCode(): String {
        // Constant code for this page, whatever its state.
        return "P00054"
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)

        //返回键事件处理
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        binding.insuranceCardLl.clipToOutline = true
        binding.toolbar.setOnBackClick(ToolbarBackClickListener(this))
        // The observers use this activity as lifecycle owner and are registered before any state
        // is pushed below.
        FeatureFlags.observe(this, viewModel.pageState, PageStateObserver(this))
        FeatureFlags.observe(this, viewModel.loadStatus, LoadStatusObserver(this))
        FeatureFlags.observe(this, viewModel.uiEvent, UiEventObserver(this))

        // 拉取数据并展示
        val model = viewModel
        // A held entity needs no request: the page state wraps it and the load status becomes
        // FINISH.
        val entity = model.getInsurancePageEntity()
        if (entity != null) {
            model.pageState.j(InsurancePageState(entity))
            model.loadStatus.j(Resource(ResourceStatus.FINISH, null, null))
        } else {
            val feedId = model.getFeedId()
            // Both null and "" count as missing: the page state gets a null entity and the load
            // status becomes ERROR.
            if (feedId.isNullOrEmpty()) {
                model.pageState.j(InsurancePageState(null))
                val loadStatus = model.loadStatus
                loadStatus.j(Resource(ResourceStatus.ERROR, 0, null))
            } else {
                // The InsuranceFeedObserver receives the view model, which is how the fetched feed
                // reaches pageState and loadStatus.
                ApiClient.instance().feedApi().getFeed(feedId, null)
                    .s(RxSchedulers.io())
                    .o(RxSchedulers.mainThread())
                    .n(InsuranceFeedMapper)
                    .b(InsuranceFeedObserver(true, model))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Uses whatever entity the view model holds at pause time, which may be null.
        val map = TrackingHelper.buildInsuranceMap(viewModel.getInsurancePageEntity())
        Analytics.trackPageEnd(
                this,
                map
        )
    }

    override fun onResume() {
        super.onResume()
        // Pairs with onPause: each page start tracked here is ended there with a map built the
        // same way.
        val map = TrackingHelper.buildInsuranceMap(viewModel.getInsurancePageEntity())
        Analytics.trackPageStart(
                this,
                map
        )
    }
}
