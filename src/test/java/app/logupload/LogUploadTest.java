package app.logupload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.core2.AppUtils;

import com.dianping.logan.Logan;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Log upload from an error path: a shipment page's link that carries no utm values is imported,
 * and the import's utm check reports it and uploads the logs app/log wrote, when Remote Config
 * allows. The rating page's upload (the debug switch) is AppRatingFragmentTest's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class LogUploadTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        AppUtils.setBooleanPreference("NORMEBEX_INFO", "has_agree_private_scheme", true);
        session.backend.addGuest("guest-1");
        AppUtils.setStringPreference("account_config", "anonymous_account_token", "guest-1");
        // The upload app is the JVM's first: its storage may hold an earlier test's uploads.
        try (Stream<Path> files = Files.walk(storage().toPath())) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (java.nio.file.NoSuchFileException ignored) {
            // nothing uploaded yet
        }
    }

    @After
    public void tearDown() {
        FirebaseRemoteConfig.server.clear();
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        session.close();
    }

    /** Opens a shipment page's link without utm values as a browser hands it on, until the detail opens. */
    private static void openLinkWithoutUtm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://track.parceltracker.example/ups/1Z999"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        AppSession.start(intent);
        AppSession.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(TrackingDetailActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The log files the storage stand-in holds (its bucket folders under the upload app's files). */
    private static File storage() {
        return new File(LogUploadManager.InstanceHolder.INSTANCE.firebaseApp.getApplicationContext().getFilesDir(),
                "storage");
    }

    private static List<Path> uploaded() throws Exception {
        File root = storage();
        if (!root.exists()) {
            return List.of();
        }
        try (Stream<Path> files = Files.walk(root.toPath())) {
            return files.filter(p -> Files.isRegularFile(p) && p.toString().contains("/log/")
                    && !p.toString().endsWith(".metadata")).collect(Collectors.toList());
        }
    }

    @Test
    public void linkWithoutUtmValuesUploadsTodaysLogWhenRemoteConfigAllows() throws Exception {
        FirebaseRemoteConfig.server.put("logging_bool_upload_enable", "true");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        openLinkWithoutUtm();
        AppSession.waitUntil(() -> {
            try {
                return !uploaded().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Path file = uploaded().get(0);
        File today = Logan.requireControlCenter().dayFile(System.currentTimeMillis());
        assertEquals(today.getName(), file.getFileName().toString());
        assertTrue(file.toString().contains("/android/"));
        // What was sent is what app/log had written (the day's file goes on growing after it).
        byte[] sent = Files.readAllBytes(file);
        assertTrue(sent.length > 0);
        byte[] written = Files.readAllBytes(today.toPath());
        assertArrayEquals(sent, Arrays.copyOf(written, sent.length));
    }

    @Test
    public void withUploadOffTheErrorPathSendsNothing() throws Exception {
        openLinkWithoutUtm();
        Thread.sleep(1000);
        assertTrue(uploaded().isEmpty());
    }
}
