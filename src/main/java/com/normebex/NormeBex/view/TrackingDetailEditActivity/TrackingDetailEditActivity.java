/*
 * Lets the user rename one stored tracking. onCreate reads the mongo_id extra, loads the tracking
 * from TrackingDatabase and fills the title field, or leaves at once if none is found. The save
 * menu item either sends the new title to the server through TrackingApi and saves the tracking it
 * returns, or sets the title locally and saves it. Each successful save opens
 * TrackingDetailV2Activity with edit-status extras and finishes. Back, from the system or the
 * toolbar, reopens the detail screen with only the id.
 */
package com.normebex.NormeBex.view.TrackingDetailEditActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.api.TrackingApi;
import com.normebex.NormeBex.analytics.Analytics;
import com.normebex.NormeBex.analytics.AnalyticsScreen;
import com.normebex.NormeBex.database.TrackingDatabase;
import com.normebex.NormeBex.model.tracking.Checkpoint;
import com.normebex.NormeBex.model.tracking.Tracking;
import com.normebex.NormeBex.utility.helper.AppPreferences;
import com.normebex.NormeBex.utility.helper.AppUtils;
import com.normebex.NormeBex.utility.helper.AuthHelper;
import com.normebex.NormeBex.utility.helper.DialogUtils;
import com.normebex.NormeBex.view.TrackingDetailV2Activity.TrackingDetailV2Activity;

import java.util.List;

public class TrackingDetailEditActivity extends AppCompatActivity {

    // Data
    String mongoId;
    /**
     * Set in onCreate from the database and null if no tracking matches mongoId; the save path
     * reads it, so it must be loaded first.
     */
    Tracking tracking;
    TrackingDatabase trackingStore;

    // UI
    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.activity_tracking_detail_edit_title_edit_text) EditText titleEditText;

    // Toolbar
    void setupToolbar() {
        toolbar.setTitle(R.string.tracking_detail_edit_activity_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.navigation_back);
        // Routes the toolbar arrow to onBackPressed, so both exits reopen the detail screen rather
        // than simply closing this one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    void fillTitleField() {
        titleEditText.setText(tracking.getTitle());
    }

    public void openDetailAfterEdit() {
        // Logs the completion event before leaving, so it fires once per successful save from
        // either save branch.
        Analytics.logEvent(this, "Completed Edit", AnalyticsScreen.getProperties(this), 1);
        Intent intent = new Intent(TrackingDetailEditActivity.this, TrackingDetailV2Activity.class);
        intent.putExtra("mongo_id", mongoId);
        // These two extras are sent only here; onBackPressed sends mongo_id alone, so only a
        // completed edit carries from_screen and a success status.
        intent.putExtra("from_screen", "tracking_detail_edit");
        intent.putExtra("tracking_detail_edit_status", "success");
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Starts a new detail activity rather than returning to whatever launched this screen,
        // then finishes this one.
        Intent intent = new Intent(TrackingDetailEditActivity.this, TrackingDetailV2Activity.class);
        intent.putExtra("mongo_id", mongoId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_detail_edit);
        // Init
        ButterKnife.bind(this);
        Analytics.initialize(this);
        Bundle extras = getIntent().getExtras();
        // Requires the launching intent to carry extras; getExtras returns null when it has none.
        mongoId = extras.getString("mongo_id");
        trackingStore = TrackingDatabase.getInstance(this);
        tracking = trackingStore.getTracking(mongoId);
        // When the id matches no stored tracking, onBackPressed leaves at once and the toolbar and
        // title field are never set up.
        if (tracking == null) {
            onBackPressed();
        } else {
            setupToolbar();
            fillTitleField();
        }
    }

    //----------------------------------------------------------------------------------------------
    // Toolbar (Menu)
    //----------------------------------------------------------------------------------------------

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.tracking_detail_edit_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case R.id.tracking_detail_edit_menu_save:

                // An empty title falls back to the tracking number, so saving an empty field
                // stores the tracking number as the title; a single space is kept as is, since
                // only an exact empty string matches.
                String newTitle = titleEditText.getText().toString();
                if (newTitle != null) {
                    if (newTitle.equalsIgnoreCase("")) {
                        newTitle = tracking.getTrackingNumber();
                    }

                    // Update on the server when logged in and the tracking is younger than 90 days
                    if (AppPreferences.getInstance(this).isLoggedIn()
                            && tracking.getLocalFlag() == 0
                            && AppUtils.currentTimeSeconds() - tracking.getCreatedAt() < 7776000
                            ) {

                        // Configure progress dialog box
                        final ProgressDialog progressDialog = new ProgressDialog(this);
                        // The dialog cannot be cancelled, so the screen stays blocked until the
                        // callback dismisses it.
                        progressDialog.setMessage(getResources().getString(R.string.tracking_detail_edit_activity_updating));
                        progressDialog.setCancelable(false);
                        DialogUtils.show(progressDialog);
                        // Sends the id, new title and slug. The local tracking object is not
                        // changed before the call; only the tracking returned in the callback is
                        // saved.
                        TrackingApi.updateTracking(this, tracking.getId(), newTitle, tracking.getSlug(), new TrackingApi.UpdateCallback() {
                            @Override
                            public void onResult(int code, Tracking tracking, List<Checkpoint> checkpoint) {
                                // Dismissed first so it closes on every result code.
                                DialogUtils.dismiss(progressDialog);
                                // Code 10 counts as success here. The callback's tracking
                                // parameter shadows the field, so the server's copy is what gets
                                // saved.
                                if (code == 10) {
                                    TrackingDatabase.getInstance(TrackingDetailEditActivity.this).saveTracking(TrackingDetailEditActivity.this, true, tracking);
                                    openDetailAfterEdit();
                                } else if (code == 401) {
                                    // A 401 is passed to AuthHelper, and this screen does not
                                    // navigate itself.
                                    AuthHelper.handleUnauthorized(TrackingDetailEditActivity.this);
                                } else {
                                    // Any other code shows a toast and leaves the user on this
                                    // screen with the edited text still in the field.
                                    Toast.makeText(TrackingDetailEditActivity.this, R.string.tracking_detail_edit_activity_update_fail, Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    } else {
                        TrackingDatabase trackingDatabase = TrackingDatabase.getInstance(this);
                        // When not logged in, flagged local, or created 7776000 seconds or more
                        // ago, the title is set on the loaded object and saved only to the local
                        // database.
                        tracking.setTitle(newTitle);
                        trackingDatabase.saveTracking(this, true, tracking);
                        openDetailAfterEdit();
                    }
                }

                // Dismiss keyboard
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Runs after either branch, including while the server request is still pending.
                imm.hideSoftInputFromWindow(titleEditText.getWindowToken(), 0);

                break;
        }
        // Returns true for every item, so the superclass result is not used.
        return true;
    }

}
