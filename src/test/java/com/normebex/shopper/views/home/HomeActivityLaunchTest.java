package com.normebex.shopper.views.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screens leave for home through launch: the caller's extras go along and an open home is reused. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityLaunchTest {

    @Test
    public void launchCarriesExtrasToAnOpenHome() {
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        Intent intent = new Intent();
        intent.putExtra("from_login", true);

        HomeActivity.launch(caller, intent);

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("from_login", false));
        int reuse = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(reuse, started.getFlags() & reuse);
    }
}
