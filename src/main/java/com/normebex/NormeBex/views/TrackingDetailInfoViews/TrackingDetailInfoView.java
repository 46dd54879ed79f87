/*
 * Shows the details of one tracking, chosen by the "trackingId" intent extra, and lets the user
 * copy the number, dial or browse the carrier, and edit the title and notes. onCreate builds a
 * TrackingDetailPresenter with this activity as its listener, sets the transit days on the shared
 * TrackingInfoManager from the first and last checkpoints, fills the header texts and then builds
 * the "other info" list and the required-field section. The edit screens report back through
 * onTitleSaved and onNotesSaved, which read the edited text from TrackingInfoManager, save it
 * through the presenter and redraw the affected views.
 */
package com.normebex.NormeBex.views.TrackingDetailInfoViews;

import android.app.ActionBar;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.interfaces.TrackingDetailListener;
import com.normebex.NormeBex.managers.ActivityRecorder;
import com.normebex.NormeBex.managers.TrackingInfoManager;
import com.normebex.NormeBex.managers.UserManager;
import com.normebex.NormeBex.models.Checkpoint;
import com.normebex.NormeBex.models.TrackingDetailPresenter;
import com.normebex.NormeBex.utility.NormeBexApplication;
import com.normebex.NormeBex.utility.helpers.AnalyticsHelper;
import com.normebex.NormeBex.views.TrackingDetailViews.TrackingDetailView;
import com.google.android.gms.analytics.Tracker;

/**
 * *View for the payload associated with a tracking.
 * Subclass of {@link Activity}.
 *
 */
public class TrackingDetailInfoView extends FragmentActivity implements TrackingDetailListener {

    // Labels for analytics
    private final String screenName = "TrackingDetailInfoView";
    private final String clickTrackingNumberLabel = "Click on 'Tracking Number' text";
    private final String clickWebLabel = "Click on 'Web' button";
    private final String clickPhoneLabel = "Click on 'Phone' button";
    private final String clickTitleLabel = "Click on 'Title' text";
    private final String clickNotesLabel = "Click on 'Notes' text";

    /**
     * Indexed by position in the show* methods: 0 Latest Status, 1 Delivery Time, 2 Signed By, 3
     * Shipment Type, 4 Notes.
     */
    private final String[] fieldLabels = {
            "Latest Status",
            "Delivery Time",
            "Signed By",
            "Shipment Type",
            "Notes"
    };

    /**
     * Display texts in the same order as statusKeys, so a match at index i in statusKeys is shown
     * as statusLabels[i].
     */
    private final String[] statusLabels = {
            "Info Received",
            "In Transit",
            "Out for Delivery",
            "Attempt Fail",
            "Delivered",
            "Exception",
            "Expired",
            "Pending",
    };

    /**
     * Matched against the presenter's status ignoring case, for example "intransit" matches index
     * 1 and shows "In Transit".
     */
    private final String[] statusKeys = {
            "InfoReceived",
            "InTransit",
            "OutForDelivery",
            "AttemptFail",
            "Delivered",
            "Exception",
            "Expired",
            "Pending",
    };

    // UIs
    ActionBar actionBar;
    RelativeLayout trackingNumberRow;
    RelativeLayout titleRow;

    TextView trackingNumberText;
    TextView slugText;
    TextView phoneText;
    TextView titleText;
    /**
     * fieldText and valueText always point into the row most recently created by
     * inflateOtherInfoRow, so each show* method writes into that row only.
     */
    TextView fieldText;
    TextView valueText;

    LinearLayout phoneButton;
    LinearLayout webButton;
    LinearLayout otherInfoList;
    LinearLayout requiredFieldsLayout;

    View otherInfoRow;

    // Classes and managers
    LayoutInflater layoutInflater;

    TrackingDetailPresenter presenter;

    Tracker tracker;

    UserManager userManager;

    TrackingInfoManager trackingManager;

    ClipboardManager clipboardManager;

