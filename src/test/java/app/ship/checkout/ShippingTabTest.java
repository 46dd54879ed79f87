/*
 * Drives the home screen's shipping tab under Robolectric against the backend held by an
 * AppSession that is opened before each test and closed after it. Each test seeds labels or zip
 * codes through ShipEndpoints and opens the tab from the drawer. It then acts on views it lays out
 * by hand, and polls with waitUntil until the fragment's adapters or the server's JSON show the
 * change. Shared helpers find rows by title, reach a row's view, walk the zip code search screen
 * and hand its result back, and scan the backend's recorded calls.
 */
package app.ship.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.bootstrap.AppSession.start;
import static app.bootstrap.AppSession.waitUntil;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.core2.AppUtils;
import app.model.event.EventInfo;
import app.ship.entity.ShipItemEntity;

import backend.Backend;
import backend.ShipEndpoints;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.abs.AbsCommonActivity;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.ship.SearchZipCodeActivity;
import com.normebex.shopper.views.ship.ShipActivity;
import com.normebex.shopper.views.ship.model.adapter.entity.SendShipmentEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

/**
 * The shipping tab as a guest meets it from home's drawer: the labels the server holds, marking
 * one shipped, the zip code search of the quote card and the button that loads the payment
 * settings before the checkout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class ShippingTabTest {

    /**
     * Every test opens home with this guest token, and the labels it seeds are added under the
     * same token so they belong to the account the tab loads.
     */
    private static final String TOKEN = "ship-guest";

    /**
     * Replaced for every test; its backend field holds the server state and the call log that the
     * tests read and change.
     */
    private AppSession session;
    @Before
    public void setUp() throws Exception {
        // Opens a new session before every test, so no test sees the labels or zip codes another
        // one seeded.
        session = AppSession.open();
    }

    @After
    public void tearDown() {
        // Paired with the open in setUp and run even when a test fails.
        session.close();
    }

    /** Home from the launcher, then the drawer's shipping page. */
    private ShippingFragment openShippingTab() throws Exception {
        // Home starts signed in as the guest with TOKEN.
        HomeActivity home = session.homeAsGuest(TOKEN);
        home.findViewById(R.id.nav_drawer_item_ship_ll).performClick();
        // Runs the main looper's pending work so the fragment transaction posted by the drawer
        // click has committed before the lookup by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Found by the tag "shipping_fragment"; if the drawer click did not show the tab, this is
        // null and the next assert fails.
        ShippingFragment tab = (ShippingFragment) home.getSupportFragmentManager().findFragmentByTag("shipping_fragment");
        assertNotNull(tab);
        return tab;
    }

    private static List<ShipItemEntity> rows(ShippingFragment tab) {
        // Reads the adapter's list directly, so heading entries count as rows and shift every
        // index by the headings before them.
        return tab.shipListListAdapter.getCurrentList();
    }

    private static ShipItemEntity row(ShippingFragment tab, String title) {
        // Compares titles in list order and returns the first match, or null when no row has that
        // title yet; the waits use null as "not loaded".
        for (ShipItemEntity item : rows(tab)) {
            if (title.equals(item.getTitle())) {
                return item;
            }
        }
        return null;
    }

    private static View rowView(ShippingFragment tab, ShipItemEntity item) {
        // Measuring and laying out at a fixed 1080 by 4000 pixels makes the RecyclerView attach
        // child views without a real window pass; a row below that height stays unattached and
        // ends in the AssertionError.
        RecyclerView list = tab.binding.shippingRcv;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Only attached children are checked, so the same measure and layout must come first.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            RecyclerView.ViewHolder holder = list.getChildViewHolder(child);
            // The holder must come from the labels adapter, since the list also shows the quote
            // card, and its bound position must hold this exact entry, compared by reference.
            if (holder.getBindingAdapter() == tab.shipListListAdapter
                    && rows(tab).get(holder.getBindingAdapterPosition()) == item) {
                return child;
            }
        }
        // Reached when no attached view is bound to the entry, for example when it lies below the
        // laid-out height.
        throw new AssertionError("no row for " + item.getTitle());
    }

    @Test
    public void tabListsTheLabelsAndSwipesMarkOneShippedThenDelivered() throws Exception {
        // The server's JSON for the label is kept so the waits below can read the status and type
        // that the app's requests change.
        JsonObject gift = ShipEndpoints.addShipment(session.backend, TOKEN, "Birthday gift", "current", "created");
        ShipEndpoints.addShipment(session.backend, TOKEN, "Old order", "past", "refunded");

        ShippingFragment tab = openShippingTab();
        // The list loads asynchronously, so the test polls until both seeded titles have rows.
        waitUntil(() -> row(tab, "Birthday gift") != null && row(tab, "Old order") != null);
        // Current labels come under their heading, past ones under theirs.
        List<ShipItemEntity> rows = rows(tab);
        // With one current and one past label, index 0 is the current heading, 1 the current label
        // and 2 the past heading.
        assertEquals(AppUtils.getStringRes(R.string.shipment_list_item_current_title), rows.get(0).getGroupName());
        assertEquals("Birthday gift", rows.get(1).getTitle());
        assertEquals(AppUtils.getStringRes(R.string.shipment_list_item_past_title), rows.get(2).getGroupName());
        // The row's view is needed because the status text and the swipe action live in the bound
        // layout, not in the entry.
        View giftRow = rowView(tab, row(tab, "Birthday gift"));
        TextView status = giftRow.findViewById(R.id.shipment_list_current_express_summary_tv);
        assertEquals(AppUtils.getStringRes(R.string.shipment_list_status_ready_to_ship_text), status.getText().toString());

        // The row's swipe action of a ready label marks it shipped once confirmed.
        giftRow.findViewById(R.id.shipment_list_adapter_right_fun_rl).performClick();
        // The most recent dialog is the confirmation opened by the click above.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(AppUtils.getStringRes(R.string.shipment_list_item_right_fun_shipped_tip),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming sends the update, and the wait polls the seeded JSON until the server has
        // applied it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "shipped".equals(gift.get("status").getAsString()));
        // The list reloads with the label's new status; its swipe action now marks it delivered.
        waitUntil(() -> "shipped".equals(row(tab, "Birthday gift").getStatus()));
        // The row view is looked up again because the reload can bind the label to a different
        // child.
        rowView(tab, row(tab, "Birthday gift")).findViewById(R.id.shipment_list_adapter_right_fun_rl).performClick();
        AlertDialog delivered = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(AppUtils.getStringRes(R.string.shipment_list_item_right_fun_delivered_tip),
                ((TextView) delivered.findViewById(android.R.id.message)).getText().toString());
        delivered.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Marking the label delivered moves it from "current" to "past" on the server.
        waitUntil(() -> "past".equals(gift.get("type").getAsString()));
        // The null check comes first because the title can be briefly missing while the list
        // reloads.
        waitUntil(() -> row(tab, "Birthday gift") != null && "past".equals(row(tab, "Birthday gift").getType()));
    }

    @Test
    public void aLabelBeingCreatedIsPolledUntilTheServerHasIt() throws Exception {
        JsonObject label = ShipEndpoints.addShipment(session.backend, TOKEN, "New lamp", "current", "creating");
        // The checkout reports this external payment id back, read here from the seeded label's
        // payment object.
        String paymentId = label.getAsJsonObject("payment").get("external_payment_id").getAsString();
        ShippingFragment tab = openShippingTab();
        // Waits for the first list request, so the tab has loaded once before the paid event is
        // posted.
        waitUntil(() -> called("GET", "tracking/v1/shipments/list"));
        // The checkout, opened from this tab, reports the label it paid for as it closes.
        EventInfo paid = new EventInfo(1);
        paid.name = paymentId;
        paid.category = "New lamp";
        paid.action = label.get("shipment_id").getAsString();
        // Posted sticky, so a subscriber that registers after the post still receives it.
        EventBus.getDefault().postSticky(paid);

        // The tab shows the label as being created.
        waitUntil(() -> row(tab, "New lamp") != null);
        assertEquals("creating", row(tab, "New lamp").getStatus());

        // The server finishes the label; the next poll (every 3 s) shows it ready.
        label.addProperty("status", "created");
        waitUntil(() -> "created".equals(row(tab, "New lamp").getStatus()));
        // Once the label is created, its row no longer asks for the pending progress indicator.
        assertTrue(!row(tab, "New lamp").getShowPendingProgress());
    }

    @Test
    public void zipSearchFillsTheQuoteCardsOrigin() throws Exception {
        // The backend's live zip list; only entries added here can be found by the search screen.
        List<JsonObject> zips = ShipEndpoints.zipCodes(session.backend);
        zips.add(zip("10001", "New York", "NY"));
        zips.add(zip("10002", "New York", "NY"));
        zips.add(zip("94105", "San Francisco", "CA"));

        ShippingFragment tab = openShippingTab();
        // A count of 1 means the quote card's single entry is bound.
        waitUntil(() -> tab.sendShipmentAdapter.getItemCount() == 1);
        RecyclerView list = tab.binding.shippingRcv;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View card = list.getChildAt(0);
        card.findViewById(R.id.from_zip_code_et).performClick();

        Activity home = tab.requireActivity();
        // Robolectric records the start for result instead of launching it, so the test starts the
        // search screen from the same intent.
        Intent search = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(SearchZipCodeActivity.class.getName(), search.getComponent().getClassName());
        SearchZipCodeActivity zipScreen = (SearchZipCodeActivity) start(search);
        EditText field = zipScreen.findViewById(R.id.search_country_et);
        // The query "100" matches 10001 and 10002 but not 94105, so two results are expected, with
        // 10001 first.
        field.setText("100");
        // The search waits for the typing to pause, then asks the server.
        waitUntil(() -> zipScreen.adapter.getItemCount() == 2);
        assertEquals("10001", zipScreen.adapter.getCurrentList().get(0).getZipCode());

        RecyclerView results = zipScreen.findViewById(R.id.search_contact_rv);
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 2000);
        // Tapping the first result finishes the screen with result code 12, checked below.
        results.getChildAt(0).performClick();
        assertTrue(zipScreen.isFinishing());
        assertEquals(12, shadowOf(zipScreen).getResultCode());

        // Robolectric does not route the result back on its own, so it is handed to home with the
        // original search intent; the tab then puts the picked code on the card.
        shadowOf(home).receiveResult(search, 12, shadowOf(zipScreen).getResultIntent());
        waitUntil(() -> "10001".equals(tab.sendShipmentAdapter.getCurrentList().get(0).getFromZipCode()));
        // Laid out again so the rebound card shows its new text.
        list.layout(0, 0, 1080, 4000);
        EditText from = list.getChildAt(0).findViewById(R.id.from_zip_code_et);
        // The field shows the code and the city, without the state.
        assertEquals("10001 New York", from.getText().toString());
    }

    @Test
    public void aWeightStartedWithItsDecimalPointIsTaken() throws Exception {
        ShippingFragment tab = openShippingTab();
        waitUntil(() -> tab.sendShipmentAdapter.getItemCount() == 1);
        RecyclerView list = tab.binding.shippingRcv;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        EditText weight = list.getChildAt(0).findViewById(R.id.weight_et);
        // The user types half a pound as ".5".
        weight.setText(".");
        weight.append("5");
        // Checks the entry's raw weight text, not a parsed value.
        assertEquals(".5", tab.sendShipmentAdapter.getCurrentList().get(0).getWeightText());
    }

    @Test
    public void aWeightTypedAfterBothZipCodesArePickedGoesToTheCardShownAlone() throws Exception {
        ShipEndpoints.zipCodes(session.backend).add(zip("10001", "New York", "NY"));
        ShipEndpoints.zipCodes(session.backend).add(zip("94105", "San Francisco", "CA"));
        ShippingFragment tab = openShippingTab();
        waitUntil(() -> tab.sendShipmentAdapter.getItemCount() == 1);
        // Kept so the test can check later that this entry stops taking edits once the list
        // replaces it.
        SendShipmentEntity first = tab.sendShipmentAdapter.getCurrentList().get(0);
        ((EditText) quoteCard(tab).findViewById(R.id.weight_et)).append("3");

        // Each picked zip code comes back as a new card entry, bound in the place of the last.
        pickZip(tab, R.id.from_zip_code_et, "100");
        // Each pick puts a new entry at index 0, so index 0 is read again after every wait.
        waitUntil(() -> "10001".equals(tab.sendShipmentAdapter.getCurrentList().get(0).getFromZipCode()));
        pickZip(tab, R.id.to_zip_code_et, "941");
        waitUntil(() -> "94105".equals(tab.sendShipmentAdapter.getCurrentList().get(0).getToZipCode()));

        ((EditText) quoteCard(tab).findViewById(R.id.weight_et)).append("5");
        // "35" is the "3" typed before the picks, carried into the new entry, followed by the "5"
        // appended through the rebound field.
        assertEquals("35", tab.sendShipmentAdapter.getCurrentList().get(0).getWeightText());
        // The entry the list no longer holds is not written any more.
        assertEquals("3", first.getWeightText());
    }

    /**
     * Uses the same fixed layout as rowView; child 0 is the quote card, which comes first in the
     * list.
     */
    private static View quoteCard(ShippingFragment tab) {
        RecyclerView list = tab.binding.shippingRcv;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(0);
    }

    /** The card's zip field, the search screen's one result, and its answer back to the tab. */
    private static void pickZip(ShippingFragment tab, int field, String query) throws Exception {
        quoteCard(tab).findViewById(field).performClick();
        Activity home = tab.requireActivity();
        // The click is recorded as a start for result; the helper starts the screen itself and
        // delivers its result by hand.
        Intent search = shadowOf(home).getNextStartedActivityForResult().intent;
        SearchZipCodeActivity zipScreen = (SearchZipCodeActivity) start(search);
        ((EditText) zipScreen.findViewById(R.id.search_country_et)).setText(query);
        // The query must match exactly one zip code, because the wait needs a count of 1.
        waitUntil(() -> zipScreen.adapter.getItemCount() == 1);
        RecyclerView results = zipScreen.findViewById(R.id.search_contact_rv);
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 2000);
        results.getChildAt(0).performClick();
        // Hands back result code 12 and the screen's result intent, as
        // zipSearchFillsTheQuoteCardsOrigin does step by step.
        shadowOf(home).receiveResult(search, 12, shadowOf(zipScreen).getResultIntent());
    }

    @Test
    public void aFirstPageOfManyLabelsLeavesNoLoadingDialog() throws Exception {
        // 51 current labels, one more than the 50 that the first page holds.
        for (int i = 0; i < 51; i++) {
            ShipEndpoints.addShipment(session.backend, TOKEN, "Label " + i, "current", "created");
        }
        ShippingFragment tab = openShippingTab();
        // The first page holds 50 labels; the server has more.
        waitUntil(() -> rows(tab).size() == 51);
        // Idles the main looper so any pending dismissal of the loading dialog has run before it
        // is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog loading = ((AbsCommonActivity) tab.requireActivity()).loadingDialog;
        // The dialog may never have been created, so null passes as well.
        assertTrue(loading == null || !loading.isShowing());
    }

    @Test
    public void newLabelButtonLoadsThePaymentSettingsAndOpensTheCheckout() throws Exception {
        // With this flag at "true" the button goes on to the checkout; the next test sets "false"
        // and the button is refused.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("usps_bool_server_invalid", "true"));
        ShippingFragment tab = openShippingTab();

        tab.binding.shippingFab.performClick();
        // peek leaves the intent in place for the get on the next line.
        waitUntil(() -> shadowOf(tab.requireActivity()).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(ShipActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout gets the account's payment customer and the key the server hands out.
        assertEquals(ShipEndpoints.STRIPE_PUBLISH_KEY, checkout.getStringExtra("stripe_config"));
        // Only the customer id's prefix is checked, since the backend generates the rest.
        assertTrue(checkout.getStringExtra("external_customer_id").startsWith("cus_"));
    }

    @Test
    public void newLabelButtonIsRefusedWhileTheServiceIsSwitchedOff() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("usps_bool_server_invalid", "false"));
        ShippingFragment tab = openShippingTab();
        // Waits for the list load so its requests are already in the log when the count is taken.
        waitUntil(() -> called("GET", "tracking/v1/shipments/list"));
        // Calls after this index are the ones the click caused.
        int callsBefore = session.backend.calls.size();

        tab.binding.shippingFab.performClick();
        // No checkout and no request for the settings: the page says they could not be loaded.
        waitUntil(() -> AppUtils.getStringRes(R.string.ship_create_config_fail_tip).equals(CheckoutTest.snackbarText(tab)));
        assertEquals(null, shadowOf(tab.requireActivity()).peekNextStartedActivity());
        for (Backend.Call call : session.backend.calls.subList(callsBefore, session.backend.calls.size())) {
            // The call's path is used as the failure message, so a failure names the request that
            // was made.
            assertTrue(call.path, !call.path.startsWith("tracking/v1/payments/"));
        }
    }

    /**
     * Holds the call list's lock while iterating, since waitUntil polls this while requests may
     * still be recorded; the method and the path, which has no leading slash, must both match
     * exactly.
     */
    private boolean called(String method, String path) {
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
     * Builds a zip record with the JSON keys the backend's zip list holds.
     */
    private static JsonObject zip(String code, String city, String state) {
        JsonObject z = new JsonObject();
        z.addProperty("zip_code", code);
        z.addProperty("city_name", city);
        z.addProperty("state_name", state);
        return z;
    }
}
