/*
 * Reads the add card screen's arguments out of a Bundle and exposes them through getters.
 * fromBundle fills a new instance. It requires a non-null "jum_source" and the presence of an
 * "external_customer_id" key, whose value may be null, and throws IllegalArgumentException
 * otherwise. equals, hashCode and toString cover the same two values.
 */
package app.ship.checkout;

import android.os.Bundle;

import app.util.strings.StringUtils;

import java.util.HashMap;

public class ShipAddCardFragmentArgs {
    public final HashMap arguments;

    public ShipAddCardFragmentArgs() {
        this.arguments = new HashMap();
    }

    /**
     * The checks run in this order: missing jump source, then null jump source, then missing
     * customer id, so the message names the first problem found. Example: a Bundle holding only
     * "jum_source" = "ship_checkout_fragment" fails on the customer id key, while one that also
     * maps that key to null succeeds.
     */
    public static ShipAddCardFragmentArgs fromBundle(Bundle bundle) {
        ShipAddCardFragmentArgs shipAddCardFragmentArgs = new ShipAddCardFragmentArgs();
        // The class loader is set before any read so that values stored in the Bundle can be
        // unparcelled with this app's classes.
        bundle.setClassLoader(ShipAddCardFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("jum_source")) {
            String string = bundle.getString("jum_source");
            if (string != null) {
                shipAddCardFragmentArgs.arguments.put("jum_source", string);
                if (bundle.containsKey("external_customer_id")) {
                    shipAddCardFragmentArgs.arguments.put("external_customer_id", bundle.getString("external_customer_id"));
                    return shipAddCardFragmentArgs;
                }
                throw new IllegalArgumentException("Required argument \"external_customer_id\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"jum_source\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"jum_source\" is missing and does not have an android:defaultValue");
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
        if (obj == null || ShipAddCardFragmentArgs.class != obj.getClass()) {
            return false;
        }
        ShipAddCardFragmentArgs shipAddCardFragmentArgs = (ShipAddCardFragmentArgs) obj;
        if (this.arguments.containsKey("jum_source") != shipAddCardFragmentArgs.arguments.containsKey("jum_source")) {
            return false;
        }
        if (getJumSource() != null) {
            if (!getJumSource().equals(shipAddCardFragmentArgs.getJumSource())) {
                return false;
            }
        } else if (shipAddCardFragmentArgs.getJumSource() != null) {
            return false;
        }
        // An absent key and a key holding null count as different here, though fromBundle always
        // sets both keys.
        if (this.arguments.containsKey("external_customer_id") != shipAddCardFragmentArgs.arguments.containsKey("external_customer_id")) {
            return false;
        }
        if (getExternalCustomerId() != null) {
            if (!getExternalCustomerId().equals(shipAddCardFragmentArgs.getExternalCustomerId())) {
                return false;
            }
        } else if (shipAddCardFragmentArgs.getExternalCustomerId() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i = 0;
        // Unlike the directions classes, this hash mixes in no action id: with both values null
        // the result is (0 + 31) * 31 + 0 = 961.
        int hashCode = ((getJumSource() != null ? getJumSource().hashCode() : 0) + 31) * 31;
        if (getExternalCustomerId() != null) {
            i = getExternalCustomerId().hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        StringBuilder sb = StringUtils.newBuilderString("ShipAddCardFragmentArgs{jumSource=");
        sb.append(getJumSource());
        sb.append(", externalCustomerId=");
        sb.append(getExternalCustomerId());
        sb.append("}");
        return sb.toString();
    }
}
