/*
 * Checks that HomeActivity swaps drawer pages in one fragment container. A guest home opens on the
 * shipment list. Each drawer row is then opened through the toolbar's drawer button, and the test
 * checks that exactly one fragment of the row's class is visible and that its tag, the toolbar
 * title and the closed drawer all match. The walk ends back on the list, and the final count shows
 * that the first list fragment was reused.
 */
package com.normebex.shopper.views.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.home.drawer.NavFragment;
import app.shipment.tracking.TrackingListFragment;

import com.normebex.NormeBex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home hosts the drawer's pages: the shipment list on start, each drawer row its own page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class HomeDrawerTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
    }

    @After
    public void tearDown() {
        session.close();
    }

    /**
     * Returns the only visible fragment, or null if none is visible; finding a second visible one
     * fails the test, so each call also checks that pages never overlap.
     */
    private static Fragment shown(HomeActivity home) {
        Fragment shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertEquals("one page at a time", null, shown);
                shown = f;
            }
        }
        return shown;
    }

    /** The toolbar's drawer button. */
    private static View menuButton(HomeActivity home) {
        // The drawer button is found by matching its content description against the home_menu
        // string, because the toolbar holds it as an unnamed child view.
        for (int i = 0; i < home.toolbar.getChildCount(); i++) {
            View child = home.toolbar.getChildAt(i);
            if (home.getString(R.string.home_menu).contentEquals(String.valueOf(child.getContentDescription()))) {
                return child;
            }
        }
        throw new AssertionError("no drawer button");
    }

    @Test
    public void startShowsTheShipmentListAndEachDrawerRowSwitchesToItsPageWithItsTitle() throws Exception {
        HomeActivity home = session.homeAsGuest("guest-drawer");
        assertTrue(shown(home) instanceof TrackingListFragment);
        assertEquals(home.getString(NavFragment.TRACKING_LIST_FRAGMENT.titleRes), home.toolbar.getTitle().toString());

        // The list page comes last, so the loop ends by going back to the fragment made at start,
        // and the count after the loop can check that it was kept.
        for (NavFragment nav : new NavFragment[]{NavFragment.HISTORY_FRAGMENT, NavFragment.ABOUT_FRAGMENT,
                NavFragment.LANGUAGE_FRAGMENT, NavFragment.FEEDBACK_FRAGMENT, NavFragment.NOTIFICATION_FRAGMENT,
                NavFragment.EMAIL_FRAGMENT, NavFragment.ACCOUNT_FRAGMENT, NavFragment.SHIPPING_FRAGMENT,
                NavFragment.TRACKING_LIST_FRAGMENT}) {
            menuButton(home).performClick();
            home.findViewById(nav.layoutId).performClick();
            // The page switch is not done when the click returns, so this waits until a fragment
            // of the row's class is the one visible.
            AppSession.waitUntil(() -> nav.fragmentClass.isInstance(shown(home)));
            // The activity's current tag must match the fragment's tag, or the next switch would
            // start from the wrong page.
            assertEquals(nav.tag, home.mCurrentTag);
            assertEquals(nav.tag, shown(home).getTag());
            assertEquals(home.getString(nav.titleRes), home.toolbar.getTitle().toString());
            assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        }
        // The list was kept while other pages showed, not built again.
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TrackingListFragment).count());
    }
}
