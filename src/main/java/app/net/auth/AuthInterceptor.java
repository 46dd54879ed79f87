/*
 * OkHttp interceptor that copies each request's headers, adds bearer headers chosen from
 * AccountManager and ShipmentHelper state, and proceeds with the rebuilt request. tokenProvider
 * must be set, for example on the shared Holder.INSTANCE, before any header is added; while it is
 * null the request goes on with only its original headers.
 */
package app.net.auth;

import android.text.TextUtils;

import app.activity.util.ShipmentHelper;
import app.feature.AccountHolder;
import app.feature.AccountManager;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    /**
     * The instance is created the first time Holder is touched, and the JVM's class initialization
     * makes that happen once.
     */
    public static final class Holder {
        public static final AuthInterceptor INSTANCE = new AuthInterceptor();
    }

    /**
     * Only checked for null and then cast to AccountHolder, so any other TokenProvider
     * implementation makes intercept throw ClassCastException.
     */
    public TokenProvider tokenProvider;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        TokenProvider provider = this.tokenProvider;
        String guestToken = null;
        String token;
        if (provider != null) {
            AccountHolder holder = (AccountHolder) provider;
            Objects.requireNonNull(holder);
            // The saved (anonymous) token is sent once: as "authorization" when there is no
            // account token, otherwise as "As-Guest-Authorization" next to the account token.
            if (!AccountManager.hasAccessToken()) {
                token = ShipmentHelper.getAnonymousAccountToken();
            } else {
                token = holder.account.getServiceName();
            }
        } else {
            token = null;
        }
        Request original = chain.request();
        Headers.Builder headersBuilder = original.headers().newBuilder();
        // A null or empty token adds no header. add appends rather than replaces, so an
        // authorization header already on the request stays next to the new one.
        if (!TextUtils.isEmpty(token)) {
            String authorization = "Bearer " + token;
            headersBuilder.add("authorization", authorization);
        }
        TokenProvider guestProvider = this.tokenProvider;
        if (guestProvider != null) {
            Objects.requireNonNull((AccountHolder) guestProvider);
            if (AccountManager.hasAccessToken()) {
                guestToken = ShipmentHelper.getAnonymousAccountToken();
            }
        }
        if (!TextUtils.isEmpty(guestToken)) {
            String authorization = "Bearer " + guestToken;
            headersBuilder.add("As-Guest-Authorization", authorization);
        }
        Headers headers = headersBuilder.build();
        return chain.proceed(original.newBuilder().headers(headers).build());
    }
}
