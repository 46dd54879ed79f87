/*
 * Maps GeoInfo objects to the SQLite table GEO_BEAN through greenDAO, keyed by the text column
 * CHECK_POINT_ID held in checkPointId. Writes bind five string fields to slots 1 to 5 in column
 * order, and reads fill a fresh GeoInfo field by field from the same positions. It keeps no
 * session reference and has no joined or deep loading, so each call touches only this one table.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.tracking.model.GeoInfo;
import app.util.strings.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GEO_BEAN".
*/
public class GeoBeanDao extends AbstractDao<GeoInfo, String> {

    public static final String TABLENAME = "GEO_BEAN";

    /**
     * Properties of entity GeoInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 give the cursor column positions, and ordinal plus one the bind slot;
         * CheckPointId is the only primary key.
         */
        public final static Property CheckPointId = new Property(0, String.class, "checkPointId", true, "CHECK_POINT_ID");
        public final static Property TrackingId = new Property(1, String.class, "trackingId", false, "TRACKING_ID");
        public final static Property Longitude = new Property(2, String.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(3, String.class, "latitude", false, "LATITUDE");
        public final static Property Level = new Property(4, String.class, "level", false, "LEVEL");
    }


    public GeoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed to the base class only; this DAO keeps no copy of it.
     */
    public GeoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Every column is TEXT, so longitude and latitude are stored and read back as strings;
        // only CHECK_POINT_ID is NOT NULL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringUtils.execSqlConcat("CREATE TABLE ", constraint , "\"GEO_BEAN\" (" + //
                "\"CHECK_POINT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: checkPointId
                "\"TRACKING_ID\" TEXT," + // 1: trackingId
                "\"LONGITUDE\" TEXT," + // 2: longitude
                "\"LATITUDE\" TEXT," + // 3: latitude
                    "\"LEVEL\" TEXT);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without the IF EXISTS prefix, dropping a missing table raises an SQL error.
        StringUtils.appendAndExecSql(StringUtils.newBuilderString("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"GEO_BEAN\"", db);
    }

    @Override
    public String getKey(GeoInfo entity) {
        // A null entity gives a null key; otherwise checkPointId is returned as is, even when
        // null.
        return entity != null ? entity.checkPointId : null;
    }

    @Override
    public boolean hasKey(GeoInfo entity) {
        // Unlike getKey, this requires a non-null entity.
        return entity.checkPointId != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 of the slice at offset; SQL NULL maps to null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GeoInfo readEntity(Cursor cursor, int offset) {
        // The columns do not follow GeoInfo's constructor, so they are read field by field;
        // NULL columns become null.
        GeoInfo entity = new GeoInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GeoInfo entity, int offset) {
        // Positions must match bindValues below: cursor column offset plus n feeds the field bound
        // at slot n plus one.
        entity.checkPointId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.trackingId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.longitude = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.latitude = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.level = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }
     
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(GeoInfo entity, long rowId) {
        // checkPointId is the key, so the rowId SQLite assigns is not used.
        return entity.checkPointId;
    }
    
    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, GeoInfo entity) {
        // Clearing first turns every null field skipped below into SQL NULL instead of a value
        // left from an earlier entity.
        stmt.clearBindings();
 
        // A null checkPointId stays unbound and so reaches the NOT NULL key column as NULL, which
        // SQLite rejects with a constraint error.
        String checkPointId = entity.checkPointId;
        if (checkPointId != null) {
            stmt.bindString(1, checkPointId);
        }
 
        String trackingId = entity.trackingId;
        if (trackingId != null) {
            stmt.bindString(2, trackingId);
        }
 
        String longitude = entity.longitude;
        if (longitude != null) {
            stmt.bindString(3, longitude);
        }
 
        String latitude = entity.latitude;
        if (latitude != null) {
            stmt.bindString(4, latitude);
        }
 
        String level = entity.level;
        if (level != null) {
            stmt.bindString(5, level);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, GeoInfo entity) {
        // Same slot layout as the DatabaseStatement overload; the two must be kept in step.
        stmt.clearBindings();
 
        String checkPointId = entity.checkPointId;
        if (checkPointId != null) {
            stmt.bindString(1, checkPointId);
        }
 
        String trackingId = entity.trackingId;
        if (trackingId != null) {
            stmt.bindString(2, trackingId);
        }
 
        String longitude = entity.longitude;
        if (longitude != null) {
            stmt.bindString(3, longitude);
        }
 
        String latitude = entity.latitude;
        if (latitude != null) {
            stmt.bindString(4, latitude);
        }
 
        String level = entity.level;
        if (level != null) {
            stmt.bindString(5, level);
        }
    }

}
