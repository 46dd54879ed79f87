/*
 * Checks EncryptHelper's email-account table under Robolectric. One test covers inserts, single
 * and full deletes, and ordered reads. The other covers the upgrade of an ase.db file left at
 * schema version 3 with only three columns.
 */
package app.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.util2.App;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EncryptHelperTest {

    @Before
    public void startLikeTheApp() {
        // Resets App.instance and the cached helper, so each test opens its own database.
        App.instance = RuntimeEnvironment.getApplication();
        EncryptHelper.instance = null;
    }

    private static EmailEncryptBean account(String email, int index) {
        return new EmailEncryptBean(email, "gmail", "oauth", true, false, 0, index, false, false,
                Arrays.asList("https://mail.example/readonly"));
    }

    @Test
    public void emailAccountsAreStoredAndReadBackInIndexOrder() {
        EncryptHelper.insertEmails(Arrays.asList(account("b@mail.example", 2), account("a@mail.example", 1)));
        // After b is deleted, only a (index 1) and c (index 0) remain, and the read returns them
        // by ascending index: c, then a.
        EncryptHelper.deleteEmail("b@mail.example");
        EncryptHelper.insertEmails(Arrays.asList(account("c@mail.example", 0)));

        // detachAll empties the DAO's identity cache, so queryEmails builds new beans from the
        // rows.
        EncryptHelper.getEmailEncryptDao().detachAll();
        List<EmailEncryptBean> emails = EncryptHelper.queryEmails();

        assertEquals(2, emails.size());
        // The address given first to the constructor is read back through authState, and the scope
        // list through tags.
        assertEquals("c@mail.example", emails.get(0).authState);
        assertEquals("a@mail.example", emails.get(1).authState);
        assertEquals(Arrays.asList("https://mail.example/readonly"), emails.get(1).tags);

        EncryptHelper.deleteAllEmails();
        assertEquals(0, EncryptHelper.queryEmails().size());
    }

    @Test
    public void upgradeFromAnOlderSchemaKeepsTheAccounts() {
        Context context = RuntimeEnvironment.getApplication();
        context.getDatabasePath("ase.db").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("ase.db"), null);
        old.execSQL("CREATE TABLE \"EMAIL_ENCRYPT_BEAN\" (\"EMAIL_ADDRESS\" TEXT PRIMARY KEY NOT NULL,"
                + "\"EMAIL_PLATFORM\" TEXT,\"INDEX\" INTEGER NOT NULL)");
        old.execSQL("INSERT INTO EMAIL_ENCRYPT_BEAN VALUES ('old@mail.example','outlook',4)");
        old.setVersion(3);
        old.close();

        // The first query opens ase.db and upgrades it from version 3. The old row keeps its
        // platform and index, read here through email and count, and enabled comes back false.
        List<EmailEncryptBean> emails = EncryptHelper.queryEmails();

        assertEquals(1, emails.size());
        assertEquals("outlook", emails.get(0).email);
        assertEquals(4, emails.get(0).count);
        assertEquals(false, emails.get(0).enabled);
        // The tables the older schema lacked are there now.
        assertEquals(0, EncryptHelper.getShipLatelyPaymentMethodIdDao().count());
    }
}
