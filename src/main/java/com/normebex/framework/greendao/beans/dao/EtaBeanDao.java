/*
 * Maps EtaInfo entities to rows of the ETA_BEAN table for greenDAO, keyed by the TEXT column
 * TRACKING_ID, which holds trackingId. Three nullable TEXT columns follow, holding
 * estimatedDelivery, estimatedPickup and updatedAt in that order. The bind and read methods share
 * this four-column order with Properties and createTable.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.tracking.model.EtaInfo;
import app.util.strings.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ETA_BEAN".
 */
public class EtaBeanDao extends AbstractDao<EtaInfo, String> {

    public static final String TABLENAME = "ETA_BEAN";

    /**
     * Properties of entity EtaBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary-key property; the SQL uses its column name TRACKING_ID,
         * not the property name feedId.
         */
        public final static Property FeedId = new Property(0, String.class, "feedId", true, "TRACKING_ID");
        public final static Property StartTimeISO8601Str = new Property(1, String.class, "startTimeISO8601Str", false, "START_TIME_ISO8601_STR");
        public final static Property EndTimeISO8601Str = new Property(2, String.class, "endTimeISO8601Str", false, "END_TIME_ISO8601_STR");
        public final static Property Raw = new Property(3, String.class, "raw", false, "RAW");
    }


    public EtaBeanDao(DaoConfig config) {
        super(config);
    }

    public EtaBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only TRACKING_ID is NOT NULL, so any of the other three fields may be stored as NULL.
        StringUtils.execSqlConcat("CREATE TABLE ", constraint, "\"ETA_BEAN\" (" + //
                "\"TRACKING_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: feedId
                "\"START_TIME_ISO8601_STR\" TEXT," + // 1: startTimeISO8601Str
                "\"END_TIME_ISO8601_STR\" TEXT," + // 2: endTimeISO8601Str
                "\"RAW\" TEXT);", // 3: raw
                db);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps the drop from failing when the table is absent.
        StringUtils.appendAndExecSql(StringUtils.newBuilderString("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"ETA_BEAN\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, EtaInfo entity) {
        // Clearing first means that a null field, which skips its bind, leaves its parameter NULL
        // instead of an earlier entity's value. Indices 1 to 4 match ordinals 0 to 3.
        stmt.clearBindings();

        String feedId = entity.trackingId;
        if (feedId != null) {
            stmt.bindString(1, feedId);
        }

        String startTimeISO8601Str = entity.estimatedDelivery;
        if (startTimeISO8601Str != null) {
            stmt.bindString(2, startTimeISO8601Str);
        }

        String endTimeISO8601Str = entity.estimatedPickup;
        if (endTimeISO8601Str != null) {
            stmt.bindString(3, endTimeISO8601Str);
        }

        String raw = entity.updatedAt;
        if (raw != null) {
            stmt.bindString(4, raw);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(EtaInfo entity) {
        // A null entity gives a null key; otherwise the result is trackingId.
        return entity != null ? entity.trackingId : null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(EtaInfo entity) {
        // This dereferences entity, so callers must pass a non-null one.
        return entity.trackingId != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public EtaInfo readEntity(Cursor cursor, int offset) {
        // Reads four columns starting at offset; with offset 2, TRACKING_ID comes from column 2
        // and RAW from column 5. A NULL column becomes a null field.
        return new EtaInfo(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // feedId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // startTimeISO8601Str
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // endTimeISO8601Str
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // raw
        );
    }

    @Override
    public void readEntity(Cursor cursor, EtaInfo entity, int offset) {
        // Overwrites all four fields of an existing instance, including the key.
        entity.trackingId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0); // feedId
        entity.estimatedDelivery = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1); // startTimeISO8601Str
        entity.estimatedPickup = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2); // endTimeISO8601Str
        entity.updatedAt = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3); // raw
    }

    @Override
    public final String updateKeyAfterInsert(EtaInfo entity, long rowId) {
        // The key is text, so SQLite's rowId is ignored and trackingId is returned unchanged.
        return entity.trackingId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the layout that readEntity uses.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, EtaInfo entity) {
        // Android SQLiteStatement overload; it must bind the same values at the same indices as
        // the DatabaseStatement overload.
        stmt.clearBindings();

        String feedId = entity.trackingId;
        if (feedId != null) {
            stmt.bindString(1, feedId);
        }

        String startTimeISO8601Str = entity.estimatedDelivery;
        if (startTimeISO8601Str != null) {
            stmt.bindString(2, startTimeISO8601Str);
        }

        String endTimeISO8601Str = entity.estimatedPickup;
        if (endTimeISO8601Str != null) {
            stmt.bindString(3, endTimeISO8601Str);
        }

        String raw = entity.updatedAt;
        if (raw != null) {
            stmt.bindString(4, raw);
        }
    }

}
