/*
 * Shows one parcel tracking record: it loads the record, its courier and optional merchant from
 * the local TrackingDatabase, downloading whichever piece is missing or forced, then fills the
 * toolbar, courier row, tracking number, status bar, checkpoint timeline, merchant row and error
 * banner. loadTrackingDetail drives this as a loop: each download's callback calls it again with
 * the force flags cleared, so it reaches populateViews and markAsRead once every needed piece is
 * present. The fields tracking, courier and merchant are shared by the rendering and action
 * methods, and the rendering methods assume loading has set them. Menu actions share, edit, delete
 * or mark the tracking delivered, choosing between a server call and a local-only change from
 * login, sync state and age. Long-presses copy text to the clipboard, and taps open courier or
 * merchant pages or dial the courier.
 */
package com.normebex.NormeBex.view.TrackingDetailV2Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.api.CheckpointApi;
import com.normebex.NormeBex.api.MerchantApi;
import com.normebex.NormeBex.api.TrackingApi;
import com.normebex.NormeBex.analytics.Analytics;
import com.normebex.NormeBex.analytics.AnalyticsScreen;
import com.normebex.NormeBex.database.TrackingDatabase;
import com.normebex.NormeBex.model.Merchant;
import com.normebex.NormeBex.model.courier.Courier;
import com.normebex.NormeBex.model.courier.CourierAlias;
import com.normebex.NormeBex.model.courier.CourierExtra;
import com.normebex.NormeBex.model.courier.CourierField;
import com.normebex.NormeBex.model.tracking.Checkpoint;
import com.normebex.NormeBex.model.tracking.Tracking;
import com.normebex.NormeBex.service.MarkTrackingAsReadService;
import com.normebex.NormeBex.utility.helper.AccountHelper;
import com.normebex.NormeBex.utility.helper.AppPreferences;
import com.normebex.NormeBex.utility.helper.AppUtils;
import com.normebex.NormeBex.utility.helper.AuthHelper;
import com.normebex.NormeBex.utility.helper.DialogUtils;
import com.normebex.NormeBex.utility.helper.ReadNotifier;
import com.normebex.NormeBex.utility.helper.WebLauncher;
import com.normebex.NormeBex.utility.DateFormatter;
import com.normebex.NormeBex.utility.Logger;
import com.normebex.NormeBex.utility.ShareExclusions;
import com.normebex.NormeBex.view.TrackingDetailEditActivity.TrackingDetailEditActivity;
import com.normebex.NormeBex.view.TrackingListV2Activity.TrackingListV2Activity;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click and long-click listener, so onClick and onLongClick dispatch on the view
 * id of the courier rows, merchant icon and tracking number row that the show methods register.
 */
public class TrackingDetailV2Activity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {

    @BindView(R.id.activity_tracking_detail_v2_empty_linear_layout)
    LinearLayout emptyLinearLayout;

    @BindView(R.id.activity_tracking_detail_v2_content_linear_layout)
    LinearLayout contentLinearLayout;

    @BindView(R.id.activity_tracking_detail_v2_last_update_text_view)
    TextView lastUpdateTextView;

    @BindView(R.id.activity_tracking_detail_v2_transit_time_text_view)
    TextView transitTimeTextView;

    @BindView(R.id.activity_tracking_detail_v2_checkpoint_linear_layout)
    LinearLayout checkpointLinearLayout;

    @BindView(R.id.activity_tracking_detail_v2_error_message_linear_layout)
    LinearLayout errorMessageLinearLayout;

    @BindView(R.id.activity_tracking_detail_v2_error_image_view)
    ImageView errorMessageErrorImageView;

    @BindView(R.id.activity_tracking_detail_v2_error_phone_image_view)
    ImageView errorMessagePhoneImageView;

    @BindView(R.id.activity_tracking_detail_v2_error_message_text_view)
    TextView errorMessageTextView;

    @BindView(R.id.activity_tracking_detail_v2_merchant_linear_layout)
    LinearLayout merchantLinearLayout;

    @BindView(R.id.activity_tracking_detail_v2_merchant_smart_image_view)
    SmartImageView merchantSmartImageView;

    @BindView(R.id.activity_tracking_detail_v2_merchant_name_text_view)
    TextView merchantNameTextView;

    @BindView(R.id.activity_tracking_detail_v2_merchant_web_image_view)
    ImageView merchantWebImageView;

    @BindView(R.id.activity_tracking_detail_v2_toolbar)
    Toolbar toolbar;

    @BindView(R.id.activity_tracking_detail_v2_status_bar_linear_layout)
    LinearLayout statusBarLinearLayout;

    /**
     * Holds the second status line: the signed-by name for delivered parcels or the scheduled
     * delivery date otherwise, set by showStatusBar and markAsDelivered.
     */
    @BindView(R.id.activity_tracking_detail_v2_status_bar_extra_text_view)
    TextView statusBarExtraTextView;

    @BindView(R.id.activity_tracking_detail_v2_status_bar_text_view)
    TextView statusBarTextView;

    @BindView(R.id.activity_tracking_detail_v2_courier_smart_image_view)
    SmartImageView courierImageSmartImageView;

