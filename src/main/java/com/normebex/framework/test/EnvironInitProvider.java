/*
 * Runs test-configuration setup at process start through the content provider lifecycle. When the
 * debug tracking app is installed, it turns on crash reporter debug mode and loads the cached test
 * configuration. Every data operation is a no-op.
 */
package com.normebex.framework.test;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import app.testconfig.TestConfigProvider;
import app.testconfig.TestConfigState;
import app.core2.AppUtils;
import app.log.Logger;
import app.error.CrashReporter;

public class EnvironInitProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        String firebaseInstanceId = TestConfigState.firebaseInstanceId;
        // Without the debug tracking app nothing is changed and startup continues normally.
        if (CrashReporter.isDebugTrackingInstalled()) {
            Log.d("TestConfigCenter", "initTestConfigEnv");
            TestConfigProvider provider = TestConfigProvider.INSTANCE;
            CrashReporter.debugMode = true;
            try {
                // The config items are assigned before loadCachedConfig runs; any exception is
                // logged as fatal instead of failing provider creation.
                AppUtils.cachedConfig = provider.buildConfigItems();
                AppUtils.loadCachedConfig(true);
            } catch (Exception e) {
                Logger.logFatal(e);
            }
        }
        return false;
    }

    /**
     * The data methods return only 0 or null, so the provider serves no content.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }
}
