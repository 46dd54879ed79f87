/*
 * Maps CloseRCBean objects to and from the single-column SQLite table CLOSE_RCBEAN through
 * greenDAO's AbstractDao, with the text FEED_ID as primary key. The static createTable and
 * dropTable methods manage the schema. The bindValues overloads write the one column into a
 * prepared statement. readKey and readEntity read it back from a cursor starting at the given
 * offset. Keys come from the entity's feedId rather than from the SQLite row id.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b.a.b.i.a.CloseRCBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CLOSE_RCBEAN".
 */
public class CloseRCBeanDao extends AbstractDao<CloseRCBean, String> {

    public static final String TABLENAME = "CLOSE_RCBEAN";

    /**
     * Properties of entity CloseRCBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 matches the offset + 0 cursor reads and bind position 1 (SQLite binding is
         * 1-based); the true flag marks this as the primary key.
         */
        public final static Property FeedId = new Property(0, String.class, "feedId", true, "FEED_ID");
    }


    public CloseRCBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CloseRCBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creation can run against a database that already has the table
        // without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CLOSE_RCBEAN\" (\"FEED_ID\" TEXT PRIMARY KEY NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOSE_RCBEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CloseRCBean entity) {
        // Clearing first matters because statements are reused: a null feedId then leaves position
        // 1 as NULL, which the NOT NULL key column rejects, instead of the previous entity's
        // value.
        stmt.clearBindings();
 
        String feedId = entity.feedId;
        if (feedId != null) {
            stmt.bindString(1, feedId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CloseRCBean entity) {
        stmt.clearBindings();
 
        String feedId = entity.feedId;
        if (feedId != null) {
            stmt.bindString(1, feedId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key column relative to offset, so with offset 3 it reads column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CloseRCBean readEntity(Cursor cursor, int offset) {
        CloseRCBean entity = new CloseRCBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // feedId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CloseRCBean entity, int offset) {
        entity.feedId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(CloseRCBean entity, long rowId) {
        // The rowId is ignored because the key is the text FEED_ID column, which the entity
        // already carries before insert.
        return entity.feedId;
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CloseRCBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.feedId;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CloseRCBean entity) {
        // An entity counts as keyed only when feedId is non-null.
        return entity.feedId != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
