package app.shipment;

import static org.junit.Assert.assertEquals;

import app.abtesting2.AbTestingEntity;
import app.abtesting2.DebugConfig;
import app.core2.AppUtils;
import app.error.CrashReporter;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.normebex.NormeBex.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * A/B values (the login screen's UI type) come from the shipped Remote Config defaults; in debug
 * builds a variant the tester forced in the test screen wins, one left on "auto" does not.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteStrValueTest {

    @After
    public void reset() {
        CrashReporter.debugMode = false;
        AppUtils.cachedConfig = null;
    }

    @Test
    public void testerForcedVariantWinsOnlyInDebugBuilds() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        String key = "login_s_ui_type_v2";
        DebugConfig config = new DebugConfig();
        config.abTestingList = new ArrayList<>();
        config.abTestingList.add(new AbTestingEntity("login", "", key, "login_s_ui_type_v2_test_a", new ArrayList<>(), true));
        AppUtils.cachedConfig = config;
        CrashReporter.debugMode = true;
        assertEquals("login_s_ui_type_v2_none", AppUtilsKt.parseRemoteStrValue(key));

        config.abTestingList.get(0).setAuto(false);
        assertEquals("login_s_ui_type_v2_test_a", AppUtilsKt.parseRemoteStrValue(key));

        CrashReporter.debugMode = false;
        assertEquals("login_s_ui_type_v2_none", AppUtilsKt.parseRemoteStrValue(key));
    }
}
