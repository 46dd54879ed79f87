/*
 * Drives a home-screen widget that shows a list of current trackings, fed by a RemoteViewsService,
 * and reports widget lifecycle events to Google Analytics. Each callback first calls ensureTracker
 * and ensurePreferences so the shared tracker and preference fields are set before use. onUpdate
 * builds the layout for each widget ID, wiring the header text, the image button and the list rows
 * to activities, and binds the list to the service. A broadcast with the update_list action makes
 * the manager reload the list data, while onEnabled, onDisabled and onUpdate send add, remove and
 * stay events.
 */
package com.normebex.NormeBex.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.analytics.AnalyticsApplication;
import com.normebex.NormeBex.analytics.AnalyticsScreen;
import com.normebex.NormeBex.service.CurrentTrackingListWidgetService;
import com.normebex.NormeBex.utility.helper.DateHelper;
import com.normebex.NormeBex.utility.helper.PreferenceHelper;
import com.normebex.NormeBex.view.SplashActivity.SplashActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class CurrentTrackingListWidget extends AppWidgetProvider {

    /**
     * Custom broadcast action that onReceive checks in order to refresh the list of every widget
     * placed from this provider.
     */
    public static String updateListAction = "update_list";
    Tracker tracker = null;
    PreferenceHelper preferences = null;

    /**
     * Fetches the application's tracker only while the field is still null, so later callbacks on
     * the same instance reuse it; the application object must be an AnalyticsApplication or the
     * cast fails.
     */
    public void ensureTracker(Context context) {
        if (tracker == null) {
            AnalyticsApplication application = (AnalyticsApplication) context.getApplicationContext();
            tracker = application.getTracker();
        }
    }

    /**
     * Unlike ensureTracker, this looks up the helper again on every call.
     */
    public void ensurePreferences(Context context) {
        preferences = PreferenceHelper.getInstance(context);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        ensureTracker(context);
        ensurePreferences(context);

        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        ensureTracker(context);
        ensurePreferences(context);

        // Clears the date that onUpdate compares against, at the point when the last widget is
        // removed.
        String checkedDate = "";
        preferences.setWidgetCheckedDate(checkedDate);

        tracker.send(
                new HitBuilders.EventBuilder()
                        .setCategory("Widget - Current tracking list")
                        .setAction("Remove widget from home screen")
                        .setLabel(AnalyticsScreen.getScreenName(context))
                        .setValue(1)
                        .build()
        );

        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        ensureTracker(context);
        ensurePreferences(context);

        tracker.send(
                new HitBuilders.EventBuilder()
                        .setCategory("Widget - Current tracking list")
                        .setAction("Add widget to home screen")
                        .setLabel(AnalyticsScreen.getScreenName(context))
                        .setValue(1)
                        .build()
        );

        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ensureTracker(context);
        ensurePreferences(context);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        // Only the custom action is handled here: notifyAppWidgetViewDataChanged makes the list's
        // remote adapter fetch its data again for all widget IDs of this provider. super.onReceive
        // still runs so that standard widget broadcasts reach onUpdate, onEnabled and the other
        // callbacks.
        if (intent.getAction().equals(updateListAction)) {
            ComponentName componentName = new ComponentName(context, CurrentTrackingListWidget.class);
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(componentName), R.id.widget_current_tracking_list_list_view);
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        ensureTracker(context);
        ensurePreferences(context);

        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        ensureTracker(context);
        ensurePreferences(context);

        // Report the widget only once for each new date value
        if (!preferences.getWidgetCheckedDate().equalsIgnoreCase(DateHelper.getCurrentDate())) {
            // Storing the current date before sending means later updates with the same date skip
            // the event; for example, three updates on one date send one event.
            preferences.setWidgetCheckedDate(DateHelper.getCurrentDate());

            tracker.send(
                    new HitBuilders.EventBuilder()
                            .setCategory("Widget - Current tracking list")
                            .setAction("Stay on home screen")
                            .setLabel(AnalyticsScreen.getScreenName(context))
                            .setValue(1)
                            .build()
            );
        }

        for (int widgetId : appWidgetIds) {
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_current_tracking_list);

            Intent helperSetIntent = new Intent(context, TrackingListV2ClickNormeBexWidgetHelperActivity.class);
            // Request code 0 is shared by the PendingIntents built here, but each targets a
            // different component, so none of them replaces another.
            PendingIntent helperSetPendingIntent = PendingIntent.getActivity(context, 0, helperSetIntent, 0);
            rv.setOnClickPendingIntent(R.id.widget_current_tracking_list_text_view, helperSetPendingIntent);

            Intent launcherIntent = new Intent(context, TrackingAddV2WidgetHelperActivity.class);
            PendingIntent launcherPendingIntent = PendingIntent.getActivity(context, 0, launcherIntent, 0);
            rv.setOnClickPendingIntent(R.id.widget_current_tracking_list_image_button, launcherPendingIntent);

            Intent serviceIntent = new Intent(context, CurrentTrackingListWidgetService.class);
            // Add the app widget ID to the intent extras.
            serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            // Putting the intent's own URI, which includes the widget ID extra, into its data
            // makes each widget's intent compare unequal, because intent equality ignores extras;
            // without it the system could reuse one list adapter for all widgets.
            serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));

            // Bind the list view to the remote views service
            rv.setRemoteAdapter(widgetId, R.id.widget_current_tracking_list_list_view, serviceIntent);
            // Clicks on list rows launch SplashActivity through this template, and any fill-in
            // intent a row sets is merged into it.
            rv.setPendingIntentTemplate(R.id.widget_current_tracking_list_list_view,
                    PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class), 0));

            // Tell the AppWidgetManager to perform an update on the current app widget
            appWidgetManager.updateAppWidget(widgetId, rv);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
