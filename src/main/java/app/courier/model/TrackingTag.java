/*
 * Holds a tag's name, slug and logo URL. The empty constructor keeps name empty and leaves the
 * other two null.
 */
package app.courier.model;

public class TrackingTag {

    public String name = "";
    public String slug;
    public String logoUrl;

    public TrackingTag(String name, String slug, String logoUrl) {
        this.name = name;
        this.slug = slug;
        this.logoUrl = logoUrl;
    }

    public TrackingTag() {
    }
}
