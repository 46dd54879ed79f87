/*
 * Holds a fixed array of thirteen Android application package names as a public static field; only
 * the reference is final, so code holding the array can still change its entries.
 */
package app.shipment.exclusion;

public class ExcludedPackages {
    public static final String[] packages = {
            "com.dropbox.android",
            "com.google.android.apps.docs",
            "com.android.bluetooth",
            "com.google.zxing.client.android",
            "yqtrack.app",
            "com.track.actividades",
            "de.orrs.deliveries",
            "com.uberblic.parceltrack",
            "com.metalsoft.trackchecker_mobile",
            "com.estrongs.android.pop",
            "org.wordpress.android",
            "com.slice",
            "com.shipmatrix.easytrack"
    };
}
