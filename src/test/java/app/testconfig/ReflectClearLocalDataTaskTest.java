/*
 * Seeds a courier row, an encrypted email row and the deactivate-account-locked preference, then
 * runs the environment reset. The test checks that the courier table and the stored emails are
 * empty and that the preference reads false afterwards.
 */
package app.testconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.core2.AppUtils;
import app.courier.model.DbHelper;
import app.db.EmailEncryptBean;
import app.db.EncryptHelper;
import app.util2.App;

import app.courier.model.CourierBean;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The environment switch's reset, which runs ReflectCenter.reflectClearLocalData by name. */
@RunWith(RobolectricTestRunner.class)
public class ReflectClearLocalDataTaskTest {

    @Before
    public void startLikeTheApp() {
        // Sets the application first and clears the two database helpers' instances, as at app
        // start.
        App.instance = RuntimeEnvironment.getApplication();
        DbHelper.instance = null;
        EncryptHelper.instance = null;
    }

    @Test
    public void resetEmptiesBothDatabasesAndTheAccountPreferences() {
        CourierBean usps = new CourierBean();
        usps.slug = "usps";
        DbHelper.insertCouriers(Collections.singletonList(usps));
        EncryptHelper.insertEmails(Collections.singletonList(new EmailEncryptBean("a@mail.example", "gmail",
                "oauth", true, false, 0, 1, false, false, Arrays.asList("https://mail.example/readonly"))));
        AppUtils.setBooleanPreference("NORMEBEX_INFO", "deactivate_account_locked", true);

        // The method to call is given to the task by name as a string; its first argument is null.
        new ReflectClearLocalDataTask(null, "reflectClearLocalData").doWork();

        assertEquals(0, DbHelper.getDaoSession().getCourierBeanDao().count());
        assertEquals(0, EncryptHelper.queryEmails().size());
        // The preference is read back through a different AppUtils class from the one that set it.
        assertFalse(app.util.AppUtils.isDeactivateAccountLocked());
    }
}
