package app.signing;

import android.content.Context;
import android.util.Pair;

import app.util.strings.StringUtils;

import com.branebex.sig.SigEntity;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import l.t.e_2;
import l.t.h_2;

import o.b0;
import o.c0;
import o.g0;
import o.j0;
import o.z;

/**
 * 签名拦截
 */
public class SigInterceptor implements b0 {
    public final boolean sandbox;
    public final String signKey;
    public final Context context;

    /**
     * Only the application context is kept, so holding this interceptor does not keep an Activity
     * alive.
     */
    public SigInterceptor(Context context, boolean sandbox, String signKey) {
        this.context = context.getApplicationContext();
        this.sandbox = sandbox;
        this.signKey = signKey;
    }

    /** Returns a copy of the request whose signature headers are prepended to any existing values. */
    public g0 signRequest(g0 request) {
        // parse method, headers to gen sign
        // method
        String reqMethod = request.c_3;
        // headers, return Empty if not any exist
        z requestHeaders = request.d;
        // The case-insensitive set merges names that differ only in case, so each header name is
        // signed once.
        TreeSet<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        int count = requestHeaders.size();
        for (int i = 0; i < count; i++) {
            names.add(requestHeaders.e(i));
        }
        Map<String, String> headers = new HashMap<>(names.size());
        for (String name : names) {
            String cur = "";
            List<String> headerValues = requestHeaders.j(name);
            for (String headerValue : headerValues) {
                // Several values for one name are joined with single spaces in their stored order.
                // While cur is still empty, the next value replaces it rather than being appended.
                if (cur.length() == 0) {
                    cur = headerValue;
                } else {
                    cur = StringUtils.concatThree(cur, " ", headerValue);
                }
            }
            headers.put(name, cur);
        }
        // parse url to gen sign
        String reqPath = request.b_4.l_3;

        // body for some content-type
        byte[] body;
        try {
            body = new byte[0];
            j0 requestBody = request.e;
            if (requestBody != null) {
                c0 contentType = requestBody.b();
                // Only bodies whose content type contains application/json are signed. A missing
                // body, or any other type, is signed as zero bytes.
                if (contentType != null && contentType.d_4.contains("application/json")) {
                    p.f_2 buffer = new p.f_2();
                    requestBody.d(buffer);
                    body = buffer.h();
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // can't deal with body, use new byte[]{}
            body = new byte[]{};
        }

        SigEntity entity = SigEntity.create(context, sandbox, reqMethod, signKey, reqPath, body, headers, new String[0], signKey);

        // authorization + params
        Map tags;
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = e_2.S(request.f);
        }
        z.a_2 headersBuilder = request.d.f();
        for (Pair h : entity.getSignatureHeaders()) {
            String name = (String) h.first;
            String headerOldValue = request.b(name);
            if (headerOldValue == null) {
                headerOldValue = "";
            }
            // The signature value comes first, then a space, then any earlier value. With no
            // earlier value, the result ends in a trailing space.
            String headerValue = ((String) h.second).trim() + " " + headerOldValue;
            // validate header name and value before replacing
            z.b_2 headerChecks = z.a;
            headerChecks.a(name);
            headerChecks.b(headerValue, name);
            headersBuilder.f(name);
            headersBuilder.c(name, headerValue);
        }
        if (request.b_4 == null) {
            throw new IllegalStateException("url == null");
        }
        Map immutableTags;
        if (tags.isEmpty()) {
            immutableTags = h_2.a;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return new g0(request.b_4, request.c_3, headersBuilder.d(), request.e, immutableTags);
    }
}
