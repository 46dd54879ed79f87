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
 * delivered and deleting them (feeds/mark-as-delivered-multi, feeds/delete-multi), the review of a
 * delivery (review/create, review/detail; kept as the tracking's review brief, one per tracking).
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
        backend.on("POST", "tracking/v1/review/create", true, call -> {
            JsonObject params = call.json();
            JsonObject tracking = tracking(call.account, str(params, "tracking_id"));
            int rating = params.has("rating") ? params.get("rating").getAsInt() : 0;
            if (rating < 1 || rating > 5) {
                throw new Backend.ApiError(422, 42200, "rating must be 1 to 5");
            }
            JsonObject review = tracking.has("review") ? tracking.getAsJsonObject("review") : new JsonObject();
            if (review.has("brief") && review.get("brief").isJsonObject()) {
                throw new Backend.ApiError(409, 40900, "tracking already reviewed");
            }
            JsonObject brief = new JsonObject();
            brief.addProperty("tracking_id", str(params, "tracking_id"));
            brief.addProperty("rating", rating);
            brief.add("quick_comments", params.has("quick_comments") ? params.get("quick_comments") : new JsonArray());
            brief.addProperty("detail_comment", str(params, "detail_comment"));
            review.addProperty("enable", true);
            review.add("brief", brief);
            tracking.add("review", review);
            return brief;
        });
        backend.on("GET", "tracking/v1/review/detail", true, call -> {
            JsonObject review = tracking(call.account, call.query.get("tracking_id")).getAsJsonObject("review");
            if (review == null || !review.has("brief") || !review.get("brief").isJsonObject()) {
                throw new Backend.ApiError(404, 404, "review not found");
            }
            return review.get("brief");
        });
    }

    /** The tracking with that id among the account's feeds, or 404. */
    static JsonObject tracking(Backend.Account account, String trackingId) {
        synchronized (account.feeds) {
            for (JsonObject feed : account.feeds) {
                JsonObject tracking = feed.getAsJsonObject("tracking");
                if (tracking != null && str(tracking, "tracking_id").equals(trackingId)) {
                    return tracking;
                }
            }
        }
        throw new Backend.ApiError(404, 404, "tracking not found");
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
