/*
 * Shows the user's shipment trackings as a paged list split into a current section and a past
 * section, backed by a local tracking database that is refilled from the server. onCreate binds
 * views, reads the launch extras, loads a first page from the database and then calls onRefresh.
 * For logged-in users a refresh resets the paging state and calls fetchTrackings; its callback
 * saves each server page on a worker thread and calls loadTrackingPage, which either asks for
 * another server page or hands the lists to the adapter. Guests instead refresh their stored
 * trackings one at a time through syncNextPendingTracking. The four list fields are shared with
 * TrackingListAdapter, whose selection callbacks drive bulk delete and mark-delivered. onResume
 * reconciles the pending tracking number, checks the clipboard for a tracking number and updates
 * the sync banner.
 */
package com.normebex.NormeBex.view.TrackingListV2Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.analytics.Analytics;
import com.normebex.NormeBex.api.AmazonLinker;
import com.normebex.NormeBex.api.TrackingApi;
import com.normebex.NormeBex.database.TrackingDatabase;
import com.normebex.NormeBex.model.Account;
import com.normebex.NormeBex.model.TrackingRecord;
import com.normebex.NormeBex.model.tracking.Checkpoint;
import com.normebex.NormeBex.model.tracking.Tracking;
import com.normebex.NormeBex.service.AddTrackingDialog;
import com.normebex.NormeBex.utility.DialogHelper;
import com.normebex.NormeBex.utility.helper.AccountHelper;
import com.normebex.NormeBex.utility.helper.AppPreferences;
import com.normebex.NormeBex.utility.helper.AppUtils;
import com.normebex.NormeBex.utility.helper.AuthHelper;
import com.normebex.NormeBex.utility.helper.DialogUtils;
import com.normebex.NormeBex.utility.helper.IntentConstants;
import com.normebex.NormeBex.utility.helper.ReadNotifier;
import com.normebex.NormeBex.view.NormeBexDialog.NormeBexAlertDialog;
import com.normebex.NormeBex.view.AmazonSyncActivity.AmazonSyncWebViewActivity;
import com.normebex.NormeBex.view.AppsConnectionPromptActivity.AppsConnectionPromptActivity;
import com.normebex.NormeBex.view.GmailSyncActivity.GmailSyncWebViewActivity;
import com.normebex.NormeBex.view.LoginRegisterActivity.LoginRegisterActivity;
import com.normebex.NormeBex.view.SettingsV2Activity.ConnectAccountSettingsActivity;
import com.normebex.NormeBex.view.TrackingAddV2Activity.TrackingAddV2Activity;
import com.normebex.NormeBex.view.base.BaseActivity;
import com.normebex.NormeBex.widget.CurrentTrackingListWidget;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's selection, toolbar and load-more callback and as the refresh and click
 * listener, so user actions in the list and layout all come back to methods of this activity.
 */
