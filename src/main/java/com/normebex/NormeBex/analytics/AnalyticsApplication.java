/*
 * Holds one Google Analytics tracker for the whole app, built from the global_tracker XML the
 * first time it is requested.
 */
package com.normebex.NormeBex.analytics;

import android.app.Application;

import com.normebex.NormeBex.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * AnalyticsApplication
 * <p>
 * Stores the google analytics tracker.
 */
public class AnalyticsApplication extends Application {
    private Tracker tracker;

    synchronized public Tracker getTracker() {
        // The tracker is built only once, and the synchronized getter keeps two concurrent first
        // calls from each making one.
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
            tracker.c(true);
        }
        return tracker;
    }
}
