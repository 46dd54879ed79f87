/*
 * Drives a guest from the home screen's drawer to the shipping tab, fills the quote card through
 * two zip-code searches and a typed weight, and asks for a price. It then starts the service page
 * from the recorded intent and picks a service row to capture the checkout intent. Robolectric
 * records started activities instead of launching them, so each step reads the intent from the
 * activity's shadow and starts it with AppSession.start. Where a result is expected, the step
 * hands it back with receiveResult. The static helpers take the session or fragment as arguments
 * and run in the order openShippingTab, askForPrice (which calls searchZip twice), servicePage and
 * pick. The fake backend's zip list and call log are the shared state the steps feed and the
 * assertions read.
 */
package app.ship.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.bootstrap.AppSession.start;
import static app.bootstrap.AppSession.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.ship.entity.ShipServiceEntity;

import backend.Backend;
import backend.ShipEndpoints;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.home.HomeActivity;
import app.home.drawer.NavFragment;
import com.normebex.shopper.views.ship.ChooseServiceActivity;
import com.normebex.shopper.views.ship.SearchZipCodeActivity;
import com.normebex.shopper.views.ship.ShipActivity;
import com.normebex.shopper.views.ship.state.CheckoutViewEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/**
 * Choosing a service: the shipping tab's quote card asks for a price, the service page lists the
 * services of the package, and a picked one opens the checkout with the card's package.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class ChooseServiceTest {

    /**
     * Guest token the home screen is opened with for this class's test.
     */
    static final String TOKEN = "ship-service-guest";

    /**
     * Opened in setUp and closed in tearDown around every test.
     */
    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        // Sets a remote-config default before any screen starts, so code reading this key during
        // the flow sees it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("usps_bool_server_invalid", "true"));
    }

    @After
    public void tearDown() {
        session.close();
    }

    /** Home from the launcher, then the drawer's shipping row. */
    static ShippingFragment openShippingTab(AppSession session, String token) throws Exception {
        HomeActivity home = session.homeAsGuest(token);
        // Clicking the toolbar's last child is what makes the drawer row clicked next reachable,
        // so this depends on the toolbar's child order.
        home.toolbar.getChildAt(home.toolbar.getChildCount() - 1).performClick();
        home.findViewById(NavFragment.SHIPPING_FRAGMENT.layoutId).performClick();
        // Fragment transactions commit later than the click, so the tab is polled; reading it
        // right after the click could give null.
        waitUntil(() -> shipping(home) != null);
        return shipping(home);
    }

    /**
     * Walks every fragment of the activity's manager and returns the first ShippingFragment that
     * is visible, or null, so a hidden instance is never returned.
     */
    private static ShippingFragment shipping(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShippingFragment && f.isVisible()) {
                return (ShippingFragment) f;
            }
        }
        return null;
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 4000 pixels so its adapter binds rows
     * without a real window. It returns the first child, which in this flow is the quote card, or
     * null when no row is bound.
     */
    static View layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(0);
    }

    /** Picks the first zip code the search finds for the text, from the quote card's field. */
    static void searchZip(ShippingFragment tab, int field, String text) throws Exception {
        // The zip field starts the search screen for a result instead of editing in place, so the
        // request intent is read from the home activity's shadow and started by hand.
        layout(tab.binding.shippingRcv).findViewById(field).performClick();
        Activity home = tab.requireActivity();
        Intent search = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(SearchZipCodeActivity.class.getName(), search.getComponent().getClassName());
        SearchZipCodeActivity zipScreen = (SearchZipCodeActivity) start(search);
        ((EditText) zipScreen.findViewById(R.id.search_country_et)).setText(text);
        // Results come from the fake backend's zip list asynchronously, so rows are awaited before
        // the first one is clicked; text matching no entry never satisfies this wait.
        waitUntil(() -> zipScreen.adapter.getItemCount() > 0);
        // Laying out the result list binds its rows, and clicking the first one sets the search
        // screen's result.
        layout(zipScreen.findViewById(R.id.search_contact_rv)).performClick();
        // The search's result code and intent are delivered back under the same request intent,
        // and idling the main looper runs whatever that delivery posts.
        shadowOf(home).receiveResult(search, shadowOf(zipScreen).getResultCode(), shadowOf(zipScreen).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Fills the quote card (origin, destination, weight) and asks for the price. */
    static Intent askForPrice(AppSession session, ShippingFragment tab, String weight) throws Exception {
        // The backend's list is changed in place, so the two entries added here are what the
        // searches find: text 100 is expected to end on 10001 and 941 on 94105, as the waits below
        // check.
        List<JsonObject> zips = ShipEndpoints.zipCodes(session.backend);
        zips.add(zip("10001", "New York", "NY"));
        zips.add(zip("94105", "San Francisco", "CA"));
        // The card list must hold exactly one item, because layout returns the first child and
        // that child is treated as the card.
        waitUntil(() -> tab.sendShipmentAdapter.getItemCount() == 1);
        searchZip(tab, R.id.from_zip_code_et, "100");
        // The picked zip reaches the card's entity asynchronously; waiting for it keeps the second
        // search from starting before the first has landed.
        waitUntil(() -> "10001".equals(tab.sendShipmentAdapter.getCurrentList().get(0).getFromZipCode()));
        searchZip(tab, R.id.to_zip_code_et, "941");
        waitUntil(() -> "94105".equals(tab.sendShipmentAdapter.getCurrentList().get(0).getToZipCode()));
        // Laid out again so the card's view holds the new zip codes before the weight is typed
        // into it.
        View card = layout(tab.binding.shippingRcv);
        ((EditText) card.findViewById(R.id.weight_et)).setText(weight);
        TextView getPrice = card.findViewById(R.id.get_price_tv);
        // With origin, destination and weight set, the button is expected enabled; a disabled
        // button means an earlier step did not land.
        assertTrue(getPrice.isEnabled());
        getPrice.performClick();
        // The price click is expected to start the service page; its intent is returned unstarted
        // so the caller starts it.
        Intent next = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ChooseServiceActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The service page's rows once the list is there. */
    static ShipServiceFragment servicePage(ChooseServiceActivity activity) throws Exception {
        // The page fragment is added under BOX_FRAGMENT_TAG after the activity starts, so it is
        // awaited by tag; its rows load later and are awaited as well.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(ChooseServiceActivity.BOX_FRAGMENT_TAG) != null);
        ShipServiceFragment page = (ShipServiceFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ChooseServiceActivity.BOX_FRAGMENT_TAG);
        waitUntil(() -> page.getAdapter().getItemCount() > 0);
        return page;
    }

    /** Picks the service row of that name; the checkout that opens is returned. */
    static Intent pick(ShipServiceFragment page, String name) throws Exception {
        // Only bound rows become children, so a row lying past the 4000-pixel viewport is never
        // matched and ends in the AssertionError.
        RecyclerView list = page.viewBinding.recyclerView;
        layout(list);
        List<ShipServiceEntity> rows = page.getAdapter().getCurrentList();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // A child's index need not equal its list position, so the entity is found through the
            // holder's binding adapter position.
            ShipServiceEntity row = rows.get(list.getChildViewHolder(child).getBindingAdapterPosition());
            // Only rows of view type 10 are matched by name, so a row of any other type with the
            // same text is passed over.
            if (row.getViewType() == 10 && name.equals(row.getName())) {
                Activity activity = page.requireActivity();
                // Screens started before (the zip searches) are not the ones looked for.
                while (shadowOf(activity).getNextStartedActivity() != null) {
                }
                // After draining, the next recorded start can only come from this click; it is
                // awaited because the checkout may start after asynchronous work.
                child.performClick();
                waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        // Reached when no bound row has that name.
        throw new AssertionError("no service row " + name);
    }

    @Test
    public void aPickedServiceOpensTheCheckoutWithTheQuoteCardsPackage() throws Exception {
        ShippingFragment tab = openShippingTab(session, TOKEN);
        // Weight 2 is typed here, and the checkout entity at the end must carry 2.0.
        Intent choose = askForPrice(session, tab, "2");

        // Robolectric only recorded the intent, so the service page is started from it here.
        ChooseServiceActivity activity = (ChooseServiceActivity) start(choose);
        ShipServiceFragment page = servicePage(activity);
        // The box page lists box packages, each with its services.
        List<ShipServiceEntity> rows = page.getAdapter().getCurrentList();
        assertEquals("Small Flat Rate Box", rows.get(0).getServiceTypeName());
        assertEquals("USPS Priority Mail", rows.get(1).getName());
        // The rows must come with a POST to the service-type path in the backend's call log.
        assertTrue(called("POST", "tracking/v1/service/type"));

        Intent checkout = pick(page, "USPS Priority Mail");
        assertEquals(ShipActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout intent carries the fake backend's key constant under the stripe_config
        // extra.
        assertEquals(ShipEndpoints.STRIPE_PUBLISH_KEY, checkout.getStringExtra("stripe_config"));
        CheckoutViewEntity entity = checkout.getParcelableExtra("check_entity");
        assertNotNull(entity);
        // The checkout starts from the quote card: its origin, destination and weight.
        assertEquals("10001", entity.getFromAddress().getZipCode());
        assertEquals("New York", entity.getFromAddress().getCityName());
        assertEquals("94105", entity.getToAddress().getZipCode());
        // Compared with zero tolerance, because the typed text 2 must become exactly 2.0.
        assertEquals(2f, entity.getPackageInfoEntity().getWeight().getValue(), 0f);
    }

    /**
     * Reports whether the backend logged any call with this method and path, holding the log's
     * monitor while iterating so the scan does not overlap with writers that lock the same list.
     */
    boolean called(String method, String path) {
        synchronized (session.backend.calls) {
            for (Backend.Call call : session.backend.calls) {
                if (call.method.equals(method) && call.path.equals(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a zip entry with zip_code, city_name and state_name, the fields askForPrice appends
     * to the backend's list.
     */
    static JsonObject zip(String code, String city, String state) {
        JsonObject z = new JsonObject();
        z.addProperty("zip_code", code);
        z.addProperty("city_name", city);
        z.addProperty("state_name", state);
        return z;
    }
}
