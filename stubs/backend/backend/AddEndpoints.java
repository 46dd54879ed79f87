package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The add-a-shipment part's endpoints of the backend stand-in: courier detection for a typed
 * number (tracking/suggest) from the courier catalogue's number patterns; the countries a
 * shipment can come from or go to (country/list: ISO 3166 codes with their English names); the
 * rules by which the app picks a tracking number out of copied text (tracking/clipboard-rules,
 * AES-encrypted with the app's derived "rule" key as the app decrypts them).
 */
public final class AddEndpoints {

    /** What the stand-in holds for one backend. */
    public static final class State {
        /** Clipboard rules in order: rule_id, rule_type ("accept" or "deny"), match_regex. */
        public final List<JsonObject> clipboardRules = Collections.synchronizedList(new ArrayList<>());
        /**
         * Messages of each mailbox (by address), newest first: message_id, message_title,
         * sender_name, sender_address, snippet, created_at, message (the body).
         */
        public final Map<String, List<JsonObject>> messages = new java.util.concurrent.ConcurrentHashMap<>();
    }

    private static final Map<Backend, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private AddEndpoints() {
    }

    /** The email_address asked for, if the caller has bound that mailbox; else 40400 (grant again). */
    private static String mailboxOf(Backend backend, Backend.Call call) {
        String address = call.query.getOrDefault("email_address", "");
        for (JsonObject box : EmailEndpoints.of(backend).of(call.account.token)) {
            if (address.equalsIgnoreCase(Backend.str(box, "email_address"))) {
                return address;
            }
        }
        throw new Backend.ApiError(404, 40400, "mailbox not bound");
    }

    public static State of(Backend backend) {
        return STATES.get(backend);
    }

    static void install(Backend backend) {
        State state = new State();
        STATES.put(backend, state);
        // A page of the messages of a mailbox the caller has bound, those holding search_text if given.
        backend.on("GET", "tracking/v1/email/list-messages", true, call -> {
            String address = mailboxOf(backend, call);
            String text = call.query.getOrDefault("search_text", "").toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : state.messages.getOrDefault(address, Collections.emptyList())) {
                if (text.isEmpty() || (Backend.str(m, "message_title") + " " + Backend.str(m, "snippet") + " "
                        + Backend.str(m, "message")).toLowerCase().contains(text)) {
                    found.add(m);
                }
            }
            int limit = Integer.parseInt(call.query.getOrDefault("limit", "20"));
            String cursor = call.query.getOrDefault("cursor", "");
            int from = cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
            int to = Math.min(found.size(), from + limit);
            Map<String, Object> pagination = new LinkedHashMap<>();
            if (to < found.size()) {
                pagination.put("next_cursor", String.valueOf(to));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("messages", found.subList(Math.min(from, to), to));
            data.put("pagination", pagination);
            return data;
        });
        backend.on("GET", "tracking/v1/email/message", true, call -> {
            String address = mailboxOf(backend, call);
            for (JsonObject m : state.messages.getOrDefault(address, Collections.emptyList())) {
                if (Backend.str(m, "message_id").equals(call.query.get("message_id"))) {
                    return m;
                }
            }
            throw new Backend.ApiError(404, 40400, "message not found");
        });
        backend.on("GET", "tracking/v1/tracking/clipboard-rules", true, call -> {
            // AES/CFB/NoPadding keyed with the first 16 characters of the "rule" key, the key's
            // first block as IV, Base64: what RuleLoader undoes.
            byte[] key = backend.deriveKey("rule").substring(0, 16).getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            String json;
            synchronized (state.clipboardRules) {
                json = state.clipboardRules.toString();
            }
            return Collections.singletonMap("rules",
                    Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8))));
        });
        // Couriers whose "tracking_number_regex" matches the whole number (trimmed, upper case),
        // limited to the given slug when the app sends one; a single match is filled in for the user.
        backend.on("GET", "tracking/v1/tracking/suggest", true, call -> {
            String number = String.valueOf(call.query.get("tracking_number")).trim().toUpperCase();
            String slug = call.query.get("slug");
            List<JsonObject> found = new ArrayList<>();
            synchronized (backend.couriers) {
                for (JsonObject c : backend.couriers) {
                    String regex = Backend.str(c, "tracking_number_regex");
                    if (!regex.isEmpty() && number.matches(regex)
                            && (slug == null || slug.isEmpty() || slug.equals(Backend.str(c, "slug")))) {
                        found.add(c);
                    }
                }
            }
            Map<String, Object> detected = new LinkedHashMap<>();
            detected.put("couriers", found);
            detected.put("is_default_filled", found.size() == 1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("suggest_type", "courier_detect");
            data.put("courier_detect_data", detected);
            return data;
        });
        backend.on("GET", "tracking/v1/country/list", true, call -> {
            List<Map<String, String>> countries = new ArrayList<>();
            for (String code : Locale.getISOCountries()) {
                Map<String, String> country = new LinkedHashMap<>();
                country.put("code", code);
                country.put("name", new Locale("", code).getDisplayCountry(Locale.ENGLISH));
                countries.add(country);
            }
            countries.sort((a, b) -> a.get("name").compareTo(b.get("name")));
            return Collections.singletonMap("countries", countries);
        });
    }
}
