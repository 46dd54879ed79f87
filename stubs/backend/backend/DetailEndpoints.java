package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shipment detail's endpoints (issue 12): the refresh of feeds (feeds/flush), marking feeds
 * delivered and deleting them (feeds/mark-as-delivered-multi, feeds/delete-multi).
 */
final class DetailEndpoints {

    private DetailEndpoints() {
    }

    static void install(Backend backend) {
        // The feeds whose ids are asked for and are the account's: their stored state is current here.
        backend.on("POST", "tracking/v1/feeds/flush", true, call -> multi(call.account, call.json(), null));
        backend.on("POST", "tracking/v1/feeds/mark-as-delivered-multi", true, call -> multi(call.account, call.json(), feed -> {
            JsonObject tracking = feed.getAsJsonObject("tracking");
            if (tracking != null) {
                tracking.addProperty("last_checkpoint_status", "delivered");
            }
            feed.addProperty("section", "delivered");
        }));
        backend.on("POST", "tracking/v1/feeds/delete-multi", true, call -> multi(call.account, call.json(), call.account.feeds::remove));
    }

    interface FeedChange {
        void apply(JsonObject feed);
    }

    /** Applies the change to each of the account's feeds named in feed_ids: success_ids, failed_ids, feeds. */
    private static Object multi(Backend.Account account, JsonObject params, FeedChange change) {
        List<String> success = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        List<JsonObject> feeds = new ArrayList<>();
        JsonArray ids = params.getAsJsonArray("feed_ids");
        if (ids == null) {
            throw new Backend.ApiError(422, 42200, "feed_ids is required");
        }
        for (JsonElement id : ids) {
            JsonObject feed = feed(account, id.getAsString());
            if (feed == null) {
                failed.add(id.getAsString());
                continue;
            }
            if (change != null) {
                change.apply(feed);
            }
            success.add(id.getAsString());
            feeds.add(feed);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("feeds", feeds);
        data.put("success_ids", success);
        data.put("failed_ids", failed);
        return data;
    }

    static JsonObject feed(Backend.Account account, String feedId) {
        synchronized (account.feeds) {
            for (JsonObject feed : account.feeds) {
                if (feedId != null && feedId.equals(str(feed, "feed_id"))) {
                    return feed;
                }
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
