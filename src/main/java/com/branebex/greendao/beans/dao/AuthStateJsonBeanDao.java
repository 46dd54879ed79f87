/*
 * Maps KeyValueBean objects to a two-column SQLite table through greenDAO. The bean's key is
 * stored in the TEXT primary key column ID, and its value in the JSON column. createTable and
 * dropTable build the schema. The bind methods write a bean into a prepared statement, and the
 * read methods rebuild beans from cursor rows, using the same column order.
 */
package com.branebex.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.KeyValueBean;
import app.db.schema.DaoSession2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AUTH_STATE_JSON_BEAN".
*/
public class AuthStateJsonBeanDao extends AbstractDao<KeyValueBean, String> {

    public static final String TABLENAME = "AUTH_STATE_JSON_BEAN";

    /**
     * Properties of entity KeyValueBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal, 0 here and 1 for Json, is the column's index in the table and is one less
         * than its bind position.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");

        public final static Property Json = new Property(1, String.class, "json", false, "JSON");
    }


    public AuthStateJsonBeanDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    @SuppressWarnings("SameParameterValue")
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the statement reads CREATE TABLE IF NOT EXISTS "AUTH_STATE_JSON_BEAN" (...),
        // so it is harmless when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUTH_STATE_JSON_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"JSON\" TEXT);");
    }

    /** Drops the underlying database table. */
    @SuppressWarnings("SameParameterValue")
    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder builder = new StringBuilder("DROP TABLE ");
        String sql = ifExists ? "IF EXISTS " : "";
        builder.append(sql);
        builder.append("\"AUTH_STATE_JSON_BEAN\"");
        db.execSQL(builder.toString());
    }

    @Override
    public void bindValues(DatabaseStatement stmt, KeyValueBean entity) {
        // Statements are reused between rows, so old bindings are cleared first. A null field is
        // then simply not bound and stays NULL. A null key therefore breaks the ID column's NOT
        // NULL primary key constraint, and the write fails.
        stmt.clearBindings();
 
        String id = entity.key;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String json = entity.value;
        if (json != null) {
            stmt.bindString(2, json);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, KeyValueBean entity) {
        stmt.clearBindings();
 
        String id = entity.key;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String json = entity.value;
        if (json != null) {
            stmt.bindString(2, json);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key is read from
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public KeyValueBean readEntity(Cursor cursor, int offset) {
        KeyValueBean entity = new KeyValueBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // json
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, KeyValueBean entity, int offset) {
        // Refills an existing bean in place with the same column mapping as the constructor-based
        // readEntity.
        entity.key = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.value = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
     }
    
    @Override
    public String updateKeyAfterInsert(KeyValueBean entity, long rowId) {
        // The key is a string the bean already carries, so the SQLite rowId is ignored.
        return entity.key;
    }
    
    @Override
    public String getKey(KeyValueBean entity) {
        if(entity != null) {
            return entity.key;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KeyValueBean entity) {
        // A bean counts as stored-capable only when its key is non-null.
        return entity.key != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
