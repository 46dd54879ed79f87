/*
 * Holds one feed's extra tracking fields as public, mutable strings. The full constructor copies
 * its ten arguments into the fields of the same names, and the empty constructor leaves every
 * field null.
 */
package app.shipping.bean;

/**
 * Row of the ADDITIONAL_FIELDS_BEAN table (written from AdditionalFieldsBeanDao).
 */
public class AdditionalFieldsBean {

    public String id;
    public String feedId;
    public String trackingId;
    public String trackingPostalCode;
    public String trackingShipDate;
    public String trackingAccountNumber;
    public String trackingKey;
    public String trackingOriginCountry;
    public String trackingDestinationCountry;
    public String trackingState;

    /**
     * Arguments are all strings, in field order, so two values passed in swapped positions compile
     * without error and land in the wrong fields.
     */
    public AdditionalFieldsBean(String id,
            String feedId,
            String trackingId,
            String trackingPostalCode,
            String trackingShipDate,
            String trackingAccountNumber,
            String trackingKey,
            String trackingOriginCountry,
            String trackingDestinationCountry,
            String trackingState) {
        this.id = id;
        this.feedId = feedId;
        this.trackingId = trackingId;
        this.trackingPostalCode = trackingPostalCode;
        this.trackingShipDate = trackingShipDate;
        this.trackingAccountNumber = trackingAccountNumber;
        this.trackingKey = trackingKey;
        this.trackingOriginCountry = trackingOriginCountry;
        this.trackingDestinationCountry = trackingDestinationCountry;
        this.trackingState = trackingState;
    }

    /**
     * Every field stays null until assigned directly.
     */
    public AdditionalFieldsBean() {
    }
}
