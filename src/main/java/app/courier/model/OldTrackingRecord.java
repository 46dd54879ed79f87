/*
 * Marked deprecated. Holds a tracking number, slug, integer status code, title and message. The
 * empty constructor leaves statusCode at 0 and the strings null.
 */
package app.courier.model;

@Deprecated
public class OldTrackingRecord {

    public String trackingNumber;

    public String slug;

    public int statusCode;

    public String title;

    public String message;


    public OldTrackingRecord(
            String trackingNumber,
            String slug,
            int statusCode,
            String title,
            String message
    ) {
        this.trackingNumber = trackingNumber;
        this.slug = slug;
        this.statusCode = statusCode;
        this.title = title;
        this.message = message;
    }

    public OldTrackingRecord() {
    }
}
