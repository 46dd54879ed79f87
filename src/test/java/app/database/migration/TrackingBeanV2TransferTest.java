/*
 * Builds a NormeBex database at schema version 27 holding two TRACKING_DETAIL_V2_BEAN rows, then
 * runs TrackingBeanV2Transfer. It checks that the TRACKING_NORMAL row becomes a feed and that the
 * source table ends up empty.
 */
package app.database.migration;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.courier.model.DbHelper;
import app.shipping.entity.TrackingItem;
import app.tracking.store.FeedStore;
import app.tracking.store.TrackingStore;
import app.util2.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TrackingBeanV2TransferTest {

    @Before
    public void startLikeTheApp() {
        App.instance = RuntimeEnvironment.getApplication();
        DbHelper.instance = null;
    }

    @Test
    public void normalDetailRowsOfAnOlderDatabaseBecomeFeeds() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // Creates the databases folder first, because SQLite cannot create the file in a missing
        // directory.
        context.getDatabasePath("NormeBex").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("NormeBex"), null);
        old.execSQL("CREATE TABLE \"TRACKING_DETAIL_V2_BEAN\" (\"TRACKING_ID\" TEXT PRIMARY KEY NOT NULL,\"KIND\" TEXT)");
        old.execSQL("INSERT INTO TRACKING_DETAIL_V2_BEAN VALUES ('trk-1','TRACKING_NORMAL'),('trk-2','TRACKING_ARCHIVED')");
        old.setVersion(27);
        old.close();

        new TrackingBeanV2Transfer().transfer();
        // Runs the work the transfer posted to the main looper before the feeds are read.
        ShadowLooper.idleMainLooper();

        TrackingItem feed = FeedStore.loadFeed("trk-1");
        assertEquals("trk-1", feed.trackingV2Number);
        // One feed: the TRACKING_ARCHIVED row is not carried over.
        assertEquals(1, FeedStore.queryFeeds(null, null, false).size());
        // The source rows are dropped by a background task once the copy succeeded.
        long end = System.currentTimeMillis() + 5000;
        // Polls every 20 ms for up to five seconds; the assertion below fails if rows remain after
        // that.
        while (TrackingStore.getTrackingDetailV2Dao().count() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(0, TrackingStore.getTrackingDetailV2Dao().count());
    }
}
