/*
 * Describes the navigation action from the ship checkout screen to the address screen, and carries
 * one required address entity. The constructor rejects a null entity and stores it in the
 * arguments map under "address_info". getArguments copies it from that map into a Bundle under the
 * same key. getActionId gives the resource id the NavController resolves, and equals, hashCode and
 * toString combine the stored entity with that id, so two directions match only when their
 * addresses are equal.
 */
package app.ship.checkout;

import android.os.Bundle;
import android.os.Parcelable;

import app.util.strings.StringUtils;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.ship.state.AddressViewEntity;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public class ActionShipCheckoutFragmentToAddressFragment implements NavDirections {
    /**
     * Holds the single "address_info" argument; the field is final, but the map is public and its
     * contents can still be read or edited by any caller.
     */
    public final HashMap arguments;

    /**
     * The ArgsMarker parameter is never read. A null entity throws IllegalArgumentException, so a
     * constructed instance always has the key mapped to a non-null value.
     */
    public ActionShipCheckoutFragmentToAddressFragment(AddressViewEntity addressViewEntity, ArgsMarker lambdaArgsMarker) {
        this.arguments = new HashMap();
        if (addressViewEntity != null) {
            this.arguments.put("address_info", addressViewEntity);
            return;
        }
        throw new IllegalArgumentException("Argument \"address_info\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("address_info")) {
            AddressViewEntity addressViewEntity = (AddressViewEntity) this.arguments.get("address_info");
            // Parcelable takes precedence: the Serializable branch runs only when the entity class
            // is not Parcelable and the value is non-null, and a class that is neither makes the
            // call throw UnsupportedOperationException instead of returning a partial Bundle.
            if (!Parcelable.class.isAssignableFrom(AddressViewEntity.class) && addressViewEntity != null) {
                if (Serializable.class.isAssignableFrom(AddressViewEntity.class)) {
                    bundle.putSerializable("address_info", Serializable.class.cast(addressViewEntity));
                } else {
                    throw new UnsupportedOperationException(StringUtils.appendClassNameWith(AddressViewEntity.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                bundle.putParcelable("address_info", Parcelable.class.cast(addressViewEntity));
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_shipCheckoutFragment_to_addressFragment;
    }

    public AddressViewEntity getAddressInfo() {
        return (AddressViewEntity) this.arguments.get("address_info");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionShipCheckoutFragmentToAddressFragment.class != obj.getClass()) {
            return false;
        }
        ActionShipCheckoutFragmentToAddressFragment actionShipCheckoutFragmentToAddressFragment = (ActionShipCheckoutFragmentToAddressFragment) obj;
        if (this.arguments.containsKey("address_info") != actionShipCheckoutFragmentToAddressFragment.arguments.containsKey("address_info")) {
            return false;
        }
        if (getAddressInfo() != null) {
            if (!getAddressInfo().equals(actionShipCheckoutFragmentToAddressFragment.getAddressInfo())) {
                return false;
            }
        } else if (actionShipCheckoutFragmentToAddressFragment.getAddressInfo() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For a null address the result is (0 + 31) * 31 + actionId = 961 + actionId; otherwise
        // the address hash takes the place of the 0.
        return (((getAddressInfo() != null ? getAddressInfo().hashCode() : 0) + 31) * 31) + R.id.action_shipCheckoutFragment_to_addressFragment;
    }

    public String toString() {
        StringBuilder sb = StringUtils.newBuilderStringIntString("ActionShipCheckoutFragmentToAddressFragment(actionId=", R.id.action_shipCheckoutFragment_to_addressFragment, "){addressInfo=");
        sb.append(getAddressInfo());
        sb.append("}");
        return sb.toString();
    }
}
