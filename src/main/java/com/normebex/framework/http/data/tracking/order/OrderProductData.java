/*
 * Holds one product line of an order as parsed by Gson, mapping each JSON key to a field with
 * plain accessors. Only getUnitPrice transforms data, turning the BigDecimal into display text,
 * while amount is kept as a raw string.
 */
package com.normebex.framework.http.data.tracking.order;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class OrderProductData {

    /**
     * Primitive int, so a missing quantity reads as 0.
     */
    @SerializedName(value = "quantity")
    private int quantity;

    /**
     * Bound to the logo_url key, not a key named after the field.
     */
    @SerializedName(value = "logo_url")
    private String picUrl;

    @SerializedName(value = "currency_symbol")
    private String currencySymbol;

    @SerializedName(value = "unit_price")
    private BigDecimal unitPrice;

    @SerializedName(value = "amount")
    private String amount;

    @SerializedName(value = "product_name")
    private String productName;

    @SerializedName(value = "product_url")
    private String productUrl;

    @SerializedName(value = "model")
    private String model;

    public String getAmount() {
        return amount;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getModel() {
        return model;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Returns "" for both null and zero, otherwise the plain-string form: 0.00 gives "", 9.90
     * gives "9.90", and 1E+2 gives "100". Zero is tested through doubleValue, so a zero of any
     * scale is blanked.
     */
    public String getUnitPrice() {
        if (unitPrice == null) {
            return "";
        }

        if (unitPrice.doubleValue() == 0) {
            return "";
        }

        return unitPrice.toPlainString();
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }
}
