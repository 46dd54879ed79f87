/*
 * Plain data holder for one tracking in an older stored layout. It has thirty-six public fields,
 * all assigned one to one by the full constructor; the empty constructor leaves strings null and
 * numbers 0.
 */
package app.courier.model;

/**
 * Row of the OLD_V4_TRACKING_BEAN table (written from OldV4TrackingBeanDao).
 */
public class TrackingBean {

    /**
     * A primitive long, so a bean from the empty constructor carries 0 here, never null.
     */
    public long trackingId;
    public String trackingNumber;
    public String slug;
    public String mongoId;
    public String tag;
    public String signedBy;
    public String shipmentType;
    /**
     * Dates and times in this class are ints, except trackingShipDate, which is text. A 0 left by
     * the empty constructor can't be told from a stored 0.
     */
    public int expectedDeliveryDate;
    public String title;
    public String note;
    /**
     * An int kept apart from the text shipmentType; the constructor fills each from its own
     * argument, and nothing ties them together.
     */
    public int type;
    public int createdAt;
    public int updatedAt;
    public int localCreatedAt;
    public int localUpdatedAt;
    public int deliveryTime;
    public int scheduledDeliveryDate;
    public String trackingShipDate;
    public String trackingPostalCode;
    public String trackingAccountNumber;
    public String trackingDestinationCountry;
    public String trackingKey;
    public String source;
    /**
     * Weight and its unit are separate strings; nothing here converts or parses them.
     */
    public String shipmentWeight;
    public String shipmentWeightUnit;
    public String originCountryIso3;
    public String destinationCountryIso3;
    public String orderId;
    public String customerName;
    public String android;
    public String ios;
    /**
     * This and hasUnreadStatus are ints, not booleans, so any int can be stored; nothing in this
     * class limits them to 0 and 1.
     */
    public int localOnly;
    /**
     * Stored as given; the class neither sets nor clears it.
     */
    public int syncErrorCode;
    public String owner;
    public int hasUnreadStatus;
    public String merchantId;

    /**
     * Arguments follow the field declaration order exactly. A swap between same-typed neighbours,
     * such as the run of ints from createdAt to scheduledDeliveryDate, compiles without error.
     */
    public TrackingBean(long trackingId,
            String trackingNumber,
            String slug,
            String mongoId,
            String tag,
            String signedBy,
            String shipmentType,
            int expectedDeliveryDate,
            String title,
            String note,
            int type,
            int createdAt,
            int updatedAt,
            int localCreatedAt,
            int localUpdatedAt,
            int deliveryTime,
            int scheduledDeliveryDate,
            String trackingShipDate,
            String trackingPostalCode,
            String trackingAccountNumber,
            String trackingDestinationCountry,
            String trackingKey,
            String source,
            String shipmentWeight,
            String shipmentWeightUnit,
            String originCountryIso3,
            String destinationCountryIso3,
            String orderId,
            String customerName,
            String android,
            String ios,
            int localOnly,
            int syncErrorCode,
            String owner,
            int hasUnreadStatus,
            String merchantId) {
        this.trackingId = trackingId;
        this.trackingNumber = trackingNumber;
        this.slug = slug;
        this.mongoId = mongoId;
        this.tag = tag;
        this.signedBy = signedBy;
        this.shipmentType = shipmentType;
        this.expectedDeliveryDate = expectedDeliveryDate;
        this.title = title;
        this.note = note;
        this.type = type;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.localCreatedAt = localCreatedAt;
        this.localUpdatedAt = localUpdatedAt;
        this.deliveryTime = deliveryTime;
        this.scheduledDeliveryDate = scheduledDeliveryDate;
        this.trackingShipDate = trackingShipDate;
        this.trackingPostalCode = trackingPostalCode;
        this.trackingAccountNumber = trackingAccountNumber;
        this.trackingDestinationCountry = trackingDestinationCountry;
        this.trackingKey = trackingKey;
        this.source = source;
        this.shipmentWeight = shipmentWeight;
        this.shipmentWeightUnit = shipmentWeightUnit;
        this.originCountryIso3 = originCountryIso3;
        this.destinationCountryIso3 = destinationCountryIso3;
        this.orderId = orderId;
        this.customerName = customerName;
        this.android = android;
        this.ios = ios;
        this.localOnly = localOnly;
        this.syncErrorCode = syncErrorCode;
        this.owner = owner;
        this.hasUnreadStatus = hasUnreadStatus;
        this.merchantId = merchantId;
    }

    public TrackingBean() {
    }
}
