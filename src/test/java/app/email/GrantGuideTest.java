package app.email;

import static app.bootstrap.AppSession.nextStarted;
import static app.bootstrap.AppSession.start;
import static app.bootstrap.AppSession.waitUntil;
import static app.email.MailboxesPageTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.testconfig.TestConfigState;

import backend.Backend;
import backend.EmailEndpoints;

import com.normebex.shopper.views.account.EmailGrantGuideActivity;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.scheme.RouterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The grant guide where the router opens it after sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class GrantGuideTest {

    private AppSession session;
    private Backend backend;
    private EmailEndpoints.State mail;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        backend = session.backend;
        mail = EmailEndpoints.of(backend);
    }

    @After
    public void tearDown() {
        TestConfigState.accessToken = null;
        session.close();
    }

    @Test
    public void afterSignInTheRouterOpensTheGuideForAMailAccountWithNoSyncedMailbox() throws Exception {
        signedIn("jane@gmail.com");
        RouterActivity router = afterSignIn();
        waitUntil(router::isFinishing);
        Intent next = nextStarted();
        assertEquals(EmailGrantGuideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login_page", next.getStringExtra("source"));
    }

    @Test
    public void afterSignInTheRouterGoesHomeWhenAMailboxSyncsOrTheAccountIsNoMailAccount() throws Exception {
        String token = signedIn("jane@gmail.com");
        mail.bind(token, "jane@gmail.com", "gmail", true, false);
        RouterActivity router = afterSignIn();
        waitUntil(router::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());

        signedIn("jane@company.example");
        router = afterSignIn();
        waitUntil(router::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The router as the sign-in page hands on to it, asking it to check the grant status. */
    private RouterActivity afterSignIn() throws Exception {
        HomeActivity home = session.homeAsGuest(TestConfigState.accessToken);
        RouterActivity.launch(home, null, true);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("need_check_grant_status", false));
        return (RouterActivity) start(intent);
    }
}
