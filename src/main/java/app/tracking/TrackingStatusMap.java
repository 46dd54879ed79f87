/*
 * Converts shipment and order status strings into lowercase tag strings through static lookup
 * tables that are filled once when the class loads. One table maps raw lowercase carrier statuses
 * to display names, and another maps display names to snake_case tags. Both lookup methods accept
 * either a key or a value that has already been converted, and they return an empty string for
 * anything they do not recognise.
 */
package app.tracking;

import android.text.TextUtils;

import java.util.HashMap;

public class TrackingStatusMap {
    public static final HashMap<String,String> rawToDisplay = new HashMap<>();
    public static final HashMap<String,String> displayToTag = new HashMap<>();
    public static final HashMap<String,String> orderStatusMap  = new HashMap<>();

    static {
        rawToDisplay.put("delivered","Delivered");
        rawToDisplay.put("exception","Exception");
        rawToDisplay.put("expired","Expired");
        rawToDisplay.put("attemptfail","AttemptFail");
        rawToDisplay.put("inforeceived","InfoReceived");
        rawToDisplay.put("outfordelivery","OutForDelivery");
        rawToDisplay.put("intransit","InTransit");
        rawToDisplay.put("pending","Pending");
        rawToDisplay.put("availableforpickup","AvailableForPickup");

        orderStatusMap.put("confirmed","order_confirmed");
        orderStatusMap.put("fulfilled","order_fulfilled");

        displayToTag.put("Delivered","delivered");
        displayToTag.put("Exception","exception");
        displayToTag.put("Expired","expired");
        displayToTag.put("AttemptFail","failed_attempt");
        displayToTag.put("InfoReceived","info_received");
        displayToTag.put("OutForDelivery","out_for_delivery");
        displayToTag.put("InTransit","in_transit");
        displayToTag.put("Pending","pending");
        displayToTag.put("AvailableForPickup","available_for_pickup");
    }

    /**
     * The method is idempotent: a stored value such as "order_fulfilled" comes back unchanged,
     * while the key "confirmed" becomes "order_confirmed". Null or unknown input falls through
     * both checks and yields "".
     */
    public static String getOrderStatus(String status) {
        if(orderStatusMap.containsValue(status)){
            return status;
        }
        String orderTag = orderStatusMap.get(status);
        return !TextUtils.isEmpty(orderTag)?orderTag:"";
    }

    /**
     * Only display names are keys here. "AttemptFail" gives "failed_attempt", and "failed_attempt"
     * passes through as it is. A raw status such as "attemptfail" is neither a key nor a value, so
     * it gives "" unless it is first converted through rawToDisplay.
     */
    public static String getTrackingTag(String trackingStatus) {
        if(displayToTag.containsValue(trackingStatus)){
            return trackingStatus;
        }
        String displayTag = displayToTag.get(trackingStatus);
        return !TextUtils.isEmpty(displayTag)?displayTag:"";
    }
}
