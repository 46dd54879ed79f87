/*
 * Robolectric tests of the checkout's cards, each opening a guest account's checkout through
 * CheckoutTest.openCheckout and then driving the payment page and the add-card page by clicking
 * their views, with waitUntil letting the main looper run until a condition holds. setUp seeds the
 * fake backend with two saved cards and resets the repository singleton, and paymentPage and
 * addCardPage are built on that count of two. Outcomes are checked on screen and in the backend's
 * recorded calls and card list. Stripe's success answers are built locally by stripeMade and
 * handed straight to AddCardResultObserver, so no request reaches Stripe.
 */
package app.ship.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static app.bootstrap.AppSession.waitUntil;
import static app.ship.checkout.CheckoutTest.calls;
import static app.ship.checkout.CheckoutTest.page;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.core2.AppUtils;
import app.ui.binding.ShipAddCardBinding;

import backend.Backend;
import backend.ShipCheckoutEndpoints;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.ship.ShipActivity;
import com.normebex.shopper.views.ship.fragment.ShipAddCardFragment;
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment;
import com.normebex.shopper.views.ship.fragment.ShipChoosePaymentFragment;
import com.normebex.shopper.views.tracking.ScanActivity;
import com.stripe.android.databinding.CardMultilineViewWidgetBinding;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.parsers.PaymentMethodJsonParser;

