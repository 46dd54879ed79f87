/*
 * Reads the required address_info argument for the address screen from a Bundle into a map and
 * exposes it through getAddressInfo. equals, hashCode and toString all work on that single value.
 */
package app.ship.checkout;

import android.os.Bundle;
import android.os.Parcelable;

import com.normebex.shopper.views.ship.state.AddressViewEntity;

import java.io.Serializable;
import java.util.HashMap;

public class ShipAddressFragmentArgs {

    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static ShipAddressFragmentArgs fromBundle(Bundle bundle) {
        // The instance starts empty and receives the value only after every check below passes.
        ShipAddressFragmentArgs __result = new ShipAddressFragmentArgs();
        // The class loader is set before reading so that the AddressViewEntity stored in the
        // bundle can be unmarshalled.
        bundle.setClassLoader(ShipAddressFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("address_info")) {
            AddressViewEntity addressInfo;
            // A runtime check that AddressViewEntity implements Parcelable or Serializable. If it
            // implements neither, reading throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(AddressViewEntity.class) || Serializable.class.isAssignableFrom(AddressViewEntity.class)) {
                addressInfo = (AddressViewEntity) bundle.get("address_info");
            } else {
                throw new UnsupportedOperationException(
                        AddressViewEntity.class.getName() + " must implement Parcelable or Serializable or must be"
                                + " an Enum.");
            }
            // A stored null is rejected just like a missing key, so a returned instance always
            // holds a non-null address.
            if (addressInfo == null) {
                throw new IllegalArgumentException("Argument \"address_info\" is marked as non-null but was passed a"
                        + " null value.");
            }
            __result.arguments.put("address_info", addressInfo);
        } else {
            throw new IllegalArgumentException("Required argument \"address_info\" is missing and does not have an"
                    + " android:defaultValue");
        }
        return __result;
    }
    @SuppressWarnings("unchecked")
    public AddressViewEntity getAddressInfo() {
        return (AddressViewEntity) arguments.get("address_info");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ShipAddressFragmentArgs.class != object.getClass()) {
            return false;
        }
        ShipAddressFragmentArgs that = (ShipAddressFragmentArgs) object;
        // Presence is compared first, because get returns null both for a missing key and for a
        // stored null.
        if (arguments.containsKey("address_info") != that.arguments.containsKey("address_info")) {
            return false;
        }
        if (getAddressInfo() != null ? !getAddressInfo().equals(that.getAddressInfo()) : that.getAddressInfo() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A null address gives 31, and otherwise the result is 31 plus the address hash.
        result = 31 * result + (getAddressInfo() != null ? getAddressInfo().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ShipAddressFragmentArgs{"
            + "addressInfo=" + getAddressInfo()
            + "}";
    }
}
