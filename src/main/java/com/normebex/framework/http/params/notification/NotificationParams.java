/*
 * Request body carrying a notification settings object and an enabled flag, serialized as
 * notification_setting and notification_enabled.
 */
package com.normebex.framework.http.params.notification;

import com.google.gson.annotations.SerializedName;

import com.normebex.framework.http.data.notification.NotificationData;

public class NotificationParams {
    @SerializedName("notification_setting")
    private NotificationData notificationData;
    /**
     * A primitive, so Gson always writes it, while a null settings object is omitted under Gson's
     * default settings.
     */
    @SerializedName("notification_enabled")
    private boolean notificationEnabled;

    public NotificationParams(NotificationData notificationData, boolean notificationEnabled) {
        this.notificationData = notificationData;
        this.notificationEnabled = notificationEnabled;
    }

    /**
     * The accessor is named after the JSON key rather than the field it returns.
     */
    public NotificationData getNotificationSetting() {
        return notificationData;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public void setNotificationEnabled(boolean isNotificationEnabled) {
        notificationEnabled = isNotificationEnabled;
    }

    public void setNotificationSetting(NotificationData notificationData) {
        this.notificationData = notificationData;
    }

}
