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

import com.normebex.framework.greendao.beans.dao.ShipmentItemBeanDao;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app starts over the stores an older version (50300) left: its version code, the AuthState it
 * kept in plain preferences, an email row, shipment rows of the V2 detail table and, from the
 * versions before it, V1 shipment rows. The upgrade steps of the Application move them: the email
 * to the encrypted store, the AuthState to its encrypted key, the shipments to the feed store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UpgradeStartTest.OlderVersionStores.class)
public class UpgradeStartTest {

    /** The app's Application, started over the stores of the older version. */
    public static class OlderVersionStores extends StartTestApplication {
        @Override
        public void onCreate() {
            getSharedPreferences("NORMEBEX_INFO", Context.MODE_PRIVATE).edit().putInt("app_version_code", 50300).commit();
            getSharedPreferences("AuthState", Context.MODE_PRIVATE).edit()
                    .putString("state", "{\"refreshToken\":\"refresh-1\"}").commit();
            getDatabasePath("NormeBex").getParentFile().mkdirs();
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(getDatabasePath("NormeBex"), null);
            old.execSQL("CREATE TABLE \"TRACKING_DETAIL_V2_BEAN\" (\"TRACKING_ID\" TEXT PRIMARY KEY NOT NULL,\"KIND\" TEXT)");
            old.execSQL("INSERT INTO TRACKING_DETAIL_V2_BEAN VALUES ('trk-1','TRACKING_NORMAL')");
            ShipmentItemBeanDao.createTable(new StandardDatabase(old), false);
            old.execSQL("INSERT INTO SHIPMENT_ITEM_BEAN (TRACKING_ID,\"INDEX\",UNREAD,CREATE_TIME_STAMP,KIND,TITLE)"
                    + " VALUES ('trk-v1',0,0,0,'NORMAL','Lamp')");
            old.execSQL("CREATE TABLE \"EMAIL_BEAN\" (\"EMAIL_ADDRESS\" TEXT PRIMARY KEY NOT NULL ,\"EMAIL_PLATFORM\" TEXT,\"EMAIL_TYPE\" TEXT,"
                    + "\"ENABLED_EMAIL_SYNC_GRANT\" INTEGER NOT NULL ,\"IS_OPENED_EMAIL_SYNC_SWITCH\" INTEGER NOT NULL ,\"EMAIL_CATEGORY\" INTEGER NOT NULL ,"
                    + "\"INDEX\" INTEGER NOT NULL ,\"NEED_SYNC_DB_SCAN_TO_SERVER\" INTEGER NOT NULL ,\"NEED_REAUTHORIZE\" INTEGER NOT NULL ,\"SCOPES\" TEXT)");
            old.execSQL("INSERT INTO EMAIL_BEAN VALUES ('me@mail.example','gmail','oauth',1,1,0,0,0,0,NULL)");
            old.setVersion(27);
            old.close();
            // A new process holds no AuthState read by an earlier test's app.
            AuthStateManager.SingletonHolder.INSTANCE.authStateRef.set(null);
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
        assertEquals("trk-v1", FeedStore.loadFeed("trk-v1").trackingV2Number);
        assertEquals(1, app.db.EncryptHelper.queryEmails().size());
        assertEquals(0, app.courier.model.DbHelper.getDaoSession().getEmailBeanDao().count());
        // The next start runs no step again: the current version is stored.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("NORMEBEX_INFO", Context.MODE_PRIVATE)
                .getInt("app_version_code", 50300) != 50300);
    }
}
