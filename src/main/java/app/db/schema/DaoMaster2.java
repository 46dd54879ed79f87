/*
 * Defines greenDAO schema version 4 with three entity tables. OpenHelper creates the tables when a
 * database file is first opened. The DaoMaster2 constructor registers the three DAO classes, so
 * their configs land in daoConfigMap. newSession passes that map to DaoSession2, which builds the
 * per-session DAOs from it.
 */
package app.db.schema;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.branebex.greendao.beans.dao.AuthStateJsonBeanDao;
import com.branebex.greendao.beans.dao.EmailEncryptBeanDao;
import com.branebex.greendao.beans.dao.ShipLatelyPaymentMethodIdBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster2 extends AbstractDaoMaster {
    /**
     * The helper and the master both use this value, so raising it sends databases created at a
     * lower version down the SQLite upgrade path.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates the schema's tables when the database is first opened. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // The false argument means no IF NOT EXISTS, so each table is created with a plain
            // CREATE TABLE on a fresh database.
            AuthStateJsonBeanDao.createTable(db, false);
            EmailEncryptBeanDao.createTable(db, false);
            ShipLatelyPaymentMethodIdBeanDao.createTable(db, false);
        }
    }

    public DaoMaster2(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig keyed by its DAO class. DaoSession2 looks its
        // configs up by these same classes, so any DAO it uses must be registered here.
        registerDaoClass(AuthStateJsonBeanDao.class);
        registerDaoClass(EmailEncryptBeanDao.class);
        registerDaoClass(ShipLatelyPaymentMethodIdBeanDao.class);
    }

    @Override
    public DaoSession2 newSession() {
        // The Session identity scope caches entities per session, so loading the same row twice in
        // one session can return the same object.
        return new DaoSession2(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return new DaoSession2(db, type, daoConfigMap);
    }
}
