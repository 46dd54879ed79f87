/*
 * Supplies the rows of a home-screen collection widget that lists current trackings. The factory
 * keeps two parallel lists: the trackings, and one checkpoint per tracking at the same index.
 * onDataSetChanged empties both and refills them; when logged in it first fetches page 1 of 15
 * current trackings from the server and saves them on success, and in every case it then reloads
 * current trackings from the local database. getCount and getViewAt read those lists and add one
 * footer row after the trackings. Each tracking row shows ETA, unread marker, courier icon and
 * name, latest message and corner indicator, and carries its mongo id in a click fill-in.
 */
package com.normebex.NormeBex.service;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.api.TrackingApi;
import com.normebex.NormeBex.database.TrackingDatabase;
import com.normebex.NormeBex.model.courier.Courier;
import com.normebex.NormeBex.model.tracking.Checkpoint;
import com.normebex.NormeBex.model.tracking.Tracking;
import com.normebex.NormeBex.utility.DateFormatter;
import com.normebex.NormeBex.utility.helper.AppPreferences;
import com.normebex.NormeBex.utility.helper.AppUtils;
import com.normebex.NormeBex.view.TrackingListV2Activity.TrackingListType;
import com.b.a.u;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CurrentTrackingListWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new TrackingWidgetFactory(getApplicationContext(), intent);
    }

    /**
     * getViewAt reads trackings and checkpoints by the same position, so the two lists must always
     * stay the same length.
     */
    class TrackingWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
        private Context context;

        private List<Tracking> trackings;
        private List<Checkpoint> checkpoints;

        private AppPreferences preferences;
        private TrackingDatabase database;

        private int appWidgetId;

        public TrackingWidgetFactory(Context context, Intent intent) {
            this.trackings = new ArrayList<>();
            this.checkpoints = new ArrayList<>();

            this.context = context;
            this.preferences = AppPreferences.getInstance(context);
            this.database = TrackingDatabase.getInstance(context);
            // The widget id comes from the intent extra and is INVALID_APPWIDGET_ID when the extra
            // is absent.
            this.appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        /**
         * Builds one entry per tracking, in the same order: the first checkpoint the database
         * returns for that tracking's mongo id, or null when it returns none. getViewAt pairs
         * these by index and shows a no-information text for null.
         */
        public List<Checkpoint> latestCheckpoints(List<Tracking> trackings) {
            List<Checkpoint> latestCheckpoints = new ArrayList<>();

            for (Tracking tracking : trackings) {
                List<Checkpoint> checkpoints = new ArrayList<>();
                checkpoints.addAll(database.getCheckpoints(tracking.getMongoId()));
                if (checkpoints.size() > 0) {
                    latestCheckpoints.add(checkpoints.get(0));
                } else {
                    latestCheckpoints.add(null);
                }

            }
            return latestCheckpoints;
        }

        /**
         * Appends to both lists and computes checkpoints over the whole trackings list, so both
         * must be empty beforehand, as onDataSetChanged ensures, or rows repeat and indexes drift.
         */
        public void loadTrackings() {
            trackings.addAll(database.getTrackings(context, 0, 15, TrackingListType.CURRENT));
            checkpoints.addAll(latestCheckpoints(trackings));
        }

        @Override
        public int getCount() {
            // One extra row is added for the footer: 3 trackings give 4 rows with the footer at
            // position 3, and with no trackings only the footer shows.
            return trackings.size() + 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null lets the widget host use its default loading view.
            return null;
        }

        @Override
        public RemoteViews getViewAt(int position) {
            RemoteViews remoteViews;

            // A position equal to the list size is the footer, the extra row that getCount adds.
            if (position == trackings.size()) {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.current_tracking_list_widget_list_adapter_empty);

                Bundle extras = new Bundle();
                // The footer's fill-in carries mongo_id as an empty string rather than a
                // tracking's id.
                extras.putString("mongo_id", "");

                Intent fillInIntent = new Intent();
                fillInIntent.putExtras(extras);

                remoteViews.setOnClickFillInIntent(R.id.current_tracking_list_widget_list_adapter_empty_linear_layout, fillInIntent);

            } else {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.current_tracking_list_widget_list_adapter);
                Tracking tracking = trackings.get(position);
                Checkpoint checkpoint = checkpoints.get(position);
                Courier courier = database.getCourier(tracking.getSlug());

                remoteViews.setImageViewResource(R.id.current_tracking_list_widget_list_adapter_status_image_view, AppUtils.getStatusIcon(tracking.getStatus()));

                // The ETA block shows only for trackings that are not Delivered and have a nonzero
                // estimated arrival. Any status other than InTransit gets the orange color.
                if (!"Delivered".equalsIgnoreCase(tracking.getStatus()) && tracking.getEstimatedArrival() != 0) {
                    // Show the ETA if the tracking is not delivered and has an estimated arrival time.
                    remoteViews.setViewVisibility(R.id.current_tracking_list_widget_list_adapter_eta_text_view, View.VISIBLE);
                    if ("InTransit".equalsIgnoreCase(tracking.getStatus())) {
                        remoteViews.setTextColor(R.id.current_tracking_list_widget_list_adapter_eta_text_view, context.getResources().getColor(R.color.tracking_list_v2_activity_adapter_in_transit_blue));
                    } else {
                        remoteViews.setTextColor(R.id.current_tracking_list_widget_list_adapter_eta_text_view, context.getResources().getColor(R.color.tracking_list_v2_activity_adapter_out_for_delivery_orange));
                    }

                    String daysText = "";
                    // The day count picks the text: 0 gives the today string, 1 the singular and 2
                    // or more the plural. A count such as -2 hides the ETA view, while the
                    // expected-date line below still shows.
                    int daysLeft = AppUtils.daysBetween(AppUtils.currentTimestamp(), tracking.getEstimatedArrival());
                    if (daysLeft == 0) {
                        daysText = context.getResources().getString(R.string.tracking_list_v2_activity_adapter_today);
                    } else if (daysLeft == 1) {
                        daysText = daysLeft + " " + context.getResources().getString(R.string.tracking_list_v2_activity_adapter_day_singular);
                    } else if (daysLeft > 1) {
                        daysText = daysLeft + " " + context.getResources().getString(R.string.tracking_list_v2_activity_adapter_day_plural);
                    } else {
                        remoteViews.setViewVisibility(R.id.current_tracking_list_widget_list_adapter_eta_text_view, View.GONE);
                    }

                    remoteViews.setTextViewText(R.id.current_tracking_list_widget_list_adapter_eta_text_view, daysText);

                    remoteViews.setViewVisibility(R.id.current_tracking_list_widget_list_adapter_expected_text_view, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.current_tracking_list_widget_list_adapter_expected_text_view, context.getResources().getString(R.string.tracking_list_v2_activity_adapter_expected) + ": " + new DateFormatter(tracking.getEstimatedArrival()).format());

                } else {
                    remoteViews.setViewVisibility(R.id.current_tracking_list_widget_list_adapter_eta_text_view, View.GONE);
                    remoteViews.setViewVisibility(R.id.current_tracking_list_widget_list_adapter_expected_text_view, View.GONE);
                }

                // Both conditions are needed: the unread flag is exactly 1 and more than 60*15 =
                // 900 has passed since the last update. A tracking updated 600 ago shows no dot
                // until the gap passes 900.
                if (tracking.getUnread() == 1 && ((AppUtils.currentTimestamp() - tracking.getLastUpdated()) > 60 * 15)) {
                    // Unread tracking last updated more than 15 minutes ago.
                    remoteViews.setViewVisibility(R.id.current_tracking_list_widget_list_adapter_blue_circle_image_view, View.VISIBLE);
                } else {
                    remoteViews.setViewVisibility(R.id.current_tracking_list_widget_list_adapter_blue_circle_image_view, View.GONE);
                }

                // The courier icon is fetched by slug inside this call. An IOException hides the
                // image view, and the row is still built.
                try {
                    Bitmap bitmap;
                    bitmap = u.a(context).a("https://assets.courier-icons.example/couriers/png/128x128/" + tracking.getSlug() + ".png").b();
                    remoteViews.setViewVisibility(R.id.current_tracking_list_widget_list_adapter_slug_image_view, View.VISIBLE);
                    remoteViews.setImageViewBitmap(R.id.current_tracking_list_widget_list_adapter_slug_image_view, bitmap);
                } catch (IOException e) {
                    remoteViews.setViewVisibility(R.id.current_tracking_list_widget_list_adapter_slug_image_view, View.GONE);
                }

                // Falls back to the raw slug when the local database has no courier for it.
                if (courier != null) {
                    remoteViews.setTextViewText(R.id.current_tracking_list_widget_list_adapter_slug_text_view, courier.getName());
                } else {
                    remoteViews.setTextViewText(R.id.current_tracking_list_widget_list_adapter_slug_text_view, tracking.getSlug());
                }

                remoteViews.setTextViewText(R.id.current_tracking_list_widget_list_adapter_title_text_view, tracking.getTitle());

                if (checkpoint != null) {
                    remoteViews.setTextViewText(R.id.current_tracking_list_widget_list_adapter_message_text_view, checkpoint.getMessage());
                } else {
                    remoteViews.setTextViewText(R.id.current_tracking_list_widget_list_adapter_message_text_view, context.getString(R.string.tracking_list_v2_activity_adapter_no_information));
                }

                // A non-archived tracking updated within 90 days (60*60*24*90 = 7776000) shows
                // neither corner. Otherwise error code 4003 shows the error corner, a logged-in
                // user sees the phone corner, and a logged-out user sees neither. An archived
                // tracking with code 4003, for example, shows the error corner.
                if (tracking.getArchived() != 1 && (AppUtils.currentTimestamp() - 60 * 60 * 24 * 90) <= tracking.getLastUpdated()) {
                    remoteViews.setViewVisibility(R.id.current_tracking_list_widget_list_adapter_corner_phone_relative_layout, View.GONE);
                    remoteViews.setViewVisibility(R.id.current_tracking_list_widget_list_adapter_corner_error_relative_layout, View.GONE);
                } else {
                    if (tracking.getErrorCode() == 4003) {
                        remoteViews.setViewVisibility(R.id.current_tracking_list_widget_list_adapter_corner_phone_relative_layout, View.GONE);
                        remoteViews.setViewVisibility(R.id.current_tracking_list_widget_list_adapter_corner_error_relative_layout, View.VISIBLE);
                    } else {
                        if (preferences.isLoggedIn()) {
                            remoteViews.setViewVisibility(R.id.current_tracking_list_widget_list_adapter_corner_phone_relative_layout, View.VISIBLE);
                            remoteViews.setViewVisibility(R.id.current_tracking_list_widget_list_adapter_corner_error_relative_layout, View.GONE);
                        } else {
                            remoteViews.setViewVisibility(R.id.current_tracking_list_widget_list_adapter_corner_phone_relative_layout, View.GONE);
                            remoteViews.setViewVisibility(R.id.current_tracking_list_widget_list_adapter_corner_error_relative_layout, View.GONE);
                        }
                    }
                }

                // The last tracking row, directly above the footer, gets no separator.
                if ((trackings.size() - 1) == position) {
                    remoteViews.setViewVisibility(R.id.current_tracking_list_widget_list_adapter_separator_linear_layout, View.GONE);
                } else {
                    remoteViews.setViewVisibility(R.id.current_tracking_list_widget_list_adapter_separator_linear_layout, View.VISIBLE);
                }

                Bundle extras = new Bundle();
                extras.putString("mongo_id", tracking.getMongoId());

                Intent fillInIntent = new Intent();
                fillInIntent.putExtras(extras);

                // The fill-in intent is merged into the widget's click template, so tapping a row
                // passes its mongo id.
                remoteViews.setOnClickFillInIntent(R.id.current_tracking_list_widget_list_adapter_center_linear_layout, fillInIntent);
            }

            return remoteViews;
        }

        @Override
        public int getViewTypeCount() {
            // Two layouts are used: the footer and the tracking row.
            return 2;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public void onCreate() {

        }

        @Override
        public void onDataSetChanged() {
            // Clearing first keeps the appends in loadTrackings from duplicating rows.
            trackings.clear();
            checkpoints.clear();

            if (preferences.isLoggedIn()) {
                // Asks the server for page 1, 15 items, of the current list, with an empty string
                // argument.
                TrackingApi.fetchTrackings(context,
                        1,
                        15,
                        TrackingListType.CURRENT,
                        "",
                        new TrackingApi.SyncResultCallback() {
                            @Override
                            public void onResult(int code, List<Tracking> trackings, List<Checkpoint> checkpoints, boolean lastPage) {
                                // The trackings and checkpoints parameters here shadow the
                                // factory's fields. Only the fetched lists are saved, and
                                // loadTrackings then reads from the database into the fields.
                                if (code == 200) {
                                    database.saveTrackings(context, true, false, TrackingListType.CURRENT, trackings, checkpoints);
                                }
                                // Runs whatever the code, so a failed fetch still shows what the
                                // database already holds.
                                loadTrackings();
                            }
                        });
            } else {
                loadTrackings();
            }
        }

        @Override
        public void onDestroy() {
            // Releases the rows when the widget host destroys the factory.
            trackings.clear();
            checkpoints.clear();
        }
    }
}
