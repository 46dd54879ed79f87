/*
 * Stores IdLabel objects in the CLIPBOARD_HISTORY_BEAN table through greenDAO, mapping id to the
 * _id integer primary key and label to the CONTENT column. bindValues writes the two fields at
 * indexes 1 and 2, readEntity reads them back at offsets 0 and 1, and updateKeyAfterInsert copies
 * the SQLite row id into the entity after an insert.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.courier.model.IdLabel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ClipboardHistoryBeanDao extends AbstractDao<IdLabel, Long> {

    public static final String TABLENAME = "CLIPBOARD_HISTORY_BEAN";

    public static class Properties {
        /**
         * The primitive long key maps to _id, declared INTEGER PRIMARY KEY, which SQLite treats as
         * the row id.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
    }


    public ClipboardHistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public ClipboardHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CLIPBOARD_HISTORY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"CONTENT\" TEXT);"); // 1: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLIPBOARD_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, IdLabel entity) {
        stmt.clearBindings();
        // id is always bound, even when it is 0, because a primitive long cannot be null; CONTENT
        // stays NULL when label is null.
        stmt.bindLong(1, entity.id);
 
        String content = entity.label;
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, IdLabel entity) {
        stmt.clearBindings();
        // This overload uses the same binding order as the DatabaseStatement overload, so both
        // must change together.
        stmt.bindLong(1, entity.id);
 
        String content = entity.label;
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed because the _id column is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public IdLabel readEntity(Cursor cursor, int offset) {
        IdLabel entity = new IdLabel(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // content
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, IdLabel entity, int offset) {
        entity.id = cursor.getLong(offset + 0);
        entity.label = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
     }
    
    @Override
    public final Long updateKeyAfterInsert(IdLabel entity, long rowId) {
        // Because _id aliases the row id, rowId is the stored key, and writing it back keeps the
        // entity in step; for example, an insert that lands at rowId 7 sets id to 7.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public Long getKey(IdLabel entity) {
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IdLabel entity) {
        // A primitive long id can never be null, so whether an entity has a key cannot be told
        // from it, and every call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
