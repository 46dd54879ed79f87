/*
 * Shows GuideLoginDialog on a bare AppCompatActivity with a callback that records each choice,
 * then taps the Outlook row. It checks that only the outlook callback ran and that the fragment is
 * gone from the manager. Each idleMainLooper call runs the pending fragment work: first the show,
 * then the dismissal.
 */
package app.guide.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatActivity;

import com.normebex.NormeBex.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The sign-in guide: each choice closes the dialog and reaches its callback. */
@RunWith(RobolectricTestRunner.class)
public class GuideLoginDialogTest {

    @Test
    public void choiceClosesTheDialogAndReachesTheCallback() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> choices = new ArrayList<>();
        GuideLoginDialog dialog = new GuideLoginDialog();
        dialog.callback = new GuideLoginDialog.GuideDialogCallback() {
            @Override public void onLaterClick() { choices.add("later"); }
            @Override public void onEmailSyncClick() { choices.add("email"); }
            @Override public void onOutlookSyncClick() { choices.add("outlook"); }
        };
        dialog.show(activity.getSupportFragmentManager(), "guide");
        ShadowLooper.idleMainLooper();

        dialog.requireView().findViewById(R.id.layout_outlook_sync).performClick();
        ShadowLooper.idleMainLooper();

        // Exactly one entry, so neither the later nor the email callback ran.
        assertEquals(List.of("outlook"), choices);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("guide"));
    }
}
