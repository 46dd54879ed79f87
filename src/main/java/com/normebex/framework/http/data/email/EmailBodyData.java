/*
 * Gson model of one email message: an id, sender, title, type, a snippet, the full message text
 * and a creation time. All fields are raw strings filled during parsing and exposed through
 * getters and setters with no validation.
 */
package com.normebex.framework.http.data.email;

import com.google.gson.annotations.SerializedName;

public class EmailBodyData {

    /**
     * Nothing in this class maps messageType onto these TYPE_ values. The string is kept exactly
     * as parsed, so it may hold a value outside the three.
     */
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_HTML = "html";
    public static final String TYPE_UNKNOWN = "unknown";

    @SerializedName("message_id")
    private String messageId;
    @SerializedName("sender_address")
    private String senderAddress;
    @SerializedName("sender_name")
    private String senderName;
    /**
     * When parsing, Gson accepts either "message_title" or "subject" for this field, and if both
     * appear, the one read later wins. Serializing always writes "message_title".
     */
    @SerializedName(value = "message_title", alternate = {"subject"})
    private String messageTitle;
    @SerializedName("message_type")
    private String messageType;
    /**
     * snippet and message are separate keys, so one can be present while the other is null.
     */
    @SerializedName("snippet")
    private String snippet;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("message")
    private String message;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }
}