import kotlin.Result;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/**
 * The checkout's cards: the account's saved cards from payments/list-cards, choosing one, and
 * adding a card on the add-card page (Stripe makes the card's payment method; its servers cannot
 * be reached, so the page shows Stripe's failure).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class CardsTest {

    /**
     * The guest's token links the backend account seeded in setUp to the checkout that
     * openCheckout opens.
     */
    private static final String TOKEN = "ship-cards-guest";

    private AppSession session;
    private Backend.Account account;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        // Each test is a new process: the checkout's repository (it keeps the cards) starts anew.
        java.lang.reflect.Field repository = app.ship.repository.ShipCheckoutRepository.class.getDeclaredField("INSTANCE");
        repository.setAccessible(true);
        // The field is static, so the receiver argument is null; leaving it set would carry the
        // previous test's repository into this one.
        repository.set(null, null);
        // The same remote-config default that CheckoutTest.openSession sets, so these checkouts
        // also have each address checked by the server.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("usps_bool_server_invalid", "true"));
        account = session.backend.addGuest(TOKEN);
        // The order of these two calls is the order of the payment page's rows: row 0 reads "****
        // 4242" and row 1 reads "**** 4444".
        ShipCheckoutEndpoints.addCard(account, "visa", "4242");
        ShipCheckoutEndpoints.addCard(account, "mastercard", "4444");
    }

    @After
    public void tearDown() {
        session.close();
    }

    /** The payment page from the checkout's pay row, with its rows laid out. */
    private static ShipChoosePaymentFragment paymentPage(ShipActivity activity) throws Exception {
        // Two is the number of cards setUp adds; a test that saves a third card passes 3 instead.
        return paymentPage(activity, 2);
    }

    /**
     * The wait needs cards + 1 items, e.g. 2 saved cards give 3 rows, the last being the add-card
     * row.
     */
    private static ShipChoosePaymentFragment paymentPage(ShipActivity activity, int cards) throws Exception {
        ShipCheckoutFragment checkout = (ShipCheckoutFragment) page(activity);
        checkout.viewBinding.payMethodLayout.performClick();
        waitUntil(() -> page(activity) instanceof ShipChoosePaymentFragment);
        ShipChoosePaymentFragment payment = (ShipChoosePaymentFragment) page(activity);
        RecyclerView rows = rows(payment);
        // the cards and the add-card row
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == cards + 1);
        // A RecyclerView makes no child views until it is measured and laid out; a 2000-pixel-tall
        // box is used so every row becomes a child and getChildAt(i) reads row i from the top.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        return payment;
    }

    private static RecyclerView rows(ShipChoosePaymentFragment payment) {
        return payment.requireView().findViewById(R.id.card_list_rv);
    }

    /**
     * row is a child index, valid only after paymentPage's layout; the text reads like "****
     * 4242".
     */
    private static String last4(RecyclerView rows, int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.card_last4_tv)).getText().toString();
    }

    /** The add-card page, opened from the payment page's add-card row. */
    static ShipAddCardFragment addCardPage(ShipActivity activity) throws Exception {
        RecyclerView rows = rows(paymentPage(activity));
        // Child 2 is the add-card row after the two saved cards, so this helper works only for an
        // account with exactly two saved cards.
        rows.getChildAt(2).performClick();
        waitUntil(() -> page(activity) instanceof ShipAddCardFragment);
        ShipAddCardFragment addCard = (ShipAddCardFragment) page(activity);
        // Waiting for the view means callers can use the fragment's binding at once.
        waitUntil(() -> addCard.getView() != null);
        return addCard;
    }

    /**
     * Sets the text of Stripe's multiline card widget fields directly; the widget validates these
     * texts and turns paymentAddTv on or off from them.
     */
    private static void fill(ShipAddCardBinding page, String number, String expiry, String cvc, String zip) {
        CardMultilineViewWidgetBinding form = page.cardMultilineWidget.getWidgetBinding();
        form.etCardNumber.setText(number);
        form.etExpiry.setText(expiry);
        form.etCvc.setText(cvc);
        form.etPostalCode.setText(zip);
    }

    @Test
    public void savedCardIsChosenOnThePaymentPage() throws Exception {
        ShipActivity activity = CheckoutTest.openCheckout(session, TOKEN);
        ShipChoosePaymentFragment payment = paymentPage(activity);
        RecyclerView rows = rows(payment);
        assertEquals("**** 4242", last4(rows, 0));
        assertEquals("**** 4444", last4(rows, 1));

        // Row 1 is the 4444 card; choosing it closes the payment page and returns to the checkout.
        rows.getChildAt(1).performClick();
        waitUntil(() -> page(activity) instanceof ShipCheckoutFragment);
        ShipCheckoutFragment checkout = (ShipCheckoutFragment) page(activity);
        waitUntil(() -> "**** 4444".equals(checkout.viewBinding.payMethodTv.getText().toString()));

        // The payment page shows the chosen card as the selected one.
        RecyclerView again = rows(paymentPage(activity));
        assertTrue(again.getChildAt(1).findViewById(R.id.check_iv).isSelected());
        assertFalse(again.getChildAt(0).findViewById(R.id.check_iv).isSelected());
    }

    @Test
    public void addingACardEndsWithStripesFailure() throws Exception {
        ShipActivity activity = CheckoutTest.openCheckout(session, TOKEN);
        ShipAddCardFragment addCard = addCardPage(activity);
        ShipAddCardBinding form = addCard.binding;
        // With an empty form Save starts off.
        assertFalse(form.paymentAddTv.isEnabled());

        // 4242424242424242 passes the card number's check digit, and "1230" is typed as month 12,
        // year 30.
        fill(form, "4242424242424242", "1230", "123", "94105");
        waitUntil(() -> form.paymentAddTv.isEnabled());
        form.paymentAddTv.performClick();

        // Stripe cannot be reached: its failure shows, the page stays and the server gets no card.
        waitUntil(() -> CheckoutTest.snackbarText(addCard) != null && !CheckoutTest.snackbarText(addCard).isEmpty());
        assertSame(addCard, page(activity));
        // No add-card request and still 2 cards on the account: the failure stopped before the
        // app's own server was called.
        assertEquals(0, calls(session, "POST", "tracking/v1/payments/add-card").size());
        assertEquals(2, ShipCheckoutEndpoints.cards(account).size());
    }

    @Test
    public void cardMadeOnStripeIsSavedAndBecomesThePayType() throws Exception {
        ShipActivity activity = CheckoutTest.openCheckout(session, TOKEN);
        ShipAddCardFragment addCard = addCardPage(activity);
        // Calls the observer directly with a successful Result, as if Stripe had made the payment
        // method pm_new; the observer then saves it through the server.
        new AddCardResultObserver(addCard).onChanged(stripeMade("pm_new", "amex", "0005"));

        // The server keeps it; the add-card and payment pages close and the checkout pays with it.
        waitUntil(() -> calls(session, "POST", "tracking/v1/payments/add-card").size() == 1);
        // The id Stripe gave the payment method is what the app sends as payment_method_id.
        assertEquals("pm_new", calls(session, "POST", "tracking/v1/payments/add-card").get(0).json()
                .get("payment_method_id").getAsString());
        waitUntil(() -> page(activity) instanceof ShipCheckoutFragment);
        ShipCheckoutFragment checkout = (ShipCheckoutFragment) page(activity);
        waitUntil(() -> "**** 0005".equals(checkout.viewBinding.payMethodTv.getText().toString()));
        // It comes first among the cards, as the chosen one.
        RecyclerView rows = rows(paymentPage(activity, 3));
        assertEquals("**** 0005", last4(rows, 0));
        assertTrue(rows.getChildAt(0).findViewById(R.id.check_iv).isSelected());
        assertFalse(rows.getChildAt(1).findViewById(R.id.check_iv).isSelected());
    }

    @Test
    public void withoutSavedCardsTheCheckoutAddsOne() throws Exception {
        // Emptying the backend's card list before the checkout opens makes the checkout offer
        // addCardTv instead of a saved card.
        ShipCheckoutEndpoints.cards(account).clear();
        ShipActivity activity = CheckoutTest.openCheckout(session, TOKEN);
        ShipCheckoutFragment checkout = (ShipCheckoutFragment) page(activity);
        waitUntil(() -> checkout.viewBinding.addCardTv.getVisibility() == View.VISIBLE);
        checkout.viewBinding.addCardTv.performClick();
        waitUntil(() -> page(activity) instanceof ShipAddCardFragment);
        ShipAddCardFragment addCard = (ShipAddCardFragment) page(activity);
        waitUntil(() -> addCard.getView() != null);
        // Here the add-card page was opened from the checkout itself, not from the payment page,
        // so closing it leads straight back to the checkout.
        new AddCardResultObserver(addCard).onChanged(stripeMade("pm_first", "visa", "1881"));

        // Only the add-card page closes: the checkout pays with the new card.
        waitUntil(() -> page(activity) instanceof ShipCheckoutFragment);
        ShipCheckoutFragment back = (ShipCheckoutFragment) page(activity);
        waitUntil(() -> "**** 1881".equals(back.viewBinding.payMethodTv.getText().toString()));
        // Once a card is chosen the add-card link hides.
        assertEquals(View.GONE, back.viewBinding.addCardTv.getVisibility());
        waitUntil(() -> calls(session, "POST", "tracking/v1/payments/add-card").size() == 1);
    }

    /** Stripe's answer to a card's payment method, as its servers would give it. */
    private static Object stripeMade(String id, String brand, String last4) throws Exception {
        // Builds JSON shaped like Stripe's answer and parses it with Stripe's own parser; the
        // arguments go in unescaped, so they must not hold quotes.
        PaymentMethod made = new PaymentMethodJsonParser().parse(new JSONObject("{\"id\": \"" + id + "\", \"type\": \"card\","
                + " \"card\": {\"brand\": \"" + brand + "\", \"last4\": \"" + last4 + "\", \"country\": \"US\", \"funding\": \"credit\"}}"));
        // Result is a Kotlin inline value class whose boxed instance Java can only get through its
        // static box-impl method, called here by reflection with the payment method as the success
        // value.
        return Result.class.getDeclaredMethod("box-impl", Object.class).invoke(null, made);
    }

    @Test
    public void scannedCardNumberFillsTheForm() throws Exception {
        ShipActivity activity = CheckoutTest.openCheckout(session, TOKEN);
        ShipAddCardFragment addCard = addCardPage(activity);
        // Granted before the click so the page's camera permission check passes and the scan
        // screen is started.
        org.robolectric.Shadows.shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        addCard.binding.sweepIconsTv.performClick();

        // The camera is allowed: the scan screen opens in bank-card mode and its number fills the form.
        ShadowActivity.IntentForResult scan = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertTrue(scan.intent.getBooleanExtra("isScanBank", false));
        // receiveResult delivers a made-up scan result for the start recorded above; the form then
        // groups the digits in fours, so "4242424242424242" shows as "4242 4242 4242 4242".
        org.robolectric.Shadows.shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("cardNumber", "4242424242424242"));
        waitUntil(() -> "4242 4242 4242 4242".equals(
                addCard.binding.cardMultilineWidget.getWidgetBinding().etCardNumber.getText().toString()));
    }

    @Test
    public void invalidOrIncompleteCardIsRefused() throws Exception {
        ShipActivity activity = CheckoutTest.openCheckout(session, TOKEN);
        ShipAddCardFragment addCard = addCardPage(activity);
        ShipAddCardBinding form = addCard.binding;
        CardMultilineViewWidgetBinding fields = form.cardMultilineWidget.getWidgetBinding();

        // A number that fails its check digit: the number's error line shows, Save stays off.
        fill(form, "4242424242424241", "1230", "123", "94105");
        // 4242424242424241 differs from the valid number only in its last digit, which makes the
        // check digit fail.
        waitUntil(() -> fields.cardNumberInvalidTv.getVisibility() == View.VISIBLE);
        assertEquals(AppUtils.getStringRes(R.string.usps_card_number_invalid), fields.cardNumberInvalidTv.getText().toString());
        assertFalse(form.paymentAddTv.isEnabled());

        // A valid card without the postal code it needs: Save stays off, and a tap makes nothing.
        fill(form, "4242424242424242", "1230", "123", "");
        // idle is used instead of waitUntil because the test asserts that nothing changes, and
        // there is no condition to wait for.
        idle();
        assertFalse(form.paymentAddTv.isEnabled());
        form.paymentAddTv.performClick();
        idle();
        assertSame(addCard, page(activity));
        // No snackbar means no attempt to make the card was started.
        assertEquals(null, CheckoutTest.snackbarText(addCard));
    }

    /** Lets the main looper run for a second. */
    private static void idle() throws InterruptedException {
        // 20 rounds of running the main looper's due tasks, each followed by a 50 ms sleep, make
        // about one second, so work posted during a sleep also runs.
        for (int i = 0; i < 20; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
