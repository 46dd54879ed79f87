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
    }

    private static final Map<Backend, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private AddEndpoints() {
    }

    public static State of(Backend backend) {
        return STATES.get(backend);
    }

    static void install(Backend backend) {
        State state = new State();
        STATES.put(backend, state);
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
