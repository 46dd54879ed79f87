/*
 * Builds one session's DAOs from the master's shared config map. Each DAO config is cloned and
 * given this session's identity scope. A DAO is then constructed on each clone and bound to the
 * session, and each DAO is registered against an entity class, so the generic session methods can
 * route an entity to its DAO.
 */
package app.db.schema;

import app.db.EmailEncryptBean;
import app.db.KeyValueBean;
import app.db.StringValueBean;

import com.branebex.greendao.beans.dao.AuthStateJsonBeanDao;
import com.branebex.greendao.beans.dao.EmailEncryptBeanDao;
import com.branebex.greendao.beans.dao.ShipLatelyPaymentMethodIdBeanDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession2 extends AbstractDaoSession {

    /**
     * These configs are this session's own copies, so identity caches are never shared across
     * sessions.
     */
    public final DaoConfig authStateJsonConfig;
    public final DaoConfig emailEncryptConfig;
    public final DaoConfig shipLatelyConfig;

    public final AuthStateJsonBeanDao authStateJsonBeanDao;
    public final EmailEncryptBeanDao emailEncryptBeanDao;
    public final ShipLatelyPaymentMethodIdBeanDao shipLatelyPaymentMethodIdBeanDao;

    public DaoSession2(Database db, IdentityScopeType type, Map<
            Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from touching the master's shared config. If a DAO class
        // was not registered in the master, get returns null and the clone call throws
        // NullPointerException.
        authStateJsonConfig = daoConfigMap.get(AuthStateJsonBeanDao.class).clone();
        // A Session scope attaches an entity cache to this config, while None leaves it without
        // one.
        authStateJsonConfig.initIdentityScope(type);

        emailEncryptConfig = daoConfigMap.get(EmailEncryptBeanDao.class).clone();
        emailEncryptConfig.initIdentityScope(type);

        shipLatelyConfig = daoConfigMap.get(ShipLatelyPaymentMethodIdBeanDao.class).clone();
        shipLatelyConfig.initIdentityScope(type);

        // Each DAO takes its cloned config and this session, so it uses the session's database and
        // scope.
        authStateJsonBeanDao = new AuthStateJsonBeanDao(authStateJsonConfig, this);
        emailEncryptBeanDao = new EmailEncryptBeanDao(emailEncryptConfig, this);
        shipLatelyPaymentMethodIdBeanDao = new ShipLatelyPaymentMethodIdBeanDao(shipLatelyConfig, this);

        // registerDao maps an entity class to the DAO that handles it. AbstractDaoSession uses
        // this map when insert, update or load is called with an entity or entity class.
        registerDao(KeyValueBean.class, authStateJsonBeanDao);
        registerDao(EmailEncryptBean.class, emailEncryptBeanDao);
        registerDao(StringValueBean.class, shipLatelyPaymentMethodIdBeanDao);
    }
}
