/*
 * Clears unread trackings one at a time through the server. A timer fires 4000 ms after start and
 * then every 10000 ms, and each tick runs markTrackingAsRead on the main thread. A tick does
 * nothing when logged out or offline, and it stops the service when the database reports no unread
 * tracking. Otherwise it asks the server to mark that one tracking; on success the tracking is
 * marked read locally and the badge count is fetched and applied.
 */
package com.normebex.NormeBex.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.normebex.NormeBex.api.BadgeCountApi;
import com.normebex.NormeBex.api.TrackingApi;
import com.normebex.NormeBex.database.TrackingDatabase;
import com.normebex.NormeBex.model.UnreadTracking;
import com.normebex.NormeBex.utility.helper.AppPreferences;
import com.normebex.NormeBex.utility.helper.AppUtils;
import com.normebex.NormeBex.utility.helper.BadgeHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * MarkTrackingAsReadService
 * <p>
 * This service periodically checks if there's any unread tracking and marks them as read tracking.
 */
public class MarkTrackingAsReadService extends Service {
    private static long intervalMillis = 1000 * 10;

    AppPreferences preferences;
    TrackingDatabase database;

    Timer timer = new Timer();

    private void scheduleMarkRead() {
        // With the fixed-rate schedule, ticks fall at 4 s, 14 s, 24 s and so on after scheduling.
        // Each tick only posts to the main looper, so markTrackingAsRead runs on the main thread,
        // not the timer thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        markTrackingAsRead();
                    }
                });
            }
        }, 4000, intervalMillis);
    }

    /**
     * Handles the mark the unread tracking as read method.
     */
    private void markTrackingAsRead() {
        if (!preferences.isLoggedIn()) return;

        if (!AppUtils.isNetworkAvailable(this)) return;

        final UnreadTracking unreadTracking = database.getUnreadTracking();
        if (unreadTracking != null) {
            TrackingApi.markDelivered(this, unreadTracking.mongoId, new TrackingApi.MarkDeliveredCallback() {
                @Override
                public void onResult(int code) {
                    // Only code 10 marks the tracking read locally; on any other code it stays
                    // unread in the database.
                    if (code == 10) {
                        database.markTrackingAsRead(unreadTracking.mongoId);
                        refreshBadgeCount();
                    }
                }
            });
        } else {
            // stopSelf leads to onDestroy, which cancels the timer and ends the ticks.
            stopSelf();
        }
    }

    /**
     * Handles the update of the icon badge.
     */
    private void refreshBadgeCount() {
        BadgeCountApi.fetchBadgeCount(this, new BadgeCountApi.BadgeCountCallback() {
            @Override
            public void onResult(int code, int badgeCount) {
                if (code == 10) {
                    BadgeHelper.updateBadge(MarkTrackingAsReadService.this, badgeCount);
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        preferences = AppPreferences.getInstance(this);
        database = TrackingDatabase.getInstance(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each call adds a schedule to the shared timer; BootCompletedReceiver starts the service
        // only when AppUtils reports it not running.
        scheduleMarkRead();
        return START_STICKY;
    }
}
