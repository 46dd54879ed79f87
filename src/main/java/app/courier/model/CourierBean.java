/*
 * Plain data holder for one courier. Every field is public and mutable, the full constructor
 * assigns each argument to the field of the same name in declaration order, and the empty
 * constructor leaves all fields null.
 */
package app.courier.model;

import java.util.List;

/**
 * Row of the COURIER_BEAN table (written from CourierBeanDao).
 */
public class CourierBean {

    public String slug;
    public String name;
    public String iconUrl;
    public String websiteUrl;
    public String phone;
    public String otherName;
    public String defaultLanguage;
    /**
     * This list and the single string on the next line are separate values filled from separate
     * constructor arguments; nothing keeps them in step.
     */
    public List<String> serviceFromCountryIso3;
    public String serviceFromContryIso3;
    /**
     * The list fields keep the references handed to the constructor, not copies.
     */
    public List<String> optionalFields;
    public List<String> requiredFields;
    public List<String> supportLanguages;
    public List<String> contacts;

    public CourierBean(String slug,
            String name,
            String iconUrl,
            String websiteUrl,
            String phone,
            String otherName,
            String defaultLanguage,
            List<String> serviceFromCountryIso3,
            String serviceFromContryIso3,
            List<String> optionalFields,
            List<String> requiredFields,
            List<String> supportLanguages,
            List<String> contacts) {
        this.slug = slug;
        this.name = name;
        this.iconUrl = iconUrl;
        this.websiteUrl = websiteUrl;
        this.phone = phone;
        this.otherName = otherName;
        this.defaultLanguage = defaultLanguage;
        this.serviceFromCountryIso3 = serviceFromCountryIso3;
        this.serviceFromContryIso3 = serviceFromContryIso3;
        this.optionalFields = optionalFields;
        this.requiredFields = requiredFields;
        this.supportLanguages = supportLanguages;
        this.contacts = contacts;
    }

    public CourierBean() {
    }
}
