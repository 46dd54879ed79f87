/*
 * Shows one tracking suggestion fetched by email id and lets the user turn it into a tracked
 * shipment or delete it. onCreate reads the email id and sender from the intent extras, sets up
 * the toolbar and a non-cancelable progress dialog, then loadSuggestion asks ShipmentRecordService
 * for the suggestion. A success status hands the result to showSuggestion, which stores it in the
 * suggestion field and fills the views. Tapping the courier row starts TrackingAddV2Activity for a
 * result, and the menu's delete item asks the service to remove the suggestion. These later steps
 * read the shared suggestion field, so they rely on the load having completed.
 */
package com.normebex.NormeBex.view.TrackingSuggestionDetailActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.api.ShipmentRecordService;
import com.normebex.NormeBex.model.TrackingSuggestion;
import com.normebex.NormeBex.utility.DateFormatter;
import com.normebex.NormeBex.utility.helper.AppUtils;
import com.normebex.NormeBex.utility.helper.DialogUtils;
import com.normebex.NormeBex.view.TrackingAddV2Activity.TrackingAddV2Activity;

import java.util.ArrayList;
import java.util.List;

public class TrackingSuggestionDetailActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.activity_tracking_suggestion_detail_tracking_number_text_view) TextView trackingNumberTextView;
    @BindView(R.id.activity_tracking_suggestion_detail_tracking_number_spinner_relative_layout) RelativeLayout trackingNumberSpinnerRelativeLayout;
    @BindView(R.id.activity_tracking_suggestion_detail_tracking_number_spinner) Spinner trackingNumberSpinner;
    @BindView(R.id.activity_tracking_suggestion_detail_date_text_view) TextView dateTextView;
    @BindView(R.id.activity_tracking_suggestion_detail_select_courier_relative_layout) RelativeLayout selectCourierRelativeLayout;
    @BindView(R.id.activity_tracking_suggestion_detail_web_view) WebView webView;

    /**
     * Built once in initProgressDialog and reused for both the load and the delete request; each
     * shows it before calling the service and dismisses it first thing in the callback.
     */
    ProgressDialog progressDialog;

    /**
     * Set only by showSuggestion after a successful load; populateSuggestion, openAddTracking and
     * deleteSuggestion all read it.
     */
    TrackingSuggestion suggestion;

    /**
     * The request code has already been matched in onActivityResult; any result code other than
     * 200 leaves the user on this screen.
     */
    void handleCourierResult(int resultCode, Intent data){
        // Finish this activity when tracking is added successfully
        if (resultCode == 200){
            finish();
        }
    }

    void showSuggestion(TrackingSuggestion trackingSuggestion){
        suggestion = trackingSuggestion;
        populateSuggestion();
    }

    void initViews(String emailSender){
        setupToolbar(emailSender);
        // Clicks on the courier row go to this activity's onClick, which dispatches on view id.
        selectCourierRelativeLayout.setOnClickListener(this);
    }

    void setupToolbar(String title){
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.navigation_back);
        // The toolbar's back arrow behaves like the system back button and closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
    }

    void loadSuggestion(String emailId){
        // The dialog is non-cancelable, so the screen stays blocked until the callback dismisses
        // it.
        DialogUtils.showDialog(progressDialog);

        ShipmentRecordService.getTrackingSuggestion(this, emailId, new ShipmentRecordService.LoadSuggestionCallback() {
            @Override
            public void onSuggestionLoaded(int status, TrackingSuggestion suggestion) {
                DialogUtils.dismissDialog(progressDialog);
                // Status 10 means the request succeeded
                if (status == 10){
                    showSuggestion(suggestion);
                }else{
                    // On any status other than 10 the error is toasted and the screen finishes,
                    // because there is nothing to show without a suggestion.
                    showNetworkError();
                }
            }
        });
    }

    void initProgressDialog(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.tracking_suggestion_detail_activity_loading));
        progressDialog.setCancelable(false);
    }

    /**
     * Chooses the tracking-number widget by count. With two or more numbers a spinner lists at
     * most the first five; otherwise the single number goes in a text view. For example, eight
     * numbers give a spinner of five entries, indices 0 to 4.
     */
    void populateSuggestion(){
        if (suggestion.trackingNumbers.size() > 1){
            trackingNumberSpinnerRelativeLayout.setVisibility(View.VISIBLE);

            List<String> list = new ArrayList<String>();

            for (int i = 0; i<suggestion.trackingNumbers.size(); i++){
                // Stops the list at five entries, because index 5 would be the sixth number.
                if (i==5){
                    break;
                }

                list.add(suggestion.trackingNumbers.get(i));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                    this, android.R.layout.simple_spinner_dropdown_item, list);

            trackingNumberSpinner.setAdapter(dataAdapter);
        }else{
            trackingNumberTextView.setVisibility(View.VISIBLE);
            trackingNumberTextView.setText(suggestion.trackingNumbers.get(0));
        }

        DateFormatter formatter = new DateFormatter(suggestion.date);

        dateTextView.setText(formatter.formatForDisplay());

        // The email HTML is shown with JavaScript off and pinch zoom enabled without on-screen
        // zoom buttons. It is zoomed out to fit its width.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);

        // The HTML string is rendered directly as UTF-8 text/html rather than fetched from a URL.
        webView.loadDataWithBaseURL("", suggestion.html, "text/html", "UTF-8", "");
    }

    void showNetworkError(){
        Toast.makeText(this, R.string.tracking_suggestion_detail_activity_network_error, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Passes the suggestion id and the chosen tracking number to TrackingAddV2Activity.
     */
    public void openAddTracking(){
        Intent i = new Intent(this, TrackingAddV2Activity.class);

        i.putExtra("remote_tracking_suggestion_id", suggestion.id);

        // Must use the same more-than-one test as populateSuggestion, because the spinner only has
        // an adapter when that branch ran.
        if (suggestion.trackingNumbers.size() > 1){
            i.putExtra("tracking_number", trackingNumberSpinner.getSelectedItem().toString());
        }else{
            i.putExtra("tracking_number", suggestion.trackingNumbers.get(0));
        }

        // 1993 is the request code that onActivityResult checks before reacting to the result.
        startActivityForResult(i, 1993);
    }

    void deleteSuggestion(){
        // Connectivity is checked before any request. When offline, only a toast is shown and the
        // screen stays open, unlike a failed load, which finishes it.
        if (AppUtils.isNetworkAvailable(this)){
            DialogUtils.showDialog(progressDialog);

            ShipmentRecordService.deleteTrackingSuggestion(this, suggestion.id, new ShipmentRecordService.DeleteSuggestionCallback() {
                @Override
                public void onSuggestionDeleted(int status) {
                    DialogUtils.dismissDialog(progressDialog);

                    // Status 10 means the request succeeded
                    if (status == 10){
                        onDeleteSuccess();
                    }else{
                        onDeleteError();
                    }
                }
            });
        }else{
            Toast.makeText(this, R.string.tracking_suggestion_detail_activity_network_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1993){
            handleCourierResult(resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.activity_tracking_suggestion_detail_select_courier_relative_layout:
                openAddTracking();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_suggestion_detail);
        // Binding must come before initViews, which uses the toolbar and courier row fields.
        ButterKnife.bind(this);

        Bundle inData = getIntent().getExtras();
        String emailId = inData.getString("email_id");
        String emailSender = inData.getString("email_sender_email");

        initViews(emailSender);
        // The dialog must exist before loadSuggestion, which shows it.
        initProgressDialog();

        loadSuggestion(emailId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.tracking_suggestion_detail_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled; only the delete item triggers an action here.
        super.onOptionsItemSelected(item);

        switch(item.getItemId()){
            case R.id.tracking_suggestion_detail_menu_delete:
                deleteSuggestion();
                break;
        }

        return true;
    }

    void onDeleteSuccess(){
        Toast.makeText(this, R.string.tracking_suggestion_detail_activity_delete_successful, Toast.LENGTH_LONG).show();
        // Closes the screen once the suggestion is gone; on error the screen stays, so the user
        // can retry from the menu.
        finish();
    }

    void onDeleteError(){
        Toast.makeText(this, R.string.tracking_suggestion_detail_activity_delete_error, Toast.LENGTH_SHORT).show();
    }
}
