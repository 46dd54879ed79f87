/*
 * Persists TrackingDetailExtra objects in TRACKING_DETAIL_EXTRA_BEAN through greenDAO's
 * AbstractDao, keyed by feedId, which is stored in the TRACKING_ID column. The five columns hold
 * feedId, index, the tabs set, module and legacyStatus, in that order. On write, a
 * StringSetConverter flattens the tabs set into one TEXT value; on read, it rebuilds the set.
 * bindValues writes parameters 1 to 5, and readKey and readEntity read the same columns from a
 * cursor offset, so createTable's column order governs all three.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.tracking.model.TrackingDetailExtra;
import app.tracking.store.StringSetConverter;
import app.util.strings.StringUtils;

import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRACKING_DETAIL_EXTRA_BEAN".
 */
public class TrackingDetailExtraBeanDao extends AbstractDao<TrackingDetailExtra, String> {
    public static final String TABLENAME = "TRACKING_DETAIL_EXTRA_BEAN";

    public TrackingDetailExtraBeanDao(DaoConfig config) {
        super(config);
    }
    public TrackingDetailExtraBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INDEX is the only NOT NULL non-key column, matching the int field that bindValues always
        // binds. The field module goes into CATEGORY and legacyStatus into
        // CHECKPOINT_LAST_UPDATE_DATE_IOS8086.
        StringUtils.execSqlConcat("CREATE TABLE ", constraint, "\"TRACKING_DETAIL_EXTRA_BEAN\" (" + //
                "\"TRACKING_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: feedId
                "\"INDEX\" INTEGER NOT NULL ," + // 1: index
                "\"TAB_STR_SET\" TEXT," + // 2: tabStrSet
                "\"CATEGORY\" TEXT," + // 3: module
                "\"CHECKPOINT_LAST_UPDATE_DATE_IOS8086\" TEXT);", db); // 4: checkpointLastUpdateDateIOS8086
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps the drop from failing on a missing table.
        StringUtils.appendAndExecSql(StringUtils.newBuilderString("DROP TABLE "), ifExists ? "IF EXISTS " : "",
                "\"TRACKING_DETAIL_EXTRA_BEAN\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TrackingDetailExtra entity) {
        // Cleared first so that a null field, which is skipped rather than bound, reads as NULL
        // and not as the value left by the previous entity.
        stmt.clearBindings();
 
        String feedId = entity.feedId;
        if (feedId != null) {
            // feedId is the primary key; if it is left null, the NOT NULL constraint rejects the
            // row.
            stmt.bindString(1, feedId);
        }
        // index is a primitive and is always bound, even when it is zero.
        stmt.bindLong(2, entity.index);
 
        // A null set stores NULL. Any non-null set, empty included, goes through the converter and
        // is stored as its string.
        java.util.Set<String> tabStrSet = entity.tabs;
        if (tabStrSet != null) {
            stmt.bindString(3, tabStrSetConverter.convertToDatabaseValue(tabStrSet));
        }
 
        String module = entity.module;
        if (module != null) {
            stmt.bindString(4, module);
        }
 
        // legacyStatus is written as parameter 5, into CHECKPOINT_LAST_UPDATE_DATE_IOS8086.
        String checkpointLastUpdateDate = entity.legacyStatus;
        if (checkpointLastUpdateDate != null) {
            stmt.bindString(5, checkpointLastUpdateDate);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TrackingDetailExtra entity) {
        // Same mapping as the DatabaseStatement overload, for the platform SQLiteStatement; change
        // both together.
        stmt.clearBindings();
 
        String feedId = entity.feedId;
        if (feedId != null) {
            stmt.bindString(1, feedId);
        }
        stmt.bindLong(2, entity.index);
 
        Set<String> tabStrSet = entity.tabs;
        if (tabStrSet != null) {
            stmt.bindString(3, tabStrSetConverter.convertToDatabaseValue(tabStrSet));
        }
 
        String module = entity.module;
        if (module != null) {
            stmt.bindString(4, module);
        }
 
        String checkpointLastUpdateDate = entity.legacyStatus;
        if (checkpointLastUpdateDate != null) {
            stmt.bindString(5, checkpointLastUpdateDate);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
    @Override
    public TrackingDetailExtra readEntity(Cursor cursor, int offset) {
        // Reads five columns starting at offset. INDEX is read with getInt and no NULL check,
        // since the schema forbids NULL there. A NULL set column skips the converter and gives a
        // null set.
        TrackingDetailExtra entity = new TrackingDetailExtra( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // feedId
            cursor.getInt(offset + 1), // index
            cursor.isNull(offset + 2) ? null : tabStrSetConverter.convertToEntityProperty(cursor.getString(offset + 2)), // tabStrSet
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // module
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // checkpointLastUpdateDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TrackingDetailExtra entity, int offset) {
        // Refills an existing entity in place, using the same column-to-field mapping as the
        // constructor form.
        entity.feedId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.index = cursor.getInt(offset + 1);
        entity.tabs = cursor.isNull(offset + 2) ? null : tabStrSetConverter.convertToEntityProperty(cursor.getString(offset + 2));
        entity.module = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.legacyStatus = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
     }
    
    @Override
    public final String updateKeyAfterInsert(TrackingDetailExtra entity, long rowId) {
        // The key is the entity's feedId, so SQLite's rowId is ignored after insert.
        return entity.feedId;
    }
    
    @Override
    public String getKey(TrackingDetailExtra entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.feedId;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrackingDetailExtra entity) {
        // An entity is keyed only when feedId is non-null.
        return entity.feedId != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * One converter per DAO instance, shared by every bind and read.
     */
    private final StringSetConverter tabStrSetConverter = new StringSetConverter();

    /** Properties of entity TrackingDetailExtra.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 4 must match createTable's column order. FeedId is the primary-key
         * property and maps to the TRACKING_ID column.
         */
        public final static Property FeedId = new Property(0, String.class, "feedId", true, "TRACKING_ID");
        public final static Property Index = new Property(1, int.class, "index", false, "INDEX");
        public final static Property TabStrSet = new Property(2, String.class, "tabStrSet", false, "TAB_STR_SET");
        public final static Property Category = new Property(3, String.class, "category", false, "CATEGORY");
        public final static Property CheckpointLastUpdateDateIOS8086 = new Property(4, String.class, "checkpointLastUpdateDateIOS8086", false, "CHECKPOINT_LAST_UPDATE_DATE_IOS8086");
    }

}
