/*
 * Describes the navigation action from the ship checkout screen to the payment choice screen, and
 * carries an external customer id and a Google Pay readiness flag. The constructor puts both
 * values in the arguments map, and getArguments copies them into a Bundle as a string and a
 * boolean under the same keys. The getters read the values back from the map. equals and hashCode
 * compare both values, so any argument added here must be added to them as well.
 */
package app.ship.checkout;

import android.os.Bundle;

import app.util.strings.StringUtils;
import com.normebex.NormeBex.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public class ActionShipCheckoutFragmentToChoosePaymentFragment implements NavDirections {
    public final HashMap arguments;

    /**
     * There is no null check here: a null customer id is stored and later written to the Bundle as
     * a null string, while the flag is boxed, so the map always holds both keys.
     */
    public ActionShipCheckoutFragmentToChoosePaymentFragment(String externalCustomerId, boolean isReadyGooglePay, ArgsMarker lambdaArgsMarker) {
        this.arguments = new HashMap();
        this.arguments.put("external_customer_id", externalCustomerId);
        this.arguments.put("isReadyGooglePay", Boolean.valueOf(isReadyGooglePay));
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("external_customer_id")) {
            bundle.putString("external_customer_id", (String) this.arguments.get("external_customer_id"));
        }
        if (this.arguments.containsKey("isReadyGooglePay")) {
            // The unboxing never meets null for instances built by this constructor, because the
            // flag is always stored as a Boolean.
            bundle.putBoolean("isReadyGooglePay", ((Boolean) this.arguments.get("isReadyGooglePay")).booleanValue());
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_shipCheckoutFragment_to_choosePaymentFragment;
    }

    public String getExternalCustomerId() {
        return (String) this.arguments.get("external_customer_id");
    }

    public boolean isReadyGooglePay() {
        return ((Boolean) this.arguments.get("isReadyGooglePay")).booleanValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionShipCheckoutFragmentToChoosePaymentFragment.class != obj.getClass()) {
            return false;
        }
        ActionShipCheckoutFragmentToChoosePaymentFragment actionShipCheckoutFragmentToChoosePaymentFragment = (ActionShipCheckoutFragmentToChoosePaymentFragment) obj;
        if (this.arguments.containsKey("external_customer_id") != actionShipCheckoutFragmentToChoosePaymentFragment.arguments.containsKey("external_customer_id")) {
            return false;
        }
        if (getExternalCustomerId() != null) {
            if (!getExternalCustomerId().equals(actionShipCheckoutFragmentToChoosePaymentFragment.getExternalCustomerId())) {
                return false;
            }
        } else if (actionShipCheckoutFragmentToChoosePaymentFragment.getExternalCustomerId() != null) {
            return false;
        }
        // Instances built by the constructor always contain the flag key, so in practice this
        // reduces to comparing the two booleans.
        return this.arguments.containsKey("isReadyGooglePay") == actionShipCheckoutFragmentToChoosePaymentFragment.arguments.containsKey("isReadyGooglePay") && isReadyGooglePay() == actionShipCheckoutFragmentToChoosePaymentFragment.isReadyGooglePay();
    }

    public int hashCode() {
        // Example with a null id and the flag set: ((0 + 31) * 31 + 1) * 31 + actionId = 29822 +
        // actionId.
        return (((((getExternalCustomerId() != null ? getExternalCustomerId().hashCode() : 0) + 31) * 31) + (isReadyGooglePay() ? 1 : 0)) * 31) + R.id.action_shipCheckoutFragment_to_choosePaymentFragment;
    }

    public String toString() {
        StringBuilder sb = StringUtils.newBuilderStringIntString("ActionShipCheckoutFragmentToChoosePaymentFragment(actionId=", R.id.action_shipCheckoutFragment_to_choosePaymentFragment, "){externalCustomerId=");
        sb.append(getExternalCustomerId());
        sb.append(", isReadyGooglePay=");
        sb.append(isReadyGooglePay());
        sb.append("}");
        return sb.toString();
    }
}
