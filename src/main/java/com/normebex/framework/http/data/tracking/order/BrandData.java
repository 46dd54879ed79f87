/*
 * Holds one brand record parsed by Gson, each field bound to the JSON key named in its
 * SerializedName annotation. Values pass through unchanged: getters return exactly what was parsed
 * or last set, and setters overwrite without checks. Keys absent from the JSON leave their fields
 * null. Both timestamps stay strings and are never converted to numbers here.
 */
package com.normebex.framework.http.data.tracking.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrandData {

    @SerializedName("kind")
    private String kind;

    @SerializedName("status")
    private String status;

    @SerializedName("brand_name")
    private String brandName;

    @SerializedName("brand_domain")
    private String brandDomain;

    @SerializedName("logo_url")
    private String logoUrl;

    @SerializedName("brand_id")
    private String brandId;

    /**
     * Bound to a JSON array of strings; it stays null rather than empty when the key is missing.
     */
    @SerializedName("customer_emails")
    private List<String> customerEmails;

    @SerializedName("customer_phones")
    private List<String> customerPhones;

    @SerializedName("website_url")
    private String websiteUrl;

    @SerializedName("return_policy_url")
    private String returnPolicyUrl;

    /**
     * Kept as the raw string from created_at, and updatedAtMillis is kept the same way. No numeric
     * parsing happens in this class, so callers convert it themselves.
     */
    @SerializedName("created_at")
    private String createdAtMillis;

    @SerializedName("updated_at")
    private String updatedAtMillis;

    public String getBrandDomain() {
        return brandDomain;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCreatedAtMillis() {
        return createdAtMillis;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's state;
     * getCustomerPhones behaves the same way.
     */
    public List<String> getCustomerEmails() {
        return customerEmails;
    }

    public List<String> getCustomerPhones() {
        return customerPhones;
    }

    public String getKind() {
        return kind;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getReturnPolicyUrl() {
        return returnPolicyUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdatedAtMillis() {
        return updatedAtMillis;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    /**
     * Setters accept null and replace the current value outright.
     */
    public void setBrandDomain(String brandDomain) {
        this.brandDomain = brandDomain;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCreatedAtMillis(String createdAtMillis) {
        this.createdAtMillis = createdAtMillis;
    }

    public void setCustomerEmails(List<String> customerEmails) {
        this.customerEmails = customerEmails;
    }

    public void setCustomerPhones(List<String> customerPhones) {
        this.customerPhones = customerPhones;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setReturnPolicyUrl(String returnPolicyUrl) {
        this.returnPolicyUrl = returnPolicyUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatedAtMillis(String updatedAtMillis) {
        this.updatedAtMillis = updatedAtMillis;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }
}
