/*
 * Holds JSON data that Gson fills: a list of enabled service names and an order record. The nested
 * OrderInfo maps snake_case JSON keys onto its fields. containsRc reports whether the service list
 * includes the fixed returns alias. Apart from that check, the class only has plain getters and
 * setters with no validation.
 */
package com.normebex.framework.http.data.tracking.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderCnnectorInfoData {
    /**
     * containsRc matches this exact, case-sensitive string.
     */
    private static final String RC_ALIAS = "returnscenter";

    @SerializedName("enabled_services")
    private List<String> enabledServices;

    /**
     * Without an annotation, this field binds to the JSON key "order".
     */
    private OrderInfo order;

    public boolean containsRc() {
        // The null check covers JSON with no enabled_services key; for example,
        // ["tracking","returnscenter"] gives true, while null or [] gives false.
        return enabledServices != null && !enabledServices.isEmpty()
                && enabledServices.contains(RC_ALIAS);
    }

    public List<String> getEnabledServices() {
        return enabledServices;
    }

    public OrderInfo getOrder() {
        return order;
    }

    public void setEnabledServices(List<String> enabledServices) {
        this.enabledServices = enabledServices;
    }

    public void setOrder(OrderInfo order) {
        this.order = order;
    }

    @Override
    public String toString() {
        // Only enabledServices is printed, for example
        // OrderInfoData{enabledServices=[returnscenter]}; order is left out.
        return new StringBuilder("OrderInfoData{" + "enabledServices=")
                .append(enabledServices)
                .append('}')
                .toString();
    }

    public static class OrderInfo {
        @SerializedName("connector_order_id")
        private String connectorOrderId;
        @SerializedName("order_name")
        private String orderName;
        @SerializedName("order_number")
        private String orderNumber;
        /**
         * Kept as the raw string from JSON; no date parsing happens here.
         */
        @SerializedName("placed_at")
        private String placedAt;
        @SerializedName("status")
        private String status;
        /**
         * Being a primitive, this stays false when the JSON has no has_return key.
         */
        @SerializedName("has_return")
        private boolean hasReturn;


        public String getConnectorOrderId() {
            return connectorOrderId;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getPlacedAt() {
            return placedAt;
        }

        public String getStatus() {
            return status;
        }

        public boolean isHasReturn() {
            return hasReturn;
        }

        public void setConnectorOrderId(String connectorOrderId) {
            this.connectorOrderId = connectorOrderId;
        }

        public void setHasReturn(boolean hasReturn) {
            this.hasReturn = hasReturn;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setPlacedAt(String placedAt) {
            this.placedAt = placedAt;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
