/*
 * Maps ShipAddress objects to rows of the SHIP_CITY_BEAN SQLite table for greenDAO, whose
 * AbstractDao calls the methods here. Properties fixes each field's column position, createTable
 * and dropTable manage the schema, the two bindValues methods copy an entity into statement
 * parameters for writes, and the readEntity methods build or refill an entity from a cursor row.
 * The Properties positions, the CREATE TABLE column order, the bind indexes and the cursor offsets
 * must all agree, with each bind index one higher than its column position. The Long id is the
 * key; a null id lets SQLite assign one on insert, and updateKeyAfterInsert writes it back to the
 * entity.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.shipping.bean.ShipAddress;
import app.util.strings.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ShipCityBeanDao extends AbstractDao<ShipAddress, Long> {

    /**
     * Both the CREATE and DROP statements use this name, so changing it points the DAO at a
     * different table.
     */
    public static final String TABLENAME = "SHIP_CITY_BEAN";

    /**
     * Properties of the entity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key maps to column _id at position 0, which is why readKey and readEntity read the
         * id at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property City = new Property(1, String.class, "city", false, "CITY");
        public final static Property CompanyName = new Property(2, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property ContactName = new Property(3, String.class, "contactName", false, "CONTACT_NAME");
        public final static Property Country = new Property(4, String.class, "country", false, "COUNTRY");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        public final static Property Phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property PostalCode = new Property(7, String.class, "postalCode", false, "POSTAL_CODE");
        public final static Property State = new Property(8, String.class, "state", false, "STATE");
        /**
         * Street1 is last at position 9, so it binds at index 10 and is read at offset + 9; a new
         * column would take position 10 and must be added in the same place in every method below.
         */
        public final static Property Street1 = new Property(9, String.class, "street1", false, "STREET1");
    }


    public ShipCityBeanDao(DaoConfig config) {
        super(config);
    }

    public ShipCityBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Column order here must match the Properties positions. With ifNotExists true the
        // statement gains IF NOT EXISTS, so running it against an existing table does nothing
        // instead of failing. AUTOINCREMENT on _id makes SQLite give an inserted row with a NULL
        // id a new id that is not reused from deleted rows.
        StringUtils.execSqlConcat("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "", "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CITY\" TEXT," + // 1: city
                "\"COMPANY_NAME\" TEXT," + // 2: companyName
                "\"CONTACT_NAME\" TEXT," + // 3: contactName
                "\"COUNTRY\" TEXT," + // 4: country
                "\"EMAIL\" TEXT," + // 5: email
                "\"PHONE\" TEXT," + // 6: phone
                "\"POSTAL_CODE\" TEXT," + // 7: postalCode
                "\"STATE\" TEXT," + // 8: state
                "\"STREET1\" TEXT" + ");", db);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement gains IF EXISTS, so dropping a table that is not there
        // is not an error.
        StringUtils.appendAndExecSql(StringUtils.newBuilderString("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"" + TABLENAME + "\"", db);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ShipAddress entity) {
        // Clearing first resets every parameter to NULL, so a null field skipped below is written
        // as NULL instead of keeping the value bound for the previous entity when the statement is
        // reused.
        stmt.clearBindings();

        Long id = entity.id;
        // A null id is left unbound, so the insert sends NULL for _id and SQLite picks the id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String city = entity.city;
        if (city != null) {
            // Bind indexes are 1-based: city, at column position 1, binds at index 2.
            stmt.bindString(2, city);
        }

        String companyName = entity.companyName;
        if (companyName != null) {
            stmt.bindString(3, companyName);
        }

        String contactName = entity.contactName;
        if (contactName != null) {
            stmt.bindString(4, contactName);
        }

        String country = entity.country;
        if (country != null) {
            stmt.bindString(5, country);
        }

        String email = entity.email;
        if (email != null) {
            stmt.bindString(6, email);
        }

        String phone = entity.phone;
        if (phone != null) {
            stmt.bindString(7, phone);
        }

        String postalCode = entity.postalCode;
        if (postalCode != null) {
            stmt.bindString(8, postalCode);
        }

        String state = entity.state;
        if (state != null) {
            stmt.bindString(9, state);
        }

        String street1 = entity.street1;
        if (street1 != null) {
            stmt.bindString(10, street1);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, 0 for a plain query of this
        // table; checking isNull first keeps a NULL _id as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    /** @inheritdoc */
    @Override
    public ShipAddress readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow the column positions; for example with offset 3, city
        // is read from cursor column 4 and street1 from column 12.
        ShipAddress entity = new ShipAddress( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // city
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // companyName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contactName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // country
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // postalCode
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // state
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // street1
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShipAddress entity, int offset) {
        // Refills an existing entity in place, overwriting every field, so a NULL column sets that
        // field back to null.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.city = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.companyName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.contactName = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.country = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.email = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.phone = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.postalCode = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.state = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.street1 = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }

    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ShipAddress entity, long rowId) {
        // Stores the row id SQLite assigned, so the entity now carries its key; the same value is
        // returned as that key.
        entity.id = rowId;
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ShipAddress entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ShipAddress entity) {
        // An entity whose id is still null has no key yet, as before its first insert.
        return entity.id != null;
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ShipAddress entity) {
        // Same binding as the SQLiteStatement version but through greenDAO's Database statement
        // wrapper; the two must change together to keep the same indexes.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String city = entity.city;
        if (city != null) {
            stmt.bindString(2, city);
        }

        String companyName = entity.companyName;
        if (companyName != null) {
            stmt.bindString(3, companyName);
        }

        String contactName = entity.contactName;
        if (contactName != null) {
            stmt.bindString(4, contactName);
        }

        String country = entity.country;
        if (country != null) {
            stmt.bindString(5, country);
        }

        String email = entity.email;
        if (email != null) {
            stmt.bindString(6, email);
        }

        String phone = entity.phone;
        if (phone != null) {
            stmt.bindString(7, phone);
        }

        String postalCode = entity.postalCode;
        if (postalCode != null) {
            stmt.bindString(8, postalCode);
        }

        String state = entity.state;
        if (state != null) {
            stmt.bindString(9, state);
        }

        String street1 = entity.street1;
        if (street1 != null) {
            stmt.bindString(10, street1);
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Marks ShipAddress as updateable; both the in-place readEntity and updateKeyAfterInsert
        // assign to its fields.
        return true;
    }


}
