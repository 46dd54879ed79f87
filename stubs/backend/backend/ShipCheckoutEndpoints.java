package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Checkout of a shipping label in the backend stand-in (choose service, checkout and
 * payment, cards and addresses): address verification, the rate of each USPS service computed
 * from the package and dates the app sends (with a payment intent per rate), the account's saved
 * cards and the service list request of the service page. Payment itself is Stripe's and is not
 * reached here: no label is created by this stand-in.
 * Tests put saved cards with {@link #addCard}.
 */
public final class ShipCheckoutEndpoints {

    /** The box types the rate accepts (the values of the app's ship/package_type.json). */
    static final Set<String> BOX_TYPES = new HashSet<>(Arrays.asList("parcel", "soft_envelope",
            "flat_rate_envelope", "small_flat_rate_box", "medium_flat_rate_box", "large_flat_rate_box"));

    /** service type -> {base price in cents, cents per started pound, business days in transit}. */
    static final Map<String, int[]> SERVICES = new LinkedHashMap<>();

    static {
        SERVICES.put("usps_ground_advantage", new int[]{450, 75, 5});
        SERVICES.put("usps_priority_mail", new int[]{850, 120, 3});
        SERVICES.put("usps_priority_mail_express", new int[]{2650, 250, 1});
    }

    static final Set<String> US_STATES = new HashSet<>(Arrays.asList("AL", "AK", "AZ", "AR", "CA", "CO",
            "CT", "DE", "DC", "FL", "GA", "HI", "ID", "IL", "IN", "IA", "KS", "KY", "LA", "ME", "MD", "MA",
            "MI", "MN", "MS", "MO", "MT", "NE", "NV", "NH", "NJ", "NM", "NY", "NC", "ND", "OH", "OK", "OR",
            "PA", "RI", "SC", "SD", "TN", "TX", "UT", "VT", "VA", "WA", "WV", "WI", "WY"));

    /** Requests an account may make to the address and rate checks in a minute (then 42900). */
    static final int REQUESTS_PER_MINUTE = 20;

    private static final Map<Backend.Account, List<JsonObject>> CARDS =
            Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Backend.Account, Deque<Long>> REQUESTS =
            Collections.synchronizedMap(new WeakHashMap<>());

    private ShipCheckoutEndpoints() {
    }

    /** The account's saved cards, as payments/list-cards answers them. */
    public static List<JsonObject> cards(Backend.Account account) {
        return CARDS.computeIfAbsent(account, a -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** Saves a card of the account: brand as Stripe codes it (visa, mastercard, ...), last four digits. */
    public static JsonObject addCard(Backend.Account account, String brand, String last4) {
        JsonObject card = new JsonObject();
        card.addProperty("payment_method_id", "pm_" + UUID.randomUUID().toString().replace("-", ""));
        card.addProperty("brand", brand);
        card.addProperty("last4", last4);
        card.addProperty("country", "US");
        card.addProperty("funding", "credit");
        card.addProperty("cvc_check", "pass");
        cards(account).add(card);
        return card;
    }

    static void install(Backend backend) {
        backend.on("POST", "tracking/v1/shipments/verify-address", true, call -> {
            countRequest(call.account);
            checkAddress(call.json());
            return new JsonObject();
        });

        // One rate per service for the package: the price grows with each started pound, and the
        // expected date is the shipping date plus the service's business days.
        backend.on("POST", "tracking/v1/shipments/calculate-rate", true, call -> {
            countRequest(call.account);
            JsonObject params = call.json();
            String boxType = str(params, "box_type");
            if (!BOX_TYPES.contains(boxType)) {
                throw new Backend.ApiError(422, 42240, "Invalid box type: " + boxType);
            }
            JsonObject shipment = params.getAsJsonObject("shipment");
            if (shipment == null || !shipment.has("weight") || !shipment.has("dimension")) {
                throw new Backend.ApiError(422, 42241, "Shipment is incomplete");
            }
            double pounds = shipment.getAsJsonObject("weight").get("value").getAsDouble();
            JsonObject dimension = shipment.getAsJsonObject("dimension");
            int width = dimension.get("width").getAsInt();
            int height = dimension.get("height").getAsInt();
            int depth = dimension.get("depth").getAsInt();
            if (pounds <= 0 || pounds > 70 || width <= 0 || height <= 0 || depth <= 0) {
                throw new Backend.ApiError(422, 42241, "Invalid weight or dimension");
            }
            checkAddress(shipment.getAsJsonObject("ship_from"));
            checkAddress(shipment.getAsJsonObject("ship_to"));
            LocalDate shippingDate = LocalDate.parse(str(params, "shipping_date"));
            boolean withPayment = params.has("with_payment") && params.get("with_payment").getAsBoolean();
            int startedPounds = (int) Math.ceil(pounds);
            JsonArray rates = new JsonArray();
            for (Map.Entry<String, int[]> service : SERVICES.entrySet()) {
                int cents = service.getValue()[0] + service.getValue()[1] * startedPounds;
                JsonObject rate = new JsonObject();
                rate.addProperty("service_type", service.getKey());
                rate.addProperty("box_type", boxType);
                rate.addProperty("expected_date", addBusinessDays(shippingDate, service.getValue()[2]).toString());
                JsonObject price = new JsonObject();
                price.addProperty("amount", String.format(java.util.Locale.US, "%d.%02d", cents / 100, cents % 100));
                price.addProperty("currency", "USD");
                rate.add("total_price", price);
                if (withPayment) {
                    String intentId = "pi_" + UUID.randomUUID().toString().replace("-", "");
                    JsonObject intent = new JsonObject();
                    intent.addProperty("payment_intent_id", intentId);
                    intent.addProperty("payment_intent_key", intentId + "_secret_" + UUID.randomUUID().toString().replace("-", ""));
                    rate.add("payment_intent", intent);
                }
                rates.add(rate);
            }
            JsonObject data = new JsonObject();
            data.add("rates", rates);
            return data;
        });

        backend.on("GET", "tracking/v1/payments/list-cards", true, call -> {
            JsonArray list = new JsonArray();
            synchronized (cards(call.account)) {
                for (JsonObject card : cards(call.account)) {
                    list.add(card);
                }
            }
            JsonObject data = new JsonObject();
            data.add("cards", list);
            return data;
        });

        // The payment method was made on Stripe's side; only its id reaches this server, so the
        // card is kept under that id with the details Stripe would give unknown.
        backend.on("POST", "tracking/v1/payments/add-card", true, call -> {
            String paymentMethodId = str(call.json(), "payment_method_id");
            if (paymentMethodId == null || paymentMethodId.isEmpty()) {
                throw new Backend.ApiError(422, 42200, "payment_method_id is required");
            }
            synchronized (cards(call.account)) {
                for (JsonObject card : cards(call.account)) {
                    if (paymentMethodId.equals(str(card, "payment_method_id"))) {
                        return new JsonObject();
                    }
                }
                JsonObject card = new JsonObject();
                card.addProperty("payment_method_id", paymentMethodId);
                cards(call.account).add(card);
            }
            return new JsonObject();
        });

        // The app builds the service list from its own service types; the server only checks the
        // origin it is asked about.
        backend.on("POST", "tracking/v1/service/type", true, call -> {
            String zip = str(call.json(), "from_zip_code");
            if (zip == null || !zip.matches("\\d{5}")) {
                throw new Backend.ApiError(422, 42242, "Invalid postal code: " + zip);
            }
            return new JsonObject();
        });
    }

    /** A US address with a known state, a five-digit ZIP code, a street and a city; else 42242. */
    static void checkAddress(JsonObject address) {
        if (address == null) {
            throw new Backend.ApiError(422, 42242, "Address is missing");
        }
        String country = str(address, "country");
        String state = str(address, "state");
        String postalCode = str(address, "postal_code");
        String street = str(address, "street");
        String city = str(address, "city");
        if (!"US".equals(country) || state == null || !US_STATES.contains(state)
                || postalCode == null || !postalCode.matches("\\d{5}")
                || street == null || street.trim().isEmpty() || city == null || city.trim().isEmpty()) {
            throw new Backend.ApiError(422, 42242, "Incorrect address");
        }
    }

    private static void countRequest(Backend.Account account) {
        long now = System.currentTimeMillis();
        Deque<Long> times = REQUESTS.computeIfAbsent(account, a -> new ArrayDeque<>());
        synchronized (times) {
            while (!times.isEmpty() && now - times.peekFirst() > 60_000) {
                times.pollFirst();
            }
            if (times.size() >= REQUESTS_PER_MINUTE) {
                throw new Backend.ApiError(429, 42900, "Too many requests");
            }
            times.addLast(now);
        }
    }

    private static LocalDate addBusinessDays(LocalDate date, int days) {
        LocalDate result = date;
        int added = 0;
        while (added < days) {
            result = result.plusDays(1);
            if (result.getDayOfWeek() != DayOfWeek.SATURDAY && result.getDayOfWeek() != DayOfWeek.SUNDAY) {
                added++;
            }
        }
        return result;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
