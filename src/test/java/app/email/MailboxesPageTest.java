/*
 * Tests the email page's mailbox list and provides the helpers the other email tests import:
 * signedIn, openPage, rows, row and touchUp. Mailboxes are bound in the backend's mail state
 * before the home opens. The page is opened from the drawer, and its RecyclerView is read through
 * rows, which lays the list out at a fixed size so its child views exist. Actions go through a
 * row's own views, and each check then reads the mail state with box, or the list again. signedIn
 * stores the token in TestConfigState, and tearDown clears it.
 */
package app.email;

import static app.bootstrap.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.testconfig.TestConfigState;

import backend.Backend;
import backend.EmailEndpoints;

import com.google.gson.JsonObject;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class MailboxesPageTest {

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

    static String signedIn(String email) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String jwt = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(("{\"email\":\"" + email + "\",\"exp\":4102444800}").getBytes(StandardCharsets.UTF_8)) + ".sig";
        // Kept in the shared static, where afterSignIn in the guide test reads it back.
        TestConfigState.accessToken = jwt;
        return jwt;
    }

    @Test
    public void mailboxesPageListsSwitchesUnbindsAndCopiesTheForwardAddress() throws Exception {
        String token = signedIn("jane@gmail.com");
        mail.bind(token, "jane@gmail.com", "gmail", true, false);
        mail.bind(token, "jane@outlook.com", "outlook", false, false);
        HomeActivity home = session.homeAsGuest(token);
        EmailFragment page = openPage(home);
        RecyclerView list = page.mBinding.mEmailRv;
        // Waits for exactly these two rows, in this order.
        waitUntil(() -> rows(list).equals(java.util.Arrays.asList("jane@gmail.com", "jane@outlook.com")));

        // Sync on for the Outlook mailbox: the switch sends the change, the row follows the answer.
        touchUp(row(list, "jane@outlook.com").findViewById(R.id.sync_enable_sw));
        // The backend copy changes first, and the switch is then expected to follow it.
        waitUntil(() -> box(token, "jane@outlook.com").get("opened_email_sync_switch").getAsBoolean());
        waitUntil(() -> ((Switch) row(list, "jane@outlook.com").findViewById(R.id.sync_enable_sw)).isChecked());

        // Sync off for Gmail asks first; Turn off sends it.
        touchUp(row(list, "jane@gmail.com").findViewById(R.id.sync_enable_sw));
        // Turning Gmail sync off shows a confirm held in home.alertDialog, and nothing is sent
        // until its positive button is clicked.
        androidx.appcompat.app.AlertDialog ask = home.alertDialog;
        assertTrue(ask.isShowing());
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !box(token, "jane@gmail.com").get("opened_email_sync_switch").getAsBoolean());
        waitUntil(() -> !((Switch) row(list, "jane@gmail.com").findViewById(R.id.sync_enable_sw)).isChecked());

        // Remove (the swiped row's button) asks first; Delete unbinds the mailbox.
        row(list, "jane@outlook.com").findViewById(R.id.right_rl).performClick();
        home.alertDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // One mailbox is left in the backend, and then one row in the list.
        waitUntil(() -> mail.of(token).size() == 1);
        waitUntil(() -> rows(list).equals(java.util.Collections.singletonList("jane@gmail.com")));

        // The header's forward address is copied.
        TextView header = (TextView) list.getChildAt(0);
        android.text.Spanned text = (android.text.Spanned) header.getText();
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(header);
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) home.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(home.getString(R.string.forward_email), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void reauthorizingAnExpiredMailboxGrantsItAgainFromThePage() throws Exception {
        String token = signedIn("jane@gmail.com");
        // Bound with the last flag true, which the row shows as its re-auth view; the test ends by
        // waiting for need_reauthorize to turn false.
        mail.bind(token, "jane@gmail.com", "gmail", true, true);
        // Installed before the home opens so the page's authorization request is captured.
        GrantBrowser.install();
        HomeActivity home = session.homeAsGuest(token);
        EmailFragment page = openPage(home);
        RecyclerView list = page.mBinding.mEmailRv;
        waitUntil(() -> rows(list).contains("jane@gmail.com"));
        assertTrue(row(list, "jane@gmail.com").findViewById(R.id.re_auth_view).isShown());

        row(list, "jane@gmail.com").findViewById(R.id.auth_tv).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = GrantBrowser.request(home);
        assertEquals("jane@gmail.com", android.net.Uri.parse(GrantBrowser.authorizationUrl(request)).getQueryParameter("login_hint"));
        // Backing out of Google's page: the failed-grant dialog offers to try again.
        GrantBrowser.cancel(home, request);
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Try again starts a second request with the same login_hint, which is answered with a
        // real sign-in.
        request = GrantBrowser.request(home);
        assertEquals("jane@gmail.com", android.net.Uri.parse(GrantBrowser.authorizationUrl(request)).getQueryParameter("login_hint"));
        GrantBrowser.signIn(home, request, mail.oauth, "jane@gmail.com", null);

        // The grant clears need_reauthorize in the backend, and the row then hides its re-auth
        // view.
        waitUntil(() -> !box(token, "jane@gmail.com").get("need_reauthorize").getAsBoolean());
        waitUntil(() -> !row(list, "jane@gmail.com").findViewById(R.id.re_auth_view).isShown());
    }

    @Test
    public void mailboxesCachedOnTheDeviceShowWhenTheServerCannotBeReached() throws Exception {
        String token = signedIn("jane@gmail.com");
        mail.bind(token, "jane@gmail.com", "gmail", true, false);
        mail.bind(token, "jane@outlook.com", "outlook", false, false);
        HomeActivity home = session.homeAsGuest(token);
        RecyclerView list = openPage(home).mBinding.mEmailRv;
        // This first fetch is the one whose result is expected to be cached on the device.
        waitUntil(() -> rows(list).size() == 2);

        // The server goes out of reach; the page opened anew shows what the last fetch cached.
        TestConfigState.serverHost = "http://127.0.0.1:1/";
        // Clears the static TrackingService instance together with the host change, so the new
        // home does not reuse the instance made while the server answered.
        app.net.observer.TrackingService.instance = null;
        // A fresh HomeActivity whose page must still list both mailboxes in order.
        HomeActivity again = (HomeActivity) AppSession.start(new android.content.Intent(home, HomeActivity.class));
        RecyclerView cached = openPage(again).mBinding.mEmailRv;
        waitUntil(() -> rows(cached).equals(java.util.Arrays.asList("jane@gmail.com", "jane@outlook.com")));
    }

    /** Opens the drawer's email entry. */
    static EmailFragment openPage(HomeActivity home) {
        // Idling the main looper runs the fragment transaction; the lookup returns null if nothing
        // was added under email_fragment.
        home.findViewById(R.id.nav_drawer_item_email_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (EmailFragment) home.getSupportFragmentManager().findFragmentByTag("email_fragment");
    }

    private JsonObject box(String token, String address) {
        // Searches this token's mailboxes in order and fails the test rather than returning null.
        for (JsonObject box : mail.of(token)) {
            if (box.get("email_address").getAsString().equals(address)) return box;
        }
        throw new AssertionError("no mailbox " + address);
    }

    static void touchUp(View view) {
        // A lone ACTION_UP at (1,1) with zero times, dispatched straight to the view; the tests
        // rely on this up event alone toggling the switch.
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(up);
        // Recycled because obtain takes the event from a shared pool; the idle then runs whatever
        // the toggle posted.
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, String address) {
        // Lays the list out first so getChildAt sees the current rows.
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without an address view, such as the header, give null and are skipped.
            TextView shown = list.getChildAt(i).findViewById(R.id.email_address_tv);
            if (shown != null && shown.getText().toString().equals(address)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + address);
    }

    static List<String> rows(RecyclerView list) {
        // The list is measured and laid out at exactly 1080 by 1920 because RecyclerView only
        // creates and binds children during layout. Rows past that height are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView address = list.getChildAt(i).findViewById(R.id.email_address_tv);
            if (address != null) out.add(address.getText().toString());
        }
        return out;
    }
}
