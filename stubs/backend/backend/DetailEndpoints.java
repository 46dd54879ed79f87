package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shipment detail's endpoints (issue 12). Refreshing, marking delivered and deleting feeds
 * (feeds/flush, feeds/mark-as-delivered-multi, feeds/delete-multi) are the list's, in HomeEndpoints.
 */
final class DetailEndpoints {

    private DetailEndpoints() {
    }

    static void install(Backend backend) {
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
