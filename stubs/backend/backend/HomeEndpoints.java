package backend;

import static backend.Backend.intOf;
import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The home part's endpoints: the list's actions on several feeds (feeds/{action}-multi with
 * feed_ids), feeds/flush (the listed feeds' latest state) and feeds/search over the account's feeds.
 * Replies are UpdateMultiTrackingStatusData (success_ids, failed_ids, feeds) or FeedListData.
 */
final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void install(Backend backend) {
        backend.on("POST", "tracking/v1/feeds/delete-multi", true, call -> multi(call, (feeds, feed) -> feeds.remove(feed)));
        // A delivered feed moves to the delivered section with a delivered last checkpoint.
        backend.on("POST", "tracking/v1/feeds/mark-as-delivered-multi", true, call -> multi(call, (feeds, feed) -> {
            feed.addProperty("section", "delivered");
            JsonObject tracking = feed.getAsJsonObject("tracking");
            if (tracking != null) {
                tracking.addProperty("last_checkpoint_status", "Delivered");
                tracking.addProperty("delivered_at", java.time.Instant.now().toString());
            }
        }));
        backend.on("POST", "tracking/v1/feeds/mark-as-readed-multi", true, call -> multi(call, (feeds, feed) -> feed.addProperty("unread", false)));
        backend.on("POST", "tracking/v1/feeds/flush", true, call -> multi(call, (feeds, feed) -> { }));
        // Feeds whose tracking number, title or courier contains the keyword (any case), paged by cursor.
        backend.on("GET", "tracking/v1/feeds/search", true, call -> {
            String keyword = String.valueOf(call.query.get("keyword")).toLowerCase(Locale.ROOT);
            int limit = intOf(call.query.get("limit"), 20);
            int from = intOf(call.query.get("cursor"), 0);
            List<JsonObject> found = new ArrayList<>();
            synchronized (call.account.feeds) {
                for (JsonObject feed : call.account.feeds) {
                    JsonObject tracking = feed.getAsJsonObject("tracking");
                    JsonObject courier = tracking == null ? null : tracking.getAsJsonObject("courier");
                    String text = str(feed, "title") + " " + (tracking == null ? "" : str(tracking, "tracking_number"))
                            + " " + (courier == null ? "" : str(courier, "slug") + " " + str(courier, "name"));
                    if (!keyword.isEmpty() && text.toLowerCase(Locale.ROOT).contains(keyword)) {
                        found.add(feed);
                    }
                }
            }
            List<JsonObject> page = found.subList(Math.min(from, found.size()), Math.min(from + limit, found.size()));
            Map<String, Object> pagination = new LinkedHashMap<>();
            if (from + page.size() < found.size()) {
                pagination.put("next_cursor", String.valueOf(from + page.size()));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("feeds", page);
            data.put("pagination", pagination);
            return data;
        });
    }

    private interface FeedAction {
        void apply(List<JsonObject> feeds, JsonObject feed);
    }

    /** Applies the action to each of the account's feeds named in feed_ids; unknown ids fail. */
    private static Object multi(Backend.Call call, FeedAction action) {
        JsonElement ids = call.json().get("feed_ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new Backend.ApiError(422, 42200, "feed_ids is required");
        }
        List<String> success = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        List<JsonObject> done = new ArrayList<>();
        synchronized (call.account.feeds) {
            for (JsonElement id : (JsonArray) ids) {
                JsonObject feed = null;
                for (JsonObject f : call.account.feeds) {
                    if (str(f, "feed_id").equals(id.getAsString())) {
                        feed = f;
                    }
                }
                if (feed == null) {
                    failed.add(id.getAsString());
                    continue;
                }
                action.apply(call.account.feeds, feed);
                success.add(id.getAsString());
                done.add(feed);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("success_ids", success);
        data.put("failed_ids", failed);
        data.put("feeds", done);
        return data;
    }
}
