package com.normebex.shopper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import account.auth.AuthStateManager;

import app.bootstrap.StartTestApplication;
import app.tracking.store.FeedStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app starts over the stores an older version (50800) left: its version code, the AuthState it
 * kept in plain preferences, and shipment rows of the V2 detail table. The upgrade steps of the
 * Application move them: the AuthState to its encrypted key, the shipments to the feed store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UpgradeStartTest.OlderVersionStores.class)
public class UpgradeStartTest {

    /** The app's Application, started over the stores of the older version. */
    public static class OlderVersionStores extends StartTestApplication {
        @Override
        public void onCreate() {
            getSharedPreferences("NORMEBEX_INFO", Context.MODE_PRIVATE).edit().putInt("app_version_code", 50800).commit();
            getSharedPreferences("AuthState", Context.MODE_PRIVATE).edit()
                    .putString("state", "{\"refreshToken\":\"refresh-1\"}").commit();
            getDatabasePath("NormeBex").getParentFile().mkdirs();
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(getDatabasePath("NormeBex"), null);
            old.execSQL("CREATE TABLE \"TRACKING_DETAIL_V2_BEAN\" (\"TRACKING_ID\" TEXT PRIMARY KEY NOT NULL,\"KIND\" TEXT)");
            old.execSQL("INSERT INTO TRACKING_DETAIL_V2_BEAN VALUES ('trk-1','TRACKING_NORMAL')");
            old.setVersion(27);
            old.close();
            super.onCreate();
        }
    }

    @Test
    public void upgradeStepsMoveTheOlderStores() {
        ShadowLooper.idleMainLooper();
        SharedPreferences auth = RuntimeEnvironment.getApplication().getSharedPreferences("AuthState", Context.MODE_PRIVATE);
        assertTrue(auth.contains("state_v590"));
        assertFalse(auth.getString("state_v590", "").contains("refresh-1"));
        assertEquals("refresh-1", AuthStateManager.SingletonHolder.INSTANCE.getAuthState().getRefreshToken());

        assertEquals("trk-1", FeedStore.loadFeed("trk-1").trackingV2Number);
        // The next start runs no step again: the current version is stored.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("NORMEBEX_INFO", Context.MODE_PRIVATE)
                .getInt("app_version_code", 50800) != 50800);
    }
}
