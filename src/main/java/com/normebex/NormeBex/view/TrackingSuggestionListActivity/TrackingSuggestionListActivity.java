/*
 * Lists tracking suggestions in a pull-to-refresh list and keeps a stored suggestion count in step
 * with it. Each onResume calls onRefresh. When online it requests the list from
 * ShipmentRecordService; when offline it empties the list and shows a no-internet panel with a
 * retry button. The loading flag keeps refreshes from overlapping: it is set before a request and
 * cleared in the callback. Retrying while offline keeps the refresh spinner up for 1500 ms on a
 * timer, then runs onRefresh again on the UI thread.
 */
package com.normebex.NormeBex.view.TrackingSuggestionListActivity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.api.ShipmentRecordService;
import com.normebex.NormeBex.model.TrackingSuggestion;
import com.normebex.NormeBex.utility.helper.AppPreferences;
import com.normebex.NormeBex.utility.helper.AppUtils;
import com.normebex.NormeBex.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TrackingSuggestionListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @BindView(R.id.activity_tracking_suggestion_list_swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.activity_tracking_suggestion_list_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.activity_tracking_suggestion_list_empty_linear_layout) LinearLayout emptyLinearLayout;
    @BindView(R.id.activity_tracking_suggestion_list_no_internet_linear_layout) LinearLayout noInternetLinearLayout;
    @BindView(R.id.activity_tracking_suggestion_list_retry_text_view) TextView retryTextView;

    TrackingSuggestionListAdapter adapter;

    /**
     * Initial empty list handed to the adapter; later results go in through adapter.setSuggestions
     * rather than through this list.
     */
    List<TrackingSuggestion> suggestions = new ArrayList<>();

    /**
     * True while a request is in flight; cleared only in the loadSuggestions callback.
     */
    boolean loading = false;

    AppPreferences counter;

    /**
     * Holds the pending offline retry, so a new tap or onDestroy can cancel it.
     */
    Timer retryTimer;

    void showSuggestions(List<TrackingSuggestion> records){
        noInternetLinearLayout.setVisibility(View.GONE);

        adapter.setSuggestions(records);

        // The stored count follows the size of every successful result, including zero.
        updateCount(records.size());

        if (records.size() == 0){
            // Show empty page if list is empty
            emptyLinearLayout.setVisibility(View.VISIBLE);
        }else{
            // Dismiss empty page
            emptyLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        if (AppUtils.isNetworkAvailable(this)){
            // A swipe or retry during a request is ignored; the spinner keeps running until the
            // pending callback stops it.
            if (!loading){
                loading = true;
                swipeRefreshLayout.setRefreshing(true);
                loadSuggestions();
            }
        }else{
            emptyLinearLayout.setVisibility(View.GONE);
            noInternetLinearLayout.setVisibility(View.VISIBLE);
            // When offline, old rows are removed so only the no-internet panel shows.
            adapter.setSuggestions(new ArrayList<TrackingSuggestion>());

            swipeRefreshLayout.setRefreshing(false);
        }
    }

    void updateCount(int c){
        counter.setSuggestionCount(c);
    }

    @Override
    public void onClick(View view) {
        // BaseActivity gets the click first, for its own views.
        super.onClick(view);
        switch(view.getId()){
            case R.id.activity_tracking_suggestion_list_retry_text_view:
                onRetryClicked();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_suggestion_list);
        ButterKnife.bind(this);
        counter = AppPreferences.getInstance(this);
        super.initBaseViews();
        // setupRecyclerView needs the bound recycler view, refresh layout and retry text view, so
        // it follows ButterKnife.bind.
        setupRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        super.refreshBaseViews();

        // Reloads every time the screen becomes visible, including the first time after onCreate.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        if (retryTimer != null) {
            // Stops a pending retry so its callback cannot touch views after the activity is gone.
            retryTimer.cancel();
        }
        super.onDestroy();
    }

    void setupRecyclerView(){
        // Setup recycler view to show emails
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TrackingSuggestionListAdapter(this, suggestions);
        recyclerView.setAdapter(adapter);

        // Setup refresh
        swipeRefreshLayout.setOnRefreshListener(this);

        // Setup retry text view
        retryTextView.setOnClickListener(this);
    }

    void loadSuggestions(){
        ShipmentRecordService.getTrackingSuggestions(this, new ShipmentRecordService.SuggestionListCallback() {
            @Override
            public void onSuggestionsLoaded(int status, List<TrackingSuggestion> records) {
                // Runs whatever the status, so a failed request still frees the next refresh and
                // stops the spinner. On a status other than 10 the previous rows and panels stay
                // as they were.
                loading = false;
                swipeRefreshLayout.setRefreshing(false);

                // Status 10 means the request succeeded
                if (status == 10){
                    showSuggestions(records);
                }
            }
        });
    }

    void onRetryClicked(){
        // Show progress indicator for 1.5 seconds

        if (AppUtils.isNetworkAvailable(this)){
            onRefresh();
        }else{
            swipeRefreshLayout.setRefreshing(true);
            // Cancels an earlier retry, so repeated taps leave only one pending 1500 ms delay.
            if (retryTimer != null) {
                retryTimer.cancel();
            }
            final Timer timer = new Timer();
            retryTimer = timer;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Ends the timer's thread after its single run.
                    timer.cancel();
                    // The task runs on the timer's background thread, so the refresh is posted to
                    // the UI thread, where views may be changed.
                    TrackingSuggestionListActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            // onRefresh checks the network again; if still offline, it shows the
                            // no-internet panel and stops the spinner.
                            onRefresh();
                        }
                    });
                }
            }, 1500);
        }
    }
}
