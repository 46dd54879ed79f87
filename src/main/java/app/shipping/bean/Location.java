/*
 * Plain holder for a place and its address parts. TransitTime.setOrigin and setDestination read
 * cityId from it as their origin or destination id, so a null cityId clears that id.
 */
package app.shipping.bean;

public class Location {

    public Long cityId;
    public String name;
    public String country;
    public String state;
    public String postalCode;
    public String street;

    public Location(Long cityId, String name, String country, String state,
                    String postalCode, String street) {
        this.cityId = cityId;
        this.name = name;
        this.country = country;
        this.state = state;
        this.postalCode = postalCode;
        this.street = street;
    }

    public Location() {}
}
