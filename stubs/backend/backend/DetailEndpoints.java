package backend;

import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The shipment detail's endpoints: the review of a delivery (review/create,
 * review/detail; kept as the tracking's review brief, one per tracking) and a courier's detail with
 * its contact numbers (courier/detail, from the courier catalogue); the email a shipment came from
 * (feeds/get-email-body: the message that the feed's email_relation names by message_id, read from
 * the account's bound mailbox as AddEndpoints keeps its messages). The detail's flush, mark
 * delivered and delete are the tracking list's (HomeEndpoints).
 * The transit-time screen: the picker's countries (location/list-countries: ISO 3166, country_id
 * the alpha-3 code, English names; has_states when Backend.states holds the country's states) and
 * states (location/list-states); tracking/set-custom-fields stores the tracking's destination and
 * answers the tracking with its transit_time worked out again (the destination's names, the days of
 * the courier's lane from the origin's country to the destination's: the catalogue courier's
 * "transit_times" [{origin_country_id, destination_country_id, max_transit_time}], 0 for no lane);
 * setting/set keeps what it is sent among the account's settings and answers them.
 */
public final class DetailEndpoints {

    /** What the stand-in holds for one backend: the email reads of each account, for the rate limit. */
    public static final class State {
        /** Email bodies an account may read in a minute; more are refused with 42902. */
        public volatile int emailBodiesPerMinute = 10;
        final Map<String, Deque<Long>> emailReads = new HashMap<>();

        /** Counts a read by that account now; false when it already read its limit in the last minute. */
        synchronized boolean read(String token) {
            Deque<Long> reads = emailReads.computeIfAbsent(token, t -> new ArrayDeque<>());
            long now = System.currentTimeMillis();
            while (!reads.isEmpty() && now - reads.peekFirst() >= 60_000L) {
                reads.removeFirst();
            }
            if (reads.size() >= emailBodiesPerMinute) {
                return false;
            }
            reads.addLast(now);
            return true;
        }
    }

    private static final Map<Backend, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private DetailEndpoints() {
    }

    public static State of(Backend backend) {
        return STATES.get(backend);
    }

    static void install(Backend backend) {
        State state = new State();
        STATES.put(backend, state);
        // The feed's email: its mailbox must be bound by the account (else 40301) with a grant
        // that holds (else 40151), within the read limit (42902), and the message still in it (40400).
        backend.on("GET", "tracking/v1/feeds/get-email-body", true, call -> {
            JsonObject feed = Backend.feedOf(call.account, call.query.get("feed_id"));
            JsonObject relation = feed == null ? null : feed.getAsJsonObject("email_relation");
            if (relation == null) {
                throw new Backend.ApiError(404, 40400, "the feed has no email");
            }
            String address = str(relation, "email_address");
            JsonObject box = null;
            for (JsonObject bound : EmailEndpoints.of(backend).of(call.account.token)) {
                if (address.equalsIgnoreCase(str(bound, "email_address"))) {
                    box = bound;
                }
            }
            if (box == null) {
                throw new Backend.ApiError(403, 40301, "mailbox not bound: " + address);
            }
            if (box.has("need_reauthorize") && box.get("need_reauthorize").getAsBoolean()) {
                throw new Backend.ApiError(401, 40151, "mailbox grant expired: " + address);
            }
            if (!state.read(call.account.token)) {
                throw new Backend.ApiError(429, 42902, "too many email reads");
            }
            for (JsonObject m : AddEndpoints.of(backend).messages.getOrDefault(address, Collections.emptyList())) {
                if (str(m, "message_id").equals(str(relation, "message_id"))) {
                    return m;
                }
            }
            throw new Backend.ApiError(404, 40400, "message not found");
        });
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
        backend.on("GET", "tracking/v1/location/list-countries", true, call -> {
            String search = call.query.getOrDefault("search_text", "");
            JsonArray countries = new JsonArray();
            for (String iso2 : Locale.getISOCountries()) {
                JsonObject country = country(backend, new Locale("", iso2).getISO3Country());
                if (search == null || country.get("country_name").getAsString().toLowerCase(Locale.ROOT)
                        .contains(search.toLowerCase(Locale.ROOT))) {
                    countries.add(country);
                }
            }
            return Collections.singletonMap("countries", countries);
        });
        backend.on("GET", "tracking/v1/location/list-states", true, call -> Collections.singletonMap("states",
                backend.states.getOrDefault(call.query.getOrDefault("country_id", ""), Collections.emptyList())));
        backend.on("POST", "tracking/v1/tracking/set-custom-fields", true, call -> {
            JsonObject params = call.json();
            JsonObject tracking = tracking(call.account, str(params, "tracking_id"));
            JsonObject fields = params.getAsJsonObject("custom_fields");
            JsonObject sent = fields == null ? null : fields.getAsJsonObject("destination_address");
            JsonObject destination = address(backend, sent);
            JsonObject custom = tracking.has("custom_fields") ? tracking.getAsJsonObject("custom_fields") : new JsonObject();
            custom.add("destination_address", sent);
            tracking.add("custom_fields", custom);
            JsonObject transit = tracking.has("transit_time") ? tracking.getAsJsonObject("transit_time") : new JsonObject();
            transit.add("destination_address", destination);
            String origin = str(transit.getAsJsonObject("origin_address"), "country_id");
            int days = 0;
            JsonObject courier = backend.courierOf(str(tracking.getAsJsonObject("courier"), "slug"));
            if (courier.has("transit_times")) {
                for (JsonElement lane : courier.getAsJsonArray("transit_times")) {
                    JsonObject l = lane.getAsJsonObject();
                    if (str(l, "origin_country_id").equals(origin)
                            && str(l, "destination_country_id").equals(str(destination, "country_id"))) {
                        days = l.get("max_transit_time").getAsInt();
                    }
                }
            }
            transit.addProperty("max_transit_time", days);
            tracking.add("transit_time", transit);
            return tracking;
        });
        backend.on("POST", "tracking/v1/setting/set", true, call -> {
            JsonObject params = call.json();
            JsonObject transit = params.getAsJsonObject("transit_time");
            if (transit != null) {
                address(backend, transit.getAsJsonObject("destination_address"));
            }
            synchronized (call.account.settings) {
                for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                    call.account.settings.add(e.getKey(), e.getValue());
                }
                return call.account.settings.deepCopy();
            }
        });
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

    /** A country of the picker by its alpha-3 code (country_id, both ISO codes, English name, has_states). */
    static JsonObject country(Backend backend, String iso3) {
        for (String iso2 : Locale.getISOCountries()) {
            Locale locale = new Locale("", iso2);
            if (locale.getISO3Country().equals(iso3)) {
                JsonObject country = new JsonObject();
                country.addProperty("country_id", iso3);
                country.addProperty("country_iso2", iso2);
                country.addProperty("country_iso3", iso3);
                country.addProperty("country_name", locale.getDisplayCountry(Locale.ENGLISH));
                country.addProperty("has_states", !backend.states.getOrDefault(iso3, Collections.emptyList()).isEmpty());
                return country;
            }
        }
        return null;
    }

    /**
     * The address {country_id, state_id} names, with its names (country_id, country_name, state_id,
     * state_name); 42200 for an unknown country, or a state the country does not have.
     */
    static JsonObject address(Backend backend, JsonObject sent) {
        JsonObject country = country(backend, str(sent, "country_id"));
        if (country == null) {
            throw new Backend.ApiError(422, 42200, "unknown country");
        }
        JsonObject address = new JsonObject();
        address.add("country_id", country.get("country_id"));
        address.add("country_name", country.get("country_name"));
        String stateId = str(sent, "state_id");
        if (!stateId.isEmpty()) {
            JsonObject state = null;
            for (JsonObject s : backend.states.getOrDefault(country.get("country_id").getAsString(), Collections.emptyList())) {
                if (str(s, "state_id").equals(stateId)) {
                    state = s;
                }
            }
            if (state == null) {
                throw new Backend.ApiError(422, 42200, "unknown state");
            }
            address.addProperty("state_id", stateId);
            address.add("state_name", state.get("state_name"));
        }
        return address;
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
