/*
 * Maps TrackingTag objects to the three-column SHARE_BEAN table. The primary key column is named
 * trackingId and is filled from the entity's name field; slug goes to DEFAULT_URL and logoUrl to
 * DEFAULT_TITLE. Unlike the optional columns, the key is bound and read with no null check, so
 * every TrackingTag stored or loaded here needs a non-null name. The Properties ordinals, the
 * createTable column order and the bind and cursor indexes must stay aligned.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.courier.model.TrackingTag;
import app.util.strings.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHARE_BEAN".
*/
public class ShareBeanDao extends AbstractDao<TrackingTag, String> {

    public static final String TABLENAME = "SHARE_BEAN";

    /**
     * Properties of entity TrackingTag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * FeedId is the primary-key property. Its column name is the lower-case trackingId, unlike
         * the upper-case names of the other columns, and queries must use it exactly as written.
         */
        public final static Property FeedId = new Property(0, String.class, "feedId", true, "trackingId");
        public final static Property DefaultUrl = new Property(1, String.class, "defaultUrl", false, "DEFAULT_URL");
        public final static Property DefaultTitle = new Property(2, String.class, "defaultTitle", false, "DEFAULT_TITLE");
    }


    public ShareBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ShareBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // trackingId is TEXT PRIMARY KEY NOT NULL, which is why readKey and both readEntity
        // methods read column 0 without an isNull check.
        StringUtils.execSqlConcat("CREATE TABLE ", constraint, "\"SHARE_BEAN\" (" + //
                "\"trackingId\" TEXT PRIMARY KEY NOT NULL ," + // 0: feedId
                "\"DEFAULT_URL\" TEXT," + // 1: defaultUrl
                "\"DEFAULT_TITLE\" TEXT);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        StringUtils.appendAndExecSql(StringUtils.newBuilderString("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"SHARE_BEAN\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TrackingTag entity) {
        // Cleared so that a null slug or logoUrl binds as NULL rather than keeping values from the
        // statement's previous use.
        stmt.clearBindings();
 
        // The key is bound without the null check used for the two columns below.
        stmt.bindString(1, entity.name);
 
        String defaultUrl = entity.slug;
        if (defaultUrl != null) {
            stmt.bindString(2, defaultUrl);
        }
 
        String defaultTitle = entity.logoUrl;
        if (defaultTitle != null) {
            stmt.bindString(3, defaultTitle);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TrackingTag entity) {
        stmt.clearBindings();
 
        // Android's SQLiteStatement.bindString throws IllegalArgumentException for a null value,
        // so name must be set before the entity is written.
        stmt.bindString(1, entity.name);
 
        String defaultUrl = entity.slug;
        if (defaultUrl != null) {
            stmt.bindString(2, defaultUrl);
        }
 
        String defaultTitle = entity.logoUrl;
        if (defaultTitle != null) {
            stmt.bindString(3, defaultTitle);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column 0 is NOT NULL, so getString is called on it directly.
        return cursor.getString(offset + 0);
    }    

    @Override
    public TrackingTag readEntity(Cursor cursor, int offset) {
        TrackingTag entity = new TrackingTag( //
            cursor.getString(offset + 0), // feedId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // defaultUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // defaultTitle
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TrackingTag entity, int offset) {
        entity.name = cursor.getString(offset + 0);
        entity.slug = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.logoUrl = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
     }
    
    @Override
    public final String updateKeyAfterInsert(TrackingTag entity, long rowId) {
        // Returns the entity's name as the key; rowId never becomes the key.
        return entity.name;
    }
    
    @Override
    public String getKey(TrackingTag entity) {
        if(entity != null) {
            return entity.name;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrackingTag entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
