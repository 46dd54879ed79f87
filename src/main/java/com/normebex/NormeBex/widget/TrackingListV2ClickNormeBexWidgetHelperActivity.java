/*
 * Acts as a trampoline for taps on the widget's header text: it logs a click event under the same
 * category as the widget provider's events, then opens TrackingListV2Activity.
 */
package com.normebex.NormeBex.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.normebex.NormeBex.analytics.AnalyticsApplication;
import com.normebex.NormeBex.analytics.AnalyticsScreen;
import com.normebex.NormeBex.view.TrackingListV2Activity.TrackingListV2Activity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class TrackingListV2ClickNormeBexWidgetHelperActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the tracker directly from the application, which must be an AnalyticsApplication
        // for the cast to succeed.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        Tracker tracker = application.getTracker();
        tracker.send(
                new HitBuilders.EventBuilder()
                        .setCategory("Widget - Current tracking list")
                        .setAction("Click on parcelapp")
                        .setLabel(AnalyticsScreen.getScreenName(this))
                        .setValue(1)
                        .build()
        );

        Intent intent = new Intent(TrackingListV2ClickNormeBexWidgetHelperActivity.this, TrackingListV2Activity.class);
        startActivity(intent);
        // Finishing right after starting the list screen keeps this activity, which has no layout,
        // off the back stack.
        finish();
    }
}