public class TrackingListV2Activity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
    View.OnClickListener, TrackingListAdapter.SelectionCallback, TrackingListAdapter.ToolbarCallback, TrackingListAdapter.LoadMoreCallback {
    AppPreferences userPreferences;
    TrackingDatabase trackingDatabase;
    /**
     * True from the start of a pull-to-refresh until the final page is handed to the adapter.
     * onRefresh checks it so a second pull is ignored. loadTrackingPage, fetchTrackings and
     * syncNextPendingTracking check it to decide whether to replace the adapter's data with
     * setData and stop the spinner.
     */
    boolean isRefreshing = false;
    /**
     * Created once in onCreate, then shown and dismissed around the bulk delete and mark-delivered
     * requests.
     */
    ProgressDialog progressDialog;
    /**
     * Assigned in onCreateOptionsMenu; setMenuItemsVisible dereferences it, so selection mode can
     * only be toggled after the menu has been inflated.
     */
    Menu menu;

    /**
     * Static, so the value is shared by every instance of this activity; handleLaunchExtras sets
     * it from the from_screen extra.
     */
    public static boolean openedFromExternal = false;

    @BindView(R.id.activity_tracking_list_v2_fab)
    FloatingActionButton fab;

    @BindView(R.id.activity_tracking_list_v2_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.activity_tracking_list_v2_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.activity_tracking_list_v2_empty_linear_layout)
    LinearLayout emptyLinearLayout;

    @BindView(R.id.activity_tracking_list_v2_empty_title_text_view)
    TextView emptyTitleTextView;

    @BindView(R.id.activity_tracking_list_v2_empty_add_linear_layout)
    LinearLayout emptyAddLinearLayout;

    @BindView(R.id.activity_tracking_list_v2_empty_add_text_view)
    TextView emptyAddTextView;

    @BindView(R.id.activity_tracking_list_v2_connect_more_accounts_linear_layout)
    LinearLayout connectMoreAccountsLinearLayout;

    @BindView(R.id.activity_tracking_list_v2_prompt_multiple_relative_layout)
    RelativeLayout multipleRelativeLayout;

    @BindView(R.id.activity_tracking_list_v2_prompt_multiple_image_view)
    ImageView multipleImageView;

    @BindView(R.id.activity_tracking_list_v2_white_overlay_relative_layout)
    RelativeLayout whiteOverlayRelativeLayout;

    @BindView(R.id.activity_tracking_list_v2_email_syncing_relative_layout)
    RelativeLayout emailSyncingRelativeLayout;

    @BindView(R.id.activity_tracking_list_v2_email_syncing_web_view)
    WebView emailSyncingWebView;

    TrackingListAdapter adapter;

    /**
     * These list objects are passed by reference to TrackingListAdapter in setupViews and are
     * mutated in place here. Each checkpoint list is index-aligned with its tracking list and
     * holds the entry from getLatestCheckpoints, or null, for the tracking at the same position.
     */
    private List<Tracking> currentTrackings = new ArrayList<>();
    private List<Checkpoint> currentCheckpoints = new ArrayList<>();
    private List<Tracking> pastTrackings = new ArrayList<>();
    private List<Checkpoint> pastCheckpoints = new ArrayList<>();
    /**
     * Queue of a guest's stored trackings; syncNextPendingTracking removes them from the front,
     * one request at a time.
     */
    private List<Tracking> pendingSyncTrackings = new ArrayList<>();

    /**
     * currentPage is the server page that fetchTrackings requests for the current list.
     * currentLoadPage is the 1-based database page of 15 rows that loadTrackingPage reads.
     * onRefresh resets both to 1.
     */
    int currentPage = 1;
    int currentLoadPage = 1;

    /**
     * A list counts as exhausted only when a short database page follows a finished server sync.
     * loadMore pages the current list until it is exhausted, then moves to the past list, and
     * stops once both are exhausted.
     */
    boolean isCurrentListExhausted = false;
    boolean isPastListExhausted = false;
    /**
     * Each sync flag holds the finished value from the last successful server response for that
     * list type; onRefresh clears both flags.
     */
    boolean isCurrentSyncDone = false;
    boolean isPastSyncDone = false;

    /**
     * Past paging starts at 0, meaning no past page yet. loadMore clears the past lists on the
     * first past page. fetchTrackings requests page 1 while pastPage is still 0.
     */
    int pastPage = 0;
    int pastLoadPage = 0;

    /**
     * When non-empty, onResume looks this number up in the database, updates or removes the
     * matching adapter row, and then resets the field to the empty string.
     */
    public String pendingTrackingNumber = "";

    /**
     * Hides the email-syncing banner when a broadcast's service_my_fcm_listener extra equals
     * finish_sync, ignoring case. The receiver is registered in onResume and unregistered in
     * onPause, so it only reacts while the activity is in the foreground.
     */
    private BroadcastReceiver syncFinishedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null && "finish_sync".equalsIgnoreCase(extras.getString("service_my_fcm_listener"))) {
                hideViewWithAnimation(emailSyncingRelativeLayout, true);
            }
        }
    };

    /**
     * Loads the spinner page into the banner's web view and shows the banner only while the stored
     * email-sync end time lies in the future. It then schedules the banner to hide at that moment.
     * Runs on every onResume, so a banner whose end time has passed is not shown again by this
     * method.
     */
    private void setupEmailSyncing(){
        emailSyncingWebView.loadUrl("file:///android_asset/tracking_list_v2_activity/cloud_spinner.html");
        emailSyncingRelativeLayout.setOnClickListener(this);

        // Example: an end time of 1000 s and a current time of 970 s give deltaSeconds 30, so the
        // banner is shown now and hidden 30000 ms later. A zero or negative delta skips both
        // steps.
        int deltaSeconds = userPreferences.getEmailSyncEndTime() - AppUtils.currentTimeSeconds();
        if (deltaSeconds > 0) {
            showViewWithAnimation(emailSyncingRelativeLayout, true);

            // The Handler is created on the UI thread here, so its runnable already runs there and
            // the inner runOnUiThread executes its body immediately.
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TrackingListV2Activity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideViewWithAnimation(emailSyncingRelativeLayout, true);

                        }
                    });
                }
            }, deltaSeconds * 1000);
        }
    }

    /**
     * Chooses, from the from_screen extra, which follow-up dialog or toast to show on arrival, and
     * sets openedFromExternal. All comparisons ignore case. Without any extras the flag is
     * cleared; extras that lack from_screen leave the flag unchanged.
     */
    private void handleLaunchExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            openedFromExternal = false;
        } else {
            String fromScreen = extras.getString("from_screen");
            if (fromScreen != null) {
                if (fromScreen.equalsIgnoreCase("splash_activity")) {
                    openedFromExternal = true;

                } else if (fromScreen.equalsIgnoreCase("login_register_activity")) {
                    // From the combined login/register screen, the sync result dialog and the
                    // external flag apply only if the user is now logged in.
                    if (userPreferences.isLoggedIn()) {
                        openedFromExternal = true;
                        showSyncResultDialog(extras);
                    }
                } else if (fromScreen.equalsIgnoreCase("login_activity")) {
                    openedFromExternal = true;
                    showSyncResultDialog(extras);

                } else if (fromScreen.equalsIgnoreCase("register_activity")) {
                    openedFromExternal = true;
                    showSyncResultDialog(extras);

                } else if ("tracking_add".equalsIgnoreCase(fromScreen)) {
                    openedFromExternal = false;
                    // Guests see their remaining free quota in a dialog; logged-in users only get
                    // a toast, and only when the add action reports success.
                    if (!userPreferences.isLoggedIn()) {
                        // Guest
                        showGuestAddedDialog(extras);
                    } else {
                        // User
                        String trackingAddAction = extras.getString("tracking_add_action");
                        if (trackingAddAction != null && "tracking_add_action_success".equalsIgnoreCase(trackingAddAction)) {
                            Toast.makeText(this, R.string.tracking_list_v2_activity_shipment_added, Toast.LENGTH_SHORT).show();
                        }
                    }

                } else if ("tracking_detail".equalsIgnoreCase(fromScreen)) {
                    openedFromExternal = true;
                    // Only the network_error value opens the error dialog; any other value just
                    // marks the launch as external.
                    String trackingDetailError = extras.getString("tracking_detail_error");
                    if (trackingDetailError != null && trackingDetailError.equalsIgnoreCase("network_error")) {
                        showNetworkErrorDialog();
                    }

                } else if ("tracking_detail_v2".equalsIgnoreCase(fromScreen)) {
                    openedFromExternal = true;
                    String trackingDetailV2Alert = extras.getString("tracking_detail_v2_alert");
                    if (trackingDetailV2Alert != null && "shipment_deleted".equalsIgnoreCase(trackingDetailV2Alert)) {
                        Toast.makeText(this, R.string.tracking_list_v2_activity_shipment_deleted, Toast.LENGTH_SHORT).show();
                    }

                } else if ("push_notification".equalsIgnoreCase(fromScreen)) {
                    openedFromExternal = true;

                    // Only the account-prompt push type triggers a prompt; other push types just
                    // mark the launch as external.
                    String pushType = extras.getString("push_notification_type");
                    if (IntentConstants.PUSH_TYPE_ACCOUNT_PROMPT.equalsIgnoreCase(pushType)) {
                        AccountHelper.showPushAccountPrompt(this);
                    }
                }  else {
                    openedFromExternal = false;
                }
            }
        }
    }

    /**
     * Replaces both tracking lists in place with every stored row; the 999999 limit is passed as
     * the row count. It leaves the checkpoint lists untouched, so callers follow it with
     * refreshLatestCheckpoints to keep the lists aligned.
     */
    private void loadTrackingsFromDb() {
        currentTrackings.clear();
        currentTrackings.addAll(trackingDatabase.getTrackings(this, 0, 999999, TrackingListType.CURRENT));
        pastTrackings.clear();
        pastTrackings.addAll(trackingDatabase.getTrackings(this, 0, 999999, TrackingListType.PAST));
    }

    /**
     * Rebuilds both checkpoint lists from the current tracking lists, so each position matches
     * again. It must run after the tracking lists change and before they are handed to the
     * adapter.
     */
    private void refreshLatestCheckpoints() {
        // Current
        currentCheckpoints.clear();
        currentCheckpoints.addAll(getLatestCheckpoints(currentTrackings));

        // Past
        pastCheckpoints.clear();
        pastCheckpoints.addAll(getLatestCheckpoints(pastTrackings));
    }

    /**
     * Clears trackings together with their checkpoints, so the aligned pairs never get out of
     * step.
     */
    private void clearCurrentLists() {
        currentTrackings.clear();
        currentCheckpoints.clear();
    }

    private void clearPastLists() {
        pastTrackings.clear();
        pastCheckpoints.clear();
    }

    /**
     * Empties all four shared lists in place. The adapter holds the same objects, so this is
     * visible to it as soon as it next reads them.
     */
    private void clearAllLists() {
        clearCurrentLists();
        clearPastLists();
    }

    /**
     * Builds the adapter over the same list objects this activity mutates and passes this activity
     * for all three callback parameters. It must run after ButterKnife.bind, because it uses the
     * bound views, and before any code that touches adapter.
     */
    private void setupViews() {
        fab.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TrackingListAdapter(this, currentTrackings, currentCheckpoints, pastTrackings, pastCheckpoints,
                this, this, this);
        adapter.setLayoutManager(layoutManager);
        adapter.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        // SwipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener(this);

        // Empty view
        emptyTitleTextView.setText(R.string.tracking_list_v2_activity_empty_title);
        emptyAddLinearLayout.setOnClickListener(this);
        emptyAddTextView.setText(R.string.tracking_list_v2_activity_empty_button);

        connectMoreAccountsLinearLayout.setOnClickListener(this);
        // Reads the connected accounts from the database straight away, so trackingDatabase must
        // already be assigned.
        updateConnectMoreVisibility();

        // Delete / delivered tutorial prompt
        multipleRelativeLayout.setOnClickListener(this);
        multipleImageView.setOnClickListener(this);
    }

    /**
     * Drains pendingSyncTrackings one request at a time. Each callback recurses into this method,
     * so at most one fetch is in flight. A tracking whose status is Expired is skipped without a
     * request. A result is saved only when the status code is 10 and the tracking is non-null; any
     * other result just moves on. Example: three queued trackings with the middle one expired
     * produce two requests. When the queue is empty, the method refreshes the read notifier,
     * reloads everything if this was a pull-to-refresh, and updates the widget.
     */
    private void syncNextPendingTracking() {
        if (pendingSyncTrackings.size() > 0) {
            Tracking tracking = pendingSyncTrackings.get(0);
            // The item is removed before its request starts, so a failed fetch is not retried in
            // this pass.
            pendingSyncTrackings.remove(0);
            if (tracking.getStatus().equalsIgnoreCase("Expired")) {
                syncNextPendingTracking();
            } else {
                TrackingApi.fetchTracking(this, true, tracking.getTrackingNumber(), new TrackingApi.TrackingCallback() {
                    @Override
                    public void onTrackingResult(int statusCode, Tracking tracking, List<Checkpoint> checkpoints) {
                        if (statusCode == 10 && tracking != null) {
                            trackingDatabase.saveTracking(TrackingListV2Activity.this, false, tracking, checkpoints);
                        }
                        syncNextPendingTracking();
                    }
                });
            }
        } else {
            ReadNotifier.refresh(this);

            if (isRefreshing) {
                // Guests never page, so a refresh reloads every row from the database, rebuilds
                // the checkpoints and replaces the adapter data in one step.
                loadTrackingsFromDb();
                refreshLatestCheckpoints();
                adapter.setData(currentTrackings, currentCheckpoints, pastTrackings, pastCheckpoints);
                swipeRefreshLayout.setRefreshing(false);
                isRefreshing = false;
            }

            sendWidgetUpdate();
        }
    }

    /**
     * Guests are sent to a login prompt; only logged-in users open the account connection screen.
     */
    private void openConnectAccounts() {
        if (!userPreferences.isLoggedIn()) {
            AccountHelper.showLoginPromptForConnect(this);
        } else {
            startActivity(new Intent(this, AppsConnectionPromptActivity.class));
        }
    }

    /**
     * Uses the plural message, formatted with the number of selected trackings, when the selection
     * is non-empty, and the singular text otherwise. Only the positive button starts the change.
     */
    private void showMarkDeliveredDialog() {
        String message;
        if (adapter.selectedTrackings.size() > 0) {
            message = String.format(getResources().getString(R.string.tracking_list_v2_activity_alert_message_mark_delivered_plural), adapter.selectedTrackings.size());
        } else {
            message = getResources().getString(R.string.tracking_list_v2_activity_alert_message_mark_delivered_singular);
        }

        new AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.tracking_list_v2_activity_alert_positive, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    markSelectedDelivered();
                }
            })
            .setNegativeButton(R.string.tracking_list_v2_activity_alert_negative, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .show();
    }

    /**
     * Same confirmation pattern as showMarkDeliveredDialog; a positive answer leads to
     * deleteSelectedTrackings.
     */
    private void showDeleteDialog() {
        String message;
        if (adapter.selectedTrackings.size() > 0) {
            message = String.format(getResources().getString(R.string.tracking_list_v2_activity_alert_message_delete_plural), adapter.selectedTrackings.size());
        } else {
            message = getResources().getString(R.string.tracking_list_v2_activity_alert_message_delete_singular);
        }

        new AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.tracking_list_v2_activity_alert_positive, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    deleteSelectedTrackings();
                }
            })
            .setNegativeButton(R.string.tracking_list_v2_activity_alert_negative, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .show();
    }

    /**
     * Logged-in users delete every selected number in one server call. The reply lists which
     * numbers left the current and past sets, and only those numbers are removed locally. Guests
     * delete through deleteTrackingsSequentially, one number per request. The progress dialog
     * shown here is dismissed in every callback branch.
     */
    private void deleteSelectedTrackings() {
        DialogUtils.showProgress(progressDialog);

        if (userPreferences.isLoggedIn()) {
            // User
            TrackingApi.deleteTrackings(this, adapter.getSelectedTrackingNumbers(), new TrackingApi.DeleteCallback2() {
                @Override
                public void onDeleteResult(int statusCode, List<String> deletedCurrentTrackings, List<String> deletedPastTrackings) {
                    DialogUtils.dismissProgress(progressDialog);
                    if (statusCode == 10) {
                        // Success
                        int numberCurrent = deletedCurrentTrackings.size();
                        // Only the number of current trackings deleted is logged as the event
                        // value.
                        Analytics.logEvent(TrackingListV2Activity.this, "Completed multiple delete", "User Mode", numberCurrent);

                        for (int i = 0; i < numberCurrent; i++) {
                            deleteTrackingLocally(deletedCurrentTrackings.get(i));
                        }

                        int numberPast = deletedPastTrackings.size();
                        for (int i = 0; i < numberPast; i++) {
                            deleteTrackingLocally(deletedPastTrackings.get(i));
                        }

                        // The adapter has already dropped the deleted rows at this point;
                        // exitSelectionMode(false) then restores the normal toolbar, menu and FAB.
                        exitSelectionMode(false);
                        showSwipeTutorial();

                        Toast.makeText(TrackingListV2Activity.this, R.string.tracking_list_v2_activity_delete_successful, Toast.LENGTH_SHORT).show();
                    } else if (statusCode == 401) {
                        // Maybe token expired
                        AuthHelper.handleUnauthorized(TrackingListV2Activity.this);
                    } else {
                        // Failed
                        Toast.makeText(TrackingListV2Activity.this, R.string.tracking_list_v2_activity_delete_fail, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Guest
            deleteTrackingsSequentially(adapter.getSelectedTrackingNumbers());
        }
    }

    /**
     * Sends every selected number in one request. For each number the server reports in either
     * list, the stored row is read back, given the status Delivered, written to the database and
     * moved to the past section through the adapter. A 401 response goes to AuthHelper, and any
     * other failure shows a toast without changing local data.
     */
    private void markSelectedDelivered() {
        DialogUtils.showProgress(progressDialog);
        TrackingApi.markDelivered(this, adapter.getSelectedTrackingNumbers(), new TrackingApi.MarkDeliveredCallback2() {
            @Override
            public void onMarkDeliveredResult(int statusCode, List<String> markedCurrentTrackings, List<String> markedPastTrackings) {
                DialogUtils.dismissProgress(progressDialog);

                if (statusCode == 10) {
                    // Success
                    int numberCurrent = markedCurrentTrackings.size();
                    Analytics.logEvent(TrackingListV2Activity.this, "Completed multiple mark as delivered", "User Mode", numberCurrent);

                    for (int i = 0; i < numberCurrent; i++) {
                        String trackingNumber = markedCurrentTrackings.get(i);
                        // The row is read back from the database, so the stored copy, not the
                        // adapter's object, receives the new status before moveToPast.
                        Tracking tracking = trackingDatabase.getTracking(trackingNumber);
                        tracking.setStatus("Delivered");

                        // Update local DB
                        trackingDatabase.updateTracking(TrackingListV2Activity.this, false, tracking);

                        // Move to past
                        adapter.moveToPast(tracking);
                    }

                    int numberPast = markedPastTrackings.size();
                    for (int i = 0; i < numberPast; i++) {
                        String trackingNumber = markedPastTrackings.get(i);
                        Tracking tracking = trackingDatabase.getTracking(trackingNumber);
                        tracking.setStatus("Delivered");

                        // Update local DB
                        trackingDatabase.updateTracking(TrackingListV2Activity.this, false, tracking);
                        adapter.moveToPast(tracking);
                    }

                    exitSelectionMode(false);
                    showSwipeTutorial();

                    Toast.makeText(TrackingListV2Activity.this, R.string.tracking_list_v2_activity_mark_delivered_successful, Toast.LENGTH_SHORT).show();
                } else if (statusCode == 401) {
                    // Maybe token expired
                    AuthHelper.handleUnauthorized(TrackingListV2Activity.this);

                } else {
                    Toast.makeText(TrackingListV2Activity.this, R.string.tracking_list_v2_activity_mark_delivered_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shown at most once, because the sync-prompt flag is saved before anything is displayed; a
     * dismissed dialog does not return. Logged-in users go straight to the connection prompt
     * screen. Guests get a dialog whose positive button opens login/register.
     */
    private void showGuestSyncDialog() {
        if (!userPreferences.isSyncPromptShown()) {
            userPreferences.setSyncPromptShown(true);

            if (userPreferences.isLoggedIn()) {
                startActivity(new Intent(this, AppsConnectionPromptActivity.class));
            } else {
                final NormeBexAlertDialog dialog = new NormeBexAlertDialog(this)
                    .setIconResource(R.mipmap.tracking_list_v2_activity_sync)
                    .withLargeIcon()
                    .setTitleResource(R.string.tracking_list_v2_activity_guest_sync_title)
                    .setContentResource(R.string.tracking_list_v2_activity_guest_sync_content);

                dialog.setPositiveButton(
                    R.string.tracking_list_v2_activity_guest_sync_positive,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            startActivity(new Intent(TrackingListV2Activity.this, LoginRegisterActivity.class));
                        }
                    }
                );

                dialog.setNegativeButton(
                    R.string.tracking_list_v2_activity_guest_sync_negative,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }
                );

                dialog.show();
            }
        }
    }

    /**
     * Only records the shown flag the first time, and not at all once the dismissed flag is set;
     * nothing is displayed here.
     */
    private void showCurrentPastTutorial() {
        if (!trackingDatabase.isFlagSet("TrackingListV2TutorialCurrentPastDismissed") && !trackingDatabase.isFlagSet("TrackingListV2TutorialCurrentPastShown")) {
            trackingDatabase.setFlag("TrackingListV2TutorialCurrentPastShown");
        }
    }

    /**
     * Runs at most once, because the animation flag is set before the check for rows. If either
     * section has rows and the adapter exposes a first swipe layout, the row opens after 2000 ms
     * and closes at 2600 ms, a 600 ms peek at the swipe actions. Nothing happens once the user has
     * triggered a swipe gesture.
     */
    private void showSwipeTutorial() {
        if (!trackingDatabase.isFlagSet("TrackingListV2SwipeGestureTriggered") && !trackingDatabase.isFlagSet("TrackingListV2TutorialDeleteDeliveredAnimation")) {
            trackingDatabase.setFlag("TrackingListV2TutorialDeleteDeliveredAnimation");

            if (adapter.currentTrackings.size() > 0 || adapter.pastTrackings.size() > 0) {
                if (adapter.firstSwipeLayout != null) {

                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.firstSwipeLayout.open(true);

                        }
                    }, 2000);

                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.firstSwipeLayout.close(true);
                        }
                    }, 2600);

                }
            }
        }
    }

    /**
     * Single-button dialog that handleLaunchExtras shows when the detail screen reports
     * network_error.
     */
    private void showNetworkErrorDialog() {
        final NormeBexAlertDialog dialog = new NormeBexAlertDialog(this);
        dialog.setIconResource(R.mipmap.activity_tracking_list_sync_fail_cartoon);
        dialog.setTitleResource(R.string.tracking_list_v2_activity_network_error_dialog_title);
        dialog.setContentResource(R.string.tracking_list_v2_activity_network_error_dialog_content);
        dialog.setPositiveButton(
                R.string.tracking_list_v2_activity_network_error_dialog_positive,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }
        );

        dialog.show();
    }

    /**
     * Offers to add a tracking number found on the clipboard. Only the first clip item is read, as
     * text. It must pass AppUtils.isTrackingNumber in lower case and be neither a stored tracking
     * nor a number already offered. A clipboard record is saved before the dialog opens, so each
     * number is offered only once, even if the dialog is dismissed.
     */
    private void checkClipboardForTracking() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        if (clipboard.hasPrimaryClip()) {
            ClipData clipData = clipboard.getPrimaryClip();
            ClipData.Item item = clipData.getItemAt(0);

            // The original case is kept for the database lookups, the record and the dialog;
            // lowercasing applies only to the format check.
            String trackingNumber = item.coerceToText(this).toString();
            if (trackingNumber != null && AppUtils.isTrackingNumber(trackingNumber.toLowerCase())) {
                if (!trackingDatabase.hasTracking(trackingNumber) && !trackingDatabase.hasClipboardRecord(trackingNumber)) {
                    TrackingRecord record = new TrackingRecord(-1L, AppUtils.currentTimeSeconds(), trackingNumber);
                    trackingDatabase.addClipboardRecord(record);
                    showTrackingAddedDialog(trackingNumber);
                }
            }
        }
    }

    /**
     * Guests have a fixed quota of 3 trackings, and quotaLeft is 3 minus the count used. Example:
     * 2 used gives the title pre + 2 + plural post and the content pre + 1 + singular post. With 3
     * used, quotaLeft is 0 and the guest-limit dialog is shown instead. Nothing is shown unless
     * the add action reports success.
     */
    private void showGuestAddedDialog(Bundle extras) {
        if (extras != null) {
            String trackingAddAction = extras.getString("tracking_add_action");
            if (trackingAddAction != null && trackingAddAction.equalsIgnoreCase("tracking_add_action_success")) {
                // Tracking added
                int tracksUsed = userPreferences.getGuestTrackingCount();
                int quotaLeft = 3 - tracksUsed;

                final NormeBexAlertDialog dialog = new NormeBexAlertDialog(this);
                if (quotaLeft == 0) {
                    AccountHelper.showGuestLimitDialog(this);

                } else {
                    dialog.setIconResource(R.mipmap.activity_tracking_list_guest_added_tracking);

                    String title = getResources().getString(R.string.tracking_list_v2_activity_dialog_guest_added_tracking_title_pre) + tracksUsed;
                    if (tracksUsed > 1) {
                        title += getResources().getString(R.string.tracking_list_v2_activity_dialog_guest_added_tracking_title_post_plural);
                    } else {
                        title += getResources().getString(R.string.tracking_list_v2_activity_dialog_guest_added_tracking_title_post_singular);
                    }
                    dialog.setTitleText(title);

                    String content = getResources().getString(R.string.tracking_list_v2_activity_dialog_guest_added_tracking_content_pre) + quotaLeft;
                    if (quotaLeft > 1) {
                        content += getResources().getString(R.string.tracking_list_v2_activity_dialog_guest_added_tracking_content_post_plural);
                    } else {
                        content += getResources().getString(R.string.tracking_list_v2_activity_dialog_guest_added_tracking_content_post_singular);
                    }
                    dialog.setContentText(content);

                    dialog.setPositiveButton(
                        R.string.tracking_list_v2_activity_dialog_guest_added_tracking_positive,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Accepting leaves this screen: login/register is started and this
                                // activity finishes.
                                Intent intent = new Intent(TrackingListV2Activity.this, LoginRegisterActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    );

                    dialog.setNegativeButton(
                        R.string.tracking_list_v2_activity_dialog_guest_added_tracking_negative,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }
                    );

                    dialog.show();
                }
            }
        }
    }

    /**
     * Starts the slide-up animation when asked and makes the view visible at once. Any exception
     * is swallowed, so the caller carries on either way.
     */
    private void showViewWithAnimation(View v, boolean animate) {
        try {
            if (animate) {
                v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_tracking_list_v2_bottom_move_up));
            }
            v.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Appends one 15-row database page for the given list, then decides whether to fetch more from
     * the server or finish. If the network is up, the server sync for that list is unfinished and
     * fewer than 15 rows are loaded, it advances the server page and calls fetchTrackings, which
     * returns here with TYPE_RECURSIVE. Otherwise it rebuilds the checkpoints and, on the UI
     * thread, completes a refresh or ends a load-more. It is called from worker threads in
     * fetchTrackings and loadMore, hence runOnUiThread for the view work.
     */
    private void loadTrackingPage(final TrackingListType type, final LoadType loadType) {
        if (type == TrackingListType.CURRENT) {
            // Pages are 1-based: page 1 reads from offset 0 and page 3 from offset 30.
            final int startIndex = (currentLoadPage - 1) * 15;
            currentTrackings.addAll(trackingDatabase.getTrackings(this, startIndex, 15, TrackingListType.CURRENT));

            // Measured after the add, so it counts every row in the list. Callers clear the list
            // first, as loadMore and the refresh path do, when they need the size of this page
            // alone.
            final int loadedSize =  currentTrackings.size();
            if (loadedSize < 15 && isCurrentSyncDone) {
                isCurrentListExhausted = true;
            }

            // Example: 4 rows loaded, sync unfinished and network up: all lists are cleared,
            // currentPage goes from 1 to 2, and page 2 is requested from the server.
            if (AppUtils.isNetworkAvailable(this) && !isCurrentSyncDone && loadedSize < 15) {
                // Not all sync is done yet
                clearAllLists();
                currentPage++;
                fetchTrackings(false, TrackingListType.CURRENT);
            } else {
                // Load more was stopped here
                refreshLatestCheckpoints();
                ReadNotifier.refresh(TrackingListV2Activity.this);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isRefreshing) {
                            // A refresh that ends with fewer than 15 current rows continues into
                            // the past list so the screen can fill up. The PAST fetch later
                            // reaches the past branch below, which completes the refresh.
                            if (loadedSize < 15) {
                                // Need to start loading past trackings
                                clearPastLists();
                                fetchTrackings(false, TrackingListType.PAST);
                            } else {
                                adapter.setData(currentTrackings, currentCheckpoints, pastTrackings, pastCheckpoints);
                                swipeRefreshLayout.setRefreshing(false);
                                isRefreshing = false;
                            }

                        } else if (adapter.isLoadingMore) {
                            // Only the two load types shown here ever reach this method, so the
                            // choice comes down to network availability. Online, the data is
                            // updated at once; offline, the spinner is hidden and the data updated
                            // after 600 ms.
                            if (AppUtils.isNetworkAvailable(TrackingListV2Activity.this) && (loadType == LoadType.TYPE_RECURSIVE || loadType == LoadType.TYPE_LOADING_MORE)) {
                                adapter.updateData(currentTrackings, currentCheckpoints, pastTrackings, pastCheckpoints);
                                adapter.showLoadingMore(false);

                            } else {
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Hide progress view
                                        adapter.showLoadingMore(false);

                                        adapter.updateData(currentTrackings, currentCheckpoints, pastTrackings, pastCheckpoints);
                                    }
                                }, 600);
                            }
                        }

                        // Runs in every outcome, so the empty layout follows the adapter's list
                        // sizes after each page.
                        updateEmptyView();
                    }
                });
            }
        } else {
            // Uses the same paging rule as the current branch, with the past page counters.
            final int startIndex = (pastLoadPage - 1) * 15;
            pastTrackings.addAll(trackingDatabase.getTrackings(this, startIndex, 15, TrackingListType.PAST));

            final int loadedSize = pastTrackings.size();
            if (loadedSize < 15 && isPastSyncDone) {
                isPastListExhausted = true;
            }

            // Unlike the current branch, only the past lists are cleared before the next server
            // page; the current lists are kept.
            if (AppUtils.isNetworkAvailable(this) && !isPastSyncDone && loadedSize < 15) {
                pastPage++;
                clearPastLists();
                fetchTrackings(false, TrackingListType.PAST);

            } else {
                // Load more was stopped here
                refreshLatestCheckpoints();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh always completes here once the past list is reached, whatever
                        // the page size.
                        if (isRefreshing) {
                            adapter.setData(currentTrackings, currentCheckpoints, pastTrackings, pastCheckpoints);
                            swipeRefreshLayout.setRefreshing(false);
                            isRefreshing = false;
                        } else if (adapter.isLoadingMore) {
                            if (AppUtils.isNetworkAvailable(TrackingListV2Activity.this) && (loadType == LoadType.TYPE_RECURSIVE || loadType == LoadType.TYPE_LOADING_MORE)) {
                                adapter.showLoadingMore(false);
                                adapter.updateData(currentTrackings, currentCheckpoints, pastTrackings, pastCheckpoints);
                            } else {
                                final Handler h = new Handler();
                                h.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Hide progress view
                                        adapter.showLoadingMore(false);
                                        adapter.updateData(currentTrackings, currentCheckpoints, pastTrackings, pastCheckpoints);
                                    }
                                }, 600);
                            }
                        }
                        updateEmptyView();
                    }
                });
            }
        }
    }

    /**
     * Shows the add dialog for a clipboard number. Tapping outside cancels it, and any exception
     * while showing it is swallowed.
     */
    private void showTrackingAddedDialog(String trackingNumber) {
        final AddTrackingDialog dialog = new AddTrackingDialog(this, trackingNumber);
        dialog.setCanceledOnTouchOutside(true);
        try {
            dialog.show();
        } catch (Exception ex) {
        }
    }

    /**
     * Requests one server page of up to 200 trackings for the given list type. On success it saves
     * the page on a new thread and then calls loadTrackingPage, which may call back here for the
     * next page. The page number comes from currentPage or pastPage. reset is passed to
     * saveSyncedTrackings; onRefresh passes true for its first current request and every other
     * caller passes false. A 401 goes to AuthHelper. Other failures end a refresh with whatever
     * the lists hold and hide the load-more spinner.
     */
    private void fetchTrackings(final boolean reset, final TrackingListType type) {
        // Posting to the UI thread lets the request start from the worker threads in
        // loadTrackingPage and loadMore.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final int currentOrPastPage;
                if (type == TrackingListType.CURRENT) {
                    currentOrPastPage = currentPage;
                } else {
                    currentOrPastPage = pastPage;
                }
                // Example: pastPage 0 requests page 1, and pastPage 2 requests page 2. The stored
                // counter itself is not changed.
                final int requestCurrentOrPastPage = currentOrPastPage == 0 ? currentOrPastPage + 1 : currentOrPastPage;

                TrackingApi.getTrackings(TrackingListV2Activity.this, requestCurrentOrPastPage, 200, type, "", new TrackingApi.SyncResultCallback() {
                    @Override
                    public void onSyncResult(int statusCode, final List<Tracking> trackings, final List<Checkpoint> checkpoints, final boolean finished) {
                        if (statusCode == 10) {
                            // The save runs off the UI thread. The finished flag is stored before
                            // loadTrackingPage reads it to decide whether to fetch again.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    trackingDatabase.saveSyncedTrackings(TrackingListV2Activity.this, true, reset, type, trackings, checkpoints);

                                    if (type == TrackingListType.CURRENT) {
                                        isCurrentSyncDone = finished;
                                    } else {
                                        isPastSyncDone = finished;
                                    }

                                    loadTrackingPage(type, LoadType.TYPE_RECURSIVE);
                                    sendWidgetUpdate();
                                }
                            }).start();
                        } else if (statusCode == 401) {
                            // Maybe token expired
                            AuthHelper.handleUnauthorized(TrackingListV2Activity.this);

                        } else {
                            // Passes the lists as they stand, which may be empty after onRefresh
                            // cleared them.
                            if (isRefreshing) {
                                adapter.setData(currentTrackings, currentCheckpoints, pastTrackings, pastCheckpoints);
                                swipeRefreshLayout.setRefreshing(false);
                                isRefreshing = false;
                            }
                            if (adapter.isLoadingMore) {
                                // Remove progress view
                                adapter.showLoadingMore(false);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Summarises a sync reported through extras. It returns without a dialog when the success
     * count, fail count and credit used are all zero. Otherwise it logs analytics and picks the
     * fail variant if any sync failed, else the paid variant when credit was used, else the free
     * one. With null extras the dialog is still shown, with only its button set.
     */
    private void showSyncResultDialog(Bundle extras) {
        final NormeBexAlertDialog dialog = new NormeBexAlertDialog(this);

        if (extras != null) {
            int syncSuccessCount = extras.getInt("sync_success_count", 0);
            int syncFailCount = extras.getInt("sync_fail_count", 0);
            float creditUsed = extras.getFloat("credit_used", 0);

            if (syncSuccessCount == 0 && syncFailCount == 0 && creditUsed == 0) {
                return;
            }
            // Logs True when the database holds at least one over-limit tracking.
            boolean hit_limitation = trackingDatabase.getOverLimitCount() > 0;
            Analytics.logEvent(this, "Hit Limit", hit_limitation ? "True" : "False", 1);

            Analytics.logEvent(this, "Number of guest quota used", Integer.toString(userPreferences.getGuestTrackingCount()), 1);
            Analytics.logEvent(this, "Number of trackings beyond 90 days", Integer.toString(trackingDatabase.getOldTrackingCount()), 1);
            Analytics.logEvent(this, "Number of error trackings", Integer.toString(syncFailCount), 1);
            Analytics.logEvent(this, "Number of records synced", Integer.toString(syncSuccessCount), 1);

            if (syncFailCount > 0) {
                dialog.setIconResource(R.mipmap.activity_tracking_list_sync_fail_cartoon);
                dialog.setTitleResource(R.string.tracking_list_v2_activity_dialog_title_fail);

                String content = getResources().getString(R.string.tracking_list_v2_activity_dialog_content_fail_pre)
                        + Integer.toString(syncFailCount)
                        + getResources().getString(R.string.tracking_list_v2_activity_dialog_content_fail_middle)
                        + getResources().getString(R.string.tracking_list_v2_activity_dialog_content_fail_post);
                dialog.setContentText(content);

            } else {
                dialog.setIconResource(R.mipmap.activity_tracking_list_sync_success_cartoon);
                dialog.setTitleResource(R.string.tracking_list_v2_activity_dialog_title_success);

                // Example: 5 synced with 2.5 credit used gives paid pre + 5 + middle +
                // AppUtils.formatCredit(2.5) + post.
                if(creditUsed > 0) {
                    String content = getResources().getString(R.string.tracking_list_v2_activity_dialog_content_paid_success_pre)
                            + Integer.toString(syncSuccessCount)
                            + getResources().getString(R.string.tracking_list_v2_activity_dialog_content_paid_success_middle)
                            + AppUtils.formatCredit(creditUsed)
                            + getResources().getString(R.string.tracking_list_v2_activity_dialog_content_paid_success_post);
                    dialog.setContentText(content);
                } else {
                    String content = getResources().getString(R.string.tracking_list_v2_activity_dialog_content_free_success_pre)
                            + Integer.toString(syncSuccessCount)
                            + getResources().getString(R.string.tracking_list_v2_activity_dialog_content_free_success_middle)
                            + getResources().getString(R.string.tracking_list_v2_activity_dialog_content_free_success_post);
                    dialog.setContentText(content);
                }
            }
        }

        dialog.setPositiveButton(
                R.string.tracking_list_v2_activity_dialog_positive,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }
        );

        dialog.show();
    }

    /**
     * Plays the slide-down animation and sets the view GONE 500 ms later, so it stays visible
     * while the animation plays. Without animation it is hidden at once. Any exception is
     * swallowed.
     */
    private void hideViewWithAnimation(final View v, boolean animate) {
        try {
            if (animate) {
                v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_tracking_list_v2_bottom_move_down));
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setVisibility(View.GONE);
                    }
                }, 500);
            } else {
                v.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Removes the row from the database and from the adapter by tracking number. The cast selects
     * the deleteTracking overload that takes a SQLiteDatabase.
     */
    private void deleteTrackingLocally(String trackingNumber) {
        trackingDatabase.deleteTracking((SQLiteDatabase) null, trackingNumber);
        adapter.removeTrackingNumber(trackingNumber);
    }

    /**
     * Deletes guest trackings one request at a time, recursing on the rest of the list from each
     * callback. The local row is removed whatever status code comes back. subList is a view of the
     * caller's list, so that list must not be structurally changed while the chain runs. Once the
     * list is empty, the success toast is shown, selection mode ends and the swipe tutorial may
     * run.
     */
    private void deleteTrackingsSequentially(final List<String> trackingNumbers) {
        if (trackingNumbers.size() > 0) {
            TrackingApi.deleteTracking(this, true, 1901, trackingNumbers.get(0), userPreferences.getGuestId(), new TrackingApi.DeleteSingleCallback() {
                @Override
                public void onDeleteSingleResult(int statusCode) {
                    DialogUtils.dismissProgress(progressDialog);
                    deleteTrackingLocally(trackingNumbers.get(0));
                    deleteTrackingsSequentially(trackingNumbers.subList(1, trackingNumbers.size()));
                }
            });
        } else {
            DialogUtils.dismissProgress(progressDialog);
            Toast.makeText(TrackingListV2Activity.this, R.string.tracking_list_v2_activity_delete_successful, Toast.LENGTH_SHORT).show();
            exitSelectionMode(false);
            showSwipeTutorial();
        }
    }

    /**
     * Shows the delete and delivered actions only in selection mode. It needs the menu field,
     * which onCreateOptionsMenu sets.
     */
    private void setMenuItemsVisible(boolean isVisible) {
        menu.findItem(R.id.tracking_list_v2_menu_delete).setVisible(isVisible);
        menu.findItem(R.id.tracking_list_v2_menu_delivered).setVisible(isVisible);
    }

    /**
     * Status bar colour can only be changed on API 21 and up. Translucency is cleared and
     * system-bar drawing enabled so that setStatusBarColor takes effect.
     */
    private void setStatusBarColor(int colorResource) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(colorResource));
        }
    }

    /**
     * Stores the new count every time and reports whether it went up. Example: with 2 stored, a
     * call with 3 returns true and stores 3; a second call with 3 returns false.
     */
    private boolean isSuggestionCountIncreased(int count) {
        int currentSuggestionCount = userPreferences.getSuggestionCount();
        userPreferences.setSuggestionCount(count);
        return count > currentSuggestionCount;
    }

    /**
     * Builds a singular or plural message and anchors the tooltip below the toolbar at 3/35 of its
     * width and 1.1 times its height. Example: a 1050 px by 150 px toolbar gives an anchor at (90,
     * 165). The tooltip width is capped at three fifths of the screen width, and a touch inside or
     * outside closes it.
     */
    private void showSuggestionTooltip(int count) {
        String message = getResources().getString(R.string.tracking_list_v2_activity_suggestion_count_tooltip_pre) + " " + count + " ";
        if (count > 1) {
            message += getResources().getString(R.string.tracking_list_v2_activity_suggestion_count_tooltip_post_plural);
        } else {
            message += getResources().getString(R.string.tracking_list_v2_activity_suggestion_count_tooltip_post_singular);
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        Point p = new Point(
                toolbar.getWidth() * 3 / 35,
                (int) (toolbar.getHeight() * 1.1));

        Tooltip.make(
                this,
                new Tooltip.Builder(101)
                        .anchor(p, Tooltip.Gravity.BOTTOM)
                        .closePolicy(new Tooltip.ClosePolicy().insidePolicy(true, false).outsidePolicy(true, false), 10000000L)
                        .activateDelay(2000L)
                        .showDelay(300L)
                        .text(message)
                        .maxWidth(displayMetrics.widthPixels * 3 / 5)
                        .withArrow(true)
                        .withOverlay(false)
                        .withStyleId(R.style.ToolTipLayoutCustomStyle)
                        .withCallback(new Tooltip.Callback() {
                            @Override
                            public void onTooltipFailed(Tooltip.TooltipView tooltipView) {

                            }

                            @Override
                            public void onTooltipClose(Tooltip.TooltipView tooltipView, boolean fromUser, boolean containsTouch) {

                            }

                            @Override
                            public void onTooltipShown(Tooltip.TooltipView tooltipView) {

                            }

                            @Override
                            public void onTooltipHidden(Tooltip.TooltipView tooltipView) {

                            }
                        })
                        .build()
        ).show();
    }

    /**
     * Switches the screen into selection mode. Open swipe rows close, and pull-to-refresh is
     * disabled while items are selected. The title shows the select label with 1, and
     * onSelectionCountChanged updates it later. The toolbar and status bar turn grey, the back
     * arrow leaves selection mode through onBackPressed, and the FAB is hidden. exitSelectionMode
     * reverses each step.
     */
    @Override
    public void onSelectionModeStarted() {
        adapter.swipeItemManager.closeAllItems();

        swipeRefreshLayout.setEnabled(false);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getResources().getString(R.string.tracking_list_v2_activity_select) + " 1");
        actionBar.setBackgroundDrawable(
                new ColorDrawable(
                        getResources().getColor(R.color.tracking_list_v2_activity_toolbar_grey)
                )
        );

        toolbar.setNavigationIcon(R.drawable.navigation_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setMenuItemsVisible(true);
        setStatusBarColor(R.color.tracking_list_v2_activity_status_bar_grey);

        fab.setVisibility(View.GONE);
    }

    /**
     * Fades the overlay in to 0.78 alpha over 200 ms. On API 21 and up it switches the status bar
     * to the overlay colour after the same 200 ms, once the fade has finished.
     */
    public void showWhiteOverlay() {
        whiteOverlayRelativeLayout.setVisibility(View.VISIBLE);

        AlphaAnimation animation = new AlphaAnimation(0f, 0.78f);
        animation.setDuration(200);
        animation.setStartOffset(0);
        whiteOverlayRelativeLayout.startAnimation(animation);

        if (Build.VERSION.SDK_INT >= 21) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(ContextCompat.getColor(
                            TrackingListV2Activity.this,
                            R.color.app_color_primary_dark_with_white_overlay));
                }
            }, 200);
        }
    }

    /**
     * Restores the status bar colour first, then fades the overlay out over 200 ms and sets it
     * GONE when the fade ends.
     */
    public void hideWhiteOverlay() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.app_color_primary_dark));
        }

        AlphaAnimation animation = new AlphaAnimation(0.78f, 0f);
        animation.setDuration(200);
        animation.setStartOffset(0);
        whiteOverlayRelativeLayout.startAnimation(animation);

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                whiteOverlayRelativeLayout.setVisibility(View.GONE);
            }
        }, 200);
    }

    /**
     * Broadcasts the widget's update action to CurrentTrackingListWidget. It is called after a
     * guest sync finishes and after each saved server page.
     */
    public void sendWidgetUpdate() {
        Intent updateWidgetIntent = new Intent(this, CurrentTrackingListWidget.class);
        updateWidgetIntent.setAction(CurrentTrackingListWidget.updateListAction);
        sendBroadcast(updateWidgetIntent);
    }

    /**
     * Returns one entry per tracking, in the same order: the first checkpoint the database returns
     * for that number, or null when it has none. Keeping the nulls preserves index alignment with
     * the tracking list. Example: trackings A, B and C, where only B has checkpoints, give [null,
     * B's first checkpoint, null].
     */
    public List<Checkpoint> getLatestCheckpoints(List<Tracking> trackings) {
        List<Checkpoint> latestCheckpoints = new ArrayList<>();
        for (Tracking tracking : trackings) {
            List<Checkpoint> checkpoints = new ArrayList<>();
            checkpoints.addAll(trackingDatabase.getCheckpoints(tracking.getTrackingNumber()));

            if (checkpoints.size() > 0) {
                latestCheckpoints.add(checkpoints.get(0));
            } else {
                latestCheckpoints.add(null);
            }
        }

        return latestCheckpoints;
    }

    /**
     * Shows at most one dialog. The combined dialog appears when neither service is connected;
     * otherwise only the dialog for the missing one is shown. Nothing is shown when both flags are
     * true.
     */
    public void showDisconnectedDialog(boolean isGmailConnected, boolean isAmazonConnected) {
        if (isAmazonConnected || isGmailConnected) {
            if (!isAmazonConnected) {
                // Amazon not connected
                showAmazonDisconnectedDialog();

            } else if (!isGmailConnected) {
                // Gmail not connected
                showGmailDisconnectedDialog();
            }

        } else {
            // Both not connected
            showMultipleDisconnectedDialog();
        }
    }

    /**
     * Reverses onSelectionModeStarted and passes hasSelection to the adapter's selection mode. The
     * navigation click listener is set twice, and the last one set, which opens the drawer, is the
     * one that takes effect.
     */
    public void exitSelectionMode(boolean hasSelection) {
        swipeRefreshLayout.setEnabled(true);

        adapter.setSelectionMode(hasSelection);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getResources().getString(R.string.tracking_list_v2_activity_title));

        actionBar.setHomeAsUpIndicator(R.drawable.navigation_hamburger);

        actionBar.setBackgroundDrawable(
                new ColorDrawable(
                        getResources().getColor(R.color.app_color_primary)
                )
        );

        toolbar.setNavigationIcon(R.drawable.navigation_hamburger);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        setMenuItemsVisible(false);
        setStatusBarColor(R.color.app_color_primary_dark);

        fab.setVisibility(View.VISIBLE);
    }

    /**
     * The tooltip appears only while the window has focus and the count has risen. The focus check
     * runs first, so a call without focus leaves the stored count unchanged.
     */
    @Override
    public void onTrackingCountChanged(int trackingCount) {
        super.onTrackingCountChanged(trackingCount);

        if (hasWindowFocus() && isSuggestionCountIncreased(trackingCount)) {
            showSuggestionTooltip(trackingCount);
        }
    }

    /**
     * Ignored while a refresh or load-more is running; a pull during load-more just hides the
     * spinner. With no network the spinner stops at once. Logged-in users get every paging counter
     * and flag reset, the four shared lists emptied, account polling started and page 1 of the
     * current list fetched with reset true. Guests queue every stored tracking for one-by-one
     * sync.
     */
    @Override
    public void onRefresh() {
        if (!isRefreshing && !adapter.isLoadingMore) {
            if (AppUtils.isNetworkAvailable(this)) {
                isRefreshing = true;
                swipeRefreshLayout.setRefreshing(true);

                if (userPreferences.isLoggedIn()) {
                    // Login user
                    // Try getting trackings from server
                    isRefreshing = true;

                    currentLoadPage = 1;
                    currentPage = 1;
                    isCurrentListExhausted = false;
                    isPastListExhausted = false;
                    isCurrentSyncDone = false;
                    isPastSyncDone = false;

                    pastLoadPage = 0;
                    pastPage = 0;

                    currentTrackings.clear();
                    currentCheckpoints.clear();
                    pastTrackings.clear();
                    pastCheckpoints.clear();

                    // The account polling runs alongside the fetch that follows; its callbacks do
                    // nothing.
                    syncUnsyncedTrackings();
                    fetchTrackings(true, TrackingListType.CURRENT);

                } else {
                    // Guest user
                    // Set all trackings for pending sync and start sync
                    pendingSyncTrackings.addAll(trackingDatabase.getTrackings(this, 0, 999999, TrackingListType.ALL));
                    syncNextPendingTracking();
                }
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        } else if (adapter.isLoadingMore) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * A count of zero leaves selection mode instead of showing a zero title.
     */
    @Override
    public void onSelectionCountChanged(int count) {
        if (count > 0) {
            getSupportActionBar().setTitle(getResources().getString(R.string.tracking_list_v2_activity_select) + " " + count);
        } else {
            exitSelectionMode(false);
        }
    }

    /**
     * Back leaves selection mode first; only outside selection mode does the activity handle back
     * the usual way.
     */
    @Override
    public void onBackPressed() {
        if (adapter.isSelectionMode) {
            exitSelectionMode(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The base class handles the click first. The FAB and the empty-state add button share one
     * path: a guest with 3 or more trackings sees the limit dialog, and everyone else goes to the
     * add screen while this activity finishes. Closing the tutorial image records the dismissed
     * flag and hides the prompt without animation.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();

        if (vId == R.id.activity_tracking_list_v2_fab ||
            vId == R.id.activity_tracking_list_v2_empty_add_linear_layout) {
            if (!userPreferences.isLoggedIn() && userPreferences.getGuestTrackingCount() >= 3) {
                AccountHelper.showGuestLimitDialog(TrackingListV2Activity.this);
            } else {
                startActivity(new Intent(this, TrackingAddV2Activity.class));
                finish();
            }

        } else if (vId == R.id.activity_tracking_list_v2_connect_more_accounts_linear_layout) {
            openConnectAccounts();
        } else if (vId == R.id.activity_tracking_list_v2_prompt_multiple_image_view) {
            trackingDatabase.setFlag("TrackingListV2TutorialDeleteDeliveredDismissed");
            hideViewWithAnimation(multipleRelativeLayout, false);
        }
    }

    /**
     * Order matters here. Views are bound before the toolbar and adapter use them, preferences and
     * database are set before handleLaunchExtras and the first load, and the adapter exists before
     * updateEmptyView and onRefresh. Logged-in users start with at most 15 rows, current rows
     * first and past rows filling the rest; guests load everything. Example: 9 current rows leave
     * room for 6 past rows.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_list_v2);
        ButterKnife.bind(this);
        super.setupToolbar();

        Analytics.init(this);

        userPreferences = AppPreferences.getInstance(this);
        trackingDatabase = TrackingDatabase.getInstance(this);

        progressDialog = DialogUtils.createProgressDialog(this);

        handleLaunchExtras();

        if (userPreferences.isLoggedIn()) {
            currentTrackings.addAll(trackingDatabase.getTrackings(this, 0, 15, TrackingListType.CURRENT));
            // Replaces the past list object before setupViews, so the adapter receives this new
            // list.
            pastTrackings = new ArrayList<>();

            int loadedSize = currentTrackings.size();
            if (loadedSize < 15) {
                pastTrackings.addAll(trackingDatabase.getTrackings(this, 0, 15 - loadedSize, TrackingListType.PAST));
            }
        } else {
            loadTrackingsFromDb();
        }

        refreshLatestCheckpoints();

        setupViews();
        updateEmptyView();

        // A refresh starts on every creation, so the list syncs as soon as the screen opens.
        onRefresh();

        showCurrentPastTutorial();
        showGuestSyncDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tracking_list_v2_menu, menu);
        // Kept so that selection mode can toggle the delete and delivered items later.
        this.menu = menu;
        return true;
    }

    /**
     * Mark delivered is offered only to logged-in users, and guests get a login prompt instead;
     * delete is open to both.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.tracking_list_v2_menu_delete) {
            showDeleteDialog();
        } else if (itemId == R.id.tracking_list_v2_menu_delivered) {
            if (userPreferences.isLoggedIn()) {
                showMarkDeliveredDialog();
            } else {
                AccountHelper.showLoginPromptForDelivered(this);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Pairs with the registerReceiver call in onResume, so each resume registers exactly once.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(syncFinishedReceiver);
    }

    /**
     * 1999 is the request code used by both permission requests in onResume. On API 23 and up,
     * when the permission is granted, the clipboard check runs again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1999:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        checkClipboardForTracking();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every return to the screen. It registers the sync receiver, warns when offline,
     * refreshes the connect-more banner, checks for disconnected accounts, reconciles the pending
     * tracking number, checks the clipboard, shows any pending dialog and re-evaluates the email
     * sync banner.
     */
    @Override
    protected void onResume() {
        super.onResume();

        registerReceiver(syncFinishedReceiver, new IntentFilter("com.normebex.NormeBex.fcm.MyFcmListenerService"));

        if(!AppUtils.isNetworkAvailable(TrackingListV2Activity.this)) {
            Toast.makeText(TrackingListV2Activity.this, R.string.tracking_list_v2_activity_internet_connection_lost, Toast.LENGTH_SHORT).show();
        }

        updateConnectMoreVisibility();

        if (userPreferences.isLoggedIn()) {
            // An inactive account of type gmail-sync or marketplace-amazon marks that type as
            // disconnected; a type with no account at all counts as connected here.
            List<Account> accounts = trackingDatabase.getAccounts("");
            boolean isGmailConnected = true;
            boolean isAmazonConnected = true;
            for (int i = 0; i < accounts.size(); i++) {
                Account account = accounts.get(i);
                if (!account.isActive()) {
                    // Disconnected
                    if (account.getType().equalsIgnoreCase("gmail-sync")) {
                        isGmailConnected = false;
                    } else if (account.getType().equalsIgnoreCase("marketplace-amazon")) {
                        isAmazonConnected = false;
                    }
                }
            }

            showDisconnectedDialog(isGmailConnected, isAmazonConnected);
        }

        // There are three outcomes for the pending number. A number missing from the database
        // leaves whichever section holds it, and a toast appears. Status Delivered moves the
        // tracking to past. Any other status replaces the adapter's copy in place.
        if (!"".equalsIgnoreCase(pendingTrackingNumber)) {
            Tracking tracking = trackingDatabase.getTracking(pendingTrackingNumber);
            // Both sizes are captured before any removal, and each loop stops at its first match.
            int numberCurrent = adapter.currentTrackings.size();
            int numberPast = adapter.pastTrackings.size();
            if (tracking == null || "Delivered".equalsIgnoreCase(tracking.getStatus())) {
                if (tracking == null && adapter != null) {
                    // Removed
                    if (adapter.currentTrackings != null) {
                        for (int i = 0; i < numberCurrent; i++) {
                            if (adapter.currentTrackings.get(i) != null && pendingTrackingNumber.equalsIgnoreCase(adapter.currentTrackings.get(i).getTrackingNumber())) {
                                adapter.removeTracking(adapter.currentTrackings.get(i));
                                break;
                            }
                        }
                    }
                    if (adapter.pastTrackings != null) {
                        for (int i = 0; i < numberPast; i++) {
                            if (adapter.pastTrackings.get(i) != null && pendingTrackingNumber.equalsIgnoreCase(adapter.pastTrackings.get(i).getTrackingNumber())) {
                                adapter.removeTracking(adapter.pastTrackings.get(i));
                                break;
                            }
                        }
                    }
                    Toast.makeText(this, R.string.tracking_list_v2_activity_shipment_deleted, Toast.LENGTH_SHORT).show();
                } else {
                    // Delivered
                    adapter.moveToPast(tracking);
                }

            } else {
                // Not delivered
                if (tracking != null && tracking.getTrackingNumber() != null && adapter != null) {
                    if (adapter.currentTrackings != null) {
                        for (int i = 0; i < numberCurrent; i++) {
                            if (adapter.currentTrackings.get(i) != null && adapter.currentTrackings.get(i).getTrackingNumber() != null && adapter.currentTrackings.get(i).getTrackingNumber().equalsIgnoreCase(tracking.getTrackingNumber())) {
                                adapter.currentTrackings.set(i, tracking);
                                // Adapter positions are offset by 1, so the current tracking at
                                // index i is redrawn at position i + 1.
                                adapter.notifyItemChanged(i + 1);
                                break;
                            }
                        }
                    }
                    if (adapter.pastTrackings != null) {
                        for (int i = 0; i < numberPast; i++) {
                            if (adapter.pastTrackings.get(i) != null && adapter.pastTrackings.get(i).getTrackingNumber() != null && adapter.pastTrackings.get(i).getTrackingNumber().equalsIgnoreCase(tracking.getTrackingNumber())) {
                                adapter.pastTrackings.set(i, tracking);
                                // Past rows come after the current rows, plus one extra position
                                // when the current section is non-empty. Example: 4 current rows
                                // and past index 2 give an offset of 5 and position 8.
                                int offset = numberCurrent > 0 ? numberCurrent + 1 : numberCurrent;
                                adapter.notifyItemChanged(offset + i + 1);
                                break;
                            }
                        }
                    }
                }
            }

            // Clear
            pendingTrackingNumber = "";
        }

        // Get permission for accessing external storage
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // On API 23 and up with this manufacturer string, the clipboard is read only once storage
        // permission is granted, and the permission is requested at most once. On other devices
        // the clipboard is read directly, and an IllegalStateException from that read triggers the
        // permission request instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && "LGE".equalsIgnoreCase(Build.MANUFACTURER)) {
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                checkClipboardForTracking();

            } else if (!userPreferences.isStoragePermissionRequested()) {
                userPreferences.setStoragePermissionRequested(true);

                ActivityCompat.requestPermissions(TrackingListV2Activity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        1999);
            }
        } else {
            try {
                checkClipboardForTracking();
            } catch (IllegalStateException e) {
                ActivityCompat.requestPermissions(TrackingListV2Activity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        1999);
                userPreferences.setStoragePermissionRequested(true);
            }
        }

        DialogHelper.showPendingDialog(this);
        setupEmailSyncing();
    }

    /**
     * Closes open swipe rows before the base class clears its selection.
     */
    @Override
    public void clearSelection() {
        adapter.swipeItemManager.closeAllItems();
        super.clearSelection();
    }

    /**
     * Hides the connect-more banner only when the database returns at least one gmail-sync account
     * and at least one marketplace-amazon account.
     */
    public void updateConnectMoreVisibility() {
        // Gmail & Amazon check
        boolean isGmailConnected = trackingDatabase.getAccounts("gmail-sync").size() > 0;
        boolean isAmazonConnected = trackingDatabase.getAccounts("marketplace-amazon").size() > 0;
        if (isGmailConnected && isAmazonConnected) {
            connectMoreAccountsLinearLayout.setVisibility(View.GONE);
        } else {
            connectMoreAccountsLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the adapter's lists, so it reflects what the adapter currently holds; the empty layout
     * shows only when both sections are empty.
     */
    public void updateEmptyView() {
        if (adapter.currentTrackings.size() == 0 && adapter.pastTrackings.size() == 0) {
            emptyLinearLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Offers to reconnect through the web sync screen; the negative button just closes the dialog.
     */
    public void showGmailDisconnectedDialog() {
        new AlertDialog.Builder(this)
            .setIcon(R.mipmap.tracking_list_v2_activity_gmail)
            .setTitle(R.string.tracking_list_v2_activity_gmail_disconnected_title)
            .setMessage(R.string.tracking_list_v2_activity_gmail_disconnected_message)
            .setPositiveButton(R.string.tracking_list_v2_activity_gmail_disconnected_positive, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(TrackingListV2Activity.this, GmailSyncWebViewActivity.class);
                    startActivity(intent);
                }
            })
            .setNegativeButton(R.string.tracking_list_v2_activity_gmail_disconnected_negative, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .show();
    }

    /**
     * Same pattern as showGmailDisconnectedDialog, opening the matching web sync screen.
     */
    public void showAmazonDisconnectedDialog() {
        new AlertDialog.Builder(this)
            .setIcon(R.mipmap.tracking_list_v2_activity_amazon)
            .setTitle(R.string.tracking_list_v2_activity_amazon_disconnected_title)
            .setMessage(R.string.tracking_list_v2_activity_amazon_disconnected_message)
            .setPositiveButton(R.string.tracking_list_v2_activity_amazon_disconnected_positive, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(TrackingListV2Activity.this, AmazonSyncWebViewActivity.class);
                    startActivity(intent);
                }
            })
            .setNegativeButton(R.string.tracking_list_v2_activity_amazon_disconnected_negative, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .show();
    }

    /**
     * Sends the user to the account settings screen when both account types are disconnected.
     */
    public void showMultipleDisconnectedDialog() {
        new AlertDialog.Builder(this)
            .setTitle(R.string.tracking_list_v2_activity_multiple_disconnected_title)
            .setMessage(R.string.tracking_list_v2_activity_multiple_disconnected_message)
            .setPositiveButton(R.string.tracking_list_v2_activity_multiple_disconnected_positive, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(TrackingListV2Activity.this, ConnectAccountSettingsActivity.class);
                    startActivity(intent);
                }
            })
            .setNegativeButton(R.string.tracking_list_v2_activity_multiple_disconnected_negative, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .show();
    }

    /**
     * Throttled to once per 15 minutes. When more than 900 s have passed since the last poll and
     * accounts exist, the time is saved first and then each account id is polled. Example: last
     * poll at 1000 s and now 1800 s gives 800 s, so nothing is polled.
     */
    public void syncUnsyncedTrackings() {
        List<Account> accounts = trackingDatabase.getAccounts("");
        if (AppUtils.currentTimeSeconds() - userPreferences.getLastPollTime() > 15 * 60 && accounts.size() > 0) {
            userPreferences.setLastPollTime(AppUtils.currentTimeSeconds());
            for (int i = 0; i < accounts.size(); i++) {
                AmazonLinker.poll(this, accounts.get(i).getId(), new AmazonLinker.PollCallback() {
                    @Override
                    public void onPollResult(int statusCode) {
                    }
                });
            }
        }
    }

    /**
     * Advances the database page for whichever list is still open: the current list until it is
     * exhausted, then the past list. When both are exhausted, it clears the adapter's loading flag
     * and returns without showing a spinner. The first past page clears this activity's and the
     * adapter's past lists. The loading itself runs on a new thread.
     */
    @Override
    public void loadMore() {
        if (!isCurrentListExhausted) {
            currentLoadPage++;
        } else {
            if (isPastListExhausted) {
                adapter.isLoadingMore = false;
                return;
            }
            if (pastLoadPage == 0) {
                pastCheckpoints.clear();
                pastTrackings.clear();
                adapter.pastCheckpoints.clear();
                adapter.pastTrackings.clear();
            }

            pastLoadPage++;
        }

        adapter.showLoadingMore(true);

        new Thread() {
            @Override
            public void run() {
                // Both branches clear all four lists first, so loadTrackingPage's size check
                // measures only the page it reads.
                if (!isCurrentListExhausted) {
                    clearAllLists();
                    loadTrackingPage(TrackingListType.CURRENT, LoadType.TYPE_LOADING_MORE);
                } else if (!isPastListExhausted) {
                    clearAllLists();
                    // pastPage 0 means no past server page has been requested since the last
                    // refresh. While the past sync is unfinished, the first past load goes to the
                    // server, and later loads read the next database page.
                    if (!isPastSyncDone && pastPage == 0) {
                        pastPage = 1;
                        fetchTrackings(false, TrackingListType.PAST);
                    } else {
                        loadTrackingPage(TrackingListType.PAST, LoadType.TYPE_LOADING_MORE);
                    }
                }
            }
        }.start();
    }
}
