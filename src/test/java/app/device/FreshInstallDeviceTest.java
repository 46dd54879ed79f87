/*
 * Starts the app on a fresh install with PlayServicesInstanceId installed and shows the landing
 * screen. Once work settles, it checks that no recorded backend call has a path under
 * tracking/v1/device/.
 */
package app.device;

import static org.junit.Assert.assertTrue;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;

import backend.Backend;

import gms.PlayServicesInstanceId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A fresh install on a device with Play services: without an account the start registers no device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshInstallDeviceTest.WithPlayServices.class)
public class FreshInstallDeviceTest {

    public static class WithPlayServices extends StartTestApplication {
        @Override
        public void onCreate() {
            // Installed before super.onCreate, so it is in place when the providers and the app's
            // own start-up code run.
            PlayServicesInstanceId.install(this);
            super.onCreate();
        }
    }

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void aUserWithoutAnAccountGetsNoDeviceCreatedAtStart() throws Exception {
        AppSession.landing();
        AppSession.settle();
        // Iterates under the calls list's lock; each assertion's message is the path that was
        // called.
        synchronized (session.backend.calls) {
            for (Backend.Call call : session.backend.calls) {
                assertTrue(call.path, !call.path.startsWith("tracking/v1/device/"));
            }
        }
    }
}
