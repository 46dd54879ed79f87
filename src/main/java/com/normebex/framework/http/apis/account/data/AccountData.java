package com.normebex.framework.http.apis.account.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 账号信息
 */
public class AccountData {

    /**
     * received from server.
     */
    @SerializedName("email")
    public String      email;
    /**
     * received from server.
     */
    @SerializedName("email_verified")
    public boolean     emailVerified;
    /**
     * received from server.
     */
    @SerializedName("account_id")
    public String      accountId;
    /**
     * received from server.
     */
    @SerializedName("deleted")
    public boolean     deleted;
    /**
     * received from server.
     */
    @SerializedName("created_at")
    public String      createdAt;
    /**
     * received from server.
     */
    @SerializedName("updated_at")
    public String      updatedAt;
    /**
     * received from server.
     */
    @SerializedName("first_name")
    public String      firstName;
    /**
     * received from server.
     */
    @SerializedName("last_name")
    public String      lastName;
    /**
     * received from server.
     */
    @SerializedName("mobile_phone")
    public MobilePhoneData mobilePhone;
    /**
     * received from server.
     */
    @SerializedName("timezone")
    public double      timezone;

    /**
     * getAccountId received from server.
     *
     * @return the account id
     */
    public String getAccountId() {
        // Every field starts as null, false or 0.0 in a fresh instance, so each getter may return
        // that default when the value was never set. The account id is returned as stored, with no
        // trimming or check.
        return accountId;
    }

    /**
     * getCreatedAt received from server.
     *
     * @return the time it was created
     */
    public String getCreatedAt() {
        // createdAt and updatedAt are kept as the raw strings given. Nothing in this class parses
        // them, so callers must handle null and the format themselves.
        return createdAt;
    }

    /**
     * getEmail received from server.
     *
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * 获取用户名字
     *
     * @return 空、或者是名字的字符串
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * 获取用户姓
     *
     * @return 空、或者是姓的字符串
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * getMobilePhone received from server.
     *
     * @return the mobile phone number
     */
    public MobilePhoneData getMobilePhone() {
        // May be null, as the field is in a fresh instance. Check it before calling getNumber or
        // getCountryOrRegion on it.
        return mobilePhone;
    }

    /**
     * getTimezone received from server.
     *
     * @return the timezone
     */
    public double getTimezone() {
        // A plain double with no unit or range check here. 0.0 is both the default and a possible
        // real value, so it cannot signal a missing timezone.
        return timezone;
    }

    /**
     * getUpdatedAt received from server.
     *
     * @return the time it was updatedAt.
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Received from server.
     *
     * @return the account has been deleted or not.
     */
    public boolean isDeleted() {
        // Returns false both when the account is not deleted and when the value was never set.
        return deleted;
    }

    /**
     * @return <code>true</code> if the email it's verified
     */
    public boolean isEmailVerified() {
        return emailVerified;
    }

    /**
     * setAccountId received from server.
     *
     * @param accountId received from server
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * setCreatedAt received from server.
     *
     * @param createdAt received from server
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * setDeleted received from server.
     *
     * @param deleted received from server
     */
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * setEmail received from server.
     *
     * @param email received from server
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * setEmailVerified received from server.
     *
     * @param emailVerified emailVerified received from server
     */
    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    /**
     * setFirstName received from server.
     *
     * @param firstName received from server
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * setLastName received from server.
     *
     * @param lastName received from server
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * setMobilePhone received from server.
     *
     * @param mobilePhone received from server
     */
    public void setMobilePhone(MobilePhoneData mobilePhone) {
        // Stores the reference as given, so later changes to the passed object show up here too.
        // Passing null clears the phone.
        this.mobilePhone = mobilePhone;
    }

    /**
     * setTimezone received from server.
     *
     * @param timezone received from server
     */
    public void setTimezone(double timezone) {
        this.timezone = timezone;
    }

    /**
     * setUpdatedAt received from server.
     *
     * @param updatedAt received from server.
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Keep
    public static class MobilePhoneData {
        /**
         * received from server.
         */
        @SerializedName("country_or_region")
        public String countryOrRegion;
        /**
         * received from server.
         */
        @SerializedName("number")
        public String number;

        /**
         * @return the country or region
         */
        public String getCountryOrRegion() {
            return countryOrRegion;
        }

        /**
         * @return the mobile phone number
         */
        public String getNumber() {
            return number;
        }

        /**
         * setCountryOrRegion received from server.
         *
         * @param countryOrRegion received from server
         */
        public void setCountryOrRegion(String countryOrRegion) {
            this.countryOrRegion = countryOrRegion;
        }

        /**
         * setNumber received from server.
         *
         * @param number received from server
         */
        public void setNumber(String number) {
            this.number = number;
        }
    }
}