    @BindView(R.id.activity_tracking_detail_v2_courier_name_text_view)
    TextView courierNameTextView;

    @BindView(R.id.activity_tracking_detail_v2_courier_web_relative_layout)
    RelativeLayout courierWebRelativeLayout;

    @BindView(R.id.activity_tracking_detail_v2_courier_phone_relative_layout)
    RelativeLayout courierPhoneRelativeLayout;

    @BindView(R.id.activity_tracking_detail_v2_tracking_number_linear_layout)
    LinearLayout trackingNumberLinearLayout;

    @BindView(R.id.activity_tracking_detail_v2_tracking_number_text_view)
    TextView trackingNumberTextView;

    /**
     * Set in onCreate before loadTrackingDetail runs, because every load, render and action step
     * reads through it.
     */
    TrackingDatabase database;

    /**
     * Login state, token and account come from here; it decides which delete and share paths apply
     * and whether 401 results trigger unauthorized handling.
     */
    AppPreferences session;

    /**
     * Reloaded from the database on each pass of loadTrackingDetail; null until the first pass,
     * which is why the menu, edit, share and long-press handlers check it.
     */
    Tracking tracking;

    /**
     * Looked up by the tracking's courier slug in loadTrackingDetail; showCourierInfo, callCourier
     * and openCourierWeb use it without a null check, so they must only run after loading
     * succeeds.
     */
    Courier courier;

    /**
     * Stays null when the tracking has no merchant id or the merchant could not be loaded;
     * showMerchant then hides the merchant row.
     */
    Merchant merchant;

    /**
     * True hides the middle checkpoints behind a show-more toggle in renderCheckpoints; each tap
     * on that toggle flips it and redraws the whole list.
     */
    boolean collapsed = true;

    /**
     * Created once in onCreate and reused for every load and action; its message is reset before
     * each show.
     */
    ProgressDialog progressDialog;

