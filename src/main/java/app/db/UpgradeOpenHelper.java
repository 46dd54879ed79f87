/*
 * Open helper for the encrypted database. On a version change it runs the parent upgrade first and
 * then migrates the email, auth state and payment method id tables.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.branebex.greendao.beans.dao.AuthStateJsonBeanDao;
import com.branebex.greendao.beans.dao.EmailEncryptBeanDao;
import com.branebex.greendao.beans.dao.ShipLatelyPaymentMethodIdBeanDao;

import org.greenrobot.greendao.database.Database;

import app.db.schema.DaoMaster2;
import app.core.data.DatabaseMigrator;

/**
 * 数据库版本迁移辅助类
 */
public class UpgradeOpenHelper extends DaoMaster2.OpenHelper {

    public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        // The factory argument is not forwarded; the parent always receives null.
        super(context, name, null);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The parent upgrade runs before migrateTables, so the migration sees the schema the
        // parent leaves in place.
        super.onUpgrade(db, oldVersion, newVersion);
        DatabaseMigrator.migrateTables(db,
                AuthStateJsonBeanDao.class,
                EmailEncryptBeanDao.class,
                ShipLatelyPaymentMethodIdBeanDao.class);
    }
}
