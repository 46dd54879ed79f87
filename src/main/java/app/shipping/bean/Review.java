/*
 * Plain holder for a review's code, name, text, icon, order and flags; TrackingV2.getReview loads
 * one from the session by trackingId.
 */
package app.shipping.bean;

/**
 * Review entity.
 */
public class Review {

    /**
     * Empty only when built with the no-argument constructor; the full constructor stores whatever
     * it is given, null included.
     */
    public String code = "";
    public String name;
    public boolean enabled;
    public int sortOrder;
    public String description;
    public String iconUrl;
    public boolean selected;

    public Review(String code, String name, boolean enabled, int sortOrder,
                  String description, String iconUrl, boolean selected) {
        this.code = code;
        this.name = name;
        this.enabled = enabled;
        this.sortOrder = sortOrder;
        this.description = description;
        this.iconUrl = iconUrl;
        this.selected = selected;
    }

    public Review() {}
}
