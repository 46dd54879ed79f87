/*
 * Shows a paged list of merchants with pull-to-refresh and load-more. The list comes from the
 * network when online and from a locally stored copy otherwise. onCreate sets up the RecyclerView,
 * adapter and swipe layout, then calls onRefresh, which resets paging, chooses network or cache
 * through updateOnlineState, and reloads. Network pages go through loadMerchants. Its callback
 * either applies the page in onMerchantsLoaded, which also copies it into TrackingDatabase and
 * saves the next page number, or falls back to the stored copy in onLoadFailed. The loading flag,
 * requestGeneration, page and reachedEnd are shared between these paths.
 */
package com.normebex.NormeBex.view.MerchantListActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.analytics.Analytics;
import com.normebex.NormeBex.database.TrackingDatabase;
import com.normebex.NormeBex.api.MerchantApi;
import com.normebex.NormeBex.model.Merchant;
import com.normebex.NormeBex.utility.Logger;
import com.normebex.NormeBex.utility.helper.AppPreferences;
import com.normebex.NormeBex.utility.helper.AppUtils;
import com.normebex.NormeBex.utility.helper.NetworkErrorHandler;
import com.normebex.NormeBex.view.MerchantListSearchActivity.MerchantListSearchActivity;
import com.normebex.NormeBex.view.toolbar.ToolbarActivity;

import java.util.List;

public class MerchantListActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener, MerchantListActivityAdapter.OnLoadMoreListener {

    @BindView(R.id.activity_merchant_list_v2_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.activity_merchant_list_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    TrackingDatabase merchantStore;
    AppPreferences settings;

    /**
     * Recomputed by updateOnlineState on every refresh and forced to true by onLoadFailed.
     * reloadMerchants uses it to choose between the stored list and a network request.
     */
    boolean useCache = true;
    boolean loading = false;
    /**
     * Counts started requests, so a result from a superseded request is ignored.
     */
    int requestGeneration = 0;
    /**
     * The last page that loaded successfully. onLoadMore asks for page + 1, and onRefresh resets
     * it to 1.
     */
    int page = 1;
    /**
     * Set when a page comes back short. While it is true, onLoadMore only hides the adapter's
     * spinner.
     */
    boolean reachedEnd = false;
    MerchantListActivityAdapter adapter;
    String query = "";

    void updateOnlineState(Context context) {
        if (AppUtils.isNetworkAvailable(context))
            useCache = false;
        else
            useCache = true;
    }

    void loadMerchants(final Context context, final boolean refresh, final int pageNum, String searchQuery) {
        // A load-more made while a request is in flight is ignored, not queued. A refresh supersedes it.
        if (loading && !refresh)
            return;
        loading = true;
        // The generation is taken before any early return, so even an offline attempt invalidates
        // a request that is still in flight.
        final int generation = ++requestGeneration;
        // The page is recorded only when the request succeeds, so a failed page is requested again.

        if (!AppUtils.isNetworkAvailable(context)) {
            // Offline, the error is shown and both spinners are stopped, without falling back to
            // the stored list.
            NetworkErrorHandler.showNoNetworkError(context);
            this.swipeRefreshLayout.setRefreshing(false);
            adapter.setLoading(false);
            loading = false;
            return;
        }

        boolean followedOnly = true;
        int pageSize = 100;
        // The page size of 100 has to match the short-page test in onMerchantsLoaded; if the two
        // differ, the end of the list is misjudged.
        MerchantApi.fetchMerchants(context, followedOnly, searchQuery, pageNum, pageSize, new MerchantApi.Callback() {
            @Override
            public void onResult(int result, List<Merchant> merchantList, int nextPage) {
                // For example, a refresh started during a load-more makes the load-more's callback
                // return here, leaving the refresh's callback to clear loading.
                if (generation != requestGeneration)
                    return;
                // Only result code 10 takes the loaded path; any other value goes to onLoadFailed.
                // In both cases loading is cleared afterwards.
                if (result == 10) {
                    page = pageNum;
                    onMerchantsLoaded(context, refresh, merchantList, nextPage);
                } else
                    onLoadFailed(context);
                loading = false;
            }
        });
    }

    void onMerchantsLoaded(Context context, boolean refresh, List<Merchant> merchantList, int nextPage) {
        Logger.debug("MerchantListActivity", "handleDownloadedMerchantList - before - size = " + merchantList.size());
        // The next page number is saved so that loadCachedMerchants can pass it to the adapter
        // when offline.
        settings.setMerchantNextPage(nextPage);
        if (refresh)
            adapter.setMerchants(merchantList, nextPage);
        else
            adapter.addMerchants(merchantList, nextPage);
        // fewer items than a full page means there is nothing more to load
        if (merchantList.size() < 100) {
            // For example, a page of 37 items sets this flag, so the next onLoadMore stops. A page
            // of exactly 100 items leaves loading open, and an empty page has to follow before the
            // end is detected.
            reachedEnd = true;
            adapter.setLoadedAll(true);
        }

        // The stored copy is replaced on refresh, and later pages are added to it.
        if (refresh)
            merchantStore.clearMerchants();
        merchantStore.insertMerchants(merchantList);

        swipeRefreshLayout.setRefreshing(false);
        adapter.setLoading(false);
    }

    /**
     * Called from onRefresh with page already reset to 1, so the network path reloads from the
     * first page as a refresh.
     */
    void reloadMerchants(Context context) {
        if (useCache)
            loadCachedMerchants(true);
        else
            loadMerchants(context, true, page, query);
    }

    /**
     * Replaces the adapter contents with the whole stored list and the saved next page. The
     * refresh argument only controls whether the swipe spinner is stopped.
     */
    void loadCachedMerchants(boolean refresh) {
        List<Merchant> merchantList = merchantStore.getMerchants();
        int nextPage = settings.getMerchantNextPage();

        adapter.setMerchants(merchantList, nextPage);
        if (refresh)
            swipeRefreshLayout.setRefreshing(false);
    }

    void onLoadFailed(Context context) {
        // useCache stays true until the next onRefresh recomputes it from connectivity.
        useCache = true;
        loadCachedMerchants(true);

        swipeRefreshLayout.setRefreshing(false);
        adapter.setLoading(false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        reachedEnd = false;
        adapter.setLoadedAll(false);

        // Connectivity is checked again on every refresh, so a device that has come back online
        // leaves the cache path.
        updateOnlineState(this);
        reloadMerchants(this);
    }

    void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MerchantListActivityAdapter(this, this);
        adapter.setLayoutManager(linearLayoutManager);
        adapter.attachScrollListener(recyclerView);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_list);
        ButterKnife.bind(this);
        initToolbar();
        Analytics.trackScreen(this);
        merchantStore = TrackingDatabase.getInstance(this);
        settings = AppPreferences.getInstance(this);
        setupRecyclerView();

        // The first load runs last, because it needs the adapter from setupRecyclerView and the
        // store and settings, which both load paths read.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        Logger.debug("MerchantListActivity", "onLoadMore");
        // Once a short page has been seen, no request is made and the adapter's loading row is
        // simply cleared.
        if (reachedEnd)
            adapter.setLoading(false);
        else
            loadMerchants(this, false, page + 1, query);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.merchant_list_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.merchant_list_menu_search) {
            openSearch();

        }

        // The search item still falls through to the superclass, so the return value is whatever
        // ToolbarActivity reports.
        return super.onOptionsItemSelected(item);
    }

    void openSearch() {
        Intent intent = new Intent(this, MerchantListSearchActivity.class);
        startActivity(intent);
    }
}
