/*
 * Describes the navigation action from the ship checkout screen to the package info screen, and
 * carries a package info entity and a PackageInfoType value. Both are required: the constructor
 * throws if either is null, checking the entity first, and stores them under "package_info" and
 * "packinfo_type". getArguments checks each value's class at run time to decide whether it goes
 * into the Bundle as a Parcelable or a Serializable entry. equals, hashCode and toString combine
 * both values with the action id.
 */
package app.ship.checkout;

import android.os.Bundle;
import android.os.Parcelable;

import app.util.strings.StringUtils;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.ship.state.PackageInfoType;
import com.normebex.shopper.views.ship.state.PackageInfoViewEntity;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public class ActionShipCheckoutFragmentToShipPackageInfoFragment implements NavDirections {
    /**
     * Holds both arguments. The getters, getArguments and equals all look values up by the exact
     * key strings, so a renamed key must be changed in every one of them.
     */
    public final HashMap arguments;

    public ActionShipCheckoutFragmentToShipPackageInfoFragment(PackageInfoViewEntity packageInfoViewEntity, PackageInfoType packageInfoType, ArgsMarker lambdaArgsMarker) {
        this.arguments = new HashMap();
        if (packageInfoViewEntity != null) {
            this.arguments.put("package_info", packageInfoViewEntity);
            // The entity is checked first, so passing two nulls reports the "package_info" error;
            // a failed check leaves a partly filled map in an object that is never returned.
            if (packageInfoType != null) {
                this.arguments.put("packinfo_type", packageInfoType);
            } else {
                throw new IllegalArgumentException("Argument \"packinfo_type\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Argument \"package_info\" is marked as non-null but was passed a null value.");
        }
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("package_info")) {
            PackageInfoViewEntity packageInfoViewEntity = (PackageInfoViewEntity) this.arguments.get("package_info");
            // Parcelable is preferred and Serializable is the fallback. A class that is neither
            // throws UnsupportedOperationException when the Bundle is built, not when the
            // direction is constructed.
            if (!Parcelable.class.isAssignableFrom(PackageInfoViewEntity.class) && packageInfoViewEntity != null) {
                if (Serializable.class.isAssignableFrom(PackageInfoViewEntity.class)) {
                    bundle.putSerializable("package_info", Serializable.class.cast(packageInfoViewEntity));
                } else {
                    throw new UnsupportedOperationException(StringUtils.appendClassNameWith(PackageInfoViewEntity.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                bundle.putParcelable("package_info", Parcelable.class.cast(packageInfoViewEntity));
            }
        }
        if (this.arguments.containsKey("packinfo_type")) {
            PackageInfoType packageInfoType = (PackageInfoType) this.arguments.get("packinfo_type");
            // The same rule applies to the type. If PackageInfoType is an enum, it is Serializable
            // by language rule, so it lands in this branch unless it also implements Parcelable.
            if (!Parcelable.class.isAssignableFrom(PackageInfoType.class) && packageInfoType != null) {
                if (Serializable.class.isAssignableFrom(PackageInfoType.class)) {
                    bundle.putSerializable("packinfo_type", Serializable.class.cast(packageInfoType));
                } else {
                    throw new UnsupportedOperationException(StringUtils.appendClassNameWith(PackageInfoType.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                bundle.putParcelable("packinfo_type", Parcelable.class.cast(packageInfoType));
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_shipCheckoutFragment_to_shipPackageInfoFragment;
    }

    public PackageInfoType getPackInfoType() {
        return (PackageInfoType) this.arguments.get("packinfo_type");
    }

    public PackageInfoViewEntity getPackageInfo() {
        return (PackageInfoViewEntity) this.arguments.get("package_info");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionShipCheckoutFragmentToShipPackageInfoFragment.class != obj.getClass()) {
            return false;
        }
        ActionShipCheckoutFragmentToShipPackageInfoFragment actionShipCheckoutFragmentToShipPackageInfoFragment = (ActionShipCheckoutFragmentToShipPackageInfoFragment) obj;
        // Key presence is compared before values so that an absent key and a key mapped to null
        // are told apart; constructed instances always have both keys.
        if (this.arguments.containsKey("package_info") != actionShipCheckoutFragmentToShipPackageInfoFragment.arguments.containsKey("package_info")) {
            return false;
        }
        if (getPackageInfo() != null) {
            if (!getPackageInfo().equals(actionShipCheckoutFragmentToShipPackageInfoFragment.getPackageInfo())) {
                return false;
            }
        } else if (actionShipCheckoutFragmentToShipPackageInfoFragment.getPackageInfo() != null) {
            return false;
        }
        if (this.arguments.containsKey("packinfo_type") != actionShipCheckoutFragmentToShipPackageInfoFragment.arguments.containsKey("packinfo_type")) {
            return false;
        }
        if (getPackInfoType() != null) {
            if (!getPackInfoType().equals(actionShipCheckoutFragmentToShipPackageInfoFragment.getPackInfoType())) {
                return false;
            }
        } else if (actionShipCheckoutFragmentToShipPackageInfoFragment.getPackInfoType() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example with package hash p and type hash t: ((p + 31) * 31 + t) * 31 + actionId = 961 *
        // p + 31 * t + 29791 + actionId.
        return (((((getPackageInfo() != null ? getPackageInfo().hashCode() : 0) + 31) * 31) + (getPackInfoType() != null ? getPackInfoType().hashCode() : 0)) * 31) + R.id.action_shipCheckoutFragment_to_shipPackageInfoFragment;
    }

    public String toString() {
        StringBuilder sb = StringUtils.newBuilderStringIntString("ActionShipCheckoutFragmentToShipPackageInfoFragment(actionId=", R.id.action_shipCheckoutFragment_to_shipPackageInfoFragment, "){packageInfo=");
        sb.append(getPackageInfo());
        sb.append(", packinfoType=");
        sb.append(getPackInfoType());
        sb.append("}");
        return sb.toString();
    }
}
