package app.feedback.ui;

import static app.bootstrap.AppSession.nextStarted;
import static app.bootstrap.AppSession.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.home.drawer.NavFragment;
import app.log.Logger;
import app.testconfig.TestConfigState;

import com.normebex.shopper.views.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.stream.Stream;

/** The drawer's feedback page: Like goes to the store, Dislike sends the logs and a feedback email. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class AppRatingFragmentTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
    }

    @After
    public void tearDown() {
        TestConfigState.uploadLogEnabled = false;
        session.close();
    }

    private AppRatingFragment openFromDrawer() throws Exception {
        HomeActivity home = session.homeAsGuest("guest-rate");
        home.toolbar.getChildAt(home.toolbar.getChildCount() - 1).performClick();
        home.findViewById(NavFragment.FEEDBACK_FRAGMENT.layoutId).performClick();
        waitUntil(() -> {
            Fragment page = home.getSupportFragmentManager().findFragmentByTag(NavFragment.FEEDBACK_FRAGMENT.tag);
            return page != null && page.isVisible();
        });
        return (AppRatingFragment) home.getSupportFragmentManager().findFragmentByTag(NavFragment.FEEDBACK_FRAGMENT.tag);
    }

    /** Files the storage stand-in received (its bucket folders under the app's files). */
    private static long uploadedLogs() throws Exception {
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "storage");
        if (!root.exists()) {
            return 0;
        }
        try (Stream<java.nio.file.Path> files = Files.walk(root.toPath())) {
            return files.filter(p -> Files.isRegularFile(p) && p.toString().contains("/log/")
                    && !p.toString().endsWith(".metadata")).count();
        }
    }

    @Test
    public void likeOpensTheStorePage() throws Exception {
        AppRatingFragment page = openFromDrawer();
        page.likeView.performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.normebex.NormeBex", store.getDataString());
    }

    @Test
    public void dislikeUploadsTheLogsAndOpensTheFeedbackEmail() throws Exception {
        // The debug build's log-upload switch is on.
        TestConfigState.uploadLogEnabled = true;
        AppRatingFragment page = openFromDrawer();
        Logger.logValueI("rating", "a line for today's log");
        page.dislikeView.performClick();

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertArrayEquals(new String[]{"support+android@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback (1.0)", email.getStringExtra(Intent.EXTRA_SUBJECT));
        waitUntil(() -> {
            try {
                return uploadedLogs() > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void withUploadOffDislikeSendsNoLogs() throws Exception {
        AppRatingFragment page = openFromDrawer();
        Logger.logValueI("rating", "a line for today's log");
        page.dislikeView.performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        Thread.sleep(500);
        assertEquals(0, uploadedLogs());
    }
}
