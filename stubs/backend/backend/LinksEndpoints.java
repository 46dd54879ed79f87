package backend;

import com.google.gson.JsonObject;

import java.net.URI;
import java.util.UUID;

/**
 * Links into the app: feeds/import, which a web link to a shipment's tracking page
 * (https://<page host>/<courier slug>/<tracking number>) sends as {"scene": "tracking_page",
 * "tracking_page": {"url": ...}, "utm": {...}}. The account's feed of that courier and number is
 * returned; without one, a new pending feed is added for it.
 */
final class LinksEndpoints {

    private LinksEndpoints() {
    }

    static void install(Backend backend) {
        backend.on("POST", "tracking/v1/feeds/import", true, call -> {
            JsonObject page = call.json().getAsJsonObject("tracking_page");
            String path = page == null ? "" : URI.create(Backend.str(page, "url")).getPath();
            String[] parts = path == null ? new String[0] : path.replaceAll("^/+|/+$", "").split("/");
            if (parts.length < 2 || parts[parts.length - 2].isEmpty() || parts[parts.length - 1].isEmpty()) {
                throw new Backend.ApiError(422, 42202, "the url names no courier and tracking number");
            }
            String slug = parts[parts.length - 2];
            String number = parts[parts.length - 1];
            synchronized (call.account.feeds) {
                for (JsonObject feed : call.account.feeds) {
                    JsonObject t = feed.getAsJsonObject("tracking");
                    if (t != null && Backend.str(t, "tracking_number").equals(number) && t.has("courier")
                            && Backend.str(t.getAsJsonObject("courier"), "slug").equals(slug)) {
                        return feed;
                    }
                }
                JsonObject tracking = new JsonObject();
                tracking.addProperty("tracking_number", number);
                tracking.addProperty("courier_slug", slug);
                JsonObject feed = new JsonObject();
                feed.addProperty("feed_id", UUID.randomUUID().toString());
                feed.addProperty("created_at", java.time.Instant.now().toString());
                feed.addProperty("section", "active");
                feed.add("tracking", backend.trackingOf(tracking));
                call.account.feeds.add(feed);
                return feed;
            }
        });
    }
}
