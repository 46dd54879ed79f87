/*
 * Plain data holder for one shipment list entry. All fields are public; the full constructor fills
 * the first twenty-one in declaration order, and the fields after them are set only by direct
 * assignment.
 */
package app.courier.model;

/**
 * Row of the SHIPMENT_ITEM_BEAN table (written from ShipmentItemBeanDao).
 */
public class ShipmentItemBean {

    public String type;
    /**
     * A primitive int, so the empty constructor leaves it 0.
     */
    public int index;
    public String trackingId;
    public String accountId;
    public String courierSlug;
    public String courierName;
    public String title;
    public String trackingNumber;
    /**
     * A primitive boolean, so it is false unless passed in as true.
     */
    public boolean unread;
    public String lastCheckpointStatus;
    public String lastCheckpointDescription;
    public String scheduleDeliveryAt;
    public String createdAt;
    public String updatedAt;
    public String brand;
    public String deliveryDay;
    /**
     * Kept as a long alongside the text createdAt; the constructor sets the two from separate
     * arguments, and nothing keeps them in step.
     */
    public long createTimeStamp;
    public String courierIconImg;
    public String kind;
    public String shipmentId;
    public String checkpointLastUpdateDateIOS8086;
    /**
     * Read by the app's upgrade step (50500) that copies these rows into TrackingV2; no column of
     * the table holds them, so rows loaded from it leave them unset.
     */
    public String originalTrackingNumber;
    /**
     * Neither constructor sets this field or the ones after it, through module. They stay null,
     * and archived stays false, until assigned directly.
     */
    public String destinationCountry;
    public String country;
    public String lastCheckpointDate;
    public String legacyTitle;
    public String shortLink;
    public boolean archived;
    public String module;

    /**
     * Takes exactly the fields from type through checkpointLastUpdateDateIOS8086, in the order
     * they are declared.
     */
    public ShipmentItemBean(String type,
            int index,
            String trackingId,
            String accountId,
            String courierSlug,
            String courierName,
            String title,
            String trackingNumber,
            boolean unread,
            String lastCheckpointStatus,
            String lastCheckpointDescription,
            String scheduleDeliveryAt,
            String createdAt,
            String updatedAt,
            String brand,
            String deliveryDay,
            long createTimeStamp,
            String courierIconImg,
            String kind,
            String shipmentId,
            String checkpointLastUpdateDateIOS8086) {
        this.type = type;
        this.index = index;
        this.trackingId = trackingId;
        this.accountId = accountId;
        this.courierSlug = courierSlug;
        this.courierName = courierName;
        this.title = title;
        this.trackingNumber = trackingNumber;
        this.unread = unread;
        this.lastCheckpointStatus = lastCheckpointStatus;
        this.lastCheckpointDescription = lastCheckpointDescription;
        this.scheduleDeliveryAt = scheduleDeliveryAt;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.brand = brand;
        this.deliveryDay = deliveryDay;
        this.createTimeStamp = createTimeStamp;
        this.courierIconImg = courierIconImg;
        this.kind = kind;
        this.shipmentId = shipmentId;
        this.checkpointLastUpdateDateIOS8086 = checkpointLastUpdateDateIOS8086;
    }

    public ShipmentItemBean() {
    }
}
