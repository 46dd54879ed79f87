/*
 * Maps the Location entity to the TRANSIT_ADDRESS_BEAN table for greenDAO, using the SQLite row id
 * held in cityId as the Long key. Writing goes through bindValues, which fills six statement slots
 * by position, and reading goes through readEntity, which takes six cursor columns from a given
 * offset, so both must keep the same column order as createTable and Properties. Null fields are
 * left unbound, so they are stored as SQL NULL and read back as null. TransitTimeBeanDao joins
 * this table twice and reads its column slices with this DAO.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.shipping.bean.Location;
import app.util.strings.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Entity is Location and key type is Long, and the key lives in Location.cityId.
 */
public class TransitAddressBeanDao extends AbstractDao<Location, Long> {

    public static final String TABLENAME = "TRANSIT_ADDRESS_BEAN";

    public TransitAddressBeanDao(DaoConfig config) {
        super(config);
    }

    public TransitAddressBeanDao(DaoConfig config, DaoSession session) {
        super(config, session);
    }

    /**
     * Creates the underlying database table.
     **/
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringUtils.execSqlConcat("CREATE TABLE ", constraint,
                "\"TRANSIT_ADDRESS_BEAN\" (" //
                        + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," // 0: cityId
                        + "\"TRACKING_ID\" TEXT," // 1: trackingId
                        + "\"COUNTRY_ID\" TEXT," // 2: countryId
                        + "\"COUNTRY_NAME\" TEXT," // 3: countryName
                        + "\"STATE_ID\" TEXT," // 4: stateId
                        + "\"STATE_NAME\" TEXT);", // 5: stateName
                db);
    }

    /**
     * Drops the underlying database table.
     **/
    public static void dropTable(Database db, boolean ifExists) {
        String constraint = ifExists ? "IF EXISTS " : "";
        StringUtils.appendAndExecSql(StringUtils.newBuilderString("DROP TABLE "), constraint,
                "\"TRANSIT_ADDRESS_BEAN\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Location entity) {
        stmt.clearBindings();
        Long cityId = entity.cityId;
        if (cityId != null) {
            stmt.bindLong(1, cityId);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        String country = entity.country;
        if (country != null) {
            stmt.bindString(3, country);
        }

        String state = entity.state;
        if (state != null) {
            stmt.bindString(4, state);
        }

        String postalCode = entity.postalCode;
        if (postalCode != null) {
            stmt.bindString(5, postalCode);
        }

        String street = entity.street;
        if (street != null) {
            stmt.bindString(6, street);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Location entity) {
        stmt.clearBindings();
        Long id = entity.cityId;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        String country = entity.country;
        if (country != null) {
            stmt.bindString(3, country);
        }

        String state = entity.state;
        if (state != null) {
            stmt.bindString(4, state);
        }

        String postalCode = entity.postalCode;
        if (postalCode != null) {
            stmt.bindString(5, postalCode);
        }

        String street = entity.street;
        if (street != null) {
            stmt.bindString(6, street);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(0 + offset) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Location readEntity(Cursor cursor, int offset) {
        Location entity = new Location( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),//Pk
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // trackingId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // countryId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // countryName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // stateId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // stateName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Location entity, int offset) {
        entity.cityId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.country = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.state = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.postalCode = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.street = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
    }

    @Override
    public final Long updateKeyAfterInsert(Location entity, long rowId) {
        entity.cityId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Location entity) {
        if (entity != null) {
            return entity.cityId;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Location entity) {
        return entity.cityId != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Ordinals 0 to 5 match the cursor positions used by readEntity. Only Id is marked as the
     * primary key, and it maps to the "_id" column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TrackingId = new Property(1, String.class, "trackingId", false, "TRACKING_ID");
        public final static Property CountryId = new Property(2, String.class, "countryId", false, "COUNTRY_ID");
        public final static Property CountryName = new Property(3, String.class, "countryName", false, "COUNTRY_NAME");
        public final static Property StateId = new Property(4, String.class, "stateId", false, "STATE_ID");
        public final static Property StateName = new Property(5, String.class, "stateName", false, "STATE_NAME");
    }

}
