/*
 * Interceptor that signs each request through SigInterceptor, set up with the application
 * instance, false and "as-tracking", and proceeds with the signed request.
 */
package app.net.auth;

import app.log.Logger;
import app.signing.SigInterceptor;
import app.util2.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TrackingInterceptor extends SigInterceptor {
    public TrackingInterceptor() {
        super(App.instance, false, "as-tracking");
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(signRequest(chain.request()));
    }

    @Override
    public Request signRequest(Request origin) {
        // Any Throwable from signing is logged as fatal and the unsigned request is returned, so a
        // signing failure never stops the call.
        try {
            return super.signRequest(origin);
        } catch (Throwable ex) {
            Logger.logFatal(ex);
        }
        return origin;
    }
}
