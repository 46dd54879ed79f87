package app.ship.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.bootstrap.AppSession.waitUntil;
import static app.ship.checkout.CheckoutTest.page;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.ship.ShipActivity;
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment;
import com.normebex.shopper.views.ship.fragment.ShipPackageInfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The checkout's package page: the weight (1 to 70, one decimal) and the dimensions (each 1 to 21)
 * of the package, edited from the checkout's rows and shown there when done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class PackageInfoTest {

    private static final String TOKEN = "ship-package-guest";

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("usps_bool_server_invalid", "true"));
    }

    @After
    public void tearDown() {
        session.close();
    }

    private static ShipPackageInfoFragment openPackagePage(ShipActivity activity, int row) throws Exception {
        ((ShipCheckoutFragment) page(activity)).requireView().findViewById(row).performClick();
        waitUntil(() -> page(activity) instanceof ShipPackageInfoFragment);
        return (ShipPackageInfoFragment) page(activity);
    }

    @Test
    public void thePackagePageSetsTheWeightAndTheDimensionsOfTheCheckout() throws Exception {
        session.backend.addGuest(TOKEN);
        ShipActivity activity = CheckoutTest.openCheckout(session, TOKEN);
        // The addresses first (the checkout loads the quote's package again while it has none).
        CheckoutTest.fillAddress(activity, R.id.checkout_address_from_rl, "Ann Sender", "1 Main St", "New York", "2125550100");
        CheckoutTest.fillAddress(activity, R.id.checkout_address_to_rl, "Bob Receiver", "2 Market St", "California", "4155550100");

        // Weight: the quote's 2 lb is there; over 70 is refused with its tip, 3.5 is taken.
        ShipPackageInfoFragment weightPage = openPackagePage(activity, R.id.checkout_weight_ll);
        TextView done = weightPage.viewBinding.toolbarBinding.rightMenuText;
        EditText weight = weightPage.requireView().findViewById(R.id.weight_et);
        TextView weightTip = weightPage.requireView().findViewById(R.id.weight_tips_tv);
        waitUntil(() -> "2.0".equals(weight.getText().toString()));
        weight.setText("80");
        assertFalse(done.isEnabled());
        assertEquals(View.VISIBLE, weightTip.getVisibility());
        weight.setText("3.5");
        assertTrue(done.isEnabled());
        assertEquals(View.GONE, weightTip.getVisibility());
        done.performClick();
        waitUntil(() -> page(activity) instanceof ShipCheckoutFragment);
        ShipCheckoutFragment checkout = (ShipCheckoutFragment) page(activity);
        waitUntil(() -> checkout.viewBinding.weightTv.getText().toString().startsWith("3.5 "));

        // Dimensions: a side over 21 is refused with its tip; 10 x 12 x 8 is taken.
        ShipPackageInfoFragment dimensionPage = openPackagePage(activity, R.id.checkout_dimension_ll);
        View form = dimensionPage.requireView();
        TextView dimensionDone = dimensionPage.viewBinding.toolbarBinding.rightMenuText;
        ((EditText) form.findViewById(R.id.dimension_width_et)).setText("10");
        ((EditText) form.findViewById(R.id.dimension_length_et)).setText("12");
        EditText height = form.findViewById(R.id.dimension_height_et);
        height.setText("22");
        assertFalse(dimensionDone.isEnabled());
        assertEquals(View.VISIBLE, form.findViewById(R.id.height_tips_tv).getVisibility());
        height.setText("8");
        assertTrue(dimensionDone.isEnabled());
        dimensionDone.performClick();
        waitUntil(() -> page(activity) instanceof ShipCheckoutFragment);
        ShipCheckoutFragment back = (ShipCheckoutFragment) page(activity);
        waitUntil(() -> "10(W) 12(L) 8(H)".equals(back.viewBinding.dimensionsTv.getText().toString()));
        assertTrue(back.viewBinding.weightTv.getText().toString().startsWith("3.5 "));
    }
}
