/*
 * Describes one courier as Gson reads it: names, contact details, icon and website links, language
 * settings, the fields a tracking needs, and a not-supported flag. Unlike its neighbours, this
 * class defines value equality. equals and hashCode cover the same thirteen fields, so two
 * instances built from identical JSON are equal and can be deduplicated in sets or used as map
 * keys. Every field has a setter, so mutating an instance after adding it to a hash-based
 * collection changes its hash and can make it unfindable.
 */
package com.normebex.framework.http.data.tracking.courier;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class CourierData {
    @SerializedName("contacts")
    private List<String> contacts;
    @SerializedName("default_language")
    private String defaultLanguage;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("optional_fields")
    private List<String> optionalFields;
    @SerializedName("other_name")
    private String otherName;
    @SerializedName("phone")
    private String phone;
    @SerializedName("required_fields")
    private List<String> requiredFields;
    @SerializedName("service_from_country_iso3")
    private List<String> serviceFromCountryIso3;
    @SerializedName("slug")
    private String slug;
    @SerializedName("support_languages")
    private List<String> supportLanguages;
    @SerializedName("website_url")
    private String websiteUrl;
    @SerializedName("is_not_supported")
    private boolean isNotSupported;

    @Override
    public boolean equals(Object obj) {
        // The identity check skips the field-by-field comparison when both references are the same
        // object.
        if (this == obj) {
            return true;
        }
        // Comparing getClass() instead of using instanceof means a subclass instance is never
        // equal to a plain CourierData, which keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CourierData courierData = (CourierData) obj;
        // Objects.equals treats two nulls as equal, so keys missing on both sides still match.
        // Lists compare element by element in order. For example, contacts of ["a","b"] versus
        // ["b","a"] makes two otherwise identical couriers unequal, and so does any single
        // differing string such as phone.
        if (this.isNotSupported != courierData.isNotSupported || !Objects.equals(this.slug, courierData.slug) || !Objects.equals(this.name, courierData.name) || !Objects.equals(this.iconUrl, courierData.iconUrl) || !Objects.equals(this.websiteUrl, courierData.websiteUrl) || !Objects.equals(this.phone, courierData.phone) || !Objects.equals(this.otherName, courierData.otherName) || !Objects.equals(this.requiredFields, courierData.requiredFields) || !Objects.equals(this.optionalFields, courierData.optionalFields) || !Objects.equals(this.defaultLanguage, courierData.defaultLanguage) || !Objects.equals(this.supportLanguages, courierData.supportLanguages) || !Objects.equals(this.serviceFromCountryIso3, courierData.serviceFromCountryIso3) || !Objects.equals(this.contacts, courierData.contacts)) {
            return false;
        }
        return true;
    }

    public List<String> getContacts() {
        return this.contacts;
    }

    public String getDefaultLanguage() {
        return this.defaultLanguage;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getName() {
        return this.name;
    }

    public List<String> getOptionalFields() {
        return this.optionalFields;
    }

    public String getOtherName() {
        return this.otherName;
    }

    public String getPhone() {
        return this.phone;
    }

    public List<String> getRequiredFields() {
        return this.requiredFields;
    }

    public List<String> getServiceFromCountryIso3() {
        return this.serviceFromCountryIso3;
    }

    public String getSlug() {
        return this.slug;
    }

    public List<String> getSupportLanguages() {
        return this.supportLanguages;
    }

    public String getWebsiteUrl() {
        return this.websiteUrl;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares; adding a field to one but not the other
        // breaks the rule that equal objects have equal hashes. Objects.hash accepts nulls, so
        // null lists or strings do not throw.
        return Objects.hash(this.slug, this.name, this.iconUrl, this.websiteUrl, this.phone, this.otherName, this.requiredFields, this.optionalFields, this.defaultLanguage, this.supportLanguages, this.serviceFromCountryIso3, this.contacts, this.isNotSupported);
    }

    public boolean isNotSupported() {
        return this.isNotSupported;
    }

    public void setContacts(List<String> contacts) {
        this.contacts = contacts;
    }

    public void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotSupported(boolean isNotSupported) {
        this.isNotSupported = isNotSupported;
    }

    public void setOptionalFields(List<String> optionalFields) {
        this.optionalFields = optionalFields;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRequiredFields(List<String> requiredFields) {
        this.requiredFields = requiredFields;
    }

    public void setServiceFromCountryIso3(List<String> serviceFromCountryIso3) {
        this.serviceFromCountryIso3 = serviceFromCountryIso3;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setSupportLanguages(List<String> supportLanguages) {
        this.supportLanguages = supportLanguages;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }
}
