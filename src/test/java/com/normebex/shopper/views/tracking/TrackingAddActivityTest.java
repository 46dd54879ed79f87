/*
 * Robolectric tests of the add-shipment form against a fake backend that detects couriers by
 * number patterns. setUp registers two couriers. openForm opens home for an account, waits for the
 * list's usage figure, taps the add button and starts the form. Tests type numbers, wait for
 * detection and save through tap, which requires the view to be enabled. saveRefused expects a
 * feeds/create request to end in a toast while the form stays open. Other tests reach the form
 * from a shipment's detail, pick an origin country, or copy a number from a bound mailbox after
 * signedIn sets a test access token.
 */
package com.normebex.shopper.views.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.tracking.add.source.AddTrackingSource;

import backend.Backend;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivity;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivityTest;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a shipment as a user does it: the form from home's add action, a typed number, the
 * courier the backend detects for it, save; and the save's refusals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class TrackingAddActivityTest {

    /**
     * Two characters and sixteen more match the UPS pattern registered in setUp, so typing it
     * makes the backend detect UPS.
     */
    private static final String UPS_NUMBER = "1Z999AA10123456784";

    private AppSession session;
    /**
     * Set by openForm or by the test itself; tests read its feeds to see what a save stored.
     */
    private Backend.Account guest;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        // Detection runs against these patterns; a number matching neither leaves the courier
        // undetected, as the courier-mismatch test relies on.
        session.backend.couriers.add(courier("ups", "UPS", "1Z[0-9A-Z]{16}"));
        session.backend.couriers.add(courier("usps", "USPS", "9[0-9]{21}"));
    }

    @After
    public void tearDown() throws Exception {
        // Replies still on their way (a save, its list refresh) land within this test, not in the next.
        AppSession.settle();
        session.close();
    }

    @Test
    public void typedNumberGetsItsCourierAndSaveOpensTheNewShipment() throws Exception {
        TrackingAddActivity form = openForm();
        // Before a number is typed, the save button must be disabled.
        assertFalse(form.binding.trackingAddCommitBtn.isEnabled());

        form.binding.trackingNumberEt.setText(UPS_NUMBER);
        // Detection is asynchronous, so the test waits for the courier name rather than reading it
        // at once.
        AppSession.waitUntil(() -> "UPS".equals(form.getCourierName()));
        assertEquals(View.VISIBLE, form.binding.couriersIconCiv.getVisibility());
        tap(form.binding.trackingAddCommitBtn);

        // Both conditions are needed: the stored feed and the started detail arrive from separate
        // async steps, and peek leaves the intent in place for nextStarted.
        AppSession.waitUntil(() -> guest.feeds.size() == 1
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        JsonObject tracking = guest.feeds.get(0).getAsJsonObject("tracking");
        assertEquals(UPS_NUMBER, tracking.get("tracking_number").getAsString());
        // The saved tracking carries the detected courier's slug, not only the typed number.
        assertEquals("ups", tracking.getAsJsonObject("courier").get("slug").getAsString());
        Intent detail = AppSession.nextStarted();
        assertEquals(TrackingDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail opens on the feed id that the backend assigned to the new feed.
        assertEquals(guest.feeds.get(0).get("feed_id").getAsString(), detail.getStringExtra("feed_id"));
        // A successful save closes the form.
        assertTrue(form.isFinishing());
    }

    @Test
    public void editFromTheDetailSavesTheNewNumber() throws Exception {
        HomeActivity home = session.homeAsGuest("guest-1");
        guest = session.backend.accounts.get("guest-1");
        // feed() builds the id as "f-" plus the number, which is the id the detail is opened with
        // below.
        guest.feeds.add(feed(UPS_NUMBER, "ups"));
        // A shipment of the list opens its detail (as the list's row does).
        Intent open = new Intent(home, TrackingDetailActivity.class);
        open.putExtra("feed_id", "f-" + UPS_NUMBER);
        open.putExtra("jump_source", "feed_list");
        TrackingDetailActivity detail = (TrackingDetailActivity) AppSession.start(open);
        app.review.detail.TrackingDetailFragment page = detail.getTrackingDetailFragment();
        // Labels are built once the detail has loaded; the menu index below reads from them.
        AppSession.waitUntil(() -> page.viewHelper.labels != null);

        // The pending shipment's menu: Edit shipment. The load enables it on a delayed post.
        TrackingDetailActivityTest.await(() -> page.viewBinding.statusBinding.secondIcon.isEnabled());
        // A one-second real-time pause before the click, so that a wall-clock click guard does not
        // drop it.
        Thread.sleep(1000);
        page.viewBinding.statusBinding.secondIcon.performClick();
        // Runs the queued main-looper work so the popup menu window is actually added.
        idle();
        // The newest window in the window manager is taken to be the popup; listIn digs its
        // ListView out of it.
        java.util.List<View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow
                .extract(detail.getWindowManager())).getViews();
        android.widget.ListView menu = listIn(windows.get(windows.size() - 1));
        // The edit item's position in the menu equals its index in the second label list.
        int edit = page.viewHelper.labels.getSecond().indexOf(detail.getString(R.string.tacking_detail_pending_edit_shipment_text));
        // Robolectric creates no ListView item children until the list is measured and laid out,
        // so getChildAt would return null without this.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 1080, 2000);
        menu.performItemClick(menu.getChildAt(edit), edit, edit);
        // Choosing the edit item starts the form, which must arrive prefilled with the shipment's
        // number and its courier.
        TrackingAddActivity form = (TrackingAddActivity) AppSession.start(AppSession.nextStarted());
        assertEquals(UPS_NUMBER, form.getTrackingNumber());
        AppSession.waitUntil(() -> "UPS".equals(form.getCourierName()));

        // The new number differs only in its last digit and still matches the UPS pattern, so the
        // save stays enabled.
        form.binding.trackingNumberEt.setText("1Z999AA10123456785");
        AppSession.waitUntil(() -> form.binding.trackingAddCommitBtn.isEnabled());
        tap(form.binding.trackingAddCommitBtn);
        AppSession.waitUntil(form::isFinishing);
        JsonObject tracking = guest.feeds.get(0).getAsJsonObject("tracking");
        assertEquals("1Z999AA10123456785", tracking.get("tracking_number").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // A single feed with the new number shows the edit replaced the tracking in place rather
        // than adding a second shipment.
        assertEquals(1, guest.feeds.size());
    }

    @Test
    public void titleOfAShipmentWhoseCourierHasNoIconIsSavedFromTheDetail() throws Exception {
        // This feed comes from the detail test's helper, whose courier has no icon, unlike the
        // couriers built by courier() here.
        guest = session.backend.addGuest("guest-1");
        // The shipment's courier comes without an icon.
        guest.feeds.add(TrackingDetailActivityTest.feed("feed-1", "trk-1", "InTransit", 2));
        app.review.detail.TrackingDetailFragment detail = TrackingDetailActivityTest.open(session, "guest-1");
        TrackingDetailActivityTest.pickFromMenu(detail, "Edit title");
        Intent edit = AppSession.nextStarted();
        TrackingAddActivity form = (TrackingAddActivity) AppSession.start(edit);
        // The form opened for a title edit shows that purpose in its toolbar title.
        assertEquals("Edit title", shownTitle(form.binding.toolbar));

        android.widget.EditText title = form.binding.trackingAddTitleEt;
        // The field must be visible and laid out, not only present, for a user to type into it.
        assertTrue(touchable(title));
        title.setText("Running shoes");
        AppSession.waitUntil(() -> form.binding.trackingAddCommitBtn.isEnabled());
        assertTrue(touchable(form.binding.trackingAddCommitBtn));
        // The button was just checked as touchable, so a plain performClick is enough here.
        form.binding.trackingAddCommitBtn.performClick();
        AppSession.waitUntil(form::isFinishing);
        assertEquals("Running shoes", guest.feeds.get(0).get("title").getAsString());
        // Only the title was sent: the shipment keeps its tracking.
        assertEquals("trk-1", guest.feeds.get(0).getAsJsonObject("tracking").get("tracking_id").getAsString());

        // Back on the detail, the new title shows.
        shadowOf(detail.requireActivity()).receiveResult(edit, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // receiveResult hands the form's result back to the detail, as finishing the form would;
        // the detail must then show the new title in a visible text view.
        TrackingDetailActivityTest.await(() -> TrackingDetailActivityTest.find(detail.requireView(), v -> touchable(v)
                && v instanceof android.widget.TextView && "Running shoes".contentEquals(((android.widget.TextView) v).getText())) != null);
    }

    /** A view a user can see and touch: shown and laid out with a size. */
    static boolean touchable(View view) {
        // isShown also requires every ancestor to be visible; a zero width or height means the
        // view was never laid out.
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** The title the toolbar shows: the text of its visible, laid-out text view. */
    public static String shownTitle(androidx.appcompat.widget.Toolbar bar) {
        // Takes the first visible, laid-out, non-empty text view that find reaches, or returns
        // null when none is found.
        View title = TrackingDetailActivityTest.find(bar, v -> v instanceof android.widget.TextView && touchable(v)
                && ((android.widget.TextView) v).getText().length() > 0);
        return title == null ? null : ((android.widget.TextView) title).getText().toString();
    }

    @Test
    public void originCountryComesFromTheCountryListThenFromTheLocalCache() throws Exception {
        // Requiring tracking_origin_country makes the form show the origin country field once DHL
        // is detected.
        session.backend.couriers.add(requiring(courier("dhl", "DHL", "JD[0-9]{18}"), "tracking_origin_country"));
        TrackingAddActivity form = openForm();
        // Opened from the add button, the form shows the add title rather than an edit title.
        assertEquals(form.getString(R.string.tracking_add_activity_title), shownTitle(form.binding.toolbar));
        form.binding.trackingNumberEt.setText("JD014600006281230711");
        AppSession.waitUntil(() -> "DHL".equals(form.getCourierName()));
        assertEquals(View.VISIBLE, form.binding.trackingOriginCountryEt.getVisibility());

        // The first search lists the server's countries; typing narrows them; a row returns its country.
        pickCountry(form, "germ", "Germany");
        assertEquals("Germany", form.getOriginCountry());
        // The next search is served from the countries the first one stored.
        pickCountry(form, "fran", "France");
        assertEquals("France", form.getOriginCountry());
        // Exactly one country/list request across the two searches shows the second search was
        // served from what the first one stored.
        assertEquals(1, session.backend.calls.stream().filter(c -> c.path.endsWith("country/list")).count());

        tap(form.binding.trackingAddCommitBtn);
        AppSession.waitUntil(() -> guest.feeds.size() == 1);
        // The chosen country is sent under the tracking's additional_fields, keyed by the required
        // field's name.
        assertEquals("France", guest.feeds.get(0).getAsJsonObject("tracking")
                .getAsJsonObject("additional_fields").get("tracking_origin_country").getAsString());
    }

    @Test
    public void aCountrySearchWithoutMatchesListsNoCountry() throws Exception {
        session.backend.couriers.add(requiring(courier("dhl", "DHL", "JD[0-9]{18}"), "tracking_origin_country"));
        TrackingAddActivity form = openForm();
        form.binding.trackingNumberEt.setText("JD014600006281230711");
        AppSession.waitUntil(() -> "DHL".equals(form.getCourierName()));
        tap(form.binding.trackingOriginCountryEt);
        CountrySearchActivity search = (CountrySearchActivity) AppSession.start(AppSession.awaitStarted(CountrySearchActivity.class));
        app.tracking.add.sheet.CountrySearchFragment page = (app.tracking.add.sheet.CountrySearchFragment)
                search.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // More than 200 rows means the full list has loaded, so any narrowing after this comes
        // from typing.
        AppSession.waitUntil(() -> page.countryAdapter.getItemCount() > 200);
        page.searchEditText.setText("germ");
        // "germ" leaves one country, and one extra letter leaves none, so a query with no matches
        // yields an empty list rather than an error.
        AppSession.waitUntil(() -> page.countryAdapter.getItemCount() == 1);
        page.searchEditText.setText("germx");
        AppSession.waitUntil(() -> page.countryAdapter.getItemCount() == 0);
    }

    /** Opens the origin country search from the form, types, taps the one row left, and hands the result back. */
    private void pickCountry(TrackingAddActivity form, String typed, String name) throws Exception {
        // The click guard drops a second tap on the same view within a second (wall clock).
        Thread.sleep(1000);
        // Tapping the field starts the country search for a result; the loop below takes that
        // entry out of any others started meanwhile.
        tap(form.binding.trackingOriginCountryEt);
        // Other screens may be started meanwhile (the list's own add action); take the search.
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(form).getNextStartedActivityForResult();
        // Each call consumes an entry, so screens other than the search are discarded until the
        // search intent is reached.
        while (!opened.intent.getComponent().getClassName().equals(CountrySearchActivity.class.getName())) {
            opened = shadowOf(form).getNextStartedActivityForResult();
        }
        CountrySearchActivity search = (CountrySearchActivity) AppSession.start(opened.intent);
        app.tracking.add.sheet.CountrySearchFragment page = (app.tracking.add.sheet.CountrySearchFragment)
                search.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        AppSession.waitUntil(() -> page.countryAdapter.getItemCount() > 200);
        // The search screen's title confirms it was opened for the origin country.
        assertEquals(search.getString(R.string.activity_tracking_add_search_origin_country_title), shownTitle(search.toolbar));
        page.searchEditText.setText(typed);
        // The typed text must narrow the list to exactly one row, which is the one tapped below.
        AppSession.waitUntil(() -> page.countryAdapter.getItemCount() == 1);
        RecyclerView list = page.countryListView;
        // A RecyclerView binds no row views until it is measured and laid out; 1080 by 2000 pixels
        // is enough for the single row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        assertEquals(name, ((android.widget.TextView) list.findViewById(R.id.tracking_search_country_name_tv)).getText().toString());
        // Tapping the row must finish the search with the picked country as its result.
        list.getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        // Delivers the search's result code and intent to the form, as the system would when the
        // search finishes.
        shadowOf(form).receiveResult(opened.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // Lets the form handle the result before the caller reads the origin country.
        idle();
    }

    /**
     * Adds a one-element required_fields array to the given courier and returns that same object,
     * so it chains with courier().
     */
    private static JsonObject requiring(JsonObject courier, String field) {
        com.google.gson.JsonArray required = new com.google.gson.JsonArray();
        required.add(field);
        courier.add("required_fields", required);
        return courier;
    }

    /** A message in the bound mailbox that carries a tracking number. */
    private static JsonObject shippedMessage() {
        // Its message_id m1 is what the copy test later expects as the source of the created
        // shipment; the snippet and body both carry the UPS test number.
        return com.google.gson.JsonParser.parseString("{\"message_id\":\"m1\",\"message_title\":\"Your order has shipped\","
                + "\"sender_name\":\"Shop\",\"sender_address\":\"shop@example.com\",\"snippet\":\"Tracking 1Z999AA10123456784\","
                + "\"created_at\":\"2026-12-15T10:00:00+00:00\",\"message\":\"<p>Tracking 1Z999AA10123456784</p>\"}").getAsJsonObject();
    }

    @Test
    public void copyFromEmailWithOneMailboxBringsACopiedNumberBack() throws Exception {
        String token = signedIn();
        // The finally clears the access token so later tests run as a guest again.
        try {
            backend.EmailEndpoints.of(session.backend).bind(token, "jane@gmail.com", "gmail", true, false);
            java.util.List<JsonObject> inbox = new java.util.ArrayList<>();
            inbox.add(shippedMessage());
            // The bound mailbox's inbox holds the one shipped message.
            backend.AddEndpoints.of(session.backend).messages.put("jane@gmail.com", inbox);
            TrackingAddActivity form = openForm(token);
            // The form loads the bound mailboxes asynchronously, and the copy action opens a
            // different screen depending on how many there are, so the wait must come first.
            AppSession.waitUntil(() -> ((com.normebex.shopper.views.tracking.present.TrackingAddPresenter) form.presenter).emailList.size() == 1);

            // One mailbox: the copy-from-email action opens its messages.
            form.binding.copyTrackingNumberLl.performClick();
            // With exactly one mailbox, the action opens that mailbox's message list directly,
            // passing its address.
            Intent opened = AppSession.nextStarted();
            assertEquals(com.normebex.shopper.views.tracking.email.EmailListActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("jane@gmail.com", opened.getStringExtra("email_address"));
            Activity emails = AppSession.start(opened);
            RecyclerView list = emails.findViewById(R.id.email_list_rcv);
            // Waits for both a row and the list-messages request, so the row comes from the
            // backend and not from a cached list.
            AppSession.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1
                    && session.backend.calls.stream().anyMatch(c -> c.path.endsWith("email/list-messages")));
            // Layout is needed before the row's subject view exists.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            android.widget.TextView subject = list.findViewById(R.id.subject_tv);
            assertEquals("Your order has shipped", subject.getText().toString());

            // The message opens over the list and is fetched (email/message).
            Thread.sleep(1000);
            // Opening the message must fetch it by id, which the recorded email/message request
            // shows.
            list.getChildAt(0).performClick();
            AppSession.waitUntil(() -> session.backend.calls.stream().anyMatch(c -> c.path.endsWith("email/message")
                    && "m1".equals(c.query.get("message_id"))));
            app.tracking.add.sheet.EmailDetailWebFragment message = (app.tracking.add.sheet.EmailDetailWebFragment)
                    ((androidx.fragment.app.FragmentActivity) emails).getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof app.tracking.add.sheet.EmailDetailWebFragment).findFirst().get();
            // The message is copied only after its content has loaded into the view model.
            AppSession.waitUntil(() -> message.getViewModel().getEmailState().getValue() != null
                    && message.getViewModel().getEmailState().getValue().getData() != null);

            // The user copies the number in the message: it is offered, and comes back to the form.
            ((android.content.ClipboardManager) emails.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(android.content.ClipData.newPlainText("copied", "1Z999AA10123456784"));
            // Advances the main looper's clock by 300 ms so the app's response to the clipboard
            // change can run and post its dialog.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            AppSession.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
            ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                    .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            // Accepting the dialog starts a new form, marked as coming from the email search and
            // carrying the copied number.
            Intent back = AppSession.nextStarted();
            assertEquals(AddTrackingSource.EMAIL_SEARCH, back.getSerializableExtra("tracking_add_scene_enum"));
            TrackingAddActivity filled = (TrackingAddActivity) AppSession.start(back);
            assertEquals("1Z999AA10123456784", filled.getTrackingNumber());
            AppSession.waitUntil(() -> filled.binding.trackingAddCommitBtn.isEnabled());
            filled.binding.trackingAddCommitBtn.performClick();
            // The save is checked through the recorded create request, not the account's feeds,
            // since this account signed in with a token.
            AppSession.waitUntil(() -> session.backend.calls.stream().anyMatch(c -> c.path.endsWith("feeds/create")));
            JsonObject sent = session.backend.calls.stream().filter(c -> c.path.endsWith("feeds/create"))
                    .findFirst().get().json().getAsJsonObject("tracking");
            // The request records how the number was found: the email_choice scene and the source
            // message's id.
            assertEquals("email_choice", sent.get("scene").getAsString());
            assertEquals("m1", sent.getAsJsonObject("source").getAsJsonObject("email").get("message_id").getAsString());
        } finally {
            app.testconfig.TestConfigState.accessToken = null;
        }
    }

    @Test
    public void theEmailListReloadsWhenTheUserComesBackToIt() throws Exception {
        // The inbox starts empty, so the first list load shows no message.
        String token = signedIn();
        try {
            backend.EmailEndpoints.of(session.backend).bind(token, "jane@gmail.com", "gmail", true, false);
            java.util.List<JsonObject> inbox = new java.util.ArrayList<>();
            backend.AddEndpoints.of(session.backend).messages.put("jane@gmail.com", inbox);
            TrackingAddActivity form = openForm(token);
            AppSession.waitUntil(() -> ((com.normebex.shopper.views.tracking.present.TrackingAddPresenter) form.presenter).emailList.size() == 1);
            form.binding.copyTrackingNumberLl.performClick();
            Activity emails = AppSession.start(AppSession.nextStarted());
            AppSession.waitUntil(() -> session.backend.calls.stream().anyMatch(c -> c.path.endsWith("email/list-messages")));

            // A message arrives while the user is away; back on the list, it shows.
            AppSession.leaveApp();
            inbox.add(shippedMessage());
            AppSession.returnTo(emails);
            app.email.list.fragment.EmailListFragment page =
                    ((com.normebex.shopper.views.tracking.email.EmailListActivity) emails).findListFragment();
            AppSession.waitUntil(() -> page.getListAdapter().getItemCount() == 1);
        } finally {
            app.testconfig.TestConfigState.accessToken = null;
        }
    }

    @Test
    public void copyFromEmailWithoutAMailboxOpensTheGrantGuideAndWithSeveralAPicker() throws Exception {
        String token = signedIn();
        try {
            TrackingAddActivity form = openForm(token);
            // Waits until the bound mailboxes have been fetched, so the tap sees that none is
            // bound and opens the grant guide.
            AppSession.waitUntil(() -> session.backend.calls.stream().anyMatch(c -> c.path.endsWith("email/get-all-bind-emails")));
            form.binding.copyTrackingNumberLl.performClick();
            assertEquals(com.normebex.shopper.views.account.EmailGrantGuideActivity.class.getName(),
                    AppSession.nextStarted().getComponent().getClassName());

            // Two mailboxes bound meanwhile: a new form's action offers both.
            backend.EmailEndpoints.State mail = backend.EmailEndpoints.of(session.backend);
            mail.bind(token, "jane@gmail.com", "gmail", true, false);
            mail.bind(token, "jane@outlook.com", "outlook", true, false);
            // A one-second real-time pause so a wall-clock click guard does not drop the second
            // tap on the add button.
            Thread.sleep(1000);
            // Uses the home screen that openForm kept; a new form loads the mailboxes afresh, now
            // two.
            home.findViewById(R.id.tracking_fab).performClick();
            TrackingAddActivity again = (TrackingAddActivity) AppSession.start(AppSession.nextStarted());
            com.normebex.shopper.views.tracking.present.TrackingAddPresenter presenter =
                    (com.normebex.shopper.views.tracking.present.TrackingAddPresenter) again.presenter;
            AppSession.waitUntil(() -> presenter.emailList.size() == 2);
            again.binding.copyTrackingNumberLl.performClick();
            idle();
            // With several mailboxes, the action shows a picker sheet instead of opening a message
            // list.
            assertTrue(again.getSupportFragmentManager().findFragmentByTag("SelectEmailSheetFragment") != null);
        } finally {
            app.testconfig.TestConfigState.accessToken = null;
        }
    }

    /** A signed-in session (the test setting's access token) of jane@gmail.com; returns its token. */
    private static String signedIn() {
        // Builds a three-part token: a URL-safe, unpadded Base64 header, then a payload with an
        // email claim and an exp claim, then a literal signature part.
        java.util.Base64.Encoder b64 = java.util.Base64.getUrlEncoder().withoutPadding();
        String token = b64.encodeToString("{\"alg\":\"none\"}".getBytes()) + "."
                + b64.encodeToString("{\"email\":\"jane@gmail.com\",\"exp\":4102444800}".getBytes()) + ".sig";
        // The test setting reads this token as the signed-in session; every test that calls this
        // clears it in finally.
        app.testconfig.TestConfigState.accessToken = token;
        // Clears the cached bound emails so the next form loads them from the backend instead of
        // reusing an earlier test's list.
        app.account.state.EmailSyncManager.SingletonHolder.INSTANCE.setCachedEmails(null);
        return token;
    }

    @Test
    public void numberTooShortOrClearedCannotBeSaved() throws Exception {
        TrackingAddActivity form = openForm();
        form.binding.trackingNumberEt.setText(UPS_NUMBER);
        // A valid, detected number first enables saving, so the disabled states checked below come
        // from the edits that follow.
        AppSession.waitUntil(() -> "UPS".equals(form.getCourierName()) && form.binding.trackingAddCommitBtn.isEnabled());

        // Three characters fall below the minimum length: the form shows the minimum-length
        // message and disables saving.
        form.binding.trackingNumberEt.setText("1Z9");
        idle();
        assertEquals(form.getString(R.string.activity_tracking_add_tracking_min_number),
                form.binding.trackingNumberInvalidTv.getText().toString());
        assertFalse(form.binding.trackingAddCommitBtn.isEnabled());
        // The delete control clears the field, which keeps saving disabled; no feed is ever
        // stored.
        tap(form.binding.trackingNumberDeleteRl);
        idle();
        assertEquals("", form.getTrackingNumber());
        assertFalse(form.binding.trackingAddCommitBtn.isEnabled());
        assertTrue(guest.feeds.isEmpty());
    }

    /** 40900: the shipment is already in the list. */
    @Test
    public void aShipmentAlreadyInTheListIsRefused() throws Exception {
        TrackingAddActivity form = openForm();
        // The same number is stored after the form opens, so the save's request meets a shipment
        // that is already in the list.
        guest.feeds.add(feed(UPS_NUMBER, "ups"));
        saveRefused(form, UPS_NUMBER, R.string.tracking_add_tracking_conflict);
        assertEquals(1, guest.feeds.size());
    }

    /** 42250: a guest past the shipment limit. */
    @Test
    public void aGuestPastTheLimitIsRefused() throws Exception {
        TrackingAddActivity form = openForm();
        // For i from 0 to 9, each number is 22 digits starting with 9, the shape of the USPS
        // pattern; for example, i = 3 gives the 20-character prefix, then 3, then 0. All the
        // numbers are distinct.
        for (int i = 0; i < Backend.GUEST_FEEDS; i++) {
            guest.feeds.add(feed("92000000000000000000" + i + "0", "usps"));
        }
        saveRefused(form, UPS_NUMBER, R.string.tracking_reached_shipment_limit);
        // The refused save leaves the count exactly at the limit.
        assertEquals(Backend.GUEST_FEEDS, guest.feeds.size());
    }

    /** 42202: a field the courier requires is left blank (spaces only). */
    @Test
    public void aBlankRequiredFieldIsRefused() throws Exception {
        // A courier requiring a postal code makes the form show that field; saving stays disabled
        // until the field has text.
        session.backend.couriers.add(requiring(courier("dhl", "DHL", "JD[0-9]{18}"), "tracking_postal_code"));
        TrackingAddActivity form = openForm();
        form.binding.trackingNumberEt.setText("JD014600006281230711");
        AppSession.waitUntil(() -> "DHL".equals(form.getCourierName()));
        assertEquals(View.VISIBLE, form.binding.trackingPostalCodeLl.getVisibility());
        assertFalse(form.binding.trackingAddCommitBtn.isEnabled());
        // Spaces are enough to enable the button on the device, so the refusal comes from the
        // backend's reply.
        form.binding.trackingPostalCodeEt.setText("   ");
        // A null number keeps the DHL number already typed.
        saveRefused(form, null, R.string.tracking_reached_shipment_field_error);
    }

    /** 42205: a courier picked by name that does not carry this number. */
    @Test
    public void aNumberTheChosenCourierDoesNotCarryIsRefused() throws Exception {
        TrackingAddActivity form = openForm();
        // The number matches no registered pattern, so the courier list opens empty once detection
        // stops loading.
        form.binding.trackingNumberEt.setText("AB12345678");
        AppSession.waitUntil(() -> form.binding.courierRv.getVisibility() == View.VISIBLE
                && form.courierListController != null && form.courierListController.getItemCount() == 0
                && form.binding.detectCourierLoadingLl.getVisibility() == View.GONE);
        // Typing a courier name filters the list down to the one USPS row, which the user then
        // picks by hand.
        form.binding.trackingAddCourierEt.setText("USPS");
        AppSession.waitUntil(() -> form.courierListController.getItemCount() == 1);
        RecyclerView list = form.binding.courierRv;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        ((View) list.findViewById(R.id.courier_name_tv).getParent()).performClick();
        idle();
        saveRefused(form, null, R.string.tracking_reached_shipment_not_match);
        assertTrue(guest.feeds.isEmpty());
    }

    /** Types the number (when given), waits for its courier, saves, and expects the refusal's toast. */
    private void saveRefused(TrackingAddActivity form, String number, int message) throws Exception {
        if (number != null) {
            form.binding.trackingNumberEt.setText(number);
        }
        AppSession.waitUntil(() -> form.binding.trackingAddCommitBtn.isEnabled());
        // Counting the recorded requests first restricts the check below to requests made by this
        // save.
        int calls = session.backend.calls.size();
        tap(form.binding.trackingAddCommitBtn);
        // The refusal arrives asynchronously, so the test waits for a toast before comparing its
        // text.
        AppSession.waitUntil(() -> toast() != null);
        assertEquals(form.getString(message), toast());
        assertTrue(session.backend.calls.subList(calls, session.backend.calls.size()).stream()
                .anyMatch(c -> c.path.endsWith("feeds/create")));
        // A refused save leaves the form open for another try.
        assertFalse(form.isFinishing());
    }

    private JsonObject feed(String number, String slug) {
        // A pending, active feed whose ids are the number with an "f-" or "t-" prefix; for
        // example, number X gives feed_id f-X.
        JsonObject feed = com.google.gson.JsonParser.parseString("{\"feed_id\":\"f-" + number + "\",\"section\":\"active\","
                + "\"tracking\":{\"tracking_id\":\"t-" + number + "\",\"last_checkpoint_status\":\"pending\",\"tracking_number\":\"" + number + "\"}}")
                .getAsJsonObject();
        // The courier object comes from the backend's own registry for the given slug.
        feed.getAsJsonObject("tracking").add("courier", session.backend.courierOf(slug));
        return feed;
    }

    /** The text of the latest toast (the app's toasts carry it in their own view), or null. */
    private static String toast() {
        android.widget.Toast latest = ShadowToast.getLatestToast();
        // Reads the message view by android.R.id.message; returns null when no toast has been
        // shown.
        return latest == null ? null
                : ((android.widget.TextView) latest.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null if the tree has
     * none.
     */
    private static android.widget.ListView listIn(View view) {
        if (view instanceof android.widget.ListView) {
            return (android.widget.ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = listIn(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // Runs every task on the main looper that is already due, without advancing its clock.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private TrackingAddActivity openForm() throws Exception {
        // "guest-1" serves as both the home session's token and the backend account key.
        return openForm("guest-1");
    }

    /**
     * Kept by openForm so a test can tap home's add button again later.
     */
    private HomeActivity home;

    private TrackingAddActivity openForm(String token) throws Exception {
        // The same string opens home and looks up the backend account, so guest and the signed-in
        // token both resolve through it.
        home = session.homeAsGuest(token);
        guest = session.backend.accounts.get(token);
        // The tracking list's add button, once the month's usage is known.
        AppSession.waitUntil(() -> app.feed.list.state.FeedListRepository.Companion.getInstance().currentIndexValue() > 0);
        home.findViewById(R.id.tracking_fab).performClick();
        Intent opened = AppSession.nextStarted();
        // Opened from home, the form is marked as coming from the add page.
        assertEquals(AddTrackingSource.ADD_PAGE, opened.getSerializableExtra("tracking_add_scene_enum"));
        return (TrackingAddActivity) AppSession.start(opened);
    }

    /** A user can only tap what is enabled. */
    private static void tap(View view) {
        // Fails with "not enabled" instead of clicking a disabled view, which a user could not do.
        assertTrue("not enabled", view.isEnabled());
        view.performClick();
    }

    private JsonObject courier(String slug, String name, String regex) {
        JsonObject c = new JsonObject();
        c.addProperty("slug", slug);
        c.addProperty("name", name);
        // The icon URL points at the backend's base URL, so the form can show the courier icon
        // after detection.
        c.addProperty("icon_url", session.backend.baseUrl() + "icons/" + slug + ".png");
        c.addProperty("tracking_number_regex", regex);
        return c;
    }
}
