/*
 * Tests RequestObserver's hooks with the Recorder subclass, which records data, the HTTP meta and
 * the handled error and lets each test choose whether onHttpError or isIgnoredError claims a
 * failure. Calls go through TrackingService to a local Backend, except one that feeds a prepared
 * Repo through an RxJava Single. Data reaches onData; an HTTP error first reaches onHttpError with
 * its parsed meta and stops there when that returns true, otherwise handleError gets it and, as
 * Recorder returns false, the default shows a toast that toast() reads back. A network failure
 * that isIgnoredError accepts reaches neither handleError nor a toast.
 */
package app.net.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import app.error.CrashReporter;
import app.testconfig.TestConfigState;
import app.util2.App;

import backend.Backend;

import com.normebex.NormeBex.R;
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

import io.reactivex.Single;
import retrofit2.HttpException;

/** RequestObserver's branches on answers of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestObserverTest {

    private Backend backend;

    /** Records each hook; the flags say which hooks take the error. */
    static class Recorder<T> extends RequestObserver<T> {
        T data;
        Throwable handled;
        Meta httpMeta;
        /**
         * When true, onHttpError claims HTTP errors, so neither handleError nor the default toast
         * runs.
         */
        boolean takeHttpError;
        /**
         * Returned for any throwable, not only network ones; only the unreachable-server test sets
         * it.
         */
        boolean ignoreNetworkError;

        @Override
        public void onData(T data) {
            this.data = data;
        }

        @Override
        public boolean onHttpError(HttpException e, Meta meta) {
            httpMeta = meta;
            return takeHttpError;
        }

        @Override
        public boolean isIgnoredError(Throwable t) {
            return ignoreNetworkError;
        }

        @Override
        public boolean handleError(Throwable e) {
            handled = e;
            // Returning false leaves the error to the observer's default handling, which shows the
            // toasts checked below.
            return false;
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

    /** The text of the latest toast (the app's toasts carry it in their own view), or null. */
    private static String toast() {
        // Idles the main looper first so a toast posted from the request's callback has been
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        Toast latest = ShadowToast.getLatestToast();
        return latest == null ? null : ((TextView) latest.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void answerDataReachesOnData() {
        Recorder<GenerateTokenData> observer = new Recorder<>();
        TrackingService.getInstance().getAccountApi().generateGuestToken().subscribe(observer);

        assertTrue(backend.accounts.containsKey(observer.data.getToken()));
        assertNull(observer.handled);
    }

    @Test
    public void successWithoutDataIsAnError() {
        // A success meta code with no data: the observer passes an IllegalArgumentException to
        // handleError instead of calling onData.
        Repo<GenerateTokenData> empty = new Repo<>();
        empty.meta = new Meta();
        empty.meta.code = 20000;
        Recorder<GenerateTokenData> observer = new Recorder<>();
        // The cast makes a Single of Object, so the Repo reaches the observer directly, with no
        // network and no Backend call.
        Single.just((Object) empty).subscribe(observer);

        assertNull(observer.data);
        assertTrue(observer.handled instanceof IllegalArgumentException);
    }

    @Test
    public void httpErrorTakenByOnHttpErrorStopsThere() {
        backend.minVersionCode = Integer.MAX_VALUE;
        Recorder<GenerateTokenData> observer = new Recorder<>();
        observer.takeHttpError = true;
        TrackingService.getInstance().getAccountApi().generateGuestToken().subscribe(observer);

        // The meta given to onHttpError is parsed from the error body, here the backend's 40310
        // answer to an app below its minimum version.
        assertEquals(40310, observer.httpMeta.code);
        assertNull(observer.handled);
        assertNull(toast());
    }

    @Test
    public void httpErrorLeftToTheDefaultToastsTheServersMessage() {
        backend.minVersionCode = Integer.MAX_VALUE;
        Recorder<GenerateTokenData> observer = new Recorder<>();
        TrackingService.getInstance().getAccountApi().generateGuestToken().subscribe(observer);

        assertTrue(observer.handled instanceof HttpException);
        assertEquals("Please upgrade to the latest version", toast());
    }

    @Test
    public void unreachableServerToastsTheNetworkHintUnlessIgnored() {
        // The client is built while the backend is up, so it keeps the backend's address; closing
        // the backend afterwards makes both calls fail to connect.
        TrackingService.getInstance();
        backend.close();
        Recorder<GenerateTokenData> ignoring = new Recorder<>();
        ignoring.ignoreNetworkError = true;
        TrackingService.getInstance().getAccountApi().generateGuestToken().subscribe(ignoring);
        // An ignored failure skips handleError and the toast alike.
        assertNull(ignoring.handled);
        assertNull(toast());

        Recorder<GenerateTokenData> observer = new Recorder<>();
        TrackingService.getInstance().getAccountApi().generateGuestToken().subscribe(observer);
        assertNotNull(observer.handled);
        // A failure not ignored toasts the app's network hint string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_network_error_and_retry), toast());
    }
}
