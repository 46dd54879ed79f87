package backend;

import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


/**
 * The shipment detail's endpoints (issue 12): the review of a delivery (review/create,
 * review/detail; kept as the tracking's review brief, one per tracking) and a courier's detail with
 * its contact numbers (courier/detail, from the courier catalogue). The detail's flush, mark
 * delivered and delete are the tracking list's (HomeEndpoints).
 */
final class DetailEndpoints {

    private DetailEndpoints() {
    }

    static void install(Backend backend) {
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
        backend.on("GET", "tracking/v1/courier/detail", false, call -> courier(backend, call.query.get("slug")));
        backend.on("GET", "tracking/v1/review/detail", true, call -> {
            JsonObject review = tracking(call.account, call.query.get("tracking_id")).getAsJsonObject("review");
            if (review == null || !review.has("brief") || !review.get("brief").isJsonObject()) {
                throw new Backend.ApiError(404, 404, "review not found");
            }
            return review.get("brief");
        });
    }

    /** The courier of the catalogue with that slug (its contacts among its fields), or 404. */
    static Object courier(Backend backend, String slug) {
        synchronized (backend.couriers) {
            for (JsonObject courier : backend.couriers) {
                if (str(courier, "slug").equals(slug)) {
                    return java.util.Collections.singletonMap("courier", courier);
                }
            }
        }
        throw new Backend.ApiError(404, 404, "courier not found");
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
}
