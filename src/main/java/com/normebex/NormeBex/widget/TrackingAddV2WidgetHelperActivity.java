/*
 * Acts as a trampoline for the widget's add button: it logs a click event under the widget's
 * analytics category, starts TrackingAddV2Activity, and finishes at once so it leaves no screen of
 * its own behind.
 */
package com.normebex.NormeBex.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.normebex.NormeBex.analytics.AnalyticsScreen;
import com.normebex.NormeBex.analytics.Analytics;
import com.normebex.NormeBex.view.TrackingAddV2Activity.TrackingAddV2Activity;

public class TrackingAddV2WidgetHelperActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Analytics.sendEvent(this, "Widget - Current tracking list", "Click on add button", AnalyticsScreen.getScreenName(this), 1);

        Intent intent = new Intent(TrackingAddV2WidgetHelperActivity.this, TrackingAddV2Activity.class);
        startActivity(intent);
        finish();
    }
}
