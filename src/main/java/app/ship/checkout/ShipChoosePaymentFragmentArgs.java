/*
 * Reads the two required arguments of the choose-payment screen, external_customer_id and
 * isReadyGooglePay, from a Bundle into a map. The getters, equals, hashCode and toString read them
 * from that map.
 */
package app.ship.checkout;

import android.os.Bundle;

import java.util.HashMap;

public class ShipChoosePaymentFragmentArgs {

    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static ShipChoosePaymentFragmentArgs fromBundle(Bundle bundle) {
        ShipChoosePaymentFragmentArgs __result = new ShipChoosePaymentFragmentArgs();
        bundle.setClassLoader(ShipChoosePaymentFragmentArgs.class.getClassLoader());
        // The key must be present, but its value may be null, since getString returns the stored
        // null and it is kept as is.
        if (bundle.containsKey("external_customer_id")) {
            String externalCustomerId;
            externalCustomerId = bundle.getString("external_customer_id");
            __result.arguments.put("external_customer_id", externalCustomerId);
        } else {
            throw new IllegalArgumentException("Required argument \"external_customer_id\" is missing and does not have an android:defaultValue");
        }
        // A missing flag throws, just as a missing customer id does, so fromBundle returns only
        // with both keys set.
        if (bundle.containsKey("isReadyGooglePay")) {
            boolean isReadyGooglePay;
            // Bundle.getBoolean returns false when the key holds something other than a boolean.
            isReadyGooglePay = bundle.getBoolean("isReadyGooglePay");
            // The flag is autoboxed to Boolean for the map.
            __result.arguments.put("isReadyGooglePay", isReadyGooglePay);
        } else {
            throw new IllegalArgumentException("Required argument \"isReadyGooglePay\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }
    @SuppressWarnings("unchecked")
    public String getExternalCustomerId() {
        return (String) arguments.get("external_customer_id");
    }

    @SuppressWarnings("unchecked")
    public boolean isReadyGooglePay() {
        // The cast unboxes the stored Boolean, so the key must be present, as it always is after
        // fromBundle.
        return (boolean) arguments.get("isReadyGooglePay");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ShipChoosePaymentFragmentArgs.class != object.getClass()) {
            return false;
        }
        ShipChoosePaymentFragmentArgs that = (ShipChoosePaymentFragmentArgs) object;
        if (arguments.containsKey("external_customer_id") != that.arguments.containsKey("external_customer_id")) {
            return false;
        }
        if (getExternalCustomerId() != null ? !getExternalCustomerId().equals(that.getExternalCustomerId()) : that.getExternalCustomerId() != null) {
            return false;
        }
        if (arguments.containsKey("isReadyGooglePay") != that.arguments.containsKey("isReadyGooglePay")) {
            return false;
        }
        if (isReadyGooglePay() != that.isReadyGooglePay()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getExternalCustomerId() != null ? getExternalCustomerId().hashCode() : 0);
        // true adds 1 and false adds 0. For a null customer id and true, the result goes 1, then
        // 31, then 962.
        result = 31 * result + (isReadyGooglePay() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ShipChoosePaymentFragmentArgs{"
            + "externalCustomerId=" + getExternalCustomerId()
            + ", isReadyGooglePay=" + isReadyGooglePay()
            + "}";
    }
}
