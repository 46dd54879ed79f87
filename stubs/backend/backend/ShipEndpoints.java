package backend;

import static backend.Backend.intOf;
import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Shipping labels of the backend stand-in (the shipping tab and label detail): the
 * account's labels (shipments/list, detail, mark-as-shipped, mark-as-delivered, cancel, update),
 * the zip code search and the payment customer and key the tab loads before checkout.
 * Tests put labels with {@link #addShipment} and zip codes with {@link #zipCodes}.
 */
public final class ShipEndpoints {

    /** Per backend, the labels of each account by its token. */
    private static final Map<Backend, Map<String, List<JsonObject>>> SHIPMENTS =
            Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Backend, List<JsonObject>> ZIP_CODES =
            Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Backend.Account, String> CUSTOMERS =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** The publishable key the stand-in hands out (a test-mode key in Stripe's format). */
    public static final String STRIPE_PUBLISH_KEY = "pk_test_standin";

    private ShipEndpoints() {
    }

    /** The labels of the account with that token, newest first. */
    public static List<JsonObject> shipments(Backend backend, String token) {
        return SHIPMENTS.computeIfAbsent(backend, b -> new java.util.concurrent.ConcurrentHashMap<>())
                .computeIfAbsent(token, t -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The zip codes the search answers from: {zip_code, city_name, state_name}. */
    public static List<JsonObject> zipCodes(Backend backend) {
        return ZIP_CODES.computeIfAbsent(backend, b -> Collections.synchronizedList(new ArrayList<>()));
    }

    /**
     * Adds a USPS label of the account: type "current" or "past", status as the server names it
     * (created, shipped, canceling, refunded, ...). Returns its shipment object.
     */
    public static JsonObject addShipment(Backend backend, String token, String title, String type, String status) {
        JsonObject shipment = new JsonObject();
        shipment.addProperty("shipment_id", UUID.randomUUID().toString());
        shipment.addProperty("title", title);
        shipment.addProperty("type", type);
        shipment.addProperty("status", status);
        shipment.addProperty("tracking_number", "9400" + Math.abs(UUID.randomUUID().getMostSignificantBits() % 1_000_000_000_000L));
        shipment.addProperty("created_at", java.time.Instant.now().toString());
        shipment.addProperty("updated_at", java.time.Instant.now().toString());
        shipment.addProperty("label_url", "https://labels.example/" + shipment.get("shipment_id").getAsString() + ".pdf");
        JsonObject courier = new JsonObject();
        courier.addProperty("slug", "usps");
        courier.addProperty("name", "USPS");
        shipment.add("courier", courier);
        JsonObject payment = new JsonObject();
        payment.addProperty("payment_id", UUID.randomUUID().toString());
        payment.addProperty("external_payment_id", "pi_" + UUID.randomUUID().toString().replace("-", ""));
        shipment.add("payment", payment);
        shipments(backend, token).add(0, shipment);
        return shipment;
    }

    static void install(Backend backend) {
        // Current and past labels page separately: each offset advances on its own and is -1 once
        // its section is exhausted. external_payment_ids narrows the list to those payments.
        backend.on("GET", "tracking/v1/shipments/list", true, call -> {
            // A limit of 0 (the app's payment look-up sends it) asks for the default page.
            int limit = intOf(call.query.get("limit"), 50);
            limit = limit <= 0 ? 50 : limit;
            int offsetCurrent = intOf(call.query.get("offset_current"), 0);
            int offsetPast = intOf(call.query.get("offset_past"), 0);
            String paymentIds = call.query.get("external_payment_ids");
            List<String> ids = paymentIds == null || paymentIds.isEmpty()
                    ? null : java.util.Arrays.asList(paymentIds.split(","));
            List<JsonObject> current = new ArrayList<>();
            List<JsonObject> past = new ArrayList<>();
            synchronized (shipments(backend, call.account.token)) {
                for (JsonObject s : shipments(backend, call.account.token)) {
                    if (ids != null && !ids.contains(str(s.getAsJsonObject("payment"), "external_payment_id"))) {
                        continue;
                    }
                    ("past".equals(str(s, "type")) ? past : current).add(s);
                }
            }
            List<JsonObject> page = new ArrayList<>();
            int nextCurrent = pageOf(current, offsetCurrent, limit, page);
            int nextPast = pageOf(past, offsetPast, limit, page);
            JsonArray list = new JsonArray();
            for (JsonObject s : page) {
                list.add(wrap(s));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("shipments", list);
            data.put("offset_current", nextCurrent);
            data.put("offset_past", nextPast);
            return data;
        });
        backend.on("GET", "tracking/v1/shipments/detail", true,
                call -> wrap(shipmentOf(backend, call.account, call.query.get("shipment_id"))));
        // A label that is ready to ship (created) can be marked shipped; a shipped one delivered.
        backend.on("POST", "tracking/v1/shipments/mark-as-shipped", true, call -> {
            JsonObject s = shipmentOf(backend, call.account, str(call.json(), "shipment_id"));
            requireStatus(s, "created");
            s.addProperty("status", "shipped");
            touch(s);
            return wrap(s);
        });
        backend.on("POST", "tracking/v1/shipments/mark-as-delivered", true, call -> {
            JsonObject s = shipmentOf(backend, call.account, str(call.json(), "shipment_id"));
            requireStatus(s, "shipped");
            s.addProperty("type", "past");
            JsonObject tracking = new JsonObject();
            tracking.addProperty("tracking_id", "trk_" + str(s, "shipment_id"));
            tracking.addProperty("tracking_number", str(s, "tracking_number"));
            tracking.addProperty("last_checkpoint_status", "delivered");
            s.add("tracking", tracking);
            touch(s);
            return wrap(s);
        });
        // Cancelling asks for the refund of a label not yet shipped; it waits for approval
        // (canceling). A label without its payment cannot be refunded.
        backend.on("POST", "tracking/v1/shipments/cancel", true, call -> {
            JsonObject s = shipmentOf(backend, call.account, str(call.json(), "shipment_id"));
            if (!"created".equals(str(s, "status"))) {
                throw new Backend.ApiError(422, 42243, "this shipment can not be cancelled");
            }
            if (s.get("payment") == null || !s.get("payment").isJsonObject()) {
                throw new Backend.ApiError(500, 50002, "invalid order details");
            }
            s.addProperty("status", "canceling");
            touch(s);
            return wrap(s);
        });
        backend.on("POST", "tracking/v1/shipments/update", true, call -> {
            JsonObject body = call.json();
            String title = str(body, "title").trim();
            if (title.isEmpty()) {
                throw new Backend.ApiError(422, 42200, "title is required");
            }
            JsonObject s = shipmentOf(backend, call.account, str(body, "shipment_id"));
            s.addProperty("title", title);
            touch(s);
            return wrap(s);
        });
        // Zip codes starting with the digits typed, or cities containing the text.
        backend.on("GET", "tracking/v1/search", true, call -> {
            String q = call.query.getOrDefault("q", "").trim().toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            if (!q.isEmpty()) {
                synchronized (zipCodes(backend)) {
                    for (JsonObject z : zipCodes(backend)) {
                        if (str(z, "zip_code").startsWith(q) || str(z, "city_name").toLowerCase().contains(q)) {
                            found.add(z);
                        }
                    }
                }
            }
            return Collections.singletonMap("list", found);
        });
        // One payment customer per account, made on first ask.
        backend.on("POST", "tracking/v1/payments/customers/create", true, call -> {
            String id = CUSTOMERS.computeIfAbsent(call.account, a -> "cus_" + UUID.randomUUID().toString().replace("-", ""));
            Map<String, Object> customer = new LinkedHashMap<>();
            customer.put("customer_id", id);
            customer.put("platform", "stripe");
            customer.put("external_customer_id", id);
            return Collections.singletonMap("customer", customer);
        });
        backend.on("GET", "tracking/v1/payments/config", true,
                call -> Collections.singletonMap("stripe", Collections.singletonMap("publish_key", STRIPE_PUBLISH_KEY)));
    }

    /** Adds up to limit items from offset to page; the next offset, or -1 when none is left. */
    private static int pageOf(List<JsonObject> all, int offset, int limit, List<JsonObject> page) {
        if (offset < 0 || offset >= all.size()) {
            return -1;
        }
        int end = Math.min(all.size(), offset + limit);
        page.addAll(all.subList(offset, end));
        return end < all.size() ? end : -1;
    }

    /** The reply shape of one label: {shipment, tracking}. */
    private static JsonObject wrap(JsonObject shipment) {
        JsonObject item = new JsonObject();
        item.add("shipment", shipment);
        JsonElement tracking = shipment.get("tracking");
        if (tracking != null) {
            item.add("tracking", tracking);
        }
        return item;
    }

    private static JsonObject shipmentOf(Backend backend, Backend.Account account, String id) {
        List<JsonObject> all = shipments(backend, account.token);
        synchronized (all) {
            for (JsonObject s : all) {
                if (str(s, "shipment_id").equals(id)) {
                    return s;
                }
            }
        }
        throw new Backend.ApiError(404, 404, "shipment not found");
    }

    private static void requireStatus(JsonObject s, String status) {
        if (!status.equals(str(s, "status"))) {
            throw new Backend.ApiError(422, 42200, "the shipment is " + str(s, "status"));
        }
    }

    private static void touch(JsonObject s) {
        s.addProperty("updated_at", java.time.Instant.now().toString());
    }
}
