/*
 * A mutable holder for a courier's id, name, website, phone, logo URL and color. The no-argument
 * constructor leaves id at 0 and every string null.
 */
package app.courier.model;

public class OldCourier {

    public long id;

    public String name;

    public String website;

    public String phone;

    public String logoUrl;

    public String color;

    public OldCourier(
            long id,
            String name,
            String website,
            String phone,
            String logoUrl,
            String color
    ) {
        this.id = id;
        this.name = name;
        this.website = website;
        this.phone = phone;
        this.logoUrl = logoUrl;
        this.color = color;
    }

    public OldCourier() {
    }
}
