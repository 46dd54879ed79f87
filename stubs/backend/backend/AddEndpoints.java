package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The add-a-shipment part's endpoints of the backend stand-in: courier detection for a typed
 * number (tracking/suggest) from the courier catalogue's number patterns; the countries a
 * shipment can come from or go to (country/list: ISO 3166 codes with their English names).
 */
final class AddEndpoints {

    private AddEndpoints() {
    }

    static void install(Backend backend) {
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
