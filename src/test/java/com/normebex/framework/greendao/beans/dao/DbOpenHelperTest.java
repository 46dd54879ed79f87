/*
 * Checks that opening the app's database over a schema-28 file upgrades it in place. The setup
 * method points App.instance at the test application and clears DbHelper.instance, so the first
 * store call opens the database anew. The test writes the old file, loads a feed through
 * FeedStore, and then inspects the upgraded database directly with raw queries.
 */
package com.normebex.framework.greendao.beans.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.courier.model.DbHelper;
import app.shipping.entity.TrackingItem;
import app.tracking.store.FeedStore;
import app.util2.App;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbOpenHelperTest {

    private Context context;

    /**
     * Runs before each test. Clearing the cached helper makes the open run against the file this
     * test writes, instead of reusing a database opened earlier.
     */
    @Before
    public void startLikeTheApp() {
        context = RuntimeEnvironment.getApplication();
        App.instance = (android.app.Application) context;
        DbHelper.instance = null;
    }

    /** Writes a schema-28 database: FEED_BEAN without UNREAD and LAST_BREAK_CHANGE_AT. */
    private void writeVersion28Database() {
        // The databases directory may not exist yet in a fresh sandbox, and openOrCreateDatabase
        // needs it.
        context.getDatabasePath("NormeBex").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("NormeBex"), null);
        old.execSQL("CREATE TABLE \"FEED_BEAN\" (\"id\" TEXT PRIMARY KEY NOT NULL,"
                + "\"TRACKING_ID\" TEXT,\"KIND\" TEXT,\"MODULE\" TEXT,\"TITLE\" TEXT,\"DROPPED\" TEXT)");
        old.execSQL("INSERT INTO FEED_BEAN VALUES ('feed-1','trk-1','tracking','NORMAL','Boots','x')");
        // No DAO names this table. Its single row shows that the upgrade leaves unknown tables and
        // their data in place.
        old.execSQL("CREATE TABLE \"LEGACY_NOTES\" (\"id\" INTEGER PRIMARY KEY)");
        old.execSQL("INSERT INTO LEGACY_NOTES VALUES (7)");
        // Marks the file as schema 28; after the upgrade, the test expects the version to equal
        // DaoMaster.SCHEMA_VERSION.
        old.setVersion(28);
        old.close();
    }

    @Test
    public void upgradeKeepsStoredRowsAndAddsTheNewColumnsAndTables() {
        writeVersion28Database();

        // This first FeedStore call opens the database and so runs the upgrade.
        TrackingItem feed = FeedStore.loadFeed("feed-1");

        assertEquals("Boots", feed.title);
        assertEquals("trk-1", feed.trackingV2Number);
        // Columns the old table lacked read back as defaults: important is false and notes is
        // null.
        assertFalse(feed.important);
        assertNull(feed.notes);
        assertEquals(DaoMaster.SCHEMA_VERSION, DbHelper.instance.database.getVersion());
        // Tables the old schema lacked exist now, and tables the DAOs do not name are left alone.
        FeedStore.insertWebSiteTrackings(Collections.singletonList(new app.tracking.model.TrackingRecord(
                "web-1", "feed-1", "usps", "9400", "https://shop.example", null, null, null, null)));
        assertEquals("feed-1", FeedStore.getWebSiteTrackingBeanDao2().load("web-1").carrierName);
        try (Cursor cursor = DbHelper.instance.database.rawQuery("SELECT id FROM LEGACY_NOTES", null)) {
            cursor.moveToFirst();
            assertEquals(7, cursor.getInt(0));
        }
        // In LIKE the underscore matches any one character, so this counts every name ending in
        // TEMP that has at least one character before it; the expected count is zero.
        try (Cursor cursor = DbHelper.instance.database.rawQuery(
                "SELECT count(*) FROM sqlite_master WHERE name LIKE '%_TEMP'", null)) {
            cursor.moveToFirst();
            assertEquals(0, cursor.getInt(0));
        }
    }
}
