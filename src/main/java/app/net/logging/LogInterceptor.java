/*
 * An OkHttp interceptor: when enabled, it sends the method, URL and headers to Printer before the
 * call, then the status, elapsed time and headers after it, plus the body text for JSON responses;
 * when disabled it only passes the request on.
 */
package app.net.logging;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each call through the given printer when enabled: the request line with its headers, then
 * the status line with the response headers and the JSON body.
 */
public class LogInterceptor implements Interceptor {

    public interface Printer {
        void log(String message, Map<String, String> headers);

        void logJson(String message);
    }

    private final Printer printer;
    private final boolean enabled;

    public LogInterceptor(Printer printer, boolean enabled) {
        this.printer = printer;
        this.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // enabled is fixed at construction, so a disabled instance adds no work per call.
        if (!enabled) {
            return chain.proceed(request);
        }
        Map<String, String> requestHeaders = new LinkedHashMap<>();
        // names() yields each header name once and header(name) yields one value, so a repeated
        // header shows as a single entry; LinkedHashMap keeps the order of the names.
        for (String name : request.headers().names()) {
            requestHeaders.put(name, request.header(name));
        }
        printer.log("--> " + request.method() + " " + request.url(), requestHeaders);
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Integer division truncates, so 2,750,000 ns reads as 2ms; an exception from proceed
        // skips the response log.
        long tookMs = (System.nanoTime() - start) / 1_000_000L;
        Map<String, String> responseHeaders = new LinkedHashMap<>();
        for (String name : response.headers().names()) {
            responseHeaders.put(name, response.header(name));
        }
        printer.log("<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)", responseHeaders);
        ResponseBody body = response.body();
        MediaType type = body == null ? null : body.contentType();
        // Only a subtype of exactly json matches: application/json is logged,
        // application/problem+json is not.
        if (type != null && "json".equals(type.subtype())) {
            // peekBody leaves the body unread for the caller.
            printer.logJson(response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }
}
