/*
 * Runs once per start to download couriers with their extras, fields and aliases, then replaces
 * all four local tables. The singletons are set in onCreate, before onStartCommand starts the
 * fetch that uses them. Every callback branch stops the service, and a START_STICKY restart reruns
 * the download.
 */
package com.normebex.NormeBex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.normebex.NormeBex.api.CheckpointApi;
import com.normebex.NormeBex.database.TrackingDatabase;
import com.normebex.NormeBex.model.courier.Courier;
import com.normebex.NormeBex.model.courier.CourierAlias;
import com.normebex.NormeBex.model.courier.CourierExtra;
import com.normebex.NormeBex.model.courier.CourierField;
import com.normebex.NormeBex.utility.helper.AppPreferences;
import com.normebex.NormeBex.utility.helper.AppUtils;

import java.util.List;
import java.util.Timer;

/**
 * DownloadCourierService
 * <p>
 * This is the service that handles all the couriers and associated fields to be downloaded.
 */
public class DownloadCourierService extends Service {
    AppPreferences preferences;
    TrackingDatabase database;

    Timer timer = new Timer();

    private void downloadCouriers() {
        CheckpointApi.fetchCouriers(this, true, new CheckpointApi.CheckpointsLoadCallback() {
            @Override
            public void onResult(int code, List<Courier> couriers, List<CourierExtra> courierExtras, List<CourierField> courierFields, List<CourierAlias> courierAliases) {
                // On code 10 all four tables are cleared before any is saved. The courier sync
                // time is recorded only here, so a failed download leaves the last successful sync
                // time in place.
                if (code == 10) {
                    database.clearCouriers();
                    database.clearCourierExtras();
                    database.clearCourierFields();
                    database.clearCourierAliases();

                    database.saveCouriers(couriers);
                    database.saveCourierExtras(courierExtras);
                    database.saveCourierFields(courierFields);
                    database.saveCourierAliases(courierAliases);

                    preferences.setCourierSyncTime(AppUtils.currentTimestamp());

                    stopSelf();

                } else if (code == 401) {
                    // A 401 logs the user out; any other failing code just stops the service and
                    // leaves the stored couriers as they were.
                    preferences.logout();
                    stopSelf();
                } else {
                    stopSelf();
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
        // Called on every start, so two starts run two downloads, and the first callback to finish
        // stops the service.
        downloadCouriers();
        return START_STICKY;
    }
}
