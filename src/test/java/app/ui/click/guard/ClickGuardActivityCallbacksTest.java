/*
 * Registers a ClickGuardActivityCallbacks built with 1000L on the application before each test and
 * removes it after. Each test starts a one-button activity, idles the main looper, then taps the
 * button twice with no time passing between the taps. On a plain activity the test expects only
 * the first tap to reach the listener. On an activity that implements ClickGuardMarker it expects
 * both taps to count.
 */
package app.ui.click.guard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A second tap within the guard interval does nothing, except on screens that opt out. */
@RunWith(RobolectricTestRunner.class)
public class ClickGuardActivityCallbacksTest {

    /**
     * The button and its listener are built in code, so the clicks counter is the only measure of
     * how many taps got through.
     */
    public static class ButtonActivity extends Activity {
        int clicks;
        Button button;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            button = new Button(this);
            button.setOnClickListener(v -> clicks++);
            root.addView(button);
            setContentView(root);
        }
    }

    /**
     * Differs from ButtonActivity only in implementing ClickGuardMarker, so any change in the tap
     * count comes from that marker alone.
     */
    public static class UnguardedActivity extends ButtonActivity implements ClickGuardMarker {
    }

    private final Application application = RuntimeEnvironment.getApplication();
    private final ClickGuardActivityCallbacks callbacks = new ClickGuardActivityCallbacks(1000L);

    @Before
    public void register() {
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    @After
    public void unregister() {
        // Keeps this callbacks object from seeing activities created after the test ends.
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }

    @Test
    public void doubleTapIsDroppedOnGuardedScreens() {
        ButtonActivity activity = Robolectric.buildActivity(ButtonActivity.class).setup().visible().get();
        // Runs whatever was posted while the activity was created and shown, so that work is done
        // before the taps.
        shadowOf(Looper.getMainLooper()).idle();

        activity.button.performClick();
        activity.button.performClick();

        assertEquals(1, activity.clicks);
    }

    @Test
    public void screensThatOptOutGetEveryTap() {
        UnguardedActivity activity = Robolectric.buildActivity(UnguardedActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.button.performClick();
        activity.button.performClick();

        assertEquals(2, activity.clicks);
    }
}
