package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Endpoints of the notification part: the account's push settings
 * (setting/get-notification-settings, setting/update-notification-settings), in the app's
 * NotificationParams shape {"notification_setting": {ten flags}, "notification_enabled": bool}.
 * An account that never saved any has every push on.
 */
final class NotifyEndpoints {

    static final String[] FLAGS = {"attempt_fail", "available_for_pickup", "delivered", "exception", "expired",
            "in_transit", "info_received", "order_confirmed", "order_fulfilled", "out_for_delivery"};

    /** What each account saved. */
    private static final Map<Backend.Account, JsonObject> SAVED = Collections.synchronizedMap(new WeakHashMap<>());

    private NotifyEndpoints() {
    }

    static void install(Backend backend) {
        backend.on("GET", "tracking/v1/setting/get-notification-settings", true, call -> settingsOf(call.account));
        // Flags the body leaves out keep what was stored.
        backend.on("POST", "tracking/v1/setting/update-notification-settings", true, call -> {
            JsonObject body = call.json();
            JsonObject stored = settingsOf(call.account);
            JsonElement setting = body.get("notification_setting");
            if (setting != null && setting.isJsonObject()) {
                for (String flag : FLAGS) {
                    JsonElement value = setting.getAsJsonObject().get(flag);
                    if (value != null && value.isJsonPrimitive()) {
                        stored.getAsJsonObject("notification_setting").addProperty(flag, value.getAsBoolean());
                    }
                }
            }
            JsonElement enabled = body.get("notification_enabled");
            if (enabled != null && enabled.isJsonPrimitive()) {
                stored.addProperty("notification_enabled", enabled.getAsBoolean());
            }
            return stored;
        });
    }

    private static JsonObject settingsOf(Backend.Account account) {
        return SAVED.computeIfAbsent(account, a -> {
            JsonObject setting = new JsonObject();
            for (String flag : FLAGS) {
                setting.addProperty(flag, true);
            }
            JsonObject settings = new JsonObject();
            settings.add("notification_setting", setting);
            settings.addProperty("notification_enabled", true);
            return settings;
        });
    }
}
