/*
 * Describes one courier parsed by Gson from keys such as "slug", "required_fields" and "contacts".
 * It moves through Android Parcels by writing its twelve values in a fixed order in writeToParcel
 * and reading them back in the Parcel constructor. toCourierModel copies the same fields into a
 * CourierBean. equals and hashCode both cover all twelve fields, so two instances holding the same
 * data compare equal and hash alike.
 */
package com.normebex.framework.http.apis.tracking.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.courier.model.CourierBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class CourierData implements Parcelable {

    @SerializedName("slug")
    public String slug;
    @SerializedName("name")
    public String name;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("website_url")
    public String websiteUrl;
    @SerializedName("phone")
    public String phone;
    @SerializedName("other_name")
    public String otherName;
    @SerializedName("required_fields")
    public List<String> requiredFields;
    @SerializedName("optional_fields")
    public List<String> optionalFields;
    @SerializedName("default_language")
    public String defaultLanguage;
    @SerializedName("support_languages")
    public List<String> supportLanguages;
    /**
     * The JSON key is spelled "service_from_contry_iso3" as written. Gson matches keys exactly, so
     * changing the spelling here would stop the field from being filled from JSON that uses this
     * key.
     */
    @SerializedName("service_from_contry_iso3")
    public String serviceFromCountryIso3;
    @SerializedName("contacts")
    public List<String> contacts;

    /**
     * createFromParcel delegates to the Parcel constructor, so the write order in writeToParcel
     * governs what comes back.
     */
    public static final Parcelable.Creator<CourierData> CREATOR = new Parcelable.Creator<CourierData>() {
        @Override
        public CourierData createFromParcel(Parcel in) {
            return new CourierData(in);
        }

        @Override
        public CourierData[] newArray(int size) {
            return new CourierData[size];
        }
    };

    /**
     * Gives Gson and other callers an instance whose fields are all null until filled.
     */
    public CourierData() {

    }

    /**
     * Reads twelve values in the same order writeToParcel writes them. Strings and lists come back
     * null when null was written. Any change to one side must be matched on the other.
     */
    public CourierData(Parcel in) {
        slug = in.readString();
        name = in.readString();
        iconUrl = in.readString();
        websiteUrl = in.readString();
        phone = in.readString();
        otherName = in.readString();
        requiredFields = in.createStringArrayList();
        optionalFields = in.createStringArrayList();
        defaultLanguage = in.readString();
        supportLanguages = in.createStringArrayList();
        serviceFromCountryIso3 = in.readString();
        contacts = in.createStringArrayList();
    }

    /**
     * The arguments follow the CourierBean constructor, not the field order, and optionalFields
     * comes before requiredFields. Both are List<String>, so a swap still compiles and silently
     * exchanges them. The lists are passed by reference, not copied.
     */
    public CourierBean toCourierModel() {
        return new CourierBean(
                slug,
                name,
                iconUrl,
                websiteUrl,
                phone,
                otherName,
                defaultLanguage,
                null,
                serviceFromCountryIso3,
                optionalFields,
                requiredFields,
                supportLanguages,
                contacts
        );
    }

    /**
     * Returns the stored list, not a copy. Edits through it change this courier, along with its
     * equals result and hashCode.
     */
    public List<String> getContacts() {
        return contacts;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Returns 0 because only strings and string lists are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    /**
     * Uses an exact class comparison, so an instance of a subclass never equals a CourierData.
     * Lists compare element by element in order, so ["a","b"] and ["b","a"] in requiredFields make
     * two couriers unequal. Two null fields count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CourierData.class != obj.getClass()) {
            return false;
        }
        CourierData that = (CourierData) obj;
        return Objects.equals(this.slug, that.slug) && Objects.equals(this.name, that.name) && Objects
                .equals(this.iconUrl, that.iconUrl) && Objects.equals(this.websiteUrl, that.websiteUrl) && Objects
                .equals(this.phone, that.phone) && Objects.equals(this.otherName, that.otherName) && Objects
                .equals(this.requiredFields, that.requiredFields) && Objects
                .equals(this.optionalFields, that.optionalFields) && Objects
                .equals(this.defaultLanguage, that.defaultLanguage) && Objects
                .equals(this.supportLanguages, that.supportLanguages) && Objects
                .equals(this.serviceFromCountryIso3, that.serviceFromCountryIso3) && Objects
                .equals(this.contacts, that.contacts);
    }

    public List<String> getOptionalFields() {
        return optionalFields;
    }

    public String getOtherName() {
        return otherName;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields that equals compares, which keeps the two consistent.
        // Every field is public and non-final, so changing one after an instance is stored in a
        // HashSet, or used as a HashMap key, leaves it filed under its old hash.
        return Objects.hash(slug, name, iconUrl, websiteUrl, phone, otherName, requiredFields, optionalFields,
                defaultLanguage, supportLanguages, serviceFromCountryIso3, contacts
        );
    }

    public List<String> getRequiredFields() {
        return requiredFields;
    }

    public String getServiceFromCountryIso3() {
        return serviceFromCountryIso3;
    }

    public String getSlug() {
        return slug;
    }

    public List<String> getSupportLanguages() {
        return supportLanguages;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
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

    public void setServiceFromCountryIso3(String serviceFromCountryIso3) {
        this.serviceFromCountryIso3 = serviceFromCountryIso3;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * Writes in exactly the order the Parcel constructor reads. Each list goes through
     * writeStringList and comes back through createStringArrayList, so a list returns as an
     * ArrayList, or null, whatever List type was stored before.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(slug);
        dest.writeString(name);
        dest.writeString(iconUrl);
        dest.writeString(websiteUrl);
        dest.writeString(phone);
        dest.writeString(otherName);
        dest.writeStringList(requiredFields);
        dest.writeStringList(optionalFields);
        dest.writeString(defaultLanguage);
        dest.writeStringList(supportLanguages);
        dest.writeString(serviceFromCountryIso3);
        dest.writeStringList(contacts);
    }

    public void setSupportLanguages(List<String> supportLanguages) {
        this.supportLanguages = supportLanguages;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }
}
