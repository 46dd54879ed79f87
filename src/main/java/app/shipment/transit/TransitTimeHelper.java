package app.shipment.transit;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Transit-time rules of the detail screen.
 */
public final class TransitTimeHelper {
    public static final TransitTimeHelper INSTANCE = new TransitTimeHelper();

    // Tags of a parcel that is moving or has arrived, in the raw form ("in_transit", "InTransit").
    private static final Set<String> JOYFUL_TAGS = new HashSet<>(Arrays.asList(
            "intransit", "outfordelivery", "availableforpickup", "delivered"));

    private TransitTimeHelper() {
    }

    /**
     * True for a tag whose parcel is on its way or delivered; pending, info-received, exception,
     * failed-attempt, expired and empty tags are not.
     */
    public boolean isJoyfulStatus(String tag) {
        return tag != null && JOYFUL_TAGS.contains(tag.replace("_", "").toLowerCase(Locale.ROOT));
    }
}
