package app.email;

import static app.bootstrap.AppSession.nextStarted;
import static app.bootstrap.AppSession.start;
import static app.bootstrap.AppSession.waitUntil;
import static app.email.MailboxesPageTest.openPage;
import static app.email.MailboxesPageTest.rows;
import static app.email.MailboxesPageTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.account.state.EmailActionListener;
import app.account.state.EmailSyncManager;
import app.core2.AppUtils;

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
import org.robolectric.shadows.ShadowDialog;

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

    @Test
    public void aCancelledGrantOneWithoutGmailAccessAndAnotherAccountsMailboxBindNothing() throws Exception {
        String token = signedIn("jane@gmail.com");
        mail.bind("other-account", "shared@gmail.com", "gmail", true, false);
        HomeActivity home = session.homeAsGuest(token);
        EmailGrantGuideActivity.start(home, "email_fragment");
        EmailGrantGuideActivity guide = (EmailGrantGuideActivity) start(nextStarted());

        guide.findViewById(R.id.gmail_auth_tv).performClick();
        GrantBrowser.cancel(guide, GrantBrowser.request(guide));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading(guide));

        // Gmail access unticked on Google's consent page: the code is not sent.
        guide.findViewById(R.id.gmail_auth_tv).performClick();
        GrantBrowser.signIn(guide, GrantBrowser.request(guide), mail.oauth, "jane@gmail.com", "openid email");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, oauthCalls());

        guide.findViewById(R.id.gmail_auth_tv).performClick();
        GrantBrowser.signIn(guide, GrantBrowser.request(guide), mail.oauth, "shared@gmail.com", null);
        waitUntil(() -> oauthCalls() == 1 && !loading(guide));
        assertFalse(guide.isFinishing());
        assertTrue(mail.of(token).isEmpty());
    }

    @Test
    public void expiredGrantDialogSnoozesSevenDaysWhenDismissedAndTheGrantDialogsAskAgainForThatMailbox() throws Exception {
        String token = signedIn("jane@gmail.com");
        HomeActivity home = session.homeAsGuest(token);
        EmailSyncManager manager = EmailSyncManager.SingletonHolder.INSTANCE;
        // The dialog was last shown a day ago.
        long shownAt = System.currentTimeMillis() - 86400000L;
        AppUtils.setLongPreference("NORMEBEX_INFO", "google_grant_expire_dialog_last_show_time", shownAt);

        manager.showReauthorizeDialog(home, "jane@gmail.com", "gmail");
        Dialog expired = ShadowDialog.getLatestDialog();
        expired.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shownAt + 7 * 86400000L,
                AppUtils.getLongPreference("NORMEBEX_INFO", "google_grant_expire_dialog_last_show_time", 0L));

        manager.showReauthorizeDialog(home, "jane@gmail.com", "gmail");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertAsksFor(home, "jane@gmail.com");

        manager.showDuplicateAuthDialog(home, new EmailActionListener(manager, home, "jane.work@gmail.com"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertAsksFor(home, "jane.work@gmail.com");

        manager.showGrantFailDialog(home, "jane.home@gmail.com", true, "gmail");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertAsksFor(home, "jane.home@gmail.com");
        assertEquals(1, manager.syncAttempts);
    }

    private static void assertAsksFor(HomeActivity home, String mailbox) throws InterruptedException {
        ShadowActivity.IntentForResult request = GrantBrowser.request(home);
        assertEquals(4402, request.requestCode);
        assertEquals(mailbox, Uri.parse(GrantBrowser.authorizationUrl(request)).getQueryParameter("login_hint"));
    }

    private static boolean loading(EmailGrantGuideActivity guide) {
        return guide.loadingDialog != null && guide.loadingDialog.isShowing();
    }

    private int oauthCalls() {
        int n = 0;
        synchronized (backend.calls) {
            for (Backend.Call call : backend.calls) {
                n += call.path.equals("tracking/v1/email/oauth") ? 1 : 0;
            }
        }
        return n;
    }
}
