/*
 * Handles each incoming Firebase data message. It first tells the tracking-list widget to refresh,
 * then reads the payload's string fields and picks a path from notification_type, compared
 * ignoring case. Tracking updates for trackings held locally download the courier icon on a
 * background task before notifying, and reminders are rate-limited through a stored timestamp.
 * Sync-finished messages broadcast an in-app event and reset the sync state, account-sync messages
 * reload accounts into the database before notifying, and plain messages notify at once. Every
 * notifying path goes through IntentConstants.sendNotification.
 */
package com.normebex.NormeBex.fcm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.normebex.NormeBex.api.AmazonLinker;
import com.normebex.NormeBex.database.TrackingDatabase;
import com.normebex.NormeBex.model.Account;
import com.normebex.NormeBex.utility.helper.AppPreferences;
import com.normebex.NormeBex.utility.helper.AppUtils;
import com.normebex.NormeBex.utility.helper.IntentConstants;
import com.normebex.NormeBex.widget.CurrentTrackingListWidget;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * MyFcmListenerService
 * <p>
 * Listens to every message received from Firebase Cloud Messaging.
 */
public class MyFcmListenerService extends FirebaseMessagingService {
    /**
     * Both fields are set again at the start of each message; the account callbacks below read
     * database after onMessageReceived has returned.
     */
    AppPreferences preferences;
    TrackingDatabase database;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        preferences = AppPreferences.getInstance(this);
        database = TrackingDatabase.getInstance(this);

        // The widget refresh is broadcast for every message before any type check, so it happens
        // even when the message is later dropped or its type matches no branch.
        Intent appWidgetUpdateIntent = new Intent(this, CurrentTrackingListWidget.class);
        appWidgetUpdateIntent.setAction(CurrentTrackingListWidget.updateListAction);
        sendBroadcast(appWidgetUpdateIntent);

        Map<String, String> data = remoteMessage.getData();

        // Each payload field falls back to an empty string when absent, so the comparisons and
        // notification calls below never receive null.
        String trackingId = "";
        if (data.get("tracking_id") != null) {
            trackingId = data.get("tracking_id").toString();
        }

        String trackingNumber = "";
        if (data.get("tracking_number") != null) {
            trackingNumber = data.get("tracking_number").toString();
        }

        String slug = "";
        if (data.get("slug") != null) {
            slug = data.get("slug").toString();
        }

        String title = "";
        if (data.get("tracking_title") != null) {
            title = data.get("tracking_title").toString();
        }

        String message = "";
        if (data.get("message") != null) {
            message = data.get("message").toString();
        }

        // The badge is the one field that defaults to the string "0" instead of empty.
        String badge = "0";
        if (data.get("badge") != null) {
            badge = data.get("badge").toString();
        }

        String notificationType = "";
        if (data.get("notification_type") != null) {
            notificationType = data.get("notification_type").toString();
        }

        // Receives the data and sends the notification according to the notification type.
        if (IntentConstants.TYPE_TRACKING_UPDATE.equalsIgnoreCase(notificationType)) {
            // A tracking update whose tracking the local database does not hold ends here, with no
            // notification.
            if (!TrackingDatabase.getInstance(this).hasTracking(trackingId, trackingNumber, slug)) {
                return;
            }
        }

