package app.ship.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;

import backend.Backend;
import backend.ShipCheckoutEndpoints;

import com.google.zxing.common.BitMatrix;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.ship.ShipActivity;
import com.normebex.shopper.views.ship.fragment.ShipAddCardFragment;
import com.normebex.shopper.views.ship.fragment.ShipScanCardFragment;
import com.normebex.shopper.views.tracking.ScanActivity;
import com.normebex.shopper.views.tracking.fragment.ScanFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

/**
 * The add-card page's camera button opens the scan screen in bank-card mode (ShipScanCardFragment):
 * the card recogniser (a stand-in that recognises no card) reads no number from a card photo, so the
 * screen says so, goes on scanning and gives the page no number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class CardScanTest {

    private static final String TOKEN = "ship-scan-guest";

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = CheckoutTest.openSession();
        Backend.Account account = session.backend.addGuest(TOKEN);
        // The payment page as CardsTest lays it out: two saved cards, then the add-card row.
        ShipCheckoutEndpoints.addCard(account, "visa", "4242");
        ShipCheckoutEndpoints.addCard(account, "mastercard", "4444");
        ScanFragmentTest.backCamera();
    }

    @After
    public void tearDown() {
        ShadowCamera.clearCameraInfo();
        session.close();
    }

    @Test
    public void cardPhotoWithNoNumberReadShowsTheFailureAndGivesNoNumber() throws Exception {
        ShipActivity ship = CheckoutTest.openCheckout(session, TOKEN);
        ShipAddCardFragment addCard = CardsTest.addCardPage(ship);
        addCard.binding.sweepIconsTv.performClick();
        Intent open = AppSession.awaitStarted(ScanActivity.class);
        assertEquals(true, open.getBooleanExtra("isScanBank", false));
        ScanActivity screen = (ScanActivity) AppSession.start(open);
        ShipScanCardFragment scan = (ShipScanCardFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.scan_fragment_container);
        ScanFragmentTest.surfaceReady(scan.surfaceView);
        Camera camera = scan.scanController.cameraPreview.cameraHandle.camera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        assertNull(ScanFragmentTest.preview(camera, new byte[size.width * size.height * 3 / 2], 5));

        BitMatrix card = new BitMatrix(856, 540);
        card.setRegion(60, 300, 736, 40);
        ScanFragmentTest.pickPhoto(scan, card);

        // The wording fits both scanners (cards and tracking numbers).
        String noNumber = "No number was found";
        AppSession.waitUntil(() -> noNumber.equals(shownMessage()));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getResultIntent());
        // The camera's frames are read again.
        assertFalse(scan.scanController.paused);
    }

    /** The message of the dialog on screen, if any. */
    private static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
