package app.email;

import static app.bootstrap.AppSession.nextStarted;
import static app.bootstrap.AppSession.start;
import static app.bootstrap.AppSession.waitUntil;
import static app.email.MailboxesPageTest.openPage;
import static app.email.MailboxesPageTest.rows;
import static app.email.MailboxesPageTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.testconfig.TestConfigState;

import backend.Backend;
import backend.EmailEndpoints;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.account.EmailGrantGuideActivity;
import com.normebex.shopper.views.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class GrantTest {

    private AppSession session;
    private Backend backend;
    private EmailEndpoints.State mail;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        backend = session.backend;
        mail = EmailEndpoints.of(backend);
        GrantBrowser.install();
    }

    @After
    public void tearDown() {
        TestConfigState.accessToken = null;
        session.close();
    }

    @Test
    public void gmailGrantedFromTheGuideShowsOnTheMailboxesPage() throws Exception {
        String token = signedIn("jane@gmail.com");
        HomeActivity home = session.homeAsGuest(token);
        EmailFragment page = openPage(home);
        RecyclerView list = page.mBinding.mEmailRv;
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        rows(list);
        // With no mailbox the page is one row: tapping it opens the grant guide.
        list.getChildAt(0).performClick();
        Intent guideIntent = nextStarted();
        assertEquals("email_fragment", guideIntent.getStringExtra("source"));
        EmailGrantGuideActivity guide = (EmailGrantGuideActivity) start(guideIntent);

        guide.findViewById(R.id.gmail_auth_tv).performClick();
        ShadowActivity.IntentForResult request = GrantBrowser.request(guide);
        assertTrue(GrantBrowser.authorizationUrl(request).startsWith("https://accounts.google.com/"));
        GrantBrowser.signIn(guide, request, mail.oauth, "jane.doe@gmail.com", null);

        waitUntil(guide::isFinishing);
        assertEquals("jane.doe@gmail.com", mail.of(token).get(0).get("email_address").getAsString());
        // Back on the mailboxes page it shows when the page is shown again.
        home.getSupportFragmentManager().beginTransaction().hide(page).commitNow();
        home.getSupportFragmentManager().beginTransaction().show(page).commitNow();
        waitUntil(() -> rows(list).equals(Collections.singletonList("jane.doe@gmail.com")));
    }
}
