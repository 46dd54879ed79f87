/*
 * Adds signature headers to OkHttp requests. signRequest gathers the HTTP method and the request
 * headers, merged per name. It also takes the encoded path and, for JSON bodies only, the
 * serialized body bytes. These go with the sandbox flag and signKey to SigEntity.create. Each
 * signature header the entity returns is then written ahead of any existing value for that name,
 * on a rebuilt request.
 */
package app.signing;

import android.content.Context;
import android.util.Pair;

import com.branebex.sig.SigEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * 签名拦截
 */
public abstract class SigInterceptor implements Interceptor {
    public final boolean sandbox;
    public final String signKey;
    public final Context context;

    public SigInterceptor(Context context, boolean sandbox, String signKey) {
        // Holding the application context keeps this object from tying up a shorter-lived
        // component's context.
        this.context = context.getApplicationContext();
        this.sandbox = sandbox;
        this.signKey = signKey;
    }

    /** Returns a copy of the request whose signature headers are prepended to any existing values. */
    public Request signRequest(Request request) {
        // parse method, headers to gen sign
        // method
        String reqMethod = request.method();
        // headers, return Empty if not any exist
        Headers requestHeaders = request.headers();
        // The case-insensitive set merges names that differ only in case into one entry and sorts
        // them. The entry keeps the casing of the first name added.
        TreeSet<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        int count = requestHeaders.size();
        for (int i = 0; i < count; i++) {
            names.add(requestHeaders.name(i));
        }
        Map<String, String> headers = new HashMap<>(names.size());
        for (String name : names) {
            // Values for one name are joined with single spaces and no leading space, so "a" and
            // "b" become "a b".
            String cur = "";
            List<String> headerValues = requestHeaders.values(name);
            for (String headerValue : headerValues) {
                if (cur.length() == 0) {
                    cur = headerValue;
                } else {
                    cur = cur + " " + headerValue;
                }
            }
            headers.put(name, cur);
        }
        // parse url to gen sign
        String reqPath = request.url().encodedPath();

        // body for some content-type
        byte[] body;
        try {
            body = new byte[0];
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                MediaType contentType = requestBody.contentType();
                // A substring match also accepts types with parameters, such as "application/json;
                // charset=utf-8".
                if (contentType != null && contentType.toString().contains("application/json")) {
                    Buffer buffer = new Buffer();
                    // Writing into an in-memory Buffer captures the exact bytes that will be sent.
                    requestBody.writeTo(buffer);
                    body = buffer.readByteArray();
                }
            }
        } catch (Throwable throwable) {
            // On any failure the body falls back to empty, so signing still proceeds rather than
            // aborting the request.
            throwable.printStackTrace();
            // can't deal with body, use new byte[]{}
            body = new byte[]{};
        }

        SigEntity entity = SigEntity.create(context, sandbox, reqMethod, signKey, reqPath, body, headers, new String[0], signKey);

        // authorization + params
        Headers.Builder headersBuilder = request.headers().newBuilder();
        for (Pair h : entity.getSignatureHeaders()) {
            String name = (String) h.first;
            String headerOldValue = request.header(name);
            if (headerOldValue == null) {
                headerOldValue = "";
            }
            // The trimmed signature value comes first, then a space, then the old value. Signature
            // "S1" over "x" gives "S1 x"; with no old value the result is "S1 " with a trailing
            // space.
            String headerValue = ((String) h.second).trim() + " " + headerOldValue;
            // validate header name and value before replacing
            headersBuilder.set(name, headerValue);
        }
        // Request objects are immutable, so the signed headers exist only on this newly built
        // request.
        return request.newBuilder().headers(headersBuilder.build()).build();
    }
}
