/*
 * Tests a label's detail page. Each test adds shipments to the fake backend as JsonObjects, opens
 * a page through the drawer's shipping list with openDetail, then drives menu items, dialogs and
 * in-page actions. The backend objects stay live: a test may change a field such as status or
 * payment after the page loaded, so the app's next call meets the change. Tests also read fields
 * the app's calls wrote back, such as title or status. Pages are measured and laid out at a fixed
 * size before texts are searched or clicked. Started screens are read from the activity's shadow
 * and started by hand where the flow goes on.
 */
package app.ship.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.bootstrap.AppSession.start;
import static app.bootstrap.AppSession.waitUntil;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.core2.AppUtils;
import app.ship.entity.ShipItemEntity;

import backend.ShipEndpoints;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.ship.ShipActivity;
import com.normebex.shopper.views.ship.ShipDetailActivity;
import com.normebex.shopper.views.ship.ShipDetailEditorActivity;
import com.normebex.shopper.views.shipment.courier.CourierContactActivity;
import com.normebex.shopper.views.web.TrackingWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * A label's detail page, opened from its row on the shipping tab: its status and details, rename,
 * cancel and refund with the server's refusals, mark shipped and delivered, print the label,
 * ship again and the refund-failed report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class ShipDetailTest {

    /**
     * Guest token for every shipment and page in this class.
     */
    private static final String TOKEN = "detail-guest";

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        // Registered per test so homeAsGuest in openDetail finds the guest.
        session.backend.addGuest(TOKEN);
    }

    @After
    public void tearDown() {
        session.close();
    }

    /** Home, the drawer's shipping page, then the label's row. */
    private ShipDetailActivity openDetail(String title) throws Exception {
        HomeActivity home = session.homeAsGuest(TOKEN);
        // The ship row is clicked directly, and idling the main looper commits the fragment
        // transaction so the tab can be found by tag.
        home.findViewById(R.id.nav_drawer_item_ship_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up by the tag shipping_fragment.
        ShippingFragment tab = (ShippingFragment) home.getSupportFragmentManager().findFragmentByTag("shipping_fragment");
        // The label list loads asynchronously, so the title's row index is awaited.
        waitUntil(() -> rowOf(tab, title) >= 0);
        RecyclerView list = tab.binding.shippingRcv;
        // Laid out so row views exist; the row must fall within the 4000-pixel height to be among
        // the children.
        layout(list);
        int position = rowOf(tab, title);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // A holder counts only if the label list adapter bound it at the title's position,
            // since other adapters may bind other children of the same recycler.
            if (holder.getBindingAdapter() == tab.shipListListAdapter && holder.getBindingAdapterPosition() == position) {
                // The click goes to the row's content view, not to the row itself.
                holder.itemView.findViewById(R.id.shipment_content_view).performClick();
            }
        }
        // If no child matched, no start is recorded for this click.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ShipDetailActivity.class.getName(), intent.getComponent().getClassName());
        ShipDetailActivity detail = (ShipDetailActivity) start(intent);
        // The shipment is exposed as LiveData on the view model and becomes non-null once the
        // first load returns.
        waitUntil(() -> fragment(detail).getDetailViewModel().getShipmentDetailLiveData().getValue() != null);
        // The server's label is on the page once its last state, the page loaded, has come in.
        waitUntil(() -> !fragment(detail).getDetailViewModel().getLoadingState().getValue().isPageLoading());
        // Runs queued main-thread work so the loaded values reach the views before the caller
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    /**
     * Index of the first item with that title in the adapter's current list, or -1; with duplicate
     * titles the earlier one wins.
     */
    private static int rowOf(ShippingFragment tab, String title) {
        int i = 0;
        for (ShipItemEntity item : tab.shipListListAdapter.getCurrentList()) {
            if (title.equals(item.getTitle())) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Looked up again on each call, so a fragment recreated in that container is still found.
     */
    private static ShipDetailFragment fragment(ShipDetailActivity detail) {
        return (ShipDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.ship_detail_fragment_container);
    }

    /**
     * Same fixed 1080 by 4000 layout as ChooseServiceTest.layout, but returning nothing.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The text view of the page showing exactly that text, or null. */
    private static TextView shown(View root, String text) {
        // Depth-first in child order, so the first shown match wins; isShown requires the view and
        // every ancestor to be visible and attached.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView shownOnPage(ShipDetailActivity detail, String text) {
        // Starts from the window's decor view so toolbar and fragment texts are both searched,
        // after laying out the whole window.
        View page = detail.getWindow().getDecorView();
        layout(page);
        return shown(page, text);
    }

    private static void confirm() {
        // Confirms the latest dialog with its positive button; the cast requires that dialog to be
        // an appcompat AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String str(int res) {
        // Resolves the string through the app's helper so expected text matches what the app
        // displays.
        return AppUtils.getStringRes(res);
    }

    @Test
    public void rowOpensTheLabelAndRenameSendsTheNewTitle() throws Exception {
        // addShipment returns the backend's live object, so later asserts see changes the app's
        // calls make to it.
        JsonObject gift = ShipEndpoints.addShipment(session.backend, TOKEN, "Birthday gift", "current", "created");
        ShipDetailActivity detail = openDetail("Birthday gift");
        TextView title = detail.findViewById(R.id.toolbar_title);
        assertEquals("Birthday gift", title.getText().toString());
        // A label in status created is expected to show the ready-to-ship text.
        assertNotNull(shownOnPage(detail, str(R.string.shipment_list_status_ready_to_ship_text)));
        assertNotNull(shownOnPage(detail, gift.get("tracking_number").getAsString()));
        // A label not yet shipped shows no courier banner.
        assertNull(detail.findViewById(R.id.shipping_detail_banner_track_number_tv));

        // clickMenuItem returns true only when the item was found and handled.
        assertTrue(shadowOf(detail).clickMenuItem(R.id.ship_detail_menu_edit));
        Intent rename = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(ShipDetailEditorActivity.class.getName(), rename.getComponent().getClassName());
        // The editor was requested for a result, so it is started by hand here and its result is
        // fed back below.
        ShipDetailEditorActivity editor = (ShipDetailEditorActivity) start(rename);
        assertEquals("Birthday gift", editor.getViewBinding().shipDetailEditorCet.getTextString());
        editor.getViewBinding().shipDetailEditorCet.setText("Gift for Mom");
        editor.getViewBinding().shipDetailEditorTitle.rightMenuText.performClick();
        waitUntil(editor::isFinishing);
        // The rename reached the backend: the stored shipment's title changed.
        assertEquals("Gift for Mom", gift.get("title").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // The detail title updates only once the editor's result is delivered to the page.
        shadowOf(detail).receiveResult(rename, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        waitUntil(() -> "Gift for Mom".equals(title.getText().toString()));
    }

    @Test
    public void pullToRefreshEndsWithItsLoadingDialogClosed() throws Exception {
        ShipEndpoints.addShipment(session.backend, TOKEN, "Birthday gift", "current", "created");
        ShipDetailActivity detail = openDetail("Birthday gift");
        // Counts the dialogs shown so far, so the wait below notices a new one.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The page pulled down asks the server again under the loading dialog.
        new ShipDetailRefreshListener(fragment(detail)).onRefresh();
        waitUntil(() -> ShadowDialog.getShownDialogs().size() > dialogs);
        // The latest dialog must be the loading one shown by the refresh, and the refresh must end
        // with it closed.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cancelAsksForTheRefundAndTheServersRefusalsAreShown() throws Exception {
        JsonObject gift = ShipEndpoints.addShipment(session.backend, TOKEN, "Birthday gift", "current", "created");
        ShipDetailActivity detail = openDetail("Birthday gift");

        assertTrue(shadowOf(detail).clickMenuItem(R.id.ship_detail_menu_cancel));
        // Cancel asks for confirmation before calling the server.
        confirm();
        // The backend moves the shipment to canceling, and the page then shows the pending-refund
        // status and its description.
        waitUntil(() -> "canceling".equals(gift.get("status").getAsString()));
        waitUntil(() -> shownOnPage(detail, str(R.string.shipment_list_status_pending_refund_approval_text)) != null);
        assertNotNull(shownOnPage(detail, str(R.string.ship_status_desc_of_pending_refund_approval)));

        // The server refuses a label it no longer holds as ready to ship (42243) ...
        JsonObject shipped = ShipEndpoints.addShipment(session.backend, TOKEN, "Lamp", "current", "created");
        ShipDetailActivity second = openDetail("Lamp");
        // Changed only after the page loaded as created, so the page still offers cancel while the
        // server now holds shipped.
        shipped.addProperty("status", "shipped");
        assertTrue(shadowOf(second).clickMenuItem(R.id.ship_detail_menu_cancel));
        confirm();
        waitUntil(() -> shownOnPage(second, str(R.string.ship_can_not_cancel_order_error)) != null);
        // The refusal leaves the server's status as it was.
        assertEquals("shipped", shipped.get("status").getAsString());

        // ... and one whose order lost its payment (50002).
        JsonObject broken = ShipEndpoints.addShipment(session.backend, TOKEN, "Chair", "current", "created");
        ShipDetailActivity third = openDetail("Chair");
        // Removed after loading, so the page offers cancel while the server now meets a shipment
        // without payment.
        broken.remove("payment");
        assertTrue(shadowOf(third).clickMenuItem(R.id.ship_detail_menu_cancel));
        confirm();
        waitUntil(() -> shownOnPage(third, str(R.string.ship_invalid_order_details_error)) != null);
        // The refusal leaves the status at created.
        assertEquals("created", broken.get("status").getAsString());
    }

    @Test
    public void readyLabelIsMarkedShippedThenDelivered() throws Exception {
        JsonObject gift = ShipEndpoints.addShipment(session.backend, TOKEN, "Birthday gift", "current", "created");
        ShipDetailActivity detail = openDetail("Birthday gift");
        ShipDetailFragment page = fragment(detail);
        // emptyFl must be on screen; clicking it and confirming marks the label shipped.
        assertTrue(page.binding.emptyFl.isShown());

        page.binding.emptyFl.performClick();
        confirm();
        waitUntil(() -> "shipped".equals(gift.get("status").getAsString()));
        // Once shipped, the view is hidden and the menu state switches on mark as delivered.
        waitUntil(() -> !page.binding.emptyFl.isShown());
        waitUntil(() -> page.getDetailViewModel().getMenuState().getValue().isShowingMarkAsDelivered());

        assertTrue(shadowOf(detail).clickMenuItem(R.id.ship_detail_menu_mark_delivered));
        confirm();
        // Marking delivered adds a tracking object to the backend shipment and moves its type from
        // current to past.
        waitUntil(() -> gift.has("tracking"));
        assertEquals("delivered", gift.getAsJsonObject("tracking").get("last_checkpoint_status").getAsString());
        assertEquals("past", gift.get("type").getAsString());
    }

    @Test
    public void statusActionsPrintTheLabelShipAgainAndReportAFailedRefund() throws Exception {
        JsonObject gift = ShipEndpoints.addShipment(session.backend, TOKEN, "Birthday gift", "current", "created");
        ShipDetailActivity detail = openDetail("Birthday gift");
        // The print action is found by its visible text; a null result here throws on the click.
        shownOnPage(detail, str(R.string.ship_action_print_label)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No PDF viewer on the device: the label opens in the app's web page.
        Intent pdf = shadowOf(detail).getNextStartedActivity();
        assertEquals(TrackingWebViewActivity.class.getName(), pdf.getComponent().getClassName());
        // Only checks that the label's URL appears somewhere in the extras' text, under whatever
        // key holds it.
        assertTrue(pdf.getExtras().toString().contains(gift.get("label_url").getAsString()));

        // A label that could not be created offers to ship again: the checkout opens with its
        // details once the payment settings are loaded.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("usps_bool_server_invalid", "true"));
        // A create_failed label is expected to show the ship-again action.
        ShipEndpoints.addShipment(session.backend, TOKEN, "Lamp", "current", "create_failed");
        ShipDetailActivity failed = openDetail("Lamp");
        shownOnPage(failed, str(R.string.ship_action_ship_again)).performClick();
        // The checkout starts after asynchronous loading, so the recorded start is awaited before
        // it is read.
        waitUntil(() -> shadowOf(failed).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(failed).getNextStartedActivity();
        assertEquals(ShipActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(ShipEndpoints.STRIPE_PUBLISH_KEY, checkout.getStringExtra("stripe_config"));

        // A failed refund's description links to an e-mail to support.
        JsonObject chair = ShipEndpoints.addShipment(session.backend, TOKEN, "Chair", "past", "refund_failed");
        // The order number set here must appear in the mail subject.
        chair.addProperty("order_number", "ORD-7");
        ShipDetailActivity refund = openDetail("Chair");
        TextView desc = refund.findViewById(R.id.ship_desc_tv);
        // The description must hold exactly one clickable span.
        ClickableSpan[] links = ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(desc);
        Intent chooser = shadowOf(refund).getNextStartedActivity();
        // Clicking the span starts a chooser, and the mail intent sits inside it under
        // EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support+android@support.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("ORD-7"));
    }

    @Test
    public void shippedLabelShowsItsCourierWithContactsWebsiteAndNumber() throws Exception {
        JsonObject lamp = ShipEndpoints.addShipment(session.backend, TOKEN, "Lamp", "current", "shipped");
        // The courier object inside the backend shipment; website and contacts are added before
        // the page loads.
        JsonObject courier = lamp.getAsJsonObject("courier");
        courier.addProperty("website_url", "https://www.usps.example/track");
        JsonArray contacts = new JsonArray();
        contacts.add("1-800-275-8777");
        courier.add("contacts", contacts);
        String number = lamp.get("tracking_number").getAsString();
        ShipDetailActivity detail = openDetail("Lamp");
        // The courier's name text is awaited as the sign that the shipped label's banner is bound.
        waitUntil(() -> shownOnPage(detail, "USPS") != null);
        TextView banner = detail.findViewById(R.id.shipping_detail_banner_track_number_tv);
        // The banner shows the shipment's tracking number.
        assertEquals(number, banner.getText().toString());

        // The number is copied.
        banner.performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                detail.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Clicking the banner puts the tracking number on the clipboard as the first item of the
        // primary clip.
        assertEquals(number, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The courier's website opens.
        detail.findViewById(R.id.shipping_detail_banner_courier_web_iv).performClick();
        // Idled so the website click's posted start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(detail).getNextStartedActivity();
        // Only checks that the courier's host appears in the intent's URI.
        assertTrue(web.toUri(0).contains("www.usps.example"));
        // The courier's contacts open.
        detail.findViewById(R.id.shipping_detail_banner_courier_contact_iv).performClick();
        Intent contact = shadowOf(detail).getNextStartedActivity();
        assertEquals(CourierContactActivity.class.getName(), contact.getComponent().getClassName());
        // The contacts screen is told the courier by its slug extra.
        assertEquals("usps", contact.getStringExtra("slug"));
    }
}