    /**
     * Requires a network connection and a login, showing a toast or the login prompt otherwise,
     * then picks one of two paths to set the status to Delivered.
     */
    private void markAsDelivered() {
        Analytics.logEvent(this, "Click on mark as delivered", AnalyticsScreen.getScreenName(this), 1);
        if (AppUtils.isOnline(this)) {
            if (session.isLoggedIn()) {
                // Trackings with sync state 1 or a stale creation time are only changed locally,
                // with no server call; every other tracking goes through
                // TrackingApi.markDelivered.
                if (tracking.getSyncState() == 1 || AppUtils.isStale(tracking.getCreatedAt())) {
                    TrackingDatabase database = TrackingDatabase.getInstance(this);
                    tracking.setStatus("Delivered");
                    // The local path saves the in-memory tracking directly, passing false as the
                    // second argument, unlike the server path, which passes true.
                    database.updateTracking(this, false, tracking);

                    // update UI
                    statusBarLinearLayout.setBackgroundResource(AppUtils.getStatusColor("Delivered"));
                    // The status bar is redrawn in place rather than by reloading, so the screen
                    // shows the new status straight away.
                    statusBarTextView.setText(AppUtils.getStatusText(TrackingDetailV2Activity.this, "Delivered").toUpperCase());

                    // A signed-by name shows the extra line; an empty one hides it, since any
                    // earlier scheduled-delivery text no longer applies once delivered.
                    if (tracking.getSignedBy().length() > 0) {
                        statusBarExtraTextView.setVisibility(View.VISIBLE);
                        statusBarExtraTextView.setText(getResources().getString(R.string.tracking_detail_v2_activity_signed_by) + " " + tracking.getSignedBy());
                    } else {
                        statusBarExtraTextView.setVisibility(View.GONE);
                    }

                    Toast.makeText(this, R.string.tracking_detail_v2_activity_tracking_mark_delivered_success, Toast.LENGTH_SHORT).show();
                } else {
                    progressDialog.setMessage(getResources().getString(R.string.tracking_detail_v2_activity_loading));
                    DialogUtils.show(progressDialog);
                    TrackingApi.markDelivered(this, tracking.getId(), new TrackingApi.MarkDeliveredCallback() {
                        @Override
                        public void onResult(int resultCode) {
                            DialogUtils.dismiss(progressDialog);
                            // 10 is the code these callbacks treat as success; 401 goes to the
                            // unauthorized handler and any other code shows a failure toast
                            // without changing anything.
                            if (resultCode == 10) {
                                TrackingDatabase database = TrackingDatabase.getInstance(TrackingDetailV2Activity.this);
                                // Re-reads the stored copy instead of saving the in-memory field,
                                // and skips the save if the row is gone; the UI is still updated
                                // in that case.
                                Tracking info = database.getTracking(tracking.getId());
                                if (info != null) {
                                    info.setStatus("Delivered");
                                    database.updateTracking(TrackingDetailV2Activity.this, true, info);
                                }

                                // update UI
                                statusBarLinearLayout.setBackgroundResource(AppUtils.getStatusColor("Delivered"));
                                statusBarTextView.setText(AppUtils.getStatusText(TrackingDetailV2Activity.this, "Delivered").toUpperCase());

                                if (tracking.getSignedBy().length() > 0) {
                                    statusBarExtraTextView.setVisibility(View.VISIBLE);
                                    statusBarExtraTextView.setText(getResources().getString(R.string.tracking_detail_v2_activity_signed_by) + " " + tracking.getSignedBy());
                                } else {
                                    statusBarExtraTextView.setVisibility(View.GONE);
                                }

                                Toast.makeText(TrackingDetailV2Activity.this, R.string.tracking_detail_v2_activity_tracking_mark_delivered_success, Toast.LENGTH_SHORT).show();
                            } else if (resultCode == 401) {
                                AuthHelper.handleUnauthorized(TrackingDetailV2Activity.this);
                            } else {
                                Toast.makeText(TrackingDetailV2Activity.this, R.string.tracking_detail_v2_activity_tracking_mark_delivered_fail, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            } else {
                AccountHelper.showLoginRequired(this);
            }
        } else {
            Toast.makeText(this, R.string.tracking_detail_v2_activity_internet_required, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requires a network connection; the progress dialog is shown before branching, and both
     * branches dismiss it in their callbacks.
     */
    private void deleteTracking() {
        Analytics.logEvent(this, "Click on delete", AnalyticsScreen.getScreenName(this), 1);
        if (AppUtils.isOnline(this)) {
            progressDialog.setMessage(getResources().getString(R.string.tracking_detail_v2_activity_loading));
            DialogUtils.show(progressDialog);
            // A logged-in user's tracking with sync state 0 that is not stale is deleted on the
            // server first, and the local row is removed only when the server returns 10, so a
            // failed call keeps the tracking.
            if (session.isLoggedIn() && tracking.getSyncState() == 0 && !AppUtils.isStale(tracking.getCreatedAt())) {
                TrackingApi.delete(this, tracking.getId(), new TrackingApi.DeleteCallback() {
                    @Override
                    public void onResult(int resultCode) {
                        DialogUtils.dismiss(progressDialog);
                        if (resultCode == 10) {
                            //tracking is synced and local copy can be removed.
                            database.deleteTracking((SQLiteDatabase) null, tracking.getId());
                            closeScreen();
                        } else if (resultCode == 401) {
                            AuthHelper.handleUnauthorized(TrackingDetailV2Activity.this);
                        } else {
                            Toast.makeText(TrackingDetailV2Activity.this, R.string.tracking_detail_v2_activity_delete_tracking_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                // For every other tracking this overload is called with the session token, and the
                // local row is removed and the screen closed whatever result code comes back.
                TrackingApi.delete(this, true, 1901, tracking.getId(), session.getToken(), new TrackingApi.DeleteSingleCallback() {

                    @Override
                    public void onResult(int resultCode) {
                        DialogUtils.dismiss(progressDialog);
                        database.deleteTracking((SQLiteDatabase) null, tracking.getId());
                        closeScreen();
                    }
                });
            }
        } else {
            Toast.makeText(this, R.string.tracking_detail_v2_activity_internet_required, Toast.LENGTH_SHORT).show();
        }
    }

    private void closeScreen() {
        finish();
    }

    /**
     * Builds a share chooser that leaves out the given packages by listing every activity that
     * handles the target's action and MIME type, dropping excluded ones, and cloning the target
     * once per remaining activity.
     */
    private Intent createShareChooser(Intent target, String[] excludedPackages) {
        List<HashMap<String, String>> possibilities = new ArrayList<HashMap<String, String>>();
        List<Intent> targetIntents = new ArrayList<Intent>();

        // make an intent only for filtering purposes
        Intent filterIntent = new Intent(target.getAction());
        filterIntent.setType(target.getType());

        // find all activities that match the filter intent
        List<ResolveInfo> intentActivities = getPackageManager().queryIntentActivities(filterIntent, 0);
        if (!intentActivities.isEmpty()) {
            for (ResolveInfo ri : intentActivities) {
                // skip excluded packages
                if (ri.activityInfo != null && !Arrays.asList(excludedPackages).contains(ri.activityInfo.packageName)) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("packageName", ri.activityInfo.packageName);
                    map.put("className", ri.activityInfo.name);
                    map.put("simpleName", String.valueOf(ri.activityInfo.loadLabel(getPackageManager())));
                    possibilities.add(map);
                }
            }
            if (!possibilities.isEmpty()) {
                // sort alphabetically with simple name
                Collections.sort(possibilities, new Comparator<HashMap<String, String>>() {
                    public int compareBySimpleName(HashMap<String, String> m1, HashMap<String, String> m2) {
                        return m1.get("simpleName").compareTo(m2.get("simpleName"));
                    }

                    @Override
                    public int compare(HashMap<String, String> m1, HashMap<String, String> m2) {
                        return compareBySimpleName(m1, m2);
                    }
                });

                for (HashMap<String, String> map : possibilities) {
                    // Each entry gets its own clone of the target pinned to one package and class,
                    // so the share text goes only to that app.
                    Intent targetedShareIntent = (Intent) target.clone();
                    targetedShareIntent.setPackage(map.get("packageName"));
                    targetedShareIntent.setClassName(map.get("packageName"), map.get("className"));

                    targetIntents.add(targetedShareIntent);
                }

                // The chooser needs one main intent, so the last sorted entry is removed and used
                // as it; the rest become initial intents. With Chat, Mail, Notes, Notes is the
                // main intent and Chat and Mail are passed as extras.
                Intent chooserIntent = Intent.createChooser(targetIntents.remove(targetIntents.size() - 1), getString(R.string.tracking_detail_v2_activity_share_via));
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetIntents.toArray(new Parcelable[0]));

                return chooserIntent;
            }
        }

        // Reached when no activity matches or every match was excluded, giving a plain chooser
        // with no filtering.
        return Intent.createChooser(target, getString(R.string.tracking_detail_v2_activity_share_via));
    }

    /**
     * Used when a download fails: it dismisses the dialog, opens the tracking list with extras
     * marking a network error coming from this screen, and finishes so back does not return to an
     * empty detail view.
     */
    private void openTrackingListWithError() {
        DialogUtils.dismiss(progressDialog);
        Intent intent = new Intent(this, TrackingListV2Activity.class);
        intent.putExtra("from_screen", "tracking_detail");
        intent.putExtra("tracking_detail_error", "network_error");
        startActivity(intent);
        finish();
    }

    private void openCourierWeb() {
        Analytics.logEvent(this, "Click on courier web", AnalyticsScreen.getScreenName(this), 1);
        WebLauncher.launch(TrackingDetailV2Activity.this, courier);
    }

    private void openMerchantWeb() {
        Analytics.logEvent(this, "Click on merchant web", AnalyticsScreen.getScreenName(this), 1);
        WebLauncher.launch(TrackingDetailV2Activity.this, merchant);
    }

    /**
     * A phone field holding several numbers separated by slashes, such as two numbers joined by
     * one slash, shows a popup with one item per number; a single number is dialled directly.
     */
    private void callCourier() {
        Analytics.logEvent(this, "Click on phone", AnalyticsScreen.getScreenName(this), 1);

        String[] phones = courier.getPhone().split("/");
        if (phones.length > 1) {
            PopupMenu menu = new PopupMenu(this, courierPhoneRelativeLayout);
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // The item title is the number itself, so it is read back from the title
                    // rather than looked up by item id.
                    String phone = item.getTitle().toString();
                    // Without telephony the number is copied to the clipboard instead of opening
                    // the dialer.
                    if (AppUtils.hasTelephony(TrackingDetailV2Activity.this)) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + phone));
                        startActivity(callIntent);
                    } else {
                        AppUtils.copyToClipboard(TrackingDetailV2Activity.this, "TrackingDetailV2Activity", phone);
                    }
                    return false;
                }
            });

            // Item ids and order both equal the position in the split array, keeping the popup in
            // the same order as the stored field.
            for (int i = 0; i < phones.length; i++) {
                menu.getMenu().add(0, i, i, phones[i]);
            }
            menu.show();
        } else {
            if (AppUtils.hasTelephony(this)) {
                // If starting the dialer throws, the number is copied to the clipboard as a
                // fallback.
                try {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + courier.getPhone()));
                    startActivity(callIntent);
                } catch (Exception e) {
                    AppUtils.copyToClipboard(this, "TrackingDetailV2Activity", courier.getPhone());
                }
            } else {
                AppUtils.copyToClipboard(this, "TrackingDetailV2Activity", courier.getPhone());
            }
        }
    }

    /**
     * Opens the edit screen with the tracking id and finishes this one; returns early when no
     * tracking has loaded.
     */
    private void openEditScreen() {
        Analytics.logEvent(this, "Click on edit", AnalyticsScreen.getScreenName(this), 1);
        if (tracking == null) {
            return;
        }
        Intent intent = new Intent(this, TrackingDetailEditActivity.class);
        intent.putExtra("mongo_id", tracking.getId());
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in showCourierInfo and showMerchant reach this method;
        // any other id is ignored.
        switch (v.getId()) {
            case R.id.activity_tracking_detail_v2_courier_web_relative_layout:
                openCourierWeb();
                break;
            case R.id.activity_tracking_detail_v2_courier_phone_relative_layout:
                callCourier();
                break;
            case R.id.activity_tracking_detail_v2_merchant_web_image_view:
                openMerchantWeb();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_detail_v2);
        ButterKnife.bind(this);
        Analytics.trackScreen(this);

        // The launching intent must carry extras with the tracking id under mongo_id; from_screen
        // is optional and selects extra behaviour.
        Bundle extras = getIntent().getExtras();
        String mongoId = extras.getString("mongo_id");
        String from = extras.getString("from_screen");
        boolean force = false;

        if (from != null) {
            // Returning from a successful edit shows a confirmation toast; any other status from
            // the editor shows nothing.
            if (from.equalsIgnoreCase("tracking_detail_edit")) {
                String status = extras.getString("tracking_detail_edit_status");
                if (status != null && status.equalsIgnoreCase("success")) {
                    Toast.makeText(this, R.string.tracking_detail_v2_activity_update_successful, Toast.LENGTH_SHORT).show();
                }
            } else if (from.equalsIgnoreCase("push_notification")) {
                // Opening from a push notification forces a server refresh even when a local copy
                // exists, so the screen shows the newest checkpoints.
                force = true;
            }
        }

        // These must be set before loadTrackingDetail, which reads the database, session and
        // progress dialog.
        database = TrackingDatabase.getInstance(this);
        session = AppPreferences.getInstance(this);
        progressDialog = DialogUtils.createProgressDialog(this);
        loadTrackingDetail(mongoId, force, true);
    }

    /**
     * Delivered trackings get the delivered menu layout; other statuses, or no tracking yet, get
     * the regular one.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (tracking != null) {
            if (tracking.getStatus().equalsIgnoreCase("Delivered")) {
                getMenuInflater().inflate(R.menu.tracking_detail_v2_delivered_menu, menu);
            } else {
                getMenuInflater().inflate(R.menu.tracking_detail_v2_menu, menu);
            }
        } else {
            getMenuInflater().inflate(R.menu.tracking_detail_v2_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.activity_tracking_detail_v2_tracking_number_linear_layout:
                if (tracking != null) {
                    AppUtils.copyToClipboard(this, "tracking number", tracking.getNumber());
                }
                break;
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.tracking_detail_v2_menu_share:
                shareTracking();
                break;
            case R.id.tracking_detail_v2_menu_edit:
                openEditScreen();
                break;
            case R.id.tracking_detail_v2_menu_delete:
                deleteTracking();
                break;
            case R.id.tracking_detail_v2_menu_mark_as_delivered:
                markAsDelivered();
                break;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs in stages: tracking, then courier, then merchant. When a stage has to download, the
     * dialog is shown, the method returns, and the callback calls it again with force false, so
     * each pass re-reads the database and moves on to the next stage.
     */
    void loadTrackingDetail(final String mongoId, boolean force, final boolean forceMerchant) {
        progressDialog.setMessage(getResources().getString(R.string.tracking_detail_v2_activity_downloading_tracking));
        boolean isOnline = AppUtils.isOnline(this);

        // Always re-read from the database, so a pass after a download picks up the row that
        // fetchTracking saved.
        tracking = database.getTracking(mongoId);

        // download tracking detail
        if (isOnline && shouldDownloadTracking(tracking, force)) {
            DialogUtils.show(progressDialog);
            fetchTracking(mongoId, new TrackingCallback() {
                @Override
                public void onComplete() {
                    loadTrackingDetail(mongoId, false, forceMerchant);
                }
            });
            return;
        } else if (tracking == null) {
            Toast.makeText(this, R.string.tracking_detail_v2_activity_no_internet, Toast.LENGTH_SHORT).show();
            return;
        }

        // download couriers
        courier = database.getCourier(tracking.courierSlug);
        if (isOnline && shouldDownloadCourier(courier)) {
            DialogUtils.show(progressDialog);
            fetchCheckpoints(new CheckpointsCallback() {
                @Override
                public void onComplete() {
                    loadTrackingDetail(mongoId, false, forceMerchant);
                }
            });
            return;
        } else if (courier == null) {
            Toast.makeText(this, R.string.tracking_detail_v2_activity_no_internet, Toast.LENGTH_SHORT).show();
            return;
        }

        // download merchant
        if (tracking.merchantId != null && tracking.merchantId.length() > 0) {
            Logger.debug("TrackingDetailV2Activity", "Merchant id not null");
            merchant = database.getMerchant(tracking.merchantId);
            if (merchant == null) {
                Logger.debug("TrackingDetailV2Activity", "merchant is null");
            }

            // Only the first pass may download a missing merchant; for example, if the download
            // fails and merchant stays null, the repeat pass has forceMerchant false, so
            // shouldDownloadMerchant returns false and rendering goes ahead.
            if (shouldDownloadMerchant(merchant, forceMerchant)) {
                Logger.debug("TrackingDetailV2Activity", "Should download merchant");
                DialogUtils.show(progressDialog);
                fetchMerchant(tracking.merchantId, new MerchantCallback() {
                    @Override
                    public void onComplete() {
                        // Passes false for forceMerchant so the merchant is fetched at most once
                        // per load.
                        loadTrackingDetail(mongoId, false, false);
                    }
                });
                return;
            }
        }

        // Reached only when tracking and courier are both set, which the render methods rely on.
        DialogUtils.dismiss(progressDialog);
        populateViews();
        markAsRead();
    }

    boolean shouldDownloadCourier(Courier courier) {
        if (courier == null) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when there is no local copy or when the caller forces a refresh, as a
     * push-notification launch does.
     */
    boolean shouldDownloadTracking(Tracking tracking, boolean force) {
        if (tracking == null || force) {
            return true;
        }
        return false;
    }

    /**
     * A download happens only when the merchant is missing and this is the first attempt, which
     * stops the load loop from retrying forever.
     */
    boolean shouldDownloadMerchant(Merchant merchant, boolean forceMerchant) {
        if (merchant == null && forceMerchant) {
            return true;
        }
        return false;
    }

    /**
     * Called from populateViews, after tracking is loaded, because the title comes from it.
     */
    void setupToolbar() {
        toolbar.setTitle(tracking.getTitle());
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.navigation_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar arrow through onBackPressed so it also reopens the list when
                // needed.
                onBackPressed();
            }
        });
    }

    /**
     * Needs tracking and courier set; each step fills one section of the layout and they do not
     * depend on each other's output.
     */
    void populateViews() {
        setupToolbar();
        showCourierInfo();
        showTrackingNumber();
        showStatusBar();
        showSummary();
        showMerchant();
        showErrorMessage();
    }

    /**
     * A tracking not yet in read state 2 is marked read in the database and saved, the service
     * that handles read marking is started unless it is already running, and listeners are told
     * the read state changed.
     */
    void markAsRead() {
        if (tracking.getReadState() != 2) {
            database.markTrackingAsRead(tracking.getId());
            if (!AppUtils.isServiceRunning(MarkTrackingAsReadService.class, this)) {
                startService(new Intent(this, MarkTrackingAsReadService.class));
            }
            tracking.setReadState(2);

            database.updateTracking(this, true, tracking);
            ReadNotifier.notifyReadChanged(this);
        }

        if (tracking.getReadState() == 1) {
            tracking.setReadState(2);
            database.updateTracking(this, false, tracking);
            if (session.isLoggedIn()) {
                database.markTrackingAsRead(tracking.getId());
                if (!AppUtils.isServiceRunning(MarkTrackingAsReadService.class, this)) {
                    startService(new Intent(this, MarkTrackingAsReadService.class));
                }
            }
        }
    }

    /**
     * The logo URL is built from the courier slug as a fixed-size PNG path, and the phone and web
     * rows are wired to onClick here.
     */
    void showCourierInfo() {
        String url = "https://assets.parceltracker.example/couriers/png/128x128/" + courier.getSlug() + ".png";
        courierImageSmartImageView.setImageUrl(url);
        courierNameTextView.setText(courier.getName());
        courierPhoneRelativeLayout.setOnClickListener(this);
        courierWebRelativeLayout.setOnClickListener(this);
    }

    /**
     * Registers the long-press that copies the number, handled in onLongClick.
     */
    void showTrackingNumber() {
        trackingNumberLinearLayout.setOnLongClickListener(this);
        trackingNumberTextView.setText(tracking.getNumber());
    }

    @Override
    public void onBackPressed() {
        // If the tracking list is not already open, for example when this screen came from a push
        // notification, it is started so back leads somewhere inside the app.
        if (!AppUtils.isActivityOpen(this, TrackingListV2Activity.class.getName())) {
            Intent intent = new Intent(this, TrackingListV2Activity.class);
            intent.putExtra("from_screen", "tracking_detail");
            startActivity(intent);
        }
        finish();
    }

    /**
     * Colours the status bar and sets its label from the status, adds a second line with the
     * signer or the scheduled date, and builds the same text for a long-press copy.
     */
    void showStatusBar() {
        String status = tracking.getStatus();
        // description starts as the uppercased status label and gains a line for the signer or
        // schedule, so the copied text matches what the bar shows.
        String description = AppUtils.getStatusText(this, status).toUpperCase();


        statusBarLinearLayout.setBackgroundResource(AppUtils.getStatusColor(status));
        statusBarTextView.setText(AppUtils.getStatusText(TrackingDetailV2Activity.this, status).toUpperCase());

        // Delivered trackings show who signed, when known; other statuses show the scheduled
        // delivery date when it is not zero.
        if (tracking.getStatus().equalsIgnoreCase("Delivered")) {
            if (tracking.getSignedBy().length() > 0) {
                statusBarExtraTextView.setVisibility(View.VISIBLE);
                statusBarExtraTextView.setText(getResources().getString(R.string.tracking_detail_v2_activity_signed_by) + " " + tracking.getSignedBy());
                description += "\n" + getResources().getString(R.string.tracking_detail_v2_activity_signed_by) + " " + tracking.getSignedBy();
            }
        } else {
            if (tracking.getScheduledDelivery() != 0) {
                statusBarExtraTextView.setVisibility(View.VISIBLE);
                statusBarExtraTextView.setText(getResources().getString(R.string.tracking_detail_v2_activity_schedule) + " " + new DateFormatter(tracking.getScheduledDelivery()).formatDate());
                description += "\n" + getResources().getString(R.string.tracking_detail_v2_activity_schedule) + " " + new DateFormatter(tracking.getScheduledDelivery()).formatDate();
            }
        }
        // Copied into a final local so the listener keeps the text built for this render.
        final String copyText = description;
        statusBarLinearLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AppUtils.copyToClipboard(TrackingDetailV2Activity.this, "ParcelTracker", copyText);
                return false;
            }
        });
    }

    void showErrorMessage() {
        // 90 days is 7,776,000 seconds; for example, a tracking created 10 days ago with sync
        // state 0 gets no banner.
        if (tracking.getSyncState() != 1 && AppUtils.nowSeconds() - 90 * 24 * 60 * 60 <= tracking.getCreatedAt()) {
            // no message unless the sync state is 1 or the tracking is older than 90 days
            return;
        }

        // Error code 4003 shows the error icon with the generic error text; otherwise logged-in
        // users see the phone icon and phone text, and logged-out users see no banner.
        if (tracking.getErrorCode() == 4003) {
            errorMessageLinearLayout.setVisibility(View.VISIBLE);
            errorMessageErrorImageView.setVisibility(View.VISIBLE);
            errorMessageTextView.setText(R.string.tracking_detail_v2_activity_error);
        } else if (session.isLoggedIn()) {
            errorMessageLinearLayout.setVisibility(View.VISIBLE);
            errorMessagePhoneImageView.setVisibility(View.VISIBLE);
            errorMessageTextView.setText(R.string.tracking_detail_v2_activity_phone);
        }
    }

    /**
     * With no stored checkpoints only the empty layout is shown; otherwise the content layout,
     * last-update time, checkpoint list and transit total are filled.
     */
    void showSummary() {
        List<Checkpoint> list = database.getCheckpoints(tracking.getId());
        if (list.size() == 0) {
            emptyLinearLayout.setVisibility(View.VISIBLE);
        } else {
            contentLinearLayout.setVisibility(View.VISIBLE);
            lastUpdateTextView.setText(getResources().getString(R.string.tracking_detail_v2_activity_last_updated) + " " + new DateFormatter(tracking.getLastUpdated()).formatDateTime());
            renderCheckpoints();
            String s = "";

            // Only more than one day uses the plural suffix, so 0 and 1 days both use the singular
            // one.
            if (tracking.getTransitDays() > 1) {
                s = getResources().getString(R.string.tracking_detail_v2_activity_total_transit_postfix_plural);
            } else {
                s = getResources().getString(R.string.tracking_detail_v2_activity_total_transit_postfix_singular);
            }

            transitTimeTextView.setText(getResources().getString(R.string.tracking_detail_v2_activity_total_transit_prefix) + " " + tracking.getTransitDays() + " " + s);
        }
    }

    /**
     * The row is hidden for a missing, inactive or deleted merchant; a placeholder merchant or one
     * without a logo gets the bundled placeholder image instead of a download.
     */
    void showMerchant() {
        if (merchant == null || !merchant.isActive() || merchant.isDeleted()) {
            merchantLinearLayout.setVisibility(View.GONE);
            return;
        }

        merchantLinearLayout.setVisibility(View.VISIBLE);

        if (merchant.isPlaceholder() || !merchant.hasLogo()) {
            merchantSmartImageView.setImageResource(R.mipmap.tracking_detail_v2_activity_merchant_placeholder);
        } else {
            merchantSmartImageView.setImageUrl(merchant.logoUrl);
        }

        merchantNameTextView.setText(merchant.name);
        merchantWebImageView.setOnClickListener(this);
    }

    /**
     * The shared text is the courier name, the tracking number and a web link built from the
     * courier slug and number; logged-in users get a link on their account's own subdomain, others
     * a fixed host.
     */
    public void shareTracking() {
        Analytics.logEvent(this, "Click on share", AnalyticsScreen.getScreenName(this), 1);
        if (courier == null || tracking == null) {
            return;
        }
        // Logged-in users' links use the account slug, so session.getAccount() must be set
        // whenever isLoggedIn is true.
        String url = session.isLoggedIn() ?
                courier.getName() + " " + tracking.getNumber() + ": https://" + session.getAccount().getSlug() + ".parceltracker.example/" + courier.getSlug() + "/" + tracking.getNumber()
                : courier.getName() + " " + tracking.getNumber() + ": https://android.parceltracker.example/" + courier.getSlug() + "/" + tracking.getNumber();
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, url);
        // The plain send intent is wrapped by createShareChooser so the packages in
        // ShareExclusions are left out of the chooser.
        shareIntent = createShareChooser(shareIntent, ShareExclusions.excludedPackages);
        startActivity(shareIntent);
    }

    /**
     * Downloads the full courier data set: couriers, extras, fields and aliases.
     */
    void fetchCheckpoints(final CheckpointsCallback callback) {
        CheckpointApi.loadCheckpoints(this, true, new CheckpointApi.CheckpointsLoadCallback() {
            @Override
            public void onResult(int result, List<Courier> couriers, List<CourierExtra> extras,
                                 List<CourierField> fields, List<CourierAlias> aliases) {
                if (result == 10) {
                    // All four tables are cleared before saving so rows dropped on the server do
                    // not linger locally; the callback runs only after every save.
                    database.clearCouriers();
                    database.clearCourierExtras();
                    database.clearCourierFields();
                    database.clearCourierAliases();

                    database.saveCouriers(couriers);
                    database.saveCourierExtras(extras);
                    database.saveCourierFields(fields);
                    database.saveCourierAliases(aliases);

                    callback.onComplete();
                } else if (result == 401 && session.isLoggedIn()) {
                    DialogUtils.dismiss(progressDialog);
                    AuthHelper.handleUnauthorized(TrackingDetailV2Activity.this);
                } else {
                    openTrackingListWithError();
                }
            }
        });
    }

    /**
     * Replaces the stored merchant on result 10 and leaves the database alone otherwise; the
     * callback runs in both cases, relying on forceMerchant to stop a repeat download.
     */
    void fetchMerchant(final String merchantId, final MerchantCallback callback) {
        MerchantApi.loadMerchant(this, merchantId, new MerchantApi.MerchantLoadCallback() {
            @Override
            public void onResult(int result, Merchant merchant) {
                if (result == 10) {
                    database.deleteMerchant(merchantId);
                    database.saveMerchant(merchant);
                }

                callback.onComplete();
            }
        });
    }

    /**
     * On result 10 the tracking and its checkpoints are saved together so the next
     * loadTrackingDetail pass finds both; failures are handled as in fetchCheckpoints and do not
     * call the callback.
     */
    void fetchTracking(final String mongoId, final TrackingCallback callback) {
        TrackingApi.loadTracking(this, true, mongoId, new TrackingApi.TrackingCallback() {
            @Override
            public void onResult(int result, Tracking tracking, List<Checkpoint> checkpoints) {
                if (result == 10) {
                    database.updateTracking(TrackingDetailV2Activity.this, true, tracking, checkpoints);
                    callback.onComplete();
                } else if (result == 401 && session.isLoggedIn()) {
                    DialogUtils.dismiss(progressDialog);
                    AuthHelper.handleUnauthorized(TrackingDetailV2Activity.this);
                } else {
                    openTrackingListWithError();
                }
            }
        });
    }

    /**
     * Rebuilds the whole timeline from the database on each call, so toggling collapsed redraws
     * every row; the first entry of the list appears at the top.
     */
    public void renderCheckpoints() {
        List<Checkpoint> list = database.getCheckpoints(tracking.getId());
        checkpointLinearLayout.removeAllViews();

        final int size = list.size();

        for (int i = 0; i < size; i++) {
            final View view = getLayoutInflater().inflate(R.layout.activity_tracking_detail_v2_adapter, null);
            CheckpointViewHolder holder = new CheckpointViewHolder(view);
            Checkpoint checkpoint = list.get(i);

            // The last row has no connecting line below it because nothing follows it.
            if (i == size - 1) {
                holder.lineView.setVisibility(View.GONE);
            }

            // First and last rows get their status icon unless the tag is InTransit; a middle row
            // gets one only when its tag is not InTransit and differs from the next row's, so a
            // run of equal tags shows one icon on its last row.
            if (i == 0 || i == size - 1) {
                if (!checkpoint.getTag().equalsIgnoreCase("InTransit")) {
                    holder.statusImageView.setImageResource(AppUtils.getStatusIcon(checkpoint.getTag()));
                }
            } else {
                boolean next_same_tag = list.get(i + 1).getTag().equalsIgnoreCase(checkpoint.getTag());
                boolean intransit = checkpoint.getTag().equalsIgnoreCase("InTransit");
                if (!next_same_tag && !intransit) {
                    holder.statusImageView.setImageResource(AppUtils.getStatusIcon(checkpoint.getTag()));
                }
            }

            holder.descriptionTextView.setText(checkpoint.getMessage());
            holder.timeTextView.setText(new DateFormatter(checkpoint.getTimestamp()).formatDateTime());

            String description = checkpoint.getMessage() + "\n" + new DateFormatter(checkpoint.getTimestamp()).formatDateTime() + "\n";

            // An empty location hides the location view, and the copied text then ends after the
            // time line.
            if (checkpoint.getLocation().equalsIgnoreCase("")) {
                holder.messageTextView.setVisibility(View.GONE);
            } else {
                holder.messageTextView.setText(checkpoint.getLocation());
                description += checkpoint.getLocation();
            }

            final String copyText = description;
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AppUtils.copyToClipboard(TrackingDetailV2Activity.this, "ParcelTracker", copyText);
                    return false;
                }
            });


            // Collapsing applies only above three checkpoints. With five and collapsed true: row 0
            // shows, row 1 shows the show-more toggle, rows 2 and 3 are hidden, and row 4, the
            // last, stays visible.
            if (size > 3) {
                if (i == 1) {
                    // When expanded the toggle text is not made visible, but its click listener is
                    // still attached so the next render can collapse again.
                    if (collapsed) {
                        holder.showMoreTextView.setVisibility(View.VISIBLE);
                        holder.showMoreTextView.setText(R.string.tracking_detail_v2_adapter_show_more);
                    }

                    holder.showMoreTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.logEvent(TrackingDetailV2Activity.this, "Click on show more", AnalyticsScreen.getScreenName(TrackingDetailV2Activity.this), 1);
                            collapsed = !collapsed;
                            renderCheckpoints();
                        }
                    });
                } else if (i > 1 && i < size - 1 && collapsed) {
                    holder.container.setVisibility(View.GONE);
                }

            }

            checkpointLinearLayout.addView(view);
        }
    }

    /**
     * One-shot continuations for the fetch methods; loadTrackingDetail uses each to restart itself
     * after a download.
     */
    interface CheckpointsCallback {
        void onComplete();
    }

    interface MerchantCallback {
        void onComplete();
    }

    interface TrackingCallback {
        void onComplete();
    }

}
