/*
 * Navigation directions for the action from the payment screen to the credit-card screen. They
 * carry jum_source and external_customer_id in a map, and getArguments copies both into a Bundle.
 * equals checks both the presence of each key and its value, and hashCode mixes both values with
 * the fixed action id.
 */
package app.ship.checkout;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.normebex.NormeBex.R;

import java.util.HashMap;

public class PaymentToCreditCardAction implements NavDirections {

    /**
     * Raw map keyed by argument name, and the constructor puts both keys.
     */
    public final HashMap arguments = new HashMap();

    /**
     * jumSource is required, while externalCustomerId may be null and is stored as null. emptyArgs
     * is ignored.
     */
    public PaymentToCreditCardAction(String jumSource, String externalCustomerId, EmptyArgs emptyArgs) {
        // A null jumSource throws before anything is stored.
        if (jumSource == null) {
            throw new IllegalArgumentException("Argument \"jum_source\" is marked as non-null but was passed a null"
                    + " value.");
        }
        this.arguments.put("jum_source", jumSource);
        this.arguments.put("external_customer_id", externalCustomerId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // Keys absent from the map are left out of the Bundle, whereas a present key holding null
        // is written as a null string.
        if (arguments.containsKey("jum_source")) {
            String jumSource = (String) arguments.get("jum_source");
            __result.putString("jum_source", jumSource);
        }
        if (arguments.containsKey("external_customer_id")) {
            String externalCustomerId = (String) arguments.get("external_customer_id");
            __result.putString("external_customer_id", externalCustomerId);
        }
        return __result;
    }
    @SuppressWarnings("unchecked")
    public String getJumSource() {
        return (String) arguments.get("jum_source");
    }

    @SuppressWarnings("unchecked")
    public String getExternalCustomerId() {
        return (String) arguments.get("external_customer_id");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || PaymentToCreditCardAction.class != object.getClass()) {
            return false;
        }
        PaymentToCreditCardAction that = (PaymentToCreditCardAction) object;
        // Presence is compared before the value, because get returns null both for a missing key
        // and for a stored null.
        if (arguments.containsKey("jum_source") != that.arguments.containsKey("jum_source")) {
            return false;
        }
        if (getJumSource() != null ? !getJumSource().equals(that.getJumSource()) : that.getJumSource() != null) {
            return false;
        }
        if (arguments.containsKey("external_customer_id") != that.arguments.containsKey("external_customer_id")) {
            return false;
        }
        if (getExternalCustomerId() != null ? !getExternalCustomerId().equals(that.getExternalCustomerId()) : that.getExternalCustomerId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Each step multiplies by 31 and adds the field hash, with null adding 0. With both values
        // null the result goes 1, then 31, then 961, then 29791 plus the action id.
        result = 31 * result + (getJumSource() != null ? getJumSource().hashCode() : 0);
        result = 31 * result + (getExternalCustomerId() != null ? getExternalCustomerId().hashCode() : 0);
        // The action id is mixed in although equals never compares it. Every instance returns the
        // same id, so equal objects still hash alike.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionPaymentFragmentToCreditCardFragment(actionId=" + getActionId() + "){"
            + "jumSource=" + getJumSource()
            + ", externalCustomerId=" + getExternalCustomerId()
            + "}";
    }

    @Override
    public int getActionId() {
        return R.id.action_paymentFragment_to_creditCardFragment;
    }
}
