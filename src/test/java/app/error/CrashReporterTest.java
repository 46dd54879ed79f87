/*
 * Checks CrashReporter.report under the static debugMode switch. With it off, a bug is only logged
 * and the call returns. With it on, the same exception object is rethrown, while
 * UnknownHostException passes quietly. The @After resets debugMode so the setting cannot leak into
 * other tests.
 */
package app.error;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.UnknownHostException;

/**
 * Reported errors are only logged in release; debug builds rethrow all but the expected network
 * and cancellation failures.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    @After
    public void release() {
        CrashReporter.debugMode = false;
    }

    @Test
    public void releaseOnlyLogs() throws Throwable {
        CrashReporter.report(new IllegalStateException("release"));
    }

    @Test
    public void debugRethrowsBugsButNotNetworkFailures() throws Throwable {
        CrashReporter.debugMode = true;
        // Must return normally even in debug mode.
        CrashReporter.report(new UnknownHostException("offline"));
        IllegalStateException bug = new IllegalStateException("bug");
        try {
            CrashReporter.report(bug);
            fail();
        } catch (IllegalStateException thrown) {
            assertSame(bug, thrown);
        }
    }
}