        // A reminder goes out only when more than 3600*24 = 86400 has passed since the stored
        // time, and the stored time moves only when one is sent. With a last time of 1000, a
        // reminder at 87000 (gap 86000) is dropped, while one at 87401 is sent.
        if (IntentConstants.TYPE_REMINDER.equalsIgnoreCase(notificationType)) {
            int currentTime = AppUtils.currentTimestamp();
            int lastNotificationTime = preferences.getLastNotificationTime();
            if (currentTime - lastNotificationTime > 3600*24) {
                preferences.setLastNotificationTime(currentTime);

                IntentConstants.sendNotification(this, notificationType, title, message, trackingId, null, badge);
            }
        } else if (IntentConstants.TYPE_TRACKING_UPDATE.equalsIgnoreCase(notificationType)) {
            // The fields are copied into finals because the locals were reassigned above and so
            // cannot be captured by the anonymous classes.
            final String finalNotificationType = notificationType;
            final String finalTitle = title;
            final String finalMessage = message;
            final String finalTrackingId = trackingId;
            final String finalSlug = slug;
            final String finalBadge = badge;
            // AsyncTask must be created and executed on the main thread, so the task is posted to
            // the main looper; the notification waits until the icon download ends.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    new CourierIconTask().execute(finalNotificationType, finalTitle, finalMessage, finalTrackingId, finalSlug, finalBadge);
                }
            });
        } else if (IntentConstants.TYPE_SYNC_FINISHED.equalsIgnoreCase(notificationType)) {
            // Announces the finished sync inside the app with this action and a finish_sync extra
            // under service_my_fcm_listener, then resets the sync state to 0.
            Intent intent = new Intent("com.normebex.NormeBex.fcm.MyFcmListenerService");
            intent.putExtra("service_my_fcm_listener", "finish_sync");
            sendBroadcast(intent);

            preferences.setSyncState(0);

            IntentConstants.sendNotification(this, notificationType, title, message, trackingId, null, badge);

        } else if (IntentConstants.TYPE_ACCOUNT_SYNC_FIRST.equalsIgnoreCase(notificationType)) {
            final String finalNotificationType = notificationType;
            final String finalTitle = title;
            final String finalMessage = message;
            final String finalTrackingId = trackingId;
            final String finalBadge = badge;
            // Reloads accounts with an empty string argument. On code 10 the stored accounts are
            // replaced wholesale, and the notification is sent whatever the code.
            AmazonLinker.loadAccounts(this, "", new AmazonLinker.CourierListCallback() {
                @Override
                public void onResult(int code, List<Account> accounts) {
                    if (code == 10) {
                        database.clearAccounts();
                        database.saveAccounts(accounts);

                    }

                    IntentConstants.sendNotification(MyFcmListenerService.this,
                            finalNotificationType, finalTitle, finalMessage, finalTrackingId, null, finalBadge);

                }
            });

        } else if (IntentConstants.TYPE_ACCOUNT_SYNC_SECOND.equalsIgnoreCase(notificationType)) {
            final String finalNotificationType = notificationType;
            final String finalTitle = title;
            final String finalMessage = message;
            final String finalTrackingId = trackingId;
            final String finalBadge = badge;
            // Follows the same reload-then-notify flow as the first account-sync type.
            AmazonLinker.loadAccounts(this, "", new AmazonLinker.CourierListCallback() {
                @Override
                public void onResult(int code, List<Account> accounts) {
                    if (code == 10) {
                        database.clearAccounts();
                        database.saveAccounts(accounts);
                    }
                    IntentConstants.sendNotification(MyFcmListenerService.this,
                            finalNotificationType, finalTitle, finalMessage, finalTrackingId, null, finalBadge);
                }
            });

        } else if (IntentConstants.TYPE_PLAIN_FIRST.equalsIgnoreCase(notificationType)) {
            // Plain types notify at once with no bitmap; a type matching none of these branches
            // gets nothing but the widget refresh.
            IntentConstants.sendNotification(this, notificationType, title, message, trackingId, null, badge);
        } else if (IntentConstants.TYPE_PLAIN_SECOND.equalsIgnoreCase(notificationType)) {
            IntentConstants.sendNotification(this, notificationType, title, message, trackingId, null, badge);
        }
    }

    /**
     * An inner non-static task, so it can use the service as the notification context; its fields
     * carry the message data from doInBackground to onPostExecute.
     */
    public class CourierIconTask extends AsyncTask<String, Void, Bitmap> {
        String notificationType;
        String title;
        String message;
        String trackingId;
        String slug;
        String badge;

        // Download the courier bitmap.
        private Bitmap downloadBitmap(String url) {
            Bitmap bitmap = null;
            try {
                URL url1 = new URL(url);
                URLConnection conn = url1.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(is);
                // Returns null on an IOException or when BitmapFactory cannot decode the response,
                // and the caller still notifies either way.
                bitmap = BitmapFactory.decodeStream(bis);
                bis.close();
                is.close();
            } catch (IOException e) {
                // Do Nothing
            }
            return bitmap;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // The argument positions must match the execute call in onMessageReceived: type,
            // title, message, tracking id, slug, badge.
            notificationType = params[0];
            title = params[1];
            message = params[2];
            trackingId = params[3];
            slug = params[4];
            badge = params[5];

            // The icon is looked up by courier slug; an empty slug still issues a request, for a
            // file named .png.
            return downloadBitmap("https://assets.courier-icons.example/couriers/png/128x128/" + slug + ".png");
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread after doInBackground. A null bitmap is passed through, just
            // as the other branches pass null.
            IntentConstants.sendNotification(MyFcmListenerService.this, notificationType, title, message, trackingId, bitmap, badge);
        }
    }
}
