/*
 * Maps ConnectorPlatformBean objects to rows of the CONNECTOR_PLATFORM_BEAN table through
 * greenDAO's AbstractDao, keyed by the platform text column. createTable and dropTable manage the
 * schema, and bindValues writes an entity's five fields into a prepared statement. readEntity and
 * readKey turn cursor rows back into objects or keys, and Properties names the same columns for
 * queries. All of them share one column order (platform, icon, initUrl, loginUrl, title), so the
 * schema, bind indexes, cursor offsets and property ordinals must change together.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.base.data.db.entity.connector.ConnectorPlatformBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONNECTOR_PLATFORM_BEAN".
*/
public class ConnectorPlatformBeanDao extends AbstractDao<ConnectorPlatformBean, String> {

    public static final String TABLENAME = "CONNECTOR_PLATFORM_BEAN";

    /**
     * Builds the DAO from its configuration alone; the constructor further down also hands the
     * DaoSession to the base class.
     */
    public ConnectorPlatformBeanDao(DaoConfig config) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "CONNECTOR_PLATFORM_BEAN"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PLATFORM is a NOT NULL text primary key, so SQLite rejects a row without a platform or
        // with a duplicate one, while the other four columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CONNECTOR_PLATFORM_BEAN\" (" +
                "\"PLATFORM\" TEXT PRIMARY KEY NOT NULL ," + // 0: platform
                "\"ICON\" TEXT," + // 1: icon
                "\"INIT_URL\" TEXT," + // 2: initUrl
                "\"LOGIN_URL\" TEXT," + // 3: loginUrl
                "\"TITLE\" TEXT);"); // 4: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONNECTOR_PLATFORM_BEAN\"";
        db.execSQL(sql);
    }

    public ConnectorPlatformBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public String getKey(ConnectorPlatformBean entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.platform;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ConnectorPlatformBean entity) {
        // Unlike getKey, this reads the field directly, so the entity must not be null.
        return entity.platform != null;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so at offset 0 it is the PLATFORM
        // value, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(ConnectorPlatformBean entity, long rowId) {
        // The key is the platform string the entity already carries, so the SQLite rowId is
        // ignored and the entity is left unchanged.
        return entity.platform;
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ConnectorPlatformBean entity) {
        // Clearing first matters because a statement is reused across entities: a null field is
        // simply not bound and so goes in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String platform = entity.platform;
        if (platform != null) {
            // Bind indexes are 1-based, one above the column ordinal: platform is ordinal 0 and
            // parameter 1, and title is ordinal 4 and parameter 5.
            stmt.bindString(1, platform);
        }
 
        String icon = entity.icon;
        if (icon != null) {
            stmt.bindString(2, icon);
        }
 
        String initUrl = entity.initUrl;
        if (initUrl != null) {
            stmt.bindString(3, initUrl);
        }
 
        String loginUrl = entity.loginUrl;
        if (loginUrl != null) {
            stmt.bindString(4, loginUrl);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(5, title);
        }
    }

    /** @inheritdoc */
    @Override
    public ConnectorPlatformBean readEntity(Cursor cursor, int offset) {
        // offset points at the first of this entity's five columns, so with offset 3 platform
        // comes from cursor column 3 and title from column 7, and NULL columns become null fields.
        ConnectorPlatformBean entity = new ConnectorPlatformBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // platform
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // icon
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // initUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // loginUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // title
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConnectorPlatformBean entity, int offset) {
        // Overwrites every field of an existing instance in place, the key included, from the same
        // columns the constructor form reads.
        entity.platform = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.icon = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.initUrl = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.loginUrl = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.title = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
     }

    @Override
    public final void bindValues(SQLiteStatement stmt, ConnectorPlatformBean entity) {
        // Same steps as the DatabaseStatement overload, but for Android's own SQLiteStatement, so
        // both must keep the same index order.
        stmt.clearBindings();
 
        String platform = entity.platform;
        if (platform != null) {
            stmt.bindString(1, platform);
        }
 
        String icon = entity.icon;
        if (icon != null) {
            stmt.bindString(2, icon);
        }
 
        String initUrl = entity.initUrl;
        if (initUrl != null) {
            stmt.bindString(3, initUrl);
        }
 
        String loginUrl = entity.loginUrl;
        if (loginUrl != null) {
            stmt.bindString(4, loginUrl);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(5, title);
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity ConnectorPlatformBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 4 equal the cursor offsets and, plus one, the bind indexes; only Platform
         * carries the primary-key flag true.
         */
        public final static Property Platform = new Property(0, String.class, "platform", true, "PLATFORM");
        public final static Property Icon = new Property(1, String.class, "icon", false, "ICON");
        public final static Property InitUrl = new Property(2, String.class, "initUrl", false, "INIT_URL");
        public final static Property LoginUrl = new Property(3, String.class, "loginUrl", false, "LOGIN_URL");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
    }
    
}
