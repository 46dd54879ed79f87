/*
 * Robolectric tests that open the About page from the home drawer as a guest and drive its views.
 * Each test gets a fresh AppSession in setUp that tearDown closes. openFromDrawer taps the
 * toolbar's last child and the drawer row, then waits until the page is visible. Update state is
 * written to preferences before the page opens, and every tap that starts a screen is checked
 * through nextStarted.
 */
package app.about.tap;

import static app.bootstrap.AppSession.nextStarted;
import static app.bootstrap.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.core2.AppUtils;
import app.home.drawer.NavFragment;

import com.normebex.NormeBex.R;
import com.normebex.framework.test.TestConfigActivity;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.web.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The drawer's About page: version, the new-version tip, its pages, and the hidden test entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class AboutFragmentTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
    }

    @After
    public void tearDown() {
        session.close();
    }

    /** Opens the drawer from the toolbar and picks the page's row. */
    static Fragment openFromDrawer(HomeActivity home, NavFragment nav) throws Exception {
        // The drawer opener is taken to be the toolbar's last child, so this lookup depends on the
        // toolbar's child order.
        home.toolbar.getChildAt(home.toolbar.getChildCount() - 1).performClick();
        home.findViewById(nav.layoutId).performClick();
        // The page's transaction need not have run right after the click, so the test polls until
        // the fragment is attached and visible before returning it.
        waitUntil(() -> {
            Fragment page = home.getSupportFragmentManager().findFragmentByTag(nav.tag);
            return page != null && page.isVisible();
        });
        return home.getSupportFragmentManager().findFragmentByTag(nav.tag);
    }

    /**
     * Each performClick runs synchronously, so the taps register in order.
     */
    private static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
    }

    @Test
    public void aboutShowsVersionAndNewVersionTipAndOpensItsPages() throws Exception {
        // The update check stored a newer version.
        AppUtils.setIntPreference("app_update_prefs", "latest_version_code", 2);
        // The tip's text uses the stored name rather than the code, which is why "2.0" appears in
        // the string asserted below.
        AppUtils.setStringPreference("app_update_prefs", "latest_version_name", "2.0");
        HomeActivity home = session.homeAsGuest("guest-about");
        AboutFragment about = (AboutFragment) openFromDrawer(home, NavFragment.ABOUT_FRAGMENT);

        // A debug build shows its build suffix after the version name.
        assertEquals("1.0_20210803195043_#3377", about.versionNameTv.getText().toString());
        assertEquals(View.VISIBLE, about.newVersionTipsTv.getVisibility());
        assertEquals("New version 2.0 available", about.newVersionTipsTv.getText().toString());

        about.aboutUsRl.performClick();
        // Each nextStarted call takes the next started intent, so the reads must follow the same
        // order as the taps.
        Intent page = nextStarted();
        // The About Us row opens the web screen with the page's address and the string-resource
        // title as extras.
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.parcelapp.example/about-us", page.getStringExtra("web_url"));
        assertEquals(home.getString(R.string.about_us), page.getStringExtra("title"));
        // This build is a domestic channel (AppSession): Terms and Privacy are the bundled pages.
        about.termsOfServiceRl.performClick();
        assertEquals("file:///android_asset/agreement/zh/terms_of_use.html", nextStarted().getStringExtra("web_url"));
        about.privacyPolicyRl.performClick();
        assertEquals("file:///android_asset/agreement/zh/privacy_policy.html", nextStarted().getStringExtra("web_url"));

        // The tip takes the user to the store page for the update.
        about.newVersionTipsAnchor.performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.normebex.NormeBex", store.getDataString());
    }

    @Test
    public void noTipWithoutANewerStoredVersion() throws Exception {
        AppUtils.setIntPreference("app_update_prefs", "latest_version_code", 1);
        HomeActivity home = session.homeAsGuest("guest-about");
        AboutFragment about = (AboutFragment) openFromDrawer(home, NavFragment.ABOUT_FRAGMENT);
        // INVISIBLE rather than GONE, so the tip keeps its space in the layout.
        assertEquals(View.INVISIBLE, about.newVersionTipsTv.getVisibility());
    }

    @Test
    public void hiddenTapSequenceAsksForThePasswordAndOnlyTheRightOneOpensTestConfig() throws Exception {
        HomeActivity home = session.homeAsGuest("guest-about");
        AboutFragment about = (AboutFragment) openFromDrawer(home, NavFragment.ABOUT_FRAGMENT);

        // A wrong tap spoils the sequence until the version name starts it again.
        tap(about.versionNameTv, 1);
        tap(about.newVersionTipsAnchor, 4);
        tap(about.versionTv, 4);
        // Null means no dialog has been shown at all: four anchor taps and four version taps do
        // not open the prompt.
        assertNull(ShadowDialog.getLatestDialog());

        // One name tap, five anchor taps and three version taps make the sequence that opens the
        // prompt; the first try differed by one anchor tap and one version tap.
        tap(about.versionNameTv, 1);
        tap(about.newVersionTipsAnchor, 5);
        tap(about.versionTv, 3);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        EditText password = prompt.findViewById(R.id.password_et);

        password.setText("0000$");
        prompt.findViewById(R.id.confirm_btn).performClick();
        // Pending main-thread work is run so the toast is in place before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("password error", ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString());
        // A wrong password starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The password is the time of day with 17 between hours and minutes, then "$".
        password.setText(new SimpleDateFormat("HH17mm").format(new Date()) + "$");
        prompt.findViewById(R.id.confirm_btn).performClick();
        Intent config = nextStarted();
        assertEquals(TestConfigActivity.class.getName(), config.getComponent().getClassName());
        // The config screen must start with NEW_TASK, checked by masking that flag out of the
        // intent's flags.
        assertTrue((config.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
