/*
 * Stores StringPair objects in the COUNTRY_BEAN table through greenDAO, with first as the text
 * primary key CODE and second as NAME. bindValues writes the pair at indexes 1 and 2 and
 * readEntity reads it from offsets 0 and 1. Because the key is the caller's string, the row id
 * from an insert is never written into the entity.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.courier.model.StringPair;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CountryBeanDao extends AbstractDao<StringPair, String> {

    public static final String TABLENAME = "COUNTRY_BEAN";

    /**
     * Properties of entity CountryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both the read offset and, plus one, the bind index for CODE, and ordinal 1
         * works the same way for NAME.
         */
        public final static Property Code = new Property(0, String.class, "code", true, "CODE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }


    public CountryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CountryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only CODE is NOT NULL, so NAME may be NULL and then reads back as null.
        db.execSQL("CREATE TABLE " + constraint + "\"COUNTRY_BEAN\" (" +
                "\"CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: code
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNTRY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, StringPair entity) {
        // clearBindings resets both slots to NULL, so a null first or second stays NULL instead of
        // keeping a value from a reused statement, and a null first then fails the primary key's
        // NOT NULL constraint.
        stmt.clearBindings();
 
        String code = entity.first;
        if (code != null) {
            stmt.bindString(1, code);
        }
 
        String name = entity.second;
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, StringPair entity) {
        // This overload uses the same binding order as the DatabaseStatement overload, so both
        // must change together.
        stmt.clearBindings();
 
        String code = entity.first;
        if (code != null) {
            stmt.bindString(1, code);
        }
 
        String name = entity.second;
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from the CODE column at the given offset and comes back null if the
        // stored value is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public StringPair readEntity(Cursor cursor, int offset) {
        StringPair entity = new StringPair(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StringPair entity, int offset) {
        // Overwrites both fields of an existing pair in place from the same offsets as the
        // constructing overload.
        entity.first = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.second = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
     }
    
    @Override
    public final String updateKeyAfterInsert(StringPair entity, long rowId) {
        // Returns the caller-supplied code and ignores rowId, because the key is text.
        return entity.first;
    }
    
    @Override
    public String getKey(StringPair entity) {
        if(entity != null) {
            return entity.first;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StringPair entity) {
        // Only a null first counts as missing, so an empty code still counts as a key.
        return entity.first != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
