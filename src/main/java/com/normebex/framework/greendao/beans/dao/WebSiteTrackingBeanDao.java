/*
 * Maps TrackingRecord objects to and from rows of a nine-column text table for greenDAO. The
 * column order is written in four places: the Properties ordinals, the CREATE TABLE statement,
 * values() for binding and the offsets used by readEntity. All four must change together. Rows are
 * keyed by the text trackingId, never by SQLite's row id.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.tracking.model.TrackingRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WEB_SITE_TRACKING_BEAN": the trackings of web-site feeds. A feed row points at
 * one through WEB_SITE_TRACKING_ID = "id"; the record's own FEED_ID lets a feed's rows be deleted.
 */
public class WebSiteTrackingBeanDao extends AbstractDao<TrackingRecord, String> {

    public static final String TABLENAME = "WEB_SITE_TRACKING_BEAN";

    /**
     * Ordinals are the column positions; TrackingRecord keeps the feed id in carrierName and the
     * web site URL in statusCode, as FeedMapper fills it.
     */
    public static class Properties {
        /**
         * The Property arguments are the ordinal, the Java type, the entity field, the primary-key
         * flag and the column name. The column "id" is the only key column.
         */
        public final static Property Id = new Property(0, String.class, "trackingId", true, "id");
        public final static Property FeedId = new Property(1, String.class, "carrierName", false, "FEED_ID");
        public final static Property CourierSlug = new Property(2, String.class, "courierId", false, "COURIER_SLUG");
        public final static Property TrackingNumber = new Property(3, String.class, "trackingNumber", false, "TRACKING_NUMBER");
        public final static Property WebSiteUrl = new Property(4, String.class, "statusCode", false, "WEB_SITE_URL");
        public final static Property LastCheckpointStatus = new Property(5, String.class, "lastCheckpointStatus", false, "LAST_CHECKPOINT_STATUS");
        public final static Property CreatedAt = new Property(6, String.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(7, String.class, "updatedAt", false, "UPDATED_AT");
        public final static Property DeliveryDay = new Property(8, String.class, "deliveryDay", false, "DELIVERY_DAY");
    }

    /**
     * This stays null when the DAO is built with the config-only constructor, and attachEntity
     * then gives records a null session.
     */
    private DaoSession daoSession;

    public WebSiteTrackingBeanDao(DaoConfig config) {
        super(config);
    }

    public WebSiteTrackingBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, createTable can run against a database that already has the table
        // without failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because "id" is TEXT PRIMARY KEY NOT NULL, a row with a null trackingId is rejected, and
        // a plain insert with an existing id fails.
        db.execSQL("CREATE TABLE " + constraint + "\"WEB_SITE_TRACKING_BEAN\" (" +
                "\"id\" TEXT PRIMARY KEY NOT NULL ," +
                "\"FEED_ID\" TEXT," +
                "\"COURIER_SLUG\" TEXT," +
                "\"TRACKING_NUMBER\" TEXT," +
                "\"WEB_SITE_URL\" TEXT," +
                "\"LAST_CHECKPOINT_STATUS\" TEXT," +
                "\"CREATED_AT\" TEXT," +
                "\"UPDATED_AT\" TEXT," +
                "\"DELIVERY_DAY\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist throws.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEB_SITE_TRACKING_BEAN\"");
    }

    @Override
    public final void attachEntity(TrackingRecord entity) {
        super.attachEntity(entity);
        // Lets getCourier() load the courier lazily.
        entity.daoSession = daoSession;
    }

    private static String[] values(TrackingRecord entity) {
        // The array follows the column order, because bindValues binds element i to column i + 1.
        return new String[]{entity.trackingId, entity.carrierName, entity.courierId,
                entity.trackingNumber, entity.statusCode, entity.lastCheckpointStatus,
                entity.createdAt, entity.updatedAt, entity.deliveryDay};
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrackingRecord entity) {
        // greenDAO reuses compiled statements, so the old bindings are cleared first. A null value
        // is then left unbound and stored as NULL rather than as the previous record's value.
        stmt.clearBindings();
        String[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                // SQLite bind indexes start at 1.
                stmt.bindString(i + 1, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TrackingRecord entity) {
        stmt.clearBindings();
        String[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 1, values[i]);
            }
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, with the key column first. A
        // NULL key is returned as null.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    private static String read(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public TrackingRecord readEntity(Cursor cursor, int offset) {
        TrackingRecord entity = new TrackingRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TrackingRecord entity, int offset) {
        // Each field is read at offset plus its Properties ordinal, so the same mapping also works
        // on a cursor that starts with other tables' columns.
        entity.trackingId = read(cursor, offset);
        entity.carrierName = read(cursor, offset + 1);
        entity.courierId = read(cursor, offset + 2);
        entity.trackingNumber = read(cursor, offset + 3);
        entity.statusCode = read(cursor, offset + 4);
        entity.lastCheckpointStatus = read(cursor, offset + 5);
        entity.createdAt = read(cursor, offset + 6);
        entity.updatedAt = read(cursor, offset + 7);
        entity.deliveryDay = read(cursor, offset + 8);
    }

    @Override
    protected final String updateKeyAfterInsert(TrackingRecord entity, long rowId) {
        // The key is the text column, so the row id returned by the insert is ignored and the
        // record keeps its own id.
        return entity.trackingId;
    }

    @Override
    public String getKey(TrackingRecord entity) {
        return entity != null ? entity.trackingId : null;
    }

    @Override
    public boolean hasKey(TrackingRecord entity) {
        // greenDAO's save uses this check to choose between update and insert. A record whose
        // trackingId is null goes to insert, where the NOT NULL key rejects it.
        return entity.trackingId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
