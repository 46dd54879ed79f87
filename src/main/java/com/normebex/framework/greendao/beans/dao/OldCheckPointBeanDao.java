/*
 * Maps OldCheckPointBean objects to rows of the checkpoint table for greenDAO: an auto-incremented
 * checkpoint_id key, two NOT NULL integer time columns and nine nullable TEXT columns. The static
 * createTable and dropTable build the schema statements. The bindValues overloads copy an entity's
 * fields into a prepared statement, and the readEntity methods build or refill an entity from a
 * cursor row. Null strings pass as SQL NULL in both directions: bindValues leaves their parameter
 * unbound after clearing, and readEntity checks isNull before getString. Properties ordinal n is
 * cursor offset n and bind parameter n + 1 throughout.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.courier.model.OldCheckPointBean;
import app.util.strings.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "checkpoint".
*/
public class OldCheckPointBeanDao extends AbstractDao<OldCheckPointBean, Long> {

    /**
     * Lower-case table name, matching the quoted "checkpoint" in createTable and dropTable.
     */
    public static final String TABLENAME = "checkpoint";

    /**
     * Properties of entity OldCheckPointBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named checkpoint_id rather than the "_id" used by NOTIFICATION_BEAN.
         * Ordinals 0 to 11 follow the CREATE TABLE column order.
         */
        public final static Property Checkpoint_id = new Property(0, long.class, "checkpoint_id", true, "checkpoint_id");
        /**
         * String properties such as this one map to nullable TEXT columns, so they may hold null.
         */
        public final static Property Mongo_id = new Property(1, String.class, "mongo_id", false, "MONGO_ID");
        /**
         * Created_at and Checkpoint_time are Java ints stored in NOT NULL INTEGER columns, so they
         * never read back as null.
         */
        public final static Property Created_at = new Property(2, int.class, "created_at", false, "CREATED_AT");
        public final static Property Checkpoint_time = new Property(3, int.class, "checkpoint_time", false, "CHECKPOINT_TIME");
        public final static Property Tag = new Property(4, String.class, "tag", false, "TAG");
        public final static Property Country_name = new Property(5, String.class, "country_name", false, "COUNTRY_NAME");
        public final static Property City = new Property(6, String.class, "city", false, "CITY");
        public final static Property State = new Property(7, String.class, "state", false, "STATE");
        public final static Property Country_iso = new Property(8, String.class, "country_iso", false, "COUNTRY_ISO");
        public final static Property Zip = new Property(9, String.class, "zip", false, "ZIP");
        public final static Property Location = new Property(10, String.class, "location", false, "LOCATION");
        public final static Property Message = new Property(11, String.class, "message", false, "MESSAGE");
    }


    public OldCheckPointBeanDao(DaoConfig config) {
        super(config);
    }
    
    public OldCheckPointBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True inserts IF NOT EXISTS after CREATE TABLE, so running this against an existing table
        // does nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the key and the two time columns are NOT NULL. Every TEXT column accepts NULL,
        // which bindValues depends on when it leaves a null string unbound.
        StringUtils.execSqlConcat("CREATE TABLE ", constraint, "\"checkpoint\" (" + //
                "\"checkpoint_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: checkpoint_id
                "\"MONGO_ID\" TEXT," + // 1: mongo_id
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 2: created_at
                "\"CHECKPOINT_TIME\" INTEGER NOT NULL ," + // 3: checkpoint_time
                "\"TAG\" TEXT," + // 4: tag
                "\"COUNTRY_NAME\" TEXT," + // 5: country_name
                "\"CITY\" TEXT," + // 6: city
                "\"STATE\" TEXT," + // 7: state
                "\"COUNTRY_ISO\" TEXT," + // 8: country_iso
                "\"ZIP\" TEXT," + // 9: zip
                "\"LOCATION\" TEXT," + // 10: location
                "\"MESSAGE\" TEXT);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing checkpoint table does nothing rather than
        // raising an error.
        StringUtils.appendAndExecSql(StringUtils.newBuilderString("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"checkpoint\"", db);
    }

    /**
     * Writes an entity into a statement in column order. It must be kept identical to the
     * SQLiteStatement overload below.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, OldCheckPointBean entity) {
        // Clearing is what makes a skipped parameter NULL. Without it, a null tag would reuse the
        // tag bound for the previous entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
 
        // A null mongoId leaves parameter 2 unbound, so the MONGO_ID column is stored as NULL.
        String mongoId = entity.mongoId;
        if (mongoId != null) {
            stmt.bindString(2, mongoId);
        }
        // The int fields widen to long for bindLong; for example, a createdAt of 1500 binds 1500L
        // to parameter 3.
        stmt.bindLong(3, entity.createdAt);
        stmt.bindLong(4, entity.checkpointTime);
 
        // Each remaining string follows the same pattern: bound at its ordinal + 1 when non-null,
        // left NULL otherwise. For example, tag at ordinal 4 goes to parameter 5.
        String tag = entity.tag;
        if (tag != null) {
            stmt.bindString(5, tag);
        }
 
        String countryName = entity.countryName;
        if (countryName != null) {
            stmt.bindString(6, countryName);
        }
 
        String city = entity.city;
        if (city != null) {
            stmt.bindString(7, city);
        }
 
        String state = entity.state;
        if (state != null) {
            stmt.bindString(8, state);
        }
 
        String countryIso = entity.countryIso;
        if (countryIso != null) {
            stmt.bindString(9, countryIso);
        }
 
        String zip = entity.zip;
        if (zip != null) {
            stmt.bindString(10, zip);
        }
 
        String location = entity.location;
        if (location != null) {
            stmt.bindString(11, location);
        }
 
        String message = entity.message;
        if (message != null) {
            stmt.bindString(12, message);
        }
    }

    /**
     * Same steps as the DatabaseStatement overload above, applied to a raw SQLiteStatement; a
     * change to one must be made to both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, OldCheckPointBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
 
        String mongoId = entity.mongoId;
        if (mongoId != null) {
            stmt.bindString(2, mongoId);
        }
        stmt.bindLong(3, entity.createdAt);
        stmt.bindLong(4, entity.checkpointTime);
 
        String tag = entity.tag;
        if (tag != null) {
            stmt.bindString(5, tag);
        }
 
        String countryName = entity.countryName;
        if (countryName != null) {
            stmt.bindString(6, countryName);
        }
 
        String city = entity.city;
        if (city != null) {
            stmt.bindString(7, city);
        }
 
        String state = entity.state;
        if (state != null) {
            stmt.bindString(8, state);
        }
 
        String countryIso = entity.countryIso;
        if (countryIso != null) {
            stmt.bindString(9, countryIso);
        }
 
        String zip = entity.zip;
        if (zip != null) {
            stmt.bindString(10, zip);
        }
 
        String location = entity.location;
        if (location != null) {
            stmt.bindString(11, location);
        }
 
        String message = entity.message;
        if (message != null) {
            stmt.bindString(12, message);
        }
    }

    /**
     * Reads the key from the first column of this entity's block of cursor columns.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OldCheckPointBean readEntity(Cursor cursor, int offset) {
        // Each text column is checked with isNull first, so SQL NULL comes back as Java null
        // rather than being passed to getString. The two time columns use getInt to match their
        // int properties.
        OldCheckPointBean entity = new OldCheckPointBean( //
            cursor.getLong(offset + 0), // checkpoint_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mongo_id
            cursor.getInt(offset + 2), // created_at
            cursor.getInt(offset + 3), // checkpoint_time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // country_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // city
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // state
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // country_iso
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // zip
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // location
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // message
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OldCheckPointBean entity, int offset) {
        // Refills an existing instance using the same offsets and null checks as the constructor
        // path above, so the two must change together.
        entity.id = cursor.getLong(offset + 0);
        entity.mongoId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.createdAt = cursor.getInt(offset + 2);
        entity.checkpointTime = cursor.getInt(offset + 3);
        entity.tag = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.countryName = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.city = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.state = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.countryIso = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.zip = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.location = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.message = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(OldCheckPointBean entity, long rowId) {
        // Stores the generated row id in entity.id and returns it as the entity's key.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OldCheckPointBean entity) {
        // A null entity gives a null key; otherwise the id is returned boxed as a Long.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(OldCheckPointBean entity) {
        // Always throws UnsupportedOperationException for any argument.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // True lets the base class refill existing instances through the three-argument
        // readEntity.
        return true;
    }
    
}
