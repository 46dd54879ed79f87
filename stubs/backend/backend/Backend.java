package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend (tracking/v1, consumers/v1 and the asset host), which cannot be
 * had here. It listens on 127.0.0.1 on a free port and does the work each endpoint implies: it
 * stores what the app sends, returns what it stored and computes what a call asks. Every reply
 * is the app's {"data": ..., "meta": {"code": ...}} envelope; 20000 is success.
 *
 * Before an endpoint runs it checks, in this order, what the real service checks on every call:
 * the request signature made by stubs/native (tracking/v1 only; 403/40300 when wrong), the
 * minimum app version (403/40310, force upgrade), the caller's token where the endpoint needs an
 * account (401/401) and whether that account is deactivated (423/42300).
 *
 * Feature parts add their endpoints with {@link #on}.
 */
public final class Backend implements Closeable {

    /** One request as the backend received it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final byte[] body;
        /** The account the token names, or null. */
        public Account account;

        Call(String method, String path, Map<String, String> query, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        public JsonObject json() {
            if (body.length == 0) {
                return new JsonObject();
            }
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    /** An account (guest or signed in) and what the app stored under it. */
    public static final class Account {
        public final String token;
        public final boolean guest;
        public boolean deactivated;
        /** When the account was deactivated and when it will be deleted (ISO-8601, UTC). */
        public String lockedAt;
        public String expectedDeletedAt;
        public final Map<String, JsonObject> devices = new LinkedHashMap<>();
        public final List<JsonObject> feeds = Collections.synchronizedList(new ArrayList<>());
        /** Data-bus events (tracking/v1/events) the app reported for this account, as sent. */
        public final List<JsonObject> events = Collections.synchronizedList(new ArrayList<>());
        /** The account's settings as setting/set stored them (e.g. "transit_time"). */
        public final JsonObject settings = new JsonObject();

        Account(String token, boolean guest) {
            this.token = token;
            this.guest = guest;
        }
    }

    /** A failed call: HTTP status, meta code and message. */
    public static final class ApiError extends RuntimeException {
        final int status;
        final int code;
        /** The meta's "errors" list, or null. */
        Object errors;

        public ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    public interface Endpoint {
        /** Returns the reply's data (turned into JSON), or throws ApiError. */
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final boolean needsAccount;
        final Endpoint endpoint;

        Route(boolean needsAccount, Endpoint endpoint) {
            this.needsAccount = needsAccount;
            this.endpoint = endpoint;
        }
    }

    /** Monthly tracking allowance of an account; feeds/usage counts against it. */
    public static final int MONTHLY_FEEDS = 30;
    /** Shipments a guest account may hold (the app's sso_int_guest_add_shipment_limit); more get 42250. */
    public static final int GUEST_FEEDS = 3;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final List<Call> calls = new CopyOnWriteArrayList<>();
    /** Package whose signing key the app derives (see stubs/native). */
    public String appPackage = "com.normebex.NormeBex";
    /** Days between deactivation and deletion; a deactivated account can be reactivated until then. */
    public static final int DELETION_GRACE_DAYS = 30;
    /** Calls from app version codes below this get 40310 (force upgrade). */
    public volatile int minVersionCode = 0;
    /** Courier catalogue that courier/list searches (slug, name, country_iso2 per entry). */
    public final List<JsonObject> couriers = Collections.synchronizedList(new ArrayList<>());

    /** Files of the asset host, by path (e.g. "android/2/en/what-new.xml"), served as they are. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** States of the countries that have them, by country_id (state_id, country_id, state_name, state_code). */
    public final Map<String, List<JsonObject>> states = new ConcurrentHashMap<>();

    /** Trackings the courier detection suggests, by the tracking_id they are suggested for. */
    public final Map<String, List<JsonObject>> suggestions = new ConcurrentHashMap<>();

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        addStartEndpoints();
        addFeedEndpoints();
        Parts.install(this);
    }

    /** Adds a guest account with that token, as guest/generate-token would. */
    public Account addGuest(String token) {
        Account account = new Account(token, true);
        accounts.put(token, account);
        return account;
    }

    public static Backend start() throws IOException {
        Backend backend = new Backend();
        backend.server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String trackingBaseUrl() {
        return baseUrl() + "tracking/v1/";
    }

    public String consumersBaseUrl() {
        return baseUrl() + "consumers/v1/";
    }

    /** Adds an endpoint, e.g. on("GET", "tracking/v1/feeds/list", true, call -> ...). */
    public void on(String method, String path, boolean needsAccount, Endpoint endpoint) {
        routes.put(method + " " + path, new Route(needsAccount, endpoint));
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void addStartEndpoints() {
        on("POST", "tracking/v1/guest/generate-token", false, call -> {
            Account account = new Account(UUID.randomUUID().toString(), true);
            accounts.put(account.token, account);
            return Collections.singletonMap("token", account.token);
        });
        on("POST", "tracking/v1/device/create", true, call -> saveDevice(call, true));
        on("POST", "tracking/v1/device/update", true, call -> saveDevice(call, false));
        // The system notification switch of the account's device with that mobile_device_id.
        on("POST", "tracking/v1/device/report-system-notification-status", true, call -> {
            JsonObject body = call.json();
            String mobileId = str(body, "mobile_device_id");
            for (JsonObject device : call.account.devices.values()) {
                if (mobileId.equals(str(device, "mobile_device_id"))) {
                    device.add("system_status", body.get("system_status"));
                    return body;
                }
            }
            throw new ApiError(404, 404, "device not found");
        });
        on("GET", "tracking/v1/feeds/list", true, call -> {
            int limit = intOf(call.query.get("limit"), 20);
            int from = intOf(call.query.get("cursor"), 0);
            // section is a comma list ("delivered,past"); without it every feed is listed.
            String section = call.query.get("section");
            List<String> sections = section == null || section.isEmpty()
                    ? null : java.util.Arrays.asList(section.split(","));
            List<JsonObject> all = new ArrayList<>();
            boolean hasPast = false;
            synchronized (call.account.feeds) {
                for (JsonObject feed : call.account.feeds) {
                    hasPast |= "past".equals(str(feed, "section"));
                    if (sections == null || sections.contains(str(feed, "section"))) {
                        all.add(feed);
                    }
                }
            }
            List<JsonObject> page = all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size()));
            // next_cursor is absent on the last page.
            Map<String, Object> pagination = new LinkedHashMap<>();
            if (from + page.size() < all.size()) {
                pagination.put("next_cursor", String.valueOf(from + page.size()));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("feeds", page);
            data.put("pagination", pagination);
            data.put("ui", Collections.singletonMap("should_display_past_button", hasPast));
            return data;
        });
        on("GET", "tracking/v1/feeds/usage", true, call -> {
            // Feeds created this month (UTC) count; one without created_at counts as new.
            String month = java.time.YearMonth.now(java.time.ZoneOffset.UTC).toString();
            int used = 0;
            synchronized (call.account.feeds) {
                for (JsonObject feed : call.account.feeds) {
                    String created = str(feed, "created_at");
                    used += created.isEmpty() || created.startsWith(month) ? 1 : 0;
                }
            }
            int left = Math.max(0, MONTHLY_FEEDS - used);
            return Collections.singletonMap("feeds", Collections.singletonMap("current_month_left", left));
        });
        on("GET", "tracking/v1/courier/list", false, call -> {
            String country = call.query.get("country_iso2");
            String q = call.query.get("q");
            List<JsonObject> found = new ArrayList<>();
            synchronized (couriers) {
                for (JsonObject c : couriers) {
                    boolean match = country != null
                            ? country.equalsIgnoreCase(str(c, "country_iso2"))
                            : q == null || str(c, "slug").contains(q.toLowerCase())
                            || str(c, "name").toLowerCase().contains(q.toLowerCase());
                    if (match) {
                        found.add(c);
                    }
                }
            }
            return Collections.singletonMap("couriers", found);
        });
        on("POST", "tracking/v1/account/manage/deactivate", true, call -> {
            java.time.Instant now = java.time.Instant.now();
            call.account.deactivated = true;
            call.account.lockedAt = now.toString();
            call.account.expectedDeletedAt = now.plus(java.time.Duration.ofDays(DELETION_GRACE_DAYS)).toString();
            return new JsonObject();
        });
        on("POST", "tracking/v1/account/manage/reactivate", false, call -> {
            Account account = accountOf(call);
            if (account == null) {
                throw new ApiError(401, 401, "unauthorized");
            }
            account.deactivated = false;
            return new JsonObject();
        });
    }

    private void addFeedEndpoints() {
        on("GET", "tracking/v1/feeds/detail", true, call -> feedOf(call.account, call.query.get("feed_id")));
        // A feed from the FeedParams body: title, tracking {tracking_number, courier_slug, ...} and scene.
        on("POST", "tracking/v1/feeds/create", true, call -> {
            JsonObject params = call.json();
            JsonObject tracking = params.getAsJsonObject("tracking");
            if (tracking == null || str(tracking, "tracking_number").isEmpty() || str(tracking, "courier_slug").isEmpty()) {
                throw new ApiError(422, 42202, "tracking_number and courier_slug are required");
            }
            // The courier's required fields need a value; the number must fit its pattern, if any.
            JsonObject courier = courierOf(str(tracking, "courier_slug"));
            JsonObject given = tracking.has("additional_fields") && tracking.get("additional_fields").isJsonObject()
                    ? tracking.getAsJsonObject("additional_fields") : new JsonObject();
            if (courier.has("required_fields")) {
                for (JsonElement field : courier.getAsJsonArray("required_fields")) {
                    if (str(given, field.getAsString()).trim().isEmpty()) {
                        throw new ApiError(422, 42202, field.getAsString() + " is required");
                    }
                }
            }
            String regex = str(courier, "tracking_number_regex");
            if (!regex.isEmpty() && !str(tracking, "tracking_number").trim().toUpperCase().matches(regex)) {
                throw new ApiError(422, 42205, "tracking_number does not match the courier");
            }
            if (call.account.guest && call.account.feeds.size() >= GUEST_FEEDS) {
                throw new ApiError(422, 42250, "guest shipment limit reached");
            }
            synchronized (call.account.feeds) {
                for (JsonObject feed : call.account.feeds) {
                    JsonObject t = feed.getAsJsonObject("tracking");
                    if (t != null && str(t, "tracking_number").equals(str(tracking, "tracking_number"))
                            && str(t.getAsJsonObject("courier"), "slug").equals(str(tracking, "courier_slug"))) {
                        throw new ApiError(409, 40900, "feed already exists");
                    }
                }
            }
            JsonObject feed = new JsonObject();
            feed.addProperty("feed_id", UUID.randomUUID().toString());
            feed.addProperty("created_at", java.time.Instant.now().toString());
            feed.addProperty("section", "active");
            if (params.has("title")) {
                feed.add("title", params.get("title"));
            }
            feed.add("tracking", trackingOf(tracking));
            call.account.feeds.add(feed);
            return feed;
        });
        // Replaces the tracking of the feed named by feed_id.
        on("POST", "tracking/v1/feeds/update", true, call -> {
            JsonObject params = call.json();
            JsonObject feed = feedOf(call.account, str(params, "feed_id"));
            JsonObject tracking = params.getAsJsonObject("tracking");
            if (tracking != null) {
                feed.add("tracking", trackingOf(tracking));
            }
            if (params.has("title") && !params.get("title").isJsonNull()) {
                feed.add("title", params.get("title"));
            }
            return feed;
        });
        on("GET", "tracking/v1/tracking/suggestion-courier-trackings", true, call -> Collections.singletonMap(
                "trackings", suggestions.getOrDefault(call.query.get("tracking_id"), Collections.emptyList())));
        on("POST", "tracking/v1/tracking/delete-suggestion-courier-tracking", true, call -> {
            JsonObject params = call.json();
            for (List<JsonObject> list : suggestions.values()) {
                list.removeIf(t -> str(t, "suggestion_courier_tracking_id").equals(str(params, "suggestion_courier_tracking_id")));
            }
            return new JsonObject();
        });
    }

    /** The catalogue's courier with that slug, or an empty object. */
    public JsonObject courierOf(String slug) {
        synchronized (couriers) {
            for (JsonObject c : couriers) {
                if (str(c, "slug").equals(slug)) {
                    return c;
                }
            }
        }
        return new JsonObject();
    }

    static JsonObject feedOf(Account account, String feedId) {
        synchronized (account.feeds) {
            for (JsonObject feed : account.feeds) {
                if (str(feed, "feed_id").equals(feedId)) {
                    return feed;
                }
            }
        }
        throw new ApiError(404, 404, "feed not found");
    }

    /** A new feed's tracking from the request's tracking params: pending until checkpoints come. */
    JsonObject trackingOf(JsonObject params) {
        JsonObject tracking = new JsonObject();
        tracking.addProperty("tracking_id", UUID.randomUUID().toString());
        tracking.addProperty("tracking_number", str(params, "tracking_number"));
        tracking.addProperty("last_checkpoint_status", "pending");
        // The courier as the catalogue names and shows it.
        JsonObject known = courierOf(str(params, "courier_slug"));
        JsonObject courier = new JsonObject();
        courier.addProperty("slug", str(params, "courier_slug"));
        for (String key : new String[]{"name", "icon_url"}) {
            if (known.has(key)) {
                courier.add(key, known.get(key));
            }
        }
        tracking.add("courier", courier);
        JsonElement fields = params.get("additional_fields");
        tracking.add("additional_fields", fields == null || fields.isJsonNull() ? new JsonObject() : fields);
        return tracking;
    }

    private Object saveDevice(Call call, boolean create) {
        JsonObject device = call.json().getAsJsonObject("device");
        if (device == null) {
            throw new ApiError(422, 422, "device is required");
        }
        String id = create ? UUID.randomUUID().toString() : str(device, "device_id");
        JsonObject stored = call.account.devices.get(id);
        if (stored == null) {
            if (!create) {
                throw new ApiError(404, 404, "device not found");
            }
            stored = new JsonObject();
            stored.addProperty("created_at", java.time.Instant.now().toString());
        }
        for (Map.Entry<String, JsonElement> e : device.entrySet()) {
            if (!e.getValue().isJsonNull()) {
                stored.add(e.getKey(), e.getValue());
            }
        }
        stored.addProperty("device_id", id);
        // A new device shows in the account once it is written whole.
        call.account.devices.put(id, stored);
        return Collections.singletonMap("device", stored);
    }

    /** A URL's query (or a form body) as its decoded names and values, in their order. */
    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    static String urlEncode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring(1);
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        Call call = new Call(exchange.getRequestMethod(), path, query,
                new LinkedHashMap<>(exchange.getRequestHeaders()), readAll(exchange.getRequestBody()));
        calls.add(call);
        byte[] file = files.get(path);
        if (file != null && call.method.equals("GET")) {
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        int status = 200;
        Object data = null;
        Map<String, Object> meta = new LinkedHashMap<>();
        try {
            Route route = routes.get(call.method + " " + path);
            if (route == null) {
                throw new ApiError(404, 404, "no such endpoint: " + call.method + " " + path);
            }
            if (path.startsWith("tracking/v1/")) {
                checkSignature(call);
            }
            String version = call.header("as-app-version-code");
            if (minVersionCode > 0 && intOf(version, 0) < minVersionCode) {
                throw new ApiError(403, 40310, "Please upgrade to the latest version");
            }
            call.account = accountOf(call);
            if (route.needsAccount) {
                if (call.account == null) {
                    throw new ApiError(401, 401, "unauthorized");
                }
                if (call.account.deactivated) {
                    ApiError locked = new ApiError(423, 42300, "account deactivated");
                    Map<String, String> error = new LinkedHashMap<>();
                    error.put("locked_at", call.account.lockedAt);
                    error.put("expected_deleted_at", call.account.expectedDeletedAt);
                    locked.errors = Collections.singletonList(error);
                    throw locked;
                }
            }
            data = route.endpoint.handle(call);
            meta.put("code", 20000);
            meta.put("message", "OK");
        } catch (ApiError e) {
            status = e.status;
            meta.put("code", e.code);
            meta.put("type", "error");
            meta.put("message", e.getMessage());
            if (e.errors != null) {
                meta.put("errors", e.errors);
            }
        } catch (Exception e) {
            status = 500;
            meta.put("code", 50000);
            meta.put("message", String.valueOf(e));
        }
        Map<String, Object> repo = new LinkedHashMap<>();
        repo.put("meta", meta);
        repo.put("data", data);
        byte[] out = gson.toJson(repo).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The account named by "authorization: ... Bearer <token>", else by As-Guest-Authorization. */
    private Account accountOf(Call call) {
        for (String header : new String[]{"authorization", "As-Guest-Authorization"}) {
            String value = call.header(header);
            int at = value == null ? -1 : value.indexOf("Bearer ");
            if (at >= 0) {
                Account account = accounts.get(value.substring(at + 7).trim());
                if (account != null) {
                    return account;
                }
            }
        }
        return null;
    }

    /**
     * Recomputes the body digest and the HMAC-SHA256 signature the way stubs/native makes them:
     * lines of method, key name, path, sig time, sig version and digest, keyed with the app's
     * derived "sig" key.
     */
    private void checkSignature(Call call) throws Exception {
        String auth = call.header("authorization");
        String sigTime = call.header("as-sig-time");
        String version = call.header("as-sig-version");
        int at = auth == null ? -1 : auth.indexOf(" Signature=");
        if (at < 0 || sigTime == null || version == null) {
            throw new ApiError(403, 40300, "request is not signed");
        }
        String keyName = auth.substring(0, at).trim();
        String rest = auth.substring(at + " Signature=".length());
        String signature = rest.split(" ")[0];
        String digest = call.header("as-body-digest");
        String contentType = call.header("Content-Type");
        if (call.body.length > 0 && contentType != null && contentType.contains("application/json")) {
            String expected = "SHA-256=" + Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-256").digest(call.body));
            if (digest == null || !expected.equals(digest.trim())) {
                throw new ApiError(403, 40300, "body digest does not match");
            }
        }
        String text = call.method + "\n" + keyName + "\n/" + call.path + "\n" + sigTime.trim() + "\n"
                + version.trim() + "\n" + (digest == null ? "" : digest.trim()) + "\n";
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(deriveKey("sig").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        if (!expected.equals(signature)) {
            throw new ApiError(403, 40300, "signature does not match");
        }
    }

    /** hex(SHA-256(package + ":" + purpose)), as stubs/native derives its keys. */
    public String deriveKey(String purpose) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256")
                .digest((appPackage + ":" + purpose).getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static int intOf(String s, int fallback) {
        try {
            return s == null || s.isEmpty() ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
