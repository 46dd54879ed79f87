/*
 * Holds the two required navigation arguments of the package info screen, package_info and
 * packinfo_type, in a map keyed by name. fromBundle fills it by checking each key in turn. It
 * throws IllegalArgumentException when a key is missing or maps to null, so an instance it returns
 * has both values. equals, hashCode and toString read through the typed getters and cover just
 * these two keys.
 */
package app.ship.checkout;

import android.os.Bundle;
import android.os.Parcelable;

import app.util.strings.StringUtils;
import com.normebex.shopper.views.ship.state.PackageInfoType;
import com.normebex.shopper.views.ship.state.PackageInfoViewEntity;

import java.io.Serializable;
import java.util.HashMap;

public class ShipPackageInfoFragmentArgs {
    /**
     * A raw HashMap keyed by argument name. The getters cast on read, so a value of the wrong type
     * fails only when it is fetched.
     */
    public final HashMap arguments = new HashMap();

    public static ShipPackageInfoFragmentArgs fromBundle(Bundle bundle) {
        ShipPackageInfoFragmentArgs shipPackageInfoFragmentArgs = new ShipPackageInfoFragmentArgs();
        // Setting the class loader lets the bundle unmarshal the app's own Parcelable classes when
        // get is called.
        bundle.setClassLoader(ShipPackageInfoFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("package_info")) {
            PackageInfoViewEntity packageInfoViewEntity;
            // Both types are fixed, so this check always gives the same outcome. If neither
            // interface applied, no value could be read and UnsupportedOperationException would be
            // thrown.
            if (!Parcelable.class.isAssignableFrom(PackageInfoViewEntity.class) && !Serializable.class.isAssignableFrom(PackageInfoViewEntity.class)) {
                throw new UnsupportedOperationException(StringUtils.appendClassNameWith(PackageInfoViewEntity.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            } else {
                // bundle.get returns whatever object is stored, so a value of another type makes
                // this cast throw ClassCastException.
                packageInfoViewEntity = (PackageInfoViewEntity) bundle.get("package_info");
                if(packageInfoViewEntity != null) {
                    shipPackageInfoFragmentArgs.arguments.put("package_info", packageInfoViewEntity);
                    // packinfo_type is checked only after package_info has passed, so a bundle
                    // missing both keys reports package_info.
                    if (bundle.containsKey("packinfo_type")) {
                        PackageInfoType packageInfoType;
                        if (!Parcelable.class.isAssignableFrom(PackageInfoType.class) && !Serializable.class.isAssignableFrom(PackageInfoType.class)) {
                            throw new UnsupportedOperationException(StringUtils.appendClassNameWith(PackageInfoType.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                        } else {
                            packageInfoType = (PackageInfoType) bundle.get("packinfo_type");
                            if (packageInfoType != null) {
                                shipPackageInfoFragmentArgs.arguments.put("packinfo_type", packageInfoType);
                                return shipPackageInfoFragmentArgs;
                            } else {
                                throw new IllegalArgumentException("Argument \"packinfo_type\" is marked as non-null but was passed a null value.");
                            }
                        }
                    } else {
                        throw new IllegalArgumentException("Required argument \"packinfo_type\" is missing and does not have an android:defaultValue");
                    }
                } else {
                    throw new IllegalArgumentException("Argument \"package_info\" is marked as non-null but was passed a null value.");
                }
            }
        } else {
            throw new IllegalArgumentException("Required argument \"package_info\" is missing and does not have an android:defaultValue");
        }
    }

    public PackageInfoViewEntity getPackageInfo() {
        return (PackageInfoViewEntity) this.arguments.get("package_info");
    }

    public PackageInfoType getPackinfoType() {
        return (PackageInfoType) this.arguments.get("packinfo_type");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ShipPackageInfoFragmentArgs.class != obj.getClass()) {
            return false;
        }

        ShipPackageInfoFragmentArgs shipPackageInfoFragmentArgs = (ShipPackageInfoFragmentArgs) obj;
        // Key presence is compared before the values, so a missing key and a null value stored
        // under that key count as different.
        if (this.arguments.containsKey("package_info") != shipPackageInfoFragmentArgs.arguments.containsKey("package_info")) {
            return false;
        }
        if (getPackageInfo() != null ? !getPackageInfo().equals(shipPackageInfoFragmentArgs.getPackageInfo()) : shipPackageInfoFragmentArgs.getPackageInfo() != null) {
            return false;
        }
        if (this.arguments.containsKey("packinfo_type") != shipPackageInfoFragmentArgs.arguments.containsKey("packinfo_type")) {
            return false;
        }
        // Unlike the earlier checks, this last one returns true on a match, which ends the
        // comparison.
        if (getPackinfoType() != null ? getPackinfoType().equals(shipPackageInfoFragmentArgs.getPackinfoType()) : shipPackageInfoFragmentArgs.getPackinfoType() == null) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: with both values null the result is (0 + 31) * 31 + 0 = 961. With hashes a and
        // b it is (a + 31) * 31 + b, and int overflow wraps.
        return ((((getPackageInfo() != null ? getPackageInfo().hashCode() : 0) + 31) * 31) + (getPackinfoType() != null ? getPackinfoType().hashCode() : 0));
    }

    @Override
    public String toString() {
        // Null values print as null through StringBuilder.append.
        return StringUtils.newBuilderString("ShipPackageInfoFragmentArgs{packageInfo=").append(getPackageInfo()).append(", packinfoType=").append(getPackinfoType()).append("}").toString();
    }
}
