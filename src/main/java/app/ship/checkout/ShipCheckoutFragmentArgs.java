/*
 * Holds the three checkout screen arguments, two strings and a CheckoutViewEntity, in one map
 * keyed by their bundle names. fromBundle validates a Bundle and fills the map, throwing if any
 * key is absent or either string is null; the map constructor copies a prepared map instead. The
 * typed getters cast entries back out, and equals, hashCode and toString all read through those
 * getters, so two instances match when their map entries match.
 */
package app.ship.checkout;

import android.os.Bundle;
import android.os.Parcelable;

import app.util.strings.StringUtils;

import com.normebex.shopper.views.ship.state.CheckoutViewEntity;

import java.io.Serializable;
import java.util.HashMap;

public class ShipCheckoutFragmentArgs {
    /**
     * Keys are the bundle names; values are raw-typed, so the getters cast and a wrong-typed entry
     * fails only when it is read.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Leaves the map empty, so every getter returns null until entries are added.
     */
    public ShipCheckoutFragmentArgs() {
    }

    public static ShipCheckoutFragmentArgs fromBundle(Bundle bundle) {
        ShipCheckoutFragmentArgs __result = new ShipCheckoutFragmentArgs();
        // Sets the class loader so that Parcelable or Serializable values stored in the bundle can
        // be rebuilt with the app's classes when read.
        bundle.setClassLoader(ShipCheckoutFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("stripe_config")) {
            String stripeConfig;
            stripeConfig = bundle.getString("stripe_config");
            if (stripeConfig == null) {
                throw new IllegalArgumentException("Argument \"stripe_config\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("stripe_config", stripeConfig);
        } else {
            throw new IllegalArgumentException("Required argument \"stripe_config\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("external_customer_id")) {
            String externalCustomerId;
            externalCustomerId = bundle.getString("external_customer_id");
            if (externalCustomerId == null) {
                throw new IllegalArgumentException("Argument \"external_customer_id\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("external_customer_id", externalCustomerId);
        } else {
            throw new IllegalArgumentException("Required argument \"external_customer_id\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("check_entity")) {
            CheckoutViewEntity checkEntity;
            // The check is on the class, not the value, so it gives the same answer on every call;
            // a stored null passes through and is kept, unlike the two string arguments.
            if (Parcelable.class.isAssignableFrom(CheckoutViewEntity.class) || Serializable.class.isAssignableFrom(CheckoutViewEntity.class)) {
                checkEntity = (CheckoutViewEntity) bundle.get("check_entity");
            } else {
                throw new UnsupportedOperationException(StringUtils.appendClassNameWith(CheckoutViewEntity.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
            __result.arguments.put("check_entity", checkEntity);
        } else {
            throw new IllegalArgumentException("Required argument \"check_entity\" is missing and does not have an android:defaultValue");
        }
        // Reached only when all three keys were present, so the map holds three entries here.
        return __result;
    }

    public CheckoutViewEntity getCheckEntity() {
        return (CheckoutViewEntity) arguments.get("check_entity");
    }

    public String getExternalCustomerId() {
        return (String) arguments.get("external_customer_id");
    }

    public String getStripeConfig() {
        return (String) arguments.get("stripe_config");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Exact class match, so a subclass instance never equals this one.
        if (object == null || ShipCheckoutFragmentArgs.class != object.getClass()) return false;
        ShipCheckoutFragmentArgs that = (ShipCheckoutFragmentArgs) object;
        // Key presence is compared separately from value, so a key mapped to null differs from a
        // missing key even though both getters return null.
        if (arguments.containsKey("stripe_config") != that.arguments.containsKey("stripe_config")) {
            return false;
        }
        if (getStripeConfig() != null ? !getStripeConfig().equals(that.getStripeConfig()) : that.getStripeConfig() != null) {
            return false;
        }
        if (arguments.containsKey("external_customer_id") != that.arguments.containsKey("external_customer_id")) {
            return false;
        }
        if (getExternalCustomerId() != null ? !getExternalCustomerId().equals(that.getExternalCustomerId()) : that.getExternalCustomerId() != null) {
            return false;
        }
        if (arguments.containsKey("check_entity") != that.arguments.containsKey("check_entity")) {
            return false;
        }
        if (getCheckEntity() != null ? !getCheckEntity().equals(that.getCheckEntity()) : that.getCheckEntity() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the three getters with a multiplier of 31, nulls counting 0; with all three null
        // the result is ((1*31)*31)*31 = 29791.
        result = 31 * result + (getStripeConfig() != null ? getStripeConfig().hashCode() : 0);
        result = 31 * result + (getExternalCustomerId() != null ? getExternalCustomerId().hashCode() : 0);
        result = 31 * result + (getCheckEntity() != null ? getCheckEntity().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringUtils.newBuilderString("ShipCheckoutFragmentArgs{stripeConfig=")
                .append(getStripeConfig())
                .append(", externalCustomerId=")
                .append(getExternalCustomerId())
                .append(", checkEntity=")
                .append(getCheckEntity())
                .append("}")
                .toString();
    }

    /**
     * Copies the given map's entries with putAll, so later changes to that map do not affect this
     * instance; no keys are checked here, unlike fromBundle.
     */
    public ShipCheckoutFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

}
