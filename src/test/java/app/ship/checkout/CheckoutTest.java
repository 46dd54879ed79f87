package app.ship.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.bootstrap.AppSession.start;
import static app.bootstrap.AppSession.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.common.choose.ChoiceDialog;
import app.core2.AppUtils;
import app.picker.WheelSelectorDialogFragment;

import backend.Backend;
import backend.ShipCheckoutEndpoints;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.ship.ChooseServiceActivity;
import com.normebex.shopper.views.ship.ShipActivity;
import com.normebex.shopper.views.ship.fragment.ShipAddressFragment;
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment;
import com.normebex.shopper.views.ship.fragment.ShipChoosePaymentFragment;
import com.normebex.shopper.views.widget.ClearEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/**
 * The checkout of a label: from a service picked on the service page, the addresses (each verified
 * by the server), the package type and the rate the server computes for the package and date.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class CheckoutTest {

    private static final String TOKEN = "ship-checkout-guest";

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = openSession();
    }

    /** The session of a shipping test: the server checks each address the checkout sends. */
    static AppSession openSession() throws Exception {
        AppSession session = AppSession.open();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("usps_bool_server_invalid", "true"));
        return session;
    }

    @After
    public void tearDown() {
        session.close();
    }

    /** The page the ship navigation graph shows. */
    static Fragment page(ShipActivity activity) {
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Drawer, shipping tab, quote card, service page: the checkout of a 2 lb package. */
    private ShipActivity openCheckout() throws Exception {
        ShipCheckoutEndpoints.addCard(session.backend.addGuest(TOKEN), "visa", "4242");
        return openCheckout(session, TOKEN);
    }

    /** The checkout of a 2 lb package, for the account of the token (which the backend holds). */
    static ShipActivity openCheckout(AppSession session, String token) throws Exception {
        ShippingFragment tab = ChooseServiceTest.openShippingTab(session, token);
        Intent choose = ChooseServiceTest.askForPrice(session, tab, "2");
        ChooseServiceActivity service = (ChooseServiceActivity) start(choose);
        Intent checkout = ChooseServiceTest.pick(ChooseServiceTest.servicePage(service), "USPS Priority Mail");
        ShipActivity activity = (ShipActivity) start(checkout);
        // The quote's addresses and package come in from another thread.
        waitUntil(() -> page(activity) instanceof ShipCheckoutFragment
                && "2.0 lb".equals(((ShipCheckoutFragment) page(activity)).viewBinding.weightTv.getText().toString()));
        return activity;
    }

    private static void type(ClearEditText field, String text) {
        field.getEditText().setText(text);
    }

    /** Lays out the picker's list as its sheet shows it and taps the row that reads {@code name}. */
    static void pick(ChoiceDialog<?> picker, String name) {
        RecyclerView list = picker.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.choose_item_tv);
            if (name.equals(label.getText().toString())) {
                list.getChildAt(i).performClick();
                break;
            }
        }
    }

    /** Opens the address page from the checkout row, fills it and confirms it. */
    static void fillAddress(ShipActivity activity, int row, String name, String street, String state, String phone)
            throws Exception {
        activity.findViewById(row).performClick();
        waitUntil(() -> page(activity) instanceof ShipAddressFragment);
        ShipAddressFragment address = (ShipAddressFragment) page(activity);
        waitUntil(() -> !address.getShipAddressViewModel().isLoading());
        type(address.viewBinding.nameCet, name);
        type(address.viewBinding.detailAddressCet, street);
        type(address.viewBinding.mobileCet, phone);
        // The state comes from the list of states.
        address.viewBinding.statesLl.performClick();
        waitUntil(() -> address.getChildFragmentManager().findFragmentByTag(ChoiceDialog.TAG) != null);
        ChoiceDialog<?> states = (ChoiceDialog<?>) address.getChildFragmentManager().findFragmentByTag(ChoiceDialog.TAG);
        waitUntil(() -> states.binding != null);
        pick(states, state);
        waitUntil(() -> state.equals(address.viewBinding.statesTv.getText().toString()));
        assertTrue(address.viewBinding.confirmTv.isEnabled());
        address.viewBinding.confirmTv.performClick();
        // The server verifies the address, then the checkout shows again.
        waitUntil(() -> page(activity) instanceof ShipCheckoutFragment);
    }

    @Test
    public void checkoutVerifiesTheAddressesAndShowsTheRateOfThePackage() throws Exception {
        ShipActivity activity = openCheckout();
        ShipCheckoutFragment checkout = (ShipCheckoutFragment) page(activity);
        // The quote card's package is there, in pounds; no rate yet without complete addresses.
        assertEquals("2.0 lb", checkout.viewBinding.weightTv.getText().toString());

        fillAddress(activity, R.id.checkout_address_from_rl, "Ann Sender", "1 Main St", "New York", "2125550100");
        fillAddress(activity, R.id.checkout_address_to_rl, "Bob Receiver", "2 Market St", "California", "4155550100");
        ShipCheckoutFragment back = (ShipCheckoutFragment) page(activity);
        assertEquals("Ann Sender", back.viewBinding.fromNameTv.getText().toString());
        assertEquals("Bob Receiver", back.viewBinding.toNameTv.getText().toString());
        assertEquals(2, calls("POST", "tracking/v1/shipments/verify-address").size());

        // The service page's package is not one the server takes: it says so, and no rate shows.
        waitUntil(() -> calls("POST", "tracking/v1/shipments/calculate-rate").size() == 1);
        waitUntil(() -> AppUtils.getStringRes(R.string.ship_invalid_package_type_error).equals(snackbarText(back)));

        // The package type is picked from the wheel; the rate is then computed for it.
        back.viewBinding.packageTypeLl.performClick();
        waitUntil(() -> back.getChildFragmentManager().findFragmentByTag(WheelSelectorDialogFragment.Companion.getTAG()) != null);
        WheelSelectorDialogFragment<?> wheel = (WheelSelectorDialogFragment<?>) back.getChildFragmentManager()
                .findFragmentByTag(WheelSelectorDialogFragment.Companion.getTAG());
        wheel.viewBinding.wheelView.setSelectedItemPosition(0);
        wheel.viewBinding.cancelView.performClick();
        waitUntil(() -> "$6.00".equals(back.viewBinding.checkoutBottom.thirdText.getText().toString()));

        List<Backend.Call> rates = calls("POST", "tracking/v1/shipments/calculate-rate");
        JsonObject sent = rates.get(rates.size() - 1).json();
        assertEquals("parcel", sent.get("box_type").getAsString());
        JsonObject shipment = sent.getAsJsonObject("shipment");
        assertEquals("Ann Sender", shipment.getAsJsonObject("ship_from").get("contact_name").getAsString());
        assertEquals("NY", shipment.getAsJsonObject("ship_from").get("state").getAsString());
        assertEquals("94105", shipment.getAsJsonObject("ship_to").get("postal_code").getAsString());
        assertEquals(2f, shipment.getAsJsonObject("weight").get("value").getAsFloat(), 0f);
        assertEquals("lb", shipment.getAsJsonObject("weight").get("unit").getAsString());
        assertEquals("in", shipment.getAsJsonObject("dimension").get("unit").getAsString());
        // Google Pay is not ready here and no card is chosen, so nothing can be paid yet.
        assertFalse(back.viewBinding.checkoutBottom.secondText.isEnabled());

        // The payment page lists the account's saved card; picking it makes it the pay type.
        back.viewBinding.payMethodLayout.performClick();
        waitUntil(() -> page(activity) instanceof ShipChoosePaymentFragment);
        ShipChoosePaymentFragment payment = (ShipChoosePaymentFragment) page(activity);
        RecyclerView cards = payment.requireView().findViewById(R.id.card_list_rv);
        waitUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 2000);
        TextView cardRow = cards.getChildAt(0).findViewById(R.id.card_last4_tv);
        assertEquals("**** 4242", cardRow.getText().toString());
        cards.getChildAt(0).performClick();
        waitUntil(() -> page(activity) instanceof ShipCheckoutFragment);
        ShipCheckoutFragment paying = (ShipCheckoutFragment) page(activity);
        waitUntil(() -> "**** 4242".equals(paying.viewBinding.payMethodTv.getText().toString()));
        waitUntil(() -> paying.viewBinding.checkoutBottom.secondText.isEnabled());

        // Paying goes to Stripe with the rate's payment intent; the button waits for the outcome.
        paying.viewBinding.checkoutBottom.secondText.performClick();
        assertEquals(AppUtils.getStringRes(R.string.ship_checkout_processing_status),
                paying.viewBinding.checkoutBottom.secondText.getText().toString());
        assertFalse(paying.viewBinding.checkoutBottom.secondText.isEnabled());
        // Stripe cannot be reached: its relay screen brings the failure back to the checkout.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult relay = shadowOf(activity).getNextStartedActivityForResult();
        Activity relayScreen = start(relay.intent);
        assertTrue(relayScreen.isFinishing());
        shadowOf(activity).receiveResult(relay.intent, shadowOf(relayScreen).getResultCode(),
                shadowOf(relayScreen).getResultIntent());
        // Unpaid: the reason shows and Pay can be tried again; no label was made.
        waitUntil(() -> paying.viewBinding.checkoutBottom.secondText.isEnabled());
        assertEquals(AppUtils.getStringRes(R.string.checkout_pay_text),
                paying.viewBinding.checkoutBottom.secondText.getText().toString());
        assertTrue(snackbarText(paying) != null && !snackbarText(paying).isEmpty());
        assertEquals(0, calls("POST", "tracking/v1/shipments/payment-success").size());
    }

    /** The text of the snackbar shown over the page's screen, or null. */
    static String snackbarText(androidx.fragment.app.Fragment page) {
        TextView text = page.requireActivity().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private List<Backend.Call> calls(String method, String path) {
        return calls(session, method, path);
    }

    static List<Backend.Call> calls(AppSession session, String method, String path) {
        List<Backend.Call> found = new java.util.ArrayList<>();
        synchronized (session.backend.calls) {
            for (Backend.Call call : session.backend.calls) {
                if (call.method.equals(method) && call.path.equals(path)) {
                    found.add(call);
                }
            }
        }
        return found;
    }
}
