package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the drawer pages and the feedback screens: the data-bus events that
 * report an issue (tracking/v1/events). The language's device/update is the start part's.
 */
final class PagesEndpoints {

    private PagesEndpoints() {
    }

    static void install(Backend backend) {
        // {"events": [{"meta": {event, type, timestamp}, "data": {...}}]}: each event that names
        // itself and carries data is stored under the account.
        // A batch with no event kept is refused as a whole.
        backend.on("POST", "tracking/v1/events", true, call -> {
            JsonElement events = call.json().get("events");
            if (events == null || !events.isJsonArray()) {
                throw new Backend.ApiError(422, 42200, "events is required");
            }
            List<Integer> success = new ArrayList<>();
            List<Integer> failed = new ArrayList<>();
            JsonArray list = events.getAsJsonArray();
            for (int i = 0; i < list.size(); i++) {
                if (valid(list.get(i))) {
                    call.account.events.add(list.get(i).getAsJsonObject());
                    success.add(i);
                } else {
                    failed.add(i);
                }
            }
            if (success.isEmpty()) {
                throw new Backend.ApiError(422, 42200, "no valid event");
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("success_indexes", success);
            result.put("failed_indexes", failed);
            return result;
        });
    }

    private static boolean valid(JsonElement element) {
        if (!element.isJsonObject()) {
            return false;
        }
        JsonObject event = element.getAsJsonObject();
        JsonElement meta = event.get("meta");
        JsonElement data = event.get("data");
        if (meta == null || !meta.isJsonObject() || data == null || !data.isJsonObject()) {
            return false;
        }
        return !Backend.str(meta.getAsJsonObject(), "event").isEmpty();
    }
}
