/*
 * Tests the address screen started straight from an intent whose addressInfo extra already holds
 * city, country and ZIP code for sender and recipient. fillAndConfirm types the remaining fields,
 * picks both states through a choice dialog and taps confirm. It then waits until the fake backend
 * has logged two verify-address calls, after which each test reads either the screen's result or
 * the error it shows. Session setup, state picking and the call lookup all come from CheckoutTest
 * helpers, so the backend's call log is the shared state the assertions read.
 */
package app.ship.checkout;

import static app.bootstrap.AppSession.start;
import static app.bootstrap.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;


import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.common.choose.ChoiceDialog;
import app.core2.AppUtils;
import app.shipment.state.RouteDirection;

import backend.Backend;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.ship.ShipInitAddressActivity;
import com.normebex.shopper.views.ship.state.AddressViewEntity;
import com.normebex.shopper.views.ship.state.InitAddressViewEntity;
import com.normebex.shopper.views.widget.ClearEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The address screen, started by its intent with the addresses it fills in (extra addressInfo):
 * the user completes both, picks their states and confirms; the server verifies each address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class InitAddressTest {

    /**
     * Opened per test through CheckoutTest.openSession and closed in tearDown.
     */
    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = CheckoutTest.openSession();
    }

    @After
    public void tearDown() {
        session.close();
    }

    /** Starts the screen for a returning guest with the cities and ZIP codes given, fills the rest and confirms. */
    private ShipInitAddressActivity fillAndConfirm(String toZip) throws Exception {
        // The screen is started on top of this home activity rather than reached through its UI.
        HomeActivity home = session.homeAsGuest("init-address-guest");
        // Only city, country, country code and ZIP code are prefilled; the null slots are what the
        // screen must gather from the user.
        InitAddressViewEntity known = new InitAddressViewEntity(
                new AddressViewEntity(RouteDirection.FROM, null, null, "New York", null, null, "United States", "US", "10001", null, null),
                new AddressViewEntity(RouteDirection.TO, null, null, "San Francisco", null, null, "United States", "US", toZip, null, null));
        ShipInitAddressActivity screen = (ShipInitAddressActivity) start(
                new Intent(home, ShipInitAddressActivity.class).putExtra("addressInfo", known));
        type(screen, R.id.from_name_cet, "Ann Sender");
        type(screen, R.id.from_detail_address_cet, "1 Main St");
        type(screen, R.id.from_mobile_cet, "2125550100");
        pickState(screen, R.id.from_states_tv, "New York");
        type(screen, R.id.to_name_cet, "Bob Receiver");
        type(screen, R.id.to_detail_address_cet, "2 Market St");
        type(screen, R.id.to_mobile_cet, "4155550100");
        // Confirm is checked disabled just before the recipient's state is picked, so in this
        // sequence the state is what enables it.
        assertFalse(screen.findViewById(R.id.confirm_tv).isEnabled());
        pickState(screen, R.id.to_states_tv, "California");
        tap(screen.findViewById(R.id.confirm_tv));
        // The two verifications run side by side, so the count is awaited rather than one call; it
        // reaches two also when the recipient is refused, as the refusal test relies on.
        waitUntil(() -> verifications().size() == 2);
        return screen;
    }

    /**
     * Clicks only a view a user could reach, one that is shown, enabled and of nonzero size,
     * because performClick alone would also fire on a hidden or unlaid view.
     */
    private static void tap(View view) {
        assertTrue(view.isShown() && view.isEnabled() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    /**
     * ClearEditText wraps an inner EditText, and the text is set on that inner field once the
     * wrapper is shown with a width.
     */
    private static void type(Activity screen, int field, String text) {
        ClearEditText input = screen.findViewById(field);
        assertTrue(input.isShown() && input.getWidth() > 0);
        input.getEditText().setText(text);
    }

    /** Opens the list of states from the field and picks the one named. */
    private static void pickState(ShipInitAddressActivity screen, int field, String state) throws Exception {
        // The dialog is added as a fragment under ChoiceDialog.TAG and its binding appears later,
        // so both are awaited before an entry is picked.
        tap(screen.findViewById(field));
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(ChoiceDialog.TAG) instanceof ChoiceDialog
                && ((ChoiceDialog<?>) screen.getSupportFragmentManager().findFragmentByTag(ChoiceDialog.TAG)).binding != null);
        CheckoutTest.pick((ChoiceDialog<?>) screen.getSupportFragmentManager().findFragmentByTag(ChoiceDialog.TAG), state);
        // Done only when the field shows the picked name and the dialog fragment is gone, so the
        // next step never meets a closing dialog.
        waitUntil(() -> state.equals(((TextView) screen.findViewById(field)).getText().toString())
                && screen.getSupportFragmentManager().findFragmentByTag(ChoiceDialog.TAG) == null);
    }

    /**
     * POST calls to the verify-address path, in the order the backend logged them.
     */
    private List<Backend.Call> verifications() {
        return CheckoutTest.calls(session, "POST", "tracking/v1/shipments/verify-address");
    }

    @Test
    public void bothAddressesAreVerifiedAndHandedBack() throws Exception {
        ShipInitAddressActivity screen = fillAndConfirm("94105");
        // A successful confirm finishes the screen, so once it is finishing its result is set.
        waitUntil(screen::isFinishing);
        // The server checked the sender's address and the recipient's (the two calls run side by side).
        assertEquals(Set.of("10001", "94105"), verifications().stream()
                .map(c -> c.json().get("postal_code").getAsString()).collect(Collectors.toSet()));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        InitAddressViewEntity result = shadowOf(screen).getResultIntent().getParcelableExtra("addressInfo");
        assertEquals("Ann Sender", result.getFromAddress().getName());
        // States were picked by name, but the result carries their codes: NY for New York and CA
        // for California.
        assertEquals("NY", result.getFromAddress().getStatesCode());
        assertEquals("CA", result.getToAddress().getStatesCode());
        assertEquals("2 Market St", result.getToAddress().getDetailAddress());
    }

    @Test
    public void nextOnTheKeyboardLeavesTheSendersEmail() throws Exception {
        // Same prefilled addresses as fillAndConfirm, with nothing else filled, so only the focus
        // move is exercised.
        HomeActivity home = session.homeAsGuest("init-address-guest");
        InitAddressViewEntity known = new InitAddressViewEntity(
                new AddressViewEntity(RouteDirection.FROM, null, null, "New York", null, null, "United States", "US", "10001", null, null),
                new AddressViewEntity(RouteDirection.TO, null, null, "San Francisco", null, null, "United States", "US", "94105", null, null));
        ShipInitAddressActivity screen = (ShipInitAddressActivity) start(
                new Intent(home, ShipInitAddressActivity.class).putExtra("addressInfo", known));
        type(screen, R.id.from_email_cet, "ann@example.com");
        // The keyboard's Next action reaches the field with no key event.
        ((ClearEditText) screen.findViewById(R.id.from_email_cet)).getEditText().onEditorAction(EditorInfo.IME_ACTION_NEXT);
        // Next from the sender's email is expected to land on the recipient's mobile field.
        assertTrue(((ClearEditText) screen.findViewById(R.id.to_mobile_cet)).getEditText().hasFocus());
    }

    @Test
    public void aRefusedRecipientAddressIsPointedOut() throws Exception {
        // ZIP 9410 is one digit short of 94105, and the backend is expected to refuse this
        // recipient address.
        ShipInitAddressActivity screen = fillAndConfirm("9410");
        // The error appears as a Material snackbar, found through the library's snackbar_text id.
        waitUntil(() -> screen.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView message = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(AppUtils.getStringRes(R.string.ship_incorrect_address_error), message.getText().toString());
        // On refusal the screen stays open for the user to correct the recipient.
        assertFalse(screen.isFinishing());
        // The recipient's city, state and ZIP code are marked, the sender's are not.
        assertTrue(screen.findViewById(R.id.to_city_et).isSelected());
        assertTrue(screen.findViewById(R.id.to_states_tv).isSelected());
        assertTrue(screen.findViewById(R.id.to_zip_code_et).isSelected());
        assertFalse(screen.findViewById(R.id.from_zip_code_et).isSelected());
        assertTrue(screen.findViewById(R.id.to_city_et).hasFocus());
    }
}
