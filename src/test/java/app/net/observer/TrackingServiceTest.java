/*
 * Tests the client TrackingService builds and the BaseRepoObserver that receives its answers,
 * against a local Backend whose calls and accounts the tests read back. setUp points the client at
 * that backend and clears the TrackingService singleton so getInstance builds a client for it;
 * tearDown reverses both. Recorder keeps the success data, the code handed to handleApiError and
 * whether loading was hidden, and its handled flag decides whether the observer's default toast
 * follows. Besides network answers, onNext is fed Repo objects directly to show which meta codes
 * count as success.
 */
package app.net.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.error.CrashReporter;
import app.testconfig.TestConfigState;
import app.util2.App;

import backend.Backend;

import com.normebex.framework.http.data.account.GenerateTokenData;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * Runs under Robolectric because the observer's toasts and the main looper need Android classes.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingServiceTest {

    private Backend backend;

    /** Records what the app's observer hands on. */
    static class Recorder<T extends Repo> extends BaseRepoObserver<T> {
        T data;
        int errorCode;
        boolean loadingHidden;
        /**
         * Starts true so handleApiError claims each error; a test sets it false to see the
         * observer's default toast.
         */
        boolean handled = true;

        @Override
        public boolean handleApiError(int finalCode, Meta meta, Throwable raw) {
            errorCode = finalCode;
            return handled;
        }

        @Override
        public void hideLoading() {
            loadingHidden = true;
        }

        @Override
        public void onSuccessData(T response) {
            data = response;
        }
    }

    @Before
    public void setUp() throws IOException {
        backend = Backend.start();
        App.instance = RuntimeEnvironment.getApplication();
        CrashReporter.debugMode = true;
        TestConfigState.serverHost = backend.baseUrl();
        TrackingService.instance = null;
    }

    @After
    public void tearDown() {
        backend.close();
        TestConfigState.serverHost = null;
        CrashReporter.debugMode = false;
        TrackingService.instance = null;
    }

    @Test
    public void guestTokenRequestIsSignedAndItsTokenComesBackThroughTheObserver() {
        Recorder<Repo<GenerateTokenData>> observer = new Recorder<>();
        TrackingService.getInstance().getAccountApi().generateGuestToken().subscribe(observer);

        assertNotNull(observer.data);
        String token = observer.data.data.getToken();
        assertTrue(backend.accounts.containsKey(token));
        // The backend records requests in arrival order, and the guest token request is the first
        // one the test's fresh client sends.
        Backend.Call call = backend.calls.get(0);
        assertEquals("tracking/v1/guest/generate-token", call.path);
        // Each request carries a signature in the authorization header plus app headers; the
        // version code header equals TestConfigState.randomSeed in this setup.
        assertTrue(call.header("authorization").startsWith("as-tracking Signature="));
        assertEquals(String.valueOf(TestConfigState.randomSeed), call.header("as-app-version-code"));
        assertNotNull(call.header("as-install-id"));
        assertNotNull(call.header("as-app-timezone"));
    }

    @Test
    public void httpErrorReachesHandleApiErrorWithTheMetaCode() {
        Recorder<Repo<Object>> observer = new Recorder<>();
        // The backend answers this call with 401, which arrives in handleApiError as finalCode,
        // with loading hidden as well.
        TrackingService.getInstance().getAccountApi().reactivateAccount().subscribe(observer);

        assertNull(observer.data);
        assertTrue(observer.loadingHidden);
        assertEquals(401, observer.errorCode);
    }

    @Test
    public void errorLeftUnhandledToastsTheServersMessage() {
        backend.minVersionCode = Integer.MAX_VALUE;
        Recorder<Repo<GenerateTokenData>> observer = new Recorder<>();
        // With handleApiError declining, the observer's default shows the server's message for the
        // 40310 answer as a toast.
        observer.handled = false;
        TrackingService.getInstance().getAccountApi().generateGuestToken().subscribe(observer);

        assertEquals(40310, observer.errorCode);
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("Please upgrade to the latest version", text.getText().toString());
    }

    @Test
    public void metaCodeOtherThanSuccessGoesToTheErrorPath() {
        Recorder<Repo<Object>> observer = new Recorder<>();
        Repo<Object> repo = new Repo<>();
        repo.meta = new Meta();
        repo.meta.code = 20100;
        // Fed to onNext directly with no network: meta code 20100 still counts as success, so the
        // Repo reaches onSuccessData.
        observer.onNext(repo);
        assertEquals(repo, observer.data);

        Recorder<Repo<Object>> failing = new Recorder<>();
        Repo<Object> bad = new Repo<>();
        bad.meta = new Meta();
        bad.meta.code = 40001;
        // Meta code 40001 is not success, so the Repo never reaches onSuccessData; loading is
        // hidden and the code goes to handleApiError.
        failing.onNext(bad);
        assertNull(failing.data);
        assertTrue(failing.loadingHidden);
        assertEquals(40001, failing.errorCode);
        // Neither Repo came from the backend, so it saw no request.
        assertFalse(backend.calls.size() > 0);
    }
}
