/*
 * Stores StringValueBean objects in a one-column SQLite table through greenDAO, with the bean's
 * value string as the TEXT primary key. createTable and dropTable build the table's SQL, and the
 * base AbstractDao calls bindValues when writing rows and readKey or readEntity when reading them.
 * Every method works on the same single column: cursor offset+0 and bind index 1. Because the key
 * is the stored text itself, no generated row id is copied back into the bean.
 */
package com.branebex.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.StringValueBean;
import app.db.schema.DaoSession2;
import app.util.strings.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHIP_LATELY_PAYMENT_METHOD_ID_BEAN".
 */
public class ShipLatelyPaymentMethodIdBeanDao extends AbstractDao<StringValueBean, String> {

    public static final String TABLENAME = "SHIP_LATELY_PAYMENT_METHOD_ID_BEAN";

    /**
     * Properties of the entity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, String type, flagged as primary key; the ordinal matches the offset+0 cursor
         * reads and bind index 1 used below.
         */
        public final static Property LatelyPaymentMethodId = new Property(0, String.class, "latelyPaymentMethodId", true, "LATELY_PAYMENT_METHOD_ID");
    }


    public ShipLatelyPaymentMethodIdBeanDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The flag only decides whether the IF NOT EXISTS clause is included; with true, SQLite
        // leaves an existing table as it is instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringUtils.execSqlConcat("CREATE TABLE ", constraint,
        "\"SHIP_LATELY_PAYMENT_METHOD_ID_BEAN\" (" +
                "\"LATELY_PAYMENT_METHOD_ID\" TEXT PRIMARY KEY NOT NULL );", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder builder = StringUtils.newBuilderString("DROP TABLE ");
        StringUtils.appendAndExecSql(builder, ifExists ? "IF EXISTS " : "", "\"SHIP_LATELY_PAYMENT_METHOD_ID_BEAN\"", db);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, StringValueBean entity) {
        // A null value skips the bind, so clearing first matters: the parameter becomes NULL,
        // which the NOT NULL primary key rejects, rather than keeping the previous row's string on
        // a reused statement.
        stmt.clearBindings();
 
        String latelyPaymentMethodId = entity.value;
        if (latelyPaymentMethodId != null) {
            stmt.bindString(1, latelyPaymentMethodId);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, StringValueBean entity) {
        // Same binding as above, for the raw SQLiteStatement path.
        stmt.clearBindings();
 
        String latelyPaymentMethodId = entity.value;
        if (latelyPaymentMethodId != null) {
            stmt.bindString(1, latelyPaymentMethodId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StringValueBean readEntity(Cursor cursor, int offset) {
        StringValueBean entity = new StringValueBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // latelyPaymentMethodId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StringValueBean entity, int offset) {
        entity.value = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
     }
    
    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(StringValueBean entity, long rowId) {
        // rowId is ignored because the key is the bean's text, so the returned key is simply
        // entity.value.
        return entity.value;
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(StringValueBean entity) {
        if(entity != null) {
            return entity.value;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StringValueBean entity) {
        // Unlike getKey, this reads entity.value without a null check, so it needs a non-null
        // bean; a bean whose value is null counts as having no key.
        return entity.value != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
