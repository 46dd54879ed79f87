/*
 * Plain data holder for one brand with no behaviour of its own. The full constructor assigns each
 * argument to the field of the same name, and the empty constructor leaves every field null so a
 * caller can fill the fields one at a time.
 */
package app.courier.model;

import java.util.List;

/**
 * Row of the BRAND_BEAN table (written from BrandBeanDao).
 */
public class BrandBean {

    public String feedId;
    /**
     * The constructor stores the given list reference as is, so changes made through the caller's
     * list are visible here too.
     */
    public List<String> customerEmails;
    public List<String> customerPhones;
    public String websiteUrl;
    public String brandName;
    public String brandDomain;
    public String kind;
    public String brandId;
    public String status;
    /**
     * Both timestamps are kept as text; nothing in this class parses them.
     */
    public String createdAtMillis;
    public String updatedAtMillis;
    public String logoUrl;
    public String returnPolicyUrl;

    public BrandBean(String feedId,
            List<String> customerEmails,
            List<String> customerPhones,
            String websiteUrl,
            String brandName,
            String brandDomain,
            String kind,
            String brandId,
            String status,
            String createdAtMillis,
            String updatedAtMillis,
            String logoUrl,
            String returnPolicyUrl) {
        this.feedId = feedId;
        this.customerEmails = customerEmails;
        this.customerPhones = customerPhones;
        this.websiteUrl = websiteUrl;
        this.brandName = brandName;
        this.brandDomain = brandDomain;
        this.kind = kind;
        this.brandId = brandId;
        this.status = status;
        this.createdAtMillis = createdAtMillis;
        this.updatedAtMillis = updatedAtMillis;
        this.logoUrl = logoUrl;
        this.returnPolicyUrl = returnPolicyUrl;
    }

    public BrandBean() {
    }
}