    /**
     * Set when the activity object is constructed, before onCreate, so the presenter gets a
     * non-null listener and its save callbacks reach this activity.
     */
    TrackingDetailListener listener = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tracking_detail_info_view);

        layoutInflater = getLayoutInflater();

        trackingManager = TrackingInfoManager.getInstance();
        userManager = UserManager.getInstance();

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // getExtras() is read without a null check, so the starting intent must carry a
        // "trackingId" extra.
        long trackingId = getIntent().getExtras().getLong("trackingId");

        presenter = new TrackingDetailPresenter(trackingId, listener);

        // Must follow the presenter's creation because the action bar title is read from it.
        setupActionBar();

        if (presenter.getCheckpoints() != null) {
            Checkpoint first = (Checkpoint) presenter.getCheckpoints().get(0);
            // cnt is the index of the last checkpoint: with 3 checkpoints cnt is 2, and the days
            // run from index 0 to index 2; with a single checkpoint cnt is 0 and the transit days
            // are set to 0.
            int cnt = presenter.getCheckpoints().size() - 1;
            if (cnt == 0) {
                trackingManager.setTransitDays(0);
            } else {
                Checkpoint last = (Checkpoint) presenter.getCheckpoints().get(cnt);
                trackingManager.calculateTransitDays(first.getCheckpointTime(), last.getCheckpointTime());
            }
        }

        trackingNumberText = (TextView) findViewById(R.id.txtTrackingNumberInfo);
        slugText = (TextView) findViewById(R.id.txtSlugInfo);
        phoneText = (TextView) findViewById(R.id.txtPhoneInfo);
        titleText = (TextView) findViewById(R.id.txtTitleInfo);

        phoneButton = (LinearLayout) findViewById(R.id.linearLayoutPhoneBtn);
        phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + presenter.getPhone()));

                ActivityRecorder.record(TrackingDetailInfoView.this);
                startActivity(intent);
            }
        });

        webButton = (LinearLayout) findViewById(R.id.linearLayoutWebBtn);
        webButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse("http://" + presenter.getWebUrl()));

                ActivityRecorder.record(TrackingDetailInfoView.this);
                startActivity(intent);
            }
        });

        titleRow = (RelativeLayout) findViewById(R.id.rowTitle);
        titleRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TrackingDetailInfoView.this, TrackingEditTitleView.class);

                Bundle bundle = new Bundle();
                bundle.putLong("trackingId", presenter.getTrackingId());
                // The edit screen receives the trackingId and a heading made of the tracking
                // number followed by " Title"; the new title comes back through onTitleSaved.
                bundle.putString("title", presenter.getTrackingNumber() + " Title");

                intent.putExtras(bundle);

                ActivityRecorder.record(TrackingDetailInfoView.this);
                startActivity(intent);
            }
        });

        trackingNumberText.setText(presenter.getTrackingNumber());
        trackingNumberRow = (RelativeLayout) findViewById(R.id.relativeLayoutTrackingNumberInfo);
        trackingNumberRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(TrackingDetailInfoView.this, "Tracking Number copied to Clipboard", Toast.LENGTH_SHORT).show();

                // Copies only the tracking number, under the clip label "plain text"; the toast is
                // shown before the copy takes place.
                ClipData clip = ClipData.newPlainText("plain text", presenter.getTrackingNumber());
                clipboardManager.setPrimaryClip(clip);
            }
        });

        slugText.setText(presenter.getSlug());
        phoneText.setText(presenter.getPhone());
        titleText.setText(presenter.getTitle());

        otherInfoList = (LinearLayout) findViewById(R.id.lsOtherInfo);

        // otherInfoList has to be looked up first because refreshOtherInfo clears and refills it.
        refreshOtherInfo();

        addRequiredFieldViews();

        // Obtain the shared Tracker instance.
        NormeBexApplication application = (NormeBexApplication) getApplication();
        tracker = application.getTracker();
        tracker.c(true);
    }

    /**
     * Every menu item, including the home-as-up arrow, opens the tracking detail screen before the
     * default handling runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //go to each card detail view
        openTrackingDetail();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // The default back handling finishes this activity, and the detail screen is then started
        // explicitly with the same trackingId.
        super.onBackPressed();
        openTrackingDetail();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityRecorder.record(this);
        AnalyticsHelper.track(userManager, this, trackingManager);
        tracker.a(screenName);
        tracker.a(new com.google.android.gms.analytics.i.d_2().a());
    }

    @Override
    public void onNotesSaved() {
        // The edited notes are trimmed before saving, so text made only of whitespace is stored as
        // "" and then displays as "No notes".
        presenter.setNotes(trackingManager.getEditedNotes().trim());

        presenter.save();

        // Rebuilds the whole list because the notes row's text and its click target depend on
        // whether notes now exist.
        refreshOtherInfo();
    }

    @Override
    public void onTitleSaved() {
        // The new title is written to three places: the stored tracking via save(), the title row
        // and the action bar.
        presenter.setTitle(trackingManager.getEditedTitle().trim());

        presenter.save();

        titleText.setText(presenter.getTitle());

        actionBar.setTitle(presenter.getTitle());
    }

    /**
     * Add required field layout.
     */
    public void addRequiredFieldViews() {
        // The section is built only when at least one of the three values is non-null. Each
        // branch writes into an inflated view not yet added and its two children.
        if (presenter.getAccountName() != null || presenter.getPostalCode() != null || presenter.getShipDate() != null) {
            requiredFieldsLayout = (LinearLayout) findViewById(R.id.linearLayoutRequiredFieldsInfo);

            // The first view is inflated once and shared; a branch inflates a fresh one only when
            // the earlier view already has a parent.
            View view = getLayoutInflater().inflate(R.layout.parts_required_fields_info, null);
            TextView requiredFieldText = (TextView) view.findViewById(R.id.txtRequiredField);
            ImageView requiredFieldImage = (ImageView) view.findViewById(R.id.imgRequiredField);

            if (presenter.getShipDate() != null) {
                requiredFieldText.setText(presenter.getShipDate());
                requiredFieldImage.setImageResource(R.drawable.ic_shipdate);
                requiredFieldsLayout.addView(view);
            }
            if (presenter.getPostalCode() != null) {
                // For example, with no ship date and a postal code present, the first view was
                // never added, so it is reused; with a ship date present it is already attached
                // and a new view is inflated for the postal code.
                if (view.getParent() != null) {
                    view = getLayoutInflater().inflate(R.layout.parts_required_fields_info, null);
                    requiredFieldText = (TextView) view.findViewById(R.id.txtRequiredField);
                    requiredFieldImage = (ImageView) view.findViewById(R.id.imgRequiredField);
                }
                requiredFieldText.setText(presenter.getPostalCode());
                requiredFieldImage.setImageResource(R.drawable.ic_postalcode);
                requiredFieldsLayout.addView(view);
            }
            if (presenter.getAccountName() != null) {
                if (view.getParent() != null) {
                    view = getLayoutInflater().inflate(R.layout.parts_required_fields_info, null);
                    requiredFieldText = (TextView) view.findViewById(R.id.txtRequiredField);
                    requiredFieldImage = (ImageView) view.findViewById(R.id.imgRequiredField);
                }
                requiredFieldText.setText(presenter.getAccountName());
                requiredFieldImage.setImageResource(R.drawable.ic_accountname);
                requiredFieldsLayout.addView(view);
            }
        }
    }

    /**
     * Show other information "Signed By" row
     */
    public void showSignedBy() {
        fieldText.setText(fieldLabels[2]);

        valueText.setText(presenter.getSignedBy());
    }

    /**
     * Show other information "Delivery Time" row
     */
    public void showDeliveryTime() {
        fieldText.setText(fieldLabels[1]);

        // The delivery time is a number formatted by TrackingInfoManager; refreshOtherInfo only
        // calls this when it is not 0.
        valueText.setText(trackingManager.formatDate(presenter.getDeliveryTime()));
    }

    /**
     * Show other information "Shipment Type" row
     */
    public void showShipmentType() {
        fieldText.setText(fieldLabels[3]);

        valueText.setText(presenter.getShipmentType());
    }

    /**
     * Show other information "Notes" row
     */
    public void showNotes() {
        fieldText.setText(fieldLabels[4]);

        // null, an empty string and the literal text "null" are all treated as no notes.
        if (presenter.getNotes() == null || "".equals(presenter.getNotes()) || "null".equals(presenter.getNotes())) {
            valueText.setText("No notes");
        } else {
            valueText.setText(presenter.getNotes());
        }
    }

    /**
     * Latest Status row
     */
    public void showLatestStatus() {
        int l = statusKeys.length;
        for (int i = 0; i < l; i++) {
            // When no key matches, neither text is set and the row keeps whatever its layout
            // holds; the loop does not stop at the first match, but the keys are distinct.
            if (statusKeys[i].equalsIgnoreCase(presenter.getStatus())) {
                fieldText.setText(fieldLabels[0]);
                valueText.setText(statusLabels[i]);
            }
        }
    }

    /**
     * Must be called before every show* call, since it replaces the shared row and the text views
     * those methods write into.
     */
    public void inflateOtherInfoRow() {
        otherInfoRow = layoutInflater.inflate(R.layout.listview_other_info, null);
        fieldText = (TextView) otherInfoRow.findViewById(R.id.txtField);
        valueText = (TextView) otherInfoRow.findViewById(R.id.txtValue);
    }

    /**
     * Refresh other information rows
     */
    public void refreshOtherInfo() {
        // Clearing first makes the method safe to call again, as onNotesSaved does, without
        // repeating rows.
        otherInfoList.removeAllViews();

        inflateOtherInfoRow();
        showLatestStatus();
        otherInfoList.addView(otherInfoRow);

        // A delivery time of 0 means none is known, so the row is left out.
        if (presenter.getDeliveryTime() != 0) {
            inflateOtherInfoRow();
            showDeliveryTime();
            otherInfoList.addView(otherInfoRow);
        }

        // Like the notes, a signer given as null, "" or "null" is treated as absent and the row is
        // left out.
        if (!"null".equals(presenter.getSignedBy()) && !"".equals(presenter.getSignedBy()) && presenter.getSignedBy() != null) {
            inflateOtherInfoRow();
            showSignedBy();
            otherInfoList.addView(otherInfoRow);
        }

        if (!"null".equals(presenter.getShipmentType()) && !"".equals(presenter.getShipmentType()) && presenter.getShipmentType() != null) {
            inflateOtherInfoRow();
            showShipmentType();
            otherInfoList.addView(otherInfoRow);
        }

        // The notes row is always added, even without notes, and is the only row that reacts to
        // clicks.
        inflateOtherInfoRow();
        showNotes();
        otherInfoRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check is made when the row is clicked, so it uses the notes at that moment:
                // without notes it opens the add screen with an empty string, otherwise the edit
                // screen with the current notes.
                if (presenter.getNotes() == null || "".equals(presenter.getNotes()) || "null".equals(presenter.getNotes())) {
                    Intent intent = new Intent(TrackingDetailInfoView.this, TrackingAddNotesView.class);

                    Bundle bundle = new Bundle();
                    bundle.putLong("trackingId", presenter.getTrackingId());
                    bundle.putString("notes", "");

                    intent.putExtras(bundle);

                    ActivityRecorder.record(TrackingDetailInfoView.this);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(TrackingDetailInfoView.this, TrackingEditNotesView.class);

                    Bundle bundle = new Bundle();
                    bundle.putLong("trackingId", presenter.getTrackingId());
                    bundle.putString("notes", presenter.getNotes());

                    intent.putExtras(bundle);

                    ActivityRecorder.record(TrackingDetailInfoView.this);
                    startActivity(intent);
                }
            }
        });
        otherInfoList.addView(otherInfoRow);

        // footer
        View footerRow = layoutInflater.inflate(R.layout.footer_tracking_detail_info, null);
        // The footer goes in last, after every info row.
        otherInfoList.addView(footerRow);
    }

    public void setupActionBar() {
        actionBar = getActionBar();
        // A transparent drawable takes the place of the action bar icon, leaving only the title
        // and the up arrow.
        actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        actionBar.setTitle(presenter.getTitle());
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Starts a new detail activity for the same trackingId; this activity is not finished here.
     */
    public void openTrackingDetail() {
        Intent resultIntent = new Intent(TrackingDetailInfoView.this, TrackingDetailView.class);
        Bundle bundle = new Bundle();
        bundle.putLong("trackingId", presenter.getTrackingId());
        resultIntent.putExtras(bundle);
        startActivity(resultIntent);
    }
}
