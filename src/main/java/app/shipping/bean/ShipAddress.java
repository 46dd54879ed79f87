/*
 * Contact and postal address for one end of a shipment; Shipment2 loads its origin and destination
 * as ShipAddress rows by id, and copyFromCityData fills one from a CityData.
 */
package app.shipping.bean;

import com.normebex.framework.http.data.shipping.CityData;

public class ShipAddress {

    public Long id;
    public String city;
    public String companyName;
    public String contactName;
    public String country;
    public String email;
    public String phone;
    public String postalCode;
    public String state;
    public String street1;

    public ShipAddress(Long id, String city, String companyName,
                       String contactName, String country, String email, String phone,
                       String postalCode, String state, String street1) {
        this.id = id;
        this.city = city;
        this.companyName = companyName;
        this.contactName = contactName;
        this.country = country;
        this.email = email;
        this.phone = phone;
        this.postalCode = postalCode;
        this.state = state;
        this.street1 = street1;
    }

    /**
     * Copies every address and contact field but never id, so a new ShipAddress made here for a
     * null dest has a null id. A null src returns null even when dest was given, and dest is then
     * left untouched.
     */
    public static ShipAddress copyFromCityData(ShipAddress dest, CityData src) {
        if(src != null){
            if (dest == null) {
                dest = new ShipAddress();
            }
            dest.city = src.getCity();
            dest.companyName = src.getCompanyName();
            dest.contactName = src.getContactName();
            dest.country = src.getCountry();
            dest.email = src.getEmail();
            dest.phone = src.getPhone();
            dest.postalCode = src.getPostalCode();
            dest.state = src.getState();
            dest.street1 = src.getStreet1();
        } else {
            dest = null;
        }

        return dest;
    }

    public ShipAddress() {}
}
