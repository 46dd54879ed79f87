/*
 * Maps Preference objects to a two-column SQLite table using greenDAO's AbstractDao hooks, with no
 * relations or session state. The entity's name field is the text primary key, stored in
 * TRACKING_ID, and its enabled flag is stored in NEED_SHOW_NOTIFY_BANNER as an integer. Each bind
 * and read method must follow the column order declared in Properties, where a property's ordinal
 * is its read offset and one less than its bind index.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.shipping.settings.Preference;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TrackingExtraInfoBeanDao extends AbstractDao<Preference, String> {

    public static final String TABLENAME = "TRACKING_EXTRA_INFO_BEAN";

    /**
     * Properties of entity trackingExtraInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column; its property name feedId differs from the Preference field
         * name it maps to, as bindValues and readEntity show.
         */
        public final static Property FeedId = new Property(0, String.class, "feedId", true, "TRACKING_ID");
        public final static Property NeedShowNotifyBanner = new Property(1, boolean.class, "needShowNotifyBanner", false, "NEED_SHOW_NOTIFY_BANNER");
    }


    public TrackingExtraInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TrackingExtraInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both columns are NOT NULL, so every insert must supply a key and a flag value.
        db.execSQL("CREATE TABLE " + constraint + "\"TRACKING_EXTRA_INFO_BEAN\" (" +
                "\"TRACKING_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: feedId
                "\"NEED_SHOW_NOTIFY_BANNER\" INTEGER NOT NULL );"); // 1: needShowNotifyBanner
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACKING_EXTRA_INFO_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, Preference entity) {
        // clearBindings resets every parameter to NULL, so a null name leaves parameter 1 NULL,
        // which the table's NOT NULL key column rejects.
        stmt.clearBindings();
 
        String feedId = entity.name;
        if (feedId != null) {
            stmt.bindString(1, feedId);
        }
        // The boolean is stored as 1 for true and 0 for false.
        stmt.bindLong(2, entity.enabled ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, Preference entity) {
        stmt.clearBindings();
 
        String feedId = entity.name;
        if (feedId != null) {
            stmt.bindString(1, feedId);
        }
        // Mirrors the DatabaseStatement overload; both must bind the same fields at the same
        // indexes.
        stmt.bindLong(2, entity.enabled ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Preference readEntity(Cursor cursor, int offset) {
        // The flag is read back with getShort, and any nonzero value counts as true, so a stored 1
        // gives true and 0 gives false.
        Preference entity = new Preference(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // feedId
            cursor.getShort(offset + 1) != 0 // needShowNotifyBanner
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Preference entity, int offset) {
        entity.name = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.enabled = cursor.getShort(offset + 1) != 0;
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(Preference entity, long rowId) {
        // The text name is the key, so the SQLite rowId from the insert is not used.
        return entity.name;
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Preference entity) {
        if(entity != null) {
            return entity.name;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Preference entity) {
        // Dereferences entity, so it must not be null; a null name means the entity has no key.
        return entity.name != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
