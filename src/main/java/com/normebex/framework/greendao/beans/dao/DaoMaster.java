/*
 * Ties the greenDAO schema together at version 29. One list of DAO classes appears three times: to
 * create all tables, to drop them, and to register each DAO's config when a DaoMaster is built. A
 * DaoMaster wraps an open Database, and every DaoSession it makes shares that db and the config
 * map filled in by the constructor, so registration is complete before newSession can be called.
 * OpenHelper creates all tables when the database file is new, and DevOpenHelper upgrades by
 * dropping and recreating them, which discards stored rows.
 */
package com.normebex.framework.greendao.beans.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 29): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This version is passed both to AbstractDaoMaster and to the open helpers. When it is higher
     * than the version stored in an existing database file, Android's open helper calls onUpgrade
     * with the old and new numbers: a file at version 28 opened with 29 runs onUpgrade(db, 28,
     * 29).
     */
    public static final int SCHEMA_VERSION = 29;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A DAO that is registered in the constructor but left out of this list gets no table on a
        // fresh database, so this list, dropAllTables and the constructor must be kept in step.
        BrandBeanDao.createTable(db, ifNotExists);
        CheckPointsBeanDao.createTable(db, ifNotExists);
        ClipboardHistoryBeanDao.createTable(db, ifNotExists);
        CountryBeanDao.createTable(db, ifNotExists);
        CourierBeanDao.createTable(db, ifNotExists);
        NotificationBeanDao.createTable(db, ifNotExists);
        OldCheckPointBeanDao.createTable(db, ifNotExists);
        OldCourierBeanDao.createTable(db, ifNotExists);
        OldV4TrackingBeanDao.createTable(db, ifNotExists);
        OrderBeanDao.createTable(db, ifNotExists);
        OrderProductBeanDao.createTable(db, ifNotExists);
        ShareBeanDao.createTable(db, ifNotExists);
        ShipmentDetailBeanDao.createTable(db, ifNotExists);
        ShipmentItemBeanDao.createTable(db, ifNotExists);
        TrackingExtraInfoBeanDao.createTable(db, ifNotExists);
        EmailBeanDao.createTable(db, ifNotExists);
        SupportEmailTypesBeanDao.createTable(db, ifNotExists);
        FeedBeanDao.createTable(db, ifNotExists);
        AdditionalFieldsBeanDao.createTable(db, ifNotExists);
        ReviewBeanDao.createTable(db, ifNotExists);
        ShipCityBeanDao.createTable(db, ifNotExists);
        ShipPaymentBeanDao.createTable(db, ifNotExists);
        ShipmentBeanDao.createTable(db, ifNotExists);
        ShippingItemsBeanDao.createTable(db, ifNotExists);
        TrackingV2BeanDao.createTable(db, ifNotExists);
        TransitAddressBeanDao.createTable(db, ifNotExists);
        TransitTimeBeanDao.createTable(db, ifNotExists);
        EtaBeanDao.createTable(db, ifNotExists);
        GeoBeanDao.createTable(db, ifNotExists);
        TrackingDetailExtraBeanDao.createTable(db, ifNotExists);
        TrackingDetailV2BeanDao.createTable(db, ifNotExists);
        WebSiteTrackingBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Mirrors createAllTables. With ifExists true, a table missing from an older database is
        // skipped instead of making the drop fail.
        BrandBeanDao.dropTable(db, ifExists);
        CheckPointsBeanDao.dropTable(db, ifExists);
        ClipboardHistoryBeanDao.dropTable(db, ifExists);
        CountryBeanDao.dropTable(db, ifExists);
        CourierBeanDao.dropTable(db, ifExists);
        NotificationBeanDao.dropTable(db, ifExists);
        OldCheckPointBeanDao.dropTable(db, ifExists);
        OldCourierBeanDao.dropTable(db, ifExists);
        OldV4TrackingBeanDao.dropTable(db, ifExists);
        OrderBeanDao.dropTable(db, ifExists);
        OrderProductBeanDao.dropTable(db, ifExists);
        ShareBeanDao.dropTable(db, ifExists);
        ShipmentDetailBeanDao.dropTable(db, ifExists);
        ShipmentItemBeanDao.dropTable(db, ifExists);
        TrackingExtraInfoBeanDao.dropTable(db, ifExists);
        EmailBeanDao.dropTable(db, ifExists);
        SupportEmailTypesBeanDao.dropTable(db, ifExists);
        FeedBeanDao.dropTable(db, ifExists);
        AdditionalFieldsBeanDao.dropTable(db, ifExists);
        ReviewBeanDao.dropTable(db, ifExists);
        ShipCityBeanDao.dropTable(db, ifExists);
        ShipPaymentBeanDao.dropTable(db, ifExists);
        ShipmentBeanDao.dropTable(db, ifExists);
        ShippingItemsBeanDao.dropTable(db, ifExists);
        TrackingV2BeanDao.dropTable(db, ifExists);
        TransitAddressBeanDao.dropTable(db, ifExists);
        TransitTimeBeanDao.dropTable(db, ifExists);
        EtaBeanDao.dropTable(db, ifExists);
        GeoBeanDao.dropTable(db, ifExists);
        TrackingDetailExtraBeanDao.dropTable(db, ifExists);
        TrackingDetailV2BeanDao.dropTable(db, ifExists);
        WebSiteTrackingBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opens a writable database through DevOpenHelper. If the file is at an older schema
        // version, all tables are dropped and recreated before the session is returned.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's StandardDatabase, so the Database
        // constructor below does all the work.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // Each registerDaoClass call adds that DAO's config to daoConfigMap, which newSession
        // passes on to every DaoSession.
        super(db, SCHEMA_VERSION);
        registerDaoClass(BrandBeanDao.class);
        registerDaoClass(CheckPointsBeanDao.class);
        registerDaoClass(ClipboardHistoryBeanDao.class);
        registerDaoClass(CountryBeanDao.class);
        registerDaoClass(CourierBeanDao.class);
        registerDaoClass(NotificationBeanDao.class);
        registerDaoClass(OldCheckPointBeanDao.class);
        registerDaoClass(OldCourierBeanDao.class);
        registerDaoClass(OldV4TrackingBeanDao.class);
        registerDaoClass(OrderBeanDao.class);
        registerDaoClass(OrderProductBeanDao.class);
        registerDaoClass(ShareBeanDao.class);
        registerDaoClass(ShipmentDetailBeanDao.class);
        registerDaoClass(ShipmentItemBeanDao.class);
        registerDaoClass(TrackingExtraInfoBeanDao.class);
        registerDaoClass(EmailBeanDao.class);
        registerDaoClass(SupportEmailTypesBeanDao.class);
        registerDaoClass(FeedBeanDao.class);
        registerDaoClass(AdditionalFieldsBeanDao.class);
        registerDaoClass(ReviewBeanDao.class);
        registerDaoClass(ShipCityBeanDao.class);
        registerDaoClass(ShipPaymentBeanDao.class);
        registerDaoClass(ShipmentBeanDao.class);
        registerDaoClass(ShippingItemsBeanDao.class);
        registerDaoClass(TrackingV2BeanDao.class);
        registerDaoClass(TransitAddressBeanDao.class);
        registerDaoClass(TransitTimeBeanDao.class);
        registerDaoClass(EtaBeanDao.class);
        registerDaoClass(GeoBeanDao.class);
        registerDaoClass(TrackingDetailExtraBeanDao.class);
        registerDaoClass(TrackingDetailV2BeanDao.class);
        registerDaoClass(WebSiteTrackingBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses the Session identity scope, under which greenDAO keeps one object per key within
        // the session, so loading the same key twice returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the scope, for example IdentityScopeType.None to get a fresh
        // object on each load.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link OpenHelper#onCreate(Database)}
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Both constructors open the file at SCHEMA_VERSION; the second also takes an Android
         * cursor factory, which may be null to use the default.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
    
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
    
        @Override
        public void onCreate(Database db) {
            // Runs only when the database file is new. With ifNotExists false, each CREATE runs
            // without an existence check.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
    
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
    
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Tables are dropped first with ifExists true, so a table that did not exist at
            // oldVersion does not stop the upgrade. onCreate then rebuilds every table at the new
            // schema, and all stored rows are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
