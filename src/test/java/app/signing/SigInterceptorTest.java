/*
 * Checks request signing end to end against a Backend that is started and closed around each test.
 * Signer runs SigInterceptor.signRequest as an OkHttp network interceptor. post sends JSON with a
 * bearer header to the backend's tracking base URL and returns meta.code from the reply, and the
 * backend's recorded calls show which headers arrived. In the second test, an interceptor added
 * after the signer replaces the body, and the backend refuses the request.
 */
package app.signing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class SigInterceptorTest {

    /**
     * Started in setUp and closed in tearDown, so the recorded calls hold only this test's
     * requests.
     */
    private Backend backend;

    /** Signs like the app's TrackingInterceptor, as a network interceptor. */
    static class Signer extends SigInterceptor {
        Signer() {
            // The arguments are passed as they stand; the tests expect the authorization header to
            // begin with the "as-tracking" scheme.
            super(RuntimeEnvironment.getApplication(), false, "as-tracking");
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // Signs the request before passing it on; as a network interceptor it sees the request
            // just before it goes out.
            return chain.proceed(signRequest(chain.request()));
        }
    }

    @Before
    public void setUp() throws IOException {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    private int post(OkHttpClient client, String path, String json) throws IOException {
        // The bearer value is set before signing, so the test can check that signing keeps it in
        // the header.
        Request request = new Request.Builder().url(backend.trackingBaseUrl() + path)
                .header("authorization", "Bearer none")
                .post(RequestBody.create(json, MediaType.get("application/json; charset=UTF-8"))).build();
        // Try-with-resources closes the response once its body has been read.
        try (Response response = client.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("meta").get("code").getAsInt();
        }
    }

    @Test
    public void signedRequestIsAcceptedAndKeepsBearerToken() throws IOException {
        OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new Signer()).build();
        // The backend answers 20000 for the accepted call, and 40300 for the refused one below.
        assertEquals(20000, post(client, "guest/generate-token", "{\"a\":1}"));
        Backend.Call call = backend.calls.get(0);
        // The signature comes first in the header, and the original bearer value stays at its end.
        assertTrue(call.header("authorization").startsWith("as-tracking Signature="));
        assertTrue(call.header("authorization").endsWith("Bearer none"));
        assertTrue(call.header("as-body-digest").startsWith("SHA-256="));
    }

    @Test
    public void bodyChangedAfterSigningIsRefused() throws IOException {
        Interceptor tamper = chain -> chain.proceed(chain.request().newBuilder()
                .post(RequestBody.create("{\"a\":2}", MediaType.get("application/json"))).build());
        // OkHttp runs network interceptors in the order they are added, so tamper replaces the
        // body after Signer has computed its digest.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Signer()).addNetworkInterceptor(tamper).build();
        assertEquals(40300, post(client, "guest/generate-token", "{\"a\":1}"));
    }
}
