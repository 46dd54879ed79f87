package app.net.auth;

import android.text.TextUtils;

import app.activity.util.ShipmentHelper;
import app.feature.AccountHolder;
import app.feature.AccountManager;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import l.t.e_2;
import l.t.h_2;

import o.Headers;
import o.HttpUrl;
import o.Interceptor;
import o.Request;
import o.RequestBody;
import o.Response;

public class AuthInterceptor implements Interceptor {

    /**
     * INSTANCE is created when Holder is first accessed. Class loading makes that creation
     * thread-safe.
     */
    public static final class Holder {
        public static final AuthInterceptor INSTANCE = new AuthInterceptor();
    }

    /**
     * When this is null, neither authorization header is added.
     */
    public TokenProvider tokenProvider;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        TokenProvider provider = this.tokenProvider;
        String guestToken = null;
        String token;
        if (provider != null) {
            // Any provider that is not an AccountHolder throws ClassCastException here.
            AccountHolder holder = (AccountHolder) provider;
            Objects.requireNonNull(holder);
            // The saved token is sent once: as "authorization" when useSavedToken() is true,
            // otherwise as "As-Guest-Authorization" next to the account token.
            if (AccountManager.useSavedToken()) {
                token = ShipmentHelper.getSavedToken();
            } else {
                token = holder.tokenSource.getToken();
            }
        } else {
            token = null;
        }
        Request original = chain.l();
        new LinkedHashMap<>();
        HttpUrl url = original.b_4;
        String method = original.c_3;
        RequestBody body = original.e;
        Map tags;
        if (original.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = e_2.S(original.f);
        }
        Headers.Builder headersBuilder = original.d.f();
        // A null or empty token adds no header rather than a bare "Bearer ".
        if (!TextUtils.isEmpty(token)) {
            String authorization = "Bearer " + token;
            headersBuilder.a("authorization", authorization);
        }
        TokenProvider guestProvider = this.tokenProvider;
        if (guestProvider != null) {
            Objects.requireNonNull((AccountHolder) guestProvider);
            if (!AccountManager.useSavedToken()) {
                guestToken = ShipmentHelper.getSavedToken();
            }
        }
        if (!TextUtils.isEmpty(guestToken)) {
            String authorization = "Bearer " + guestToken;
            headersBuilder.a("As-Guest-Authorization", authorization);
        }
        // This check throws before the new Request is built.
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        Headers headers = headersBuilder.d();
        byte[] emptyBytes = o.p0.c.a;
        Map immutableTags;
        if (tags.isEmpty()) {
            immutableTags = h_2.a;
        } else {
            // The tags are copied, so later changes to tags do not reach the sent request.
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return chain.proceed(new Request(url, method, headers, body, immutableTags));
    }
}
