/*
 * Checks that both the app's resources and the Material library's resources resolve under
 * Robolectric. The app_name string must read NormeBex, and a Material snackbar layout must inflate
 * with its snackbar_text view inside.
 */
package com.normebex.NormeBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's resources package (aapt's R and target/resources.ap_) is what Robolectric loads. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesPackageTest {

    @Test
    public void appAndLibraryResourcesResolve() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("NormeBex", context.getString(R.string.app_name));
        // The AppTheme wrapper supplies the theme attributes the inflated Material views read.
        // Inflating with a null parent makes the layout its own root.
        Context themed = new ContextThemeWrapper(context, R.style.AppTheme);
        View view = LayoutInflater.from(themed)
                .inflate(com.google.android.material.R.layout.design_layout_snackbar_include, null);
        assertNotNull(view.findViewById(com.google.android.material.R.id.snackbar_text));
    }
}
