/*
 * Connects OldCourier objects to rows of the courier table for greenDAO: an auto-incremented
 * courier_id key followed by five nullable TEXT columns. createTable and dropTable build the
 * schema statements. The bindValues overloads write the entity's id and five string fields into
 * statement parameters 1 to 6, skipping null strings so those columns stay NULL. The readEntity
 * methods read the same six columns back and turn NULL into Java null.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.courier.model.OldCourier;
import app.util.strings.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "courier".
*/
public class OldCourierBeanDao extends AbstractDao<OldCourier, Long> {

    /**
     * Lower-case table name, quoted as "courier" in the schema statements below.
     */
    public static final String TABLENAME = "courier";

    /**
     * Properties of entity OldCourier.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named courier_id. Ordinals 0 to 5 give each column's cursor offset,
         * counted from the entity's first column.
         */
        public final static Property Courier_id = new Property(0, long.class, "courier_id", true, "courier_id");
        public final static Property Slug = new Property(1, String.class, "slug", false, "SLUG");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property Web_url = new Property(4, String.class, "web_url", false, "WEB_URL");
        public final static Property Default_language = new Property(5, String.class, "default_language", false, "DEFAULT_LANGUAGE");
    }


    public OldCourierBeanDao(DaoConfig config) {
        super(config);
    }
    
    public OldCourierBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True adds IF NOT EXISTS, so creating an already present courier table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column after the key is nullable TEXT, so any string field of the entity may be
        // stored as NULL.
        StringUtils.execSqlConcat("CREATE TABLE ", constraint, "\"courier\" (" + //
                "\"courier_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: courier_id
                "\"SLUG\" TEXT," + // 1: slug
                "\"NAME\" TEXT," + // 2: name
                "\"PHONE\" TEXT," + // 3: phone
                "\"WEB_URL\" TEXT," + // 4: web_url
                "\"DEFAULT_LANGUAGE\" TEXT);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the courier table does not exist.
        StringUtils.appendAndExecSql(StringUtils.newBuilderString("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"courier\"", db);
    }

    /**
     * Binds the id and five strings to parameters 1 to 6. The SQLiteStatement overload below must
     * mirror this exactly.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, OldCourier entity) {
        // Clearing the previous bindings is what turns each skipped null string into NULL instead
        // of the last entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
 
        // A null string leaves its parameter unbound, so its column gets NULL; for example, a
        // courier with no phone binds nothing to parameter 4.
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String website = entity.website;
        if (website != null) {
            stmt.bindString(3, website);
        }
 
        String phone = entity.phone;
        if (phone != null) {
            stmt.bindString(4, phone);
        }
 
        String logoUrl = entity.logoUrl;
        if (logoUrl != null) {
            stmt.bindString(5, logoUrl);
        }
 
        String color = entity.color;
        if (color != null) {
            stmt.bindString(6, color);
        }
    }

    /**
     * Same steps as the DatabaseStatement overload above, applied to a raw SQLiteStatement.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, OldCourier entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String website = entity.website;
        if (website != null) {
            stmt.bindString(3, website);
        }
 
        String phone = entity.phone;
        if (phone != null) {
            stmt.bindString(4, phone);
        }
 
        String logoUrl = entity.logoUrl;
        if (logoUrl != null) {
            stmt.bindString(5, logoUrl);
        }
 
        String color = entity.color;
        if (color != null) {
            stmt.bindString(6, color);
        }
    }

    /**
     * The key is in the first column of this entity's block, at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OldCourier readEntity(Cursor cursor, int offset) {
        // Each text column is tested with isNull before getString, so a stored NULL reaches the
        // constructor as null.
        OldCourier entity = new OldCourier( //
            cursor.getLong(offset + 0), // courier_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // slug
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // web_url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // default_language
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OldCourier entity, int offset) {
        // Refills an existing instance from offsets 0 to 5, with the same null handling as the
        // constructor path above.
        entity.id = cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.website = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.phone = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.logoUrl = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.color = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(OldCourier entity, long rowId) {
        // Copies the row id assigned on insert into entity.id and returns it as the key.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OldCourier entity) {
        // A null entity yields a null key; otherwise entity.id is returned as a Long.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(OldCourier entity) {
        // Always throws UnsupportedOperationException for any argument.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // True lets the base class refill existing OldCourier instances in place through the
        // three-argument readEntity.
        return true;
    }
    
}
