package app.json;

import com.google.gson.Gson;

/**
 * The one Gson instance the app parses and writes JSON with.
 */
public final class JsonClient {

    private static final Gson GSON = new Gson();

    private JsonClient() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
