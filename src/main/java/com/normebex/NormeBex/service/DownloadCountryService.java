/*
 * Runs once per start to download the full country list and replace the stored countries with it.
 * onCreate sets the preference and database singletons before onStartCommand begins the fetch, and
 * the callback relies on that. START_STICKY lets the system restart the service, and each start
 * runs another download.
 */
package com.normebex.NormeBex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.normebex.NormeBex.api.CountryApi;
import com.normebex.NormeBex.database.TrackingDatabase;
import com.normebex.NormeBex.model.Country;
import com.normebex.NormeBex.utility.Logger;
import com.normebex.NormeBex.utility.helper.AppPreferences;

import java.util.List;
import java.util.Timer;

/**
 * DownloadCountryService
 * <p>
 * This service fetches and saves all country data from the server.
 */
public class DownloadCountryService extends Service {
    AppPreferences preferences;
    TrackingDatabase database;

    Timer timer = new Timer();

    private void downloadCountries() {
        CountryApi.fetchCountries(this, true, new CountryApi.CountryCallback() {
            @Override
            public void onResult(int code, List<Country> countries) {
                // Code 10 is the success case, and the old rows are cleared before the new ones
                // are saved. A 401 logs the user out, and every outcome ends with stopSelf.
                if (code == 10) {
                    Logger.log("DownloadCountryService", "GetCountryAllCallback - SUCCESS");
                    database.clearCountries();
                    database.saveCountries(countries);

                    Logger.log("DownloadCountryService", "Successfully import country data");

                    stopSelf();
                } else if (code == 401) {
                    preferences.logout();
                    stopSelf();
                } else {
                    Logger.log("DownloadCountryService", "Fail to download country data");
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
        downloadCountries();
        // Each start, including a sticky restart, calls downloadCountries again. stopSelf in the
        // callback ends the whole service, not just this start.
        return START_STICKY;
    }
}
