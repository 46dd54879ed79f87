/*
 * Keeps one shared encrypted greenDAO database session, created on first use and rebuilt if its
 * database has been closed. Each static accessor first checks isNotReady and calls init, then
 * hands out the session or a DAO from it. The email operations run their DAO call while holding
 * daoLock, so deletes, inserts and queries on that table do not interleave across threads. init is
 * synchronized on the class, so concurrent first calls build only one instance.
 */
package app.db;

import com.branebex.greendao.beans.dao.EmailEncryptBeanDao;
import com.branebex.greendao.beans.dao.ShipLatelyPaymentMethodIdBeanDao;

import java.util.List;

import org.greenrobot.greendao.database.Database;

import app.core2.AppUtils;
import app.db.schema.DaoMaster2;
import app.db.schema.DaoSession2;
import app.log.Logger;
import app.util2.App;

public class EncryptHelper {

    public static final Object instanceLock=new Object();
    public static final Object initLock=new Object();
    /**
     * Held by each email method here around its DAO call.
     */
    public static final Object daoLock=new Object();
    /** Another name the callers use for initLock. */
    public static final Object mLock=initLock;
    public static EncryptHelper instance;
    /**
     * Volatile so threads calling isNotReady without the class lock see the database and session
     * that init swaps in.
     */
    public volatile Database database;
    public final DaoMaster2.OpenHelper openHelper;
    public volatile DaoSession2 daoSession;

    /**
     * Opening through UpgradeOpenHelper routes schema version changes through its table migration;
     * the session is bound to the database opened here.
     */
    public EncryptHelper(String dbName, String password) {
        openHelper = new UpgradeOpenHelper(App.instance, dbName, null);
        database = openHelper.getEncryptedWritableDb(password);
        daoSession = new DaoMaster2(database).newSession();
    }

    public static void deleteAllEmails(){
        synchronized (daoLock){
            getEmailEncryptDao().deleteAll();
        }
    }

    /**
     * A null key returns without touching the database.
     */
    public static void deleteEmail(String email){
        if(null==email)return;
        synchronized (daoLock){
            getEmailEncryptDao().deleteByKey(email);
        }
    }

    public static DaoSession2 getDaoSession() {
        if (isNotReady()) {
            init();
        }
        return instance.daoSession;
    }

    public static EmailEncryptBeanDao getEmailEncryptDao() {
        if (isNotReady()) {
            init();
        }
        return getDaoSession().emailEncryptBeanDao;
    }

    public static ShipLatelyPaymentMethodIdBeanDao getShipLatelyPaymentMethodIdDao() {
        if (isNotReady()) {
            init();
        }
        return getDaoSession().shipLatelyPaymentMethodIdBeanDao;
    }

    /**
     * First call builds the instance. Later calls keep the same open helper and only reopen the
     * database if it was closed, then build a new session, because the old session stays bound to
     * the closed database.
     */
    public static synchronized void init() {
        if (instance == null) {
            instance = new EncryptHelper("ase.db", "YOUR_DB_PASSWORD");
        } else if(!instance.database.isOpen()){
            Logger.logValueW("EncryptHelper","EncryptHelper.init: database is close,re create new one,old is"+instance.database);
            instance.database = instance.openHelper.getEncryptedWritableDb("YOUR_DB_PASSWORD");
            Logger.logValueW("EncryptHelper","EncryptHelper.init: database is close,re create new one,new is"+instance.database);
            instance.daoSession = new DaoMaster2(instance.database).newSession();
        }
    }

    /**
     * Null or empty input is logged and ignored. insertOrReplaceInTx writes the whole list in one
     * transaction, replacing any row that has the same key.
     */
    public static void insertEmails(List<EmailEncryptBean> EmailEncryptBeanList) {
        if (AppUtils.isCollectionEmpty(EmailEncryptBeanList)) {
            Logger.logValueI("EmailEncryptBeanList is empty");
            return;
        }
        synchronized (daoLock){
            getEmailEncryptDao().insertOrReplaceInTx(EmailEncryptBeanList);
        }
    }

    /**
     * True when there is no instance, no session, or a closed database; each accessor then runs
     * init.
     */
    public static boolean isNotReady() {
        return instance == null || instance.daoSession == null || !instance.database.isOpen();
    }

    public static List<EmailEncryptBean> queryEmails() {
        synchronized (daoLock){
            return getEmailEncryptDao().queryBuilder().orderAsc(EmailEncryptBeanDao.Properties.Index).list();
        }
    }

}
