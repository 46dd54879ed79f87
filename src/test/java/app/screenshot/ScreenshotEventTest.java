package app.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.testconfig.TestConfigState;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A screenshot taken while the tracking list shows gives the screenshot event for the list's page;
 * another new image does not. Events are read from the debug build's analytics mirror.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class ScreenshotEventTest {

    /** The device's media store: the images added to it, newest last; it tells its observers. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Only its column names are used; inserted rows are kept in newest, not here.
         */
        private final MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT});
        /**
         * The last inserted row, or null before any insert; each insert replaces the previous one.
         */
        private Object[] newest;
        /** As the media store of Android 11 and later, which takes no limit clause in the sort order. */
        boolean rejectsLimitInSortOrder;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Refuses only when the flag is set and the sort order contains "limit" in any case,
            // e.g. "date_added DESC LIMIT 1".
            if (rejectsLimitInSortOrder && sortOrder != null && sortOrder.toLowerCase().contains("limit")) {
                throw new IllegalArgumentException("Invalid token limit");
            }
            // A new cursor for each query holds at most one row, the newest image, whatever
            // projection, selection or sort order is asked for.
            MatrixCursor cursor = new MatrixCursor(rows.getColumnNames());
            if (newest != null) {
                cursor.addRow(newest);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Values go in the cursor's column order: path, time taken, width, height.
            newest = new Object[] {values.getAsString(MediaStore.Images.ImageColumns.DATA),
                    values.getAsLong(MediaStore.Images.ImageColumns.DATE_TAKEN),
                    values.getAsInteger(MediaStore.Images.Media.WIDTH), values.getAsInteger(MediaStore.Images.Media.HEIGHT)};
            // Tells content observers registered on this URI that it changed.
            getContext().getContentResolver().notifyChange(uri, null);
            return uri;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private AppSession session;
    private MediaStoreProvider mediaStore;
    private HttpServer mirror;
    private final BlockingQueue<JsonObject> events = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        // A new process: no screen of an earlier test counts as shown.
        ScreenshotManager.INSTANCE.setVisibilityCount(0);
        // A fixed port, so creating the server fails if something else already holds it.
        mirror = HttpServer.create(new InetSocketAddress("127.0.0.1", 5000), 0);
        mirror.createContext("/pretty-log", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                // Each posted body must be a JSON object; every event is queued, and
                // nextScreenshotEvent filters by name.
                events.add(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
            }
            // A length of -1 sends the response with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        mirror.start();
        // Global test settings for the app's host and reporting; tearDown resets both.
        TestConfigState.hostIp = "127.0.0.1";
        TestConfigState.firebaseReportEnabled = true;
        // Reading image data needs this permission granted to the application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers the provider under MediaStore.AUTHORITY so resolver calls on image URIs reach
        // it; the instance is kept so a test can set its flag.
        mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        TestConfigState.firebaseReportEnabled = false;
        TestConfigState.hostIp = null;
        mirror.stop(0);
        session.close();
    }

    @Test
    public void screenshotOfTheListGivesItsScreenshotEvent() throws Exception {
        session.homeAsGuest("guest-1");
        // Waits a second and then idles, so home has settled before any image arrives.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        addImage("/storage/emulated/0/DCIM/Camera/IMG_0001.jpg");
        // A camera photo must give no screenshot event within two seconds.
        assertNull(nextScreenshotEvent(2));

        addImage("/storage/emulated/0/Pictures/Screenshots/Screenshot_20261216.png");
        // Waits up to ten seconds; with no event, event is null and the next line throws.
        JsonObject event = nextScreenshotEvent(10);
        assertEquals("P00002", event.getAsJsonObject("parameters").getAsJsonObject("event").get("page_sn").getAsString());
    }

    @Test
    public void screenshotIsSeenWhereTheMediaStoreTakesNoLimitInTheSortOrder() throws Exception {
        // Set before home opens, so the app's first query already meets the refusing store.
        mediaStore.rejectsLimitInSortOrder = true;
        session.homeAsGuest("guest-1");
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        addImage("/storage/emulated/0/Pictures/Screenshots/Screenshot_20261217.png");
        JsonObject event = nextScreenshotEvent(10);
        assertNotNull(event);
        assertEquals("P00002", event.getAsJsonObject("parameters").getAsJsonObject("event").get("page_sn").getAsString());
    }

    private static void addImage(String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DATA, path);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.WIDTH, 100);
        values.put(MediaStore.Images.Media.HEIGHT, 100);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Idles so that observer callbacks queued by the insert run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject nextScreenshotEvent(int seconds) throws InterruptedException {
        // The deadline is in milliseconds; seconds * 1000L is computed as a long.
        long end = System.currentTimeMillis() + seconds * 1000L;
        // Each poll waits only for the time left, so events with other names do not extend the
        // total wait; e.g. with 10 s and a non-matching event at 3 s, the next poll waits about 7
        // s.
        for (long left; (left = end - System.currentTimeMillis()) > 0; ) {
            JsonObject event = events.poll(left, TimeUnit.MILLISECONDS);
            if (event != null && "app_screenshot".equals(event.get("name").getAsString())) {
                return event;
            }
        }
        // null once the deadline passes with no app_screenshot event.
        return null;
    }
}
