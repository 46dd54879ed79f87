package common.enums;

/**
 * Names the source of an HTTP client (HttpClientProvider keeps one client per name).
 */
public final class HttpSourceEnumUtils {

    private HttpSourceEnumUtils() {
    }

    public static String nameOf(int source) {
        return "source_" + source;
    }
}
