/*
 * Describes the navigation action from the ship checkout screen to the add card screen, and
 * carries a required jump source string and an optional external customer id. The constructor
 * checks only the jump source and stores both values in the arguments map. getArguments writes
 * each value as a string into a Bundle, under the same keys that
 * ShipAddCardFragmentArgs.fromBundle expects. equals, hashCode and toString cover both values plus
 * the action id.
 */
package app.ship.checkout;

import android.os.Bundle;

import app.util.strings.StringUtils;
import com.normebex.NormeBex.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public class ActionShipCheckoutFragmentToShipAddCardFragment implements NavDirections {
    public final HashMap arguments;

    /**
     * A null jump source throws IllegalArgumentException before anything is stored. A null
     * customer id is accepted and stored, and this still satisfies fromBundle, which requires the
     * key but not a value for it.
     */
    public ActionShipCheckoutFragmentToShipAddCardFragment(String jumSource, String externalCustomerId, ArgsMarker lambdaArgsMarker) {
        this.arguments = new HashMap();
        if (jumSource != null) {
            this.arguments.put("jum_source", jumSource);
            this.arguments.put("external_customer_id", externalCustomerId);
            return;
        }
        throw new IllegalArgumentException("Argument \"jum_source\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("jum_source")) {
            bundle.putString("jum_source", (String) this.arguments.get("jum_source"));
        }
        if (this.arguments.containsKey("external_customer_id")) {
            // The key is always present on constructed instances, so the Bundle gets the entry
            // even when its value is null; this matters because fromBundle rejects a Bundle
            // without it.
            bundle.putString("external_customer_id", (String) this.arguments.get("external_customer_id"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_shipCheckoutFragment_to_shipAddCardFragment;
    }

    public String getExternalCustomerId() {
        return (String) this.arguments.get("external_customer_id");
    }

    public String getJumSource() {
        return (String) this.arguments.get("jum_source");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionShipCheckoutFragmentToShipAddCardFragment.class != obj.getClass()) {
            return false;
        }
        ActionShipCheckoutFragmentToShipAddCardFragment actionShipCheckoutFragmentToShipAddCardFragment = (ActionShipCheckoutFragmentToShipAddCardFragment) obj;
        if (this.arguments.containsKey("jum_source") != actionShipCheckoutFragmentToShipAddCardFragment.arguments.containsKey("jum_source")) {
            return false;
        }
        if (getJumSource() != null) {
            if (!getJumSource().equals(actionShipCheckoutFragmentToShipAddCardFragment.getJumSource())) {
                return false;
            }
        } else if (actionShipCheckoutFragmentToShipAddCardFragment.getJumSource() != null) {
            return false;
        }
        if (this.arguments.containsKey("external_customer_id") != actionShipCheckoutFragmentToShipAddCardFragment.arguments.containsKey("external_customer_id")) {
            return false;
        }
        if (getExternalCustomerId() != null) {
            if (!getExternalCustomerId().equals(actionShipCheckoutFragmentToShipAddCardFragment.getExternalCustomerId())) {
                return false;
            }
        } else if (actionShipCheckoutFragmentToShipAddCardFragment.getExternalCustomerId() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // With jump source hash j and a null customer id: ((j + 31) * 31 + 0) * 31 + actionId,
        // which is 961 * j + 29791 + actionId.
        return (((((getJumSource() != null ? getJumSource().hashCode() : 0) + 31) * 31) + (getExternalCustomerId() != null ? getExternalCustomerId().hashCode() : 0)) * 31) + R.id.action_shipCheckoutFragment_to_shipAddCardFragment;
    }

    public String toString() {
        StringBuilder sb = StringUtils.newBuilderStringIntString("ActionShipCheckoutFragmentToShipAddCardFragment(actionId=", R.id.action_shipCheckoutFragment_to_shipAddCardFragment, "){jumSource=");
        sb.append(getJumSource());
        sb.append(", externalCustomerId=");
        sb.append(getExternalCustomerId());
        sb.append("}");
        return sb.toString();
    }
}
