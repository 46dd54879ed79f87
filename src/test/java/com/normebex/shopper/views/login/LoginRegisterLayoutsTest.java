package com.normebex.shopper.views.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.abtesting2.AbTestingEntity;
import app.activity.util.ShipmentHelper;
import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.core2.AppUtils;
import app.testconfig.TestConfigProvider;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

/**
 * Each sign-in layout that the login UI experiment picks (forced from the debug test config, as
 * the test screen does) is bound, and its Skip button shown with its label; Skip makes a guest and
 * opens home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class LoginRegisterLayoutsTest {

    private AppSession session;

    @Before
    public void setUp() throws IOException {
        session = AppSession.open();
    }

    @After
    public void tearDown() {
        AppUtils.cachedConfig = null;
        session.close();
    }

    @Test
    public void eachExperimentLayoutBindsSkipWhichOpensHome() throws InterruptedException {
        AppUtils.cachedConfig = TestConfigProvider.INSTANCE.buildConfigItems();
        for (String variant : new String[] {"login_s_ui_type_v2_test_a", "login_s_ui_type_v2_test_b",
                "login_s_ui_type_v2_none"}) {
            for (AbTestingEntity entity : AppUtils.cachedConfig.abTestingList) {
                if ("login_s_ui_type_v2".equals(entity.getRemoteConfigKey())) {
                    entity.setAuto(false);
                    entity.setCurABValue(variant);
                }
            }
            LoginRegisterStateActivity login =
                    Robolectric.buildActivity(LoginRegisterStateActivity.class).setup().get();
            // The page is inflated off the main thread.
            AppSession.waitUntil(() -> login.loginButton != null);
            assertEquals(variant, login.getString(R.string.email_grant_skip_text), ((TextView) login.loginButton).getText().toString());

            // Skip makes a guest (a token from the server), opens home and closes the sign-in page.
            AppSession.tap(login.loginButton);
            AppSession.waitUntil(login::isFinishing);
            String token = ShipmentHelper.getAnonymousAccountToken();
            assertTrue(variant, token != null && session.backend.accounts.containsKey(token));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
