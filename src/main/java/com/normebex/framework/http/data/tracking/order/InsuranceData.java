/*
 * Gson model for an order's insurance policy: its status, claim state, creation time, insured
 * name, policy id and number, covered amount and currency, a claim link, and the platform
 * providing the protection. Every value, including the amount and the creation time, is kept as
 * the string the server sent, with no parsing or validation. The nested ProtectionPlatform carries
 * a slug, a name and logo URLs for light and dark display modes. ClaimData holds only a claim
 * status, kept apart from the policy's own status.
 */
package com.normebex.framework.http.data.tracking.order;

import com.google.gson.annotations.SerializedName;

public class InsuranceData {

    /**
     * This class has getters only, so its fields are filled by Gson reflection during
     * deserialization and cannot be changed through the class afterwards.
     */
    public static class ProtectionPlatform {
        @SerializedName("slug")
        private String slug;
        @SerializedName("name")
        private String name;
        @SerializedName("light_mode_logo_url")
        private String lightModeLogoUrl;
        @SerializedName("dark_mode_logo_url")
        private String darkModeLogoUrl;

        public String getDarkModeLogoUrl() {
            return darkModeLogoUrl;
        }

        public String getLightModeLogoUrl() {
            return lightModeLogoUrl;
        }

        public String getName() {
            return name;
        }

        public String getSlug() {
            return slug;
        }
    }

    // 状态
    @SerializedName("status")
    private String status;
    // 理赔状态
    @SerializedName("claim")
    private ClaimData claimData;
    // 创建时间
    @SerializedName("created_policy_at")
    private String createAt8601;
    // 保价申请人姓名
    @SerializedName("insurant_name")
    private String policyCreateName;
    // 保价id
    @SerializedName("policy_id")
    private String policyId;
    // 保险单号
    @SerializedName("policy_number")
    private String policyNumber;
    // 平台类信息
    @SerializedName("protection_platform")
    private ProtectionPlatform protectionPlatform;
    // 保护金额
    @SerializedName("amount")
    private String amount;
    // 币种
    @SerializedName("currency")
    private String currency;
    // 理赔跳转链接
    @SerializedName("claim_url")
    private String claimUrl;

    /**
     * The amount is a string, so any arithmetic needs the caller to parse it, together with the
     * currency.
     */
    public String getAmount() {
        return amount;
    }

    public ClaimData getClaimData() {
        return claimData;
    }

    public String getClaimUrl() {
        return claimUrl;
    }

    /**
     * Returns the created_policy_at value exactly as received, without parsing it into a date
     * type.
     */
    public String getCreateAt8601() {
        return createAt8601;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPolicyCreateName() {
        return policyCreateName;
    }

    public String getPolicyId() {
        return policyId;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    /**
     * Returns null when the protection_platform object is absent.
     */
    public ProtectionPlatform getProtectionPlatform() {
        return protectionPlatform;
    }

    public String getStatus() {
        return status;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setClaimData(ClaimData claimData) {
        this.claimData = claimData;
    }

    public void setClaimUrl(String claimUrl) {
        this.claimUrl = claimUrl;
    }

    public void setCreateAt8601(String createAt8601) {
        this.createAt8601 = createAt8601;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPolicyCreateName(String policyCreateName) {
        this.policyCreateName = policyCreateName;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Carries only a claim status, read from the nested claim object. It is separate from the
     * policy-level status field.
     */
    public static class ClaimData {
        @SerializedName("status")
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
