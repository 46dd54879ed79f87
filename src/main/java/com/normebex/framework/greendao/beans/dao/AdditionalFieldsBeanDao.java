/*
 * Maps AdditionalFieldsBean objects to rows of the ADDITIONAL_FIELDS_BEAN SQLite table for
 * greenDAO, storing all ten fields as TEXT columns with id as the string primary key. createTable
 * and dropTable manage the schema. greenDAO's AbstractDao calls bindValues to fill insert and
 * update statements, and calls readKey or either readEntity to rebuild keys and objects from query
 * cursors. Every method relies on one shared column order. The Property ordinal, the position in
 * CREATE TABLE, the cursor offset and the bind index minus one must all agree, so adding, removing
 * or reordering a field means changing each place together.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.shipping.bean.AdditionalFieldsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AdditionalFieldsBeanDao extends AbstractDao<AdditionalFieldsBean, String> {

    public static final String TABLENAME = "ADDITIONAL_FIELDS_BEAN";

    //// Properties
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark this property as the primary key. The last argument is
         * the SQL column name, which must match the one used in createTable.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property FeedId = new Property(1, String.class, "feedId", false, "FEED_ID");
        public final static Property TrackingId = new Property(2, String.class, "trackingId", false, "TRACKING_ID");
        public final static Property TrackingPostalCode = new Property(3, String.class, "trackingPostalCode", false, "TRACKING_POSTAL_CODE");
        public final static Property TrackingShipDate = new Property(4, String.class, "trackingShipDate", false, "TRACKING_SHIP_DATE");
        public final static Property TrackingAccountNumber = new Property(5, String.class, "trackingAccountNumber", false, "TRACKING_ACCOUNT_NUMBER");
        public final static Property TrackingKey = new Property(6, String.class, "trackingKey", false, "TRACKING_KEY");
        public final static Property TrackingOriginCountry = new Property(7, String.class, "trackingOriginCountry", false, "TRACKING_ORIGIN_COUNTRY");
        public final static Property TrackingDestinationCountry = new Property(8, String.class, "trackingDestinationCountry", false, "TRACKING_DESTINATION_COUNTRY");
        public final static Property TrackingState = new Property(9, String.class, "trackingState", false, "TRACKING_STATE");
    }


    public AdditionalFieldsBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session-taking form links the DAO to the DaoSession passed in. The single-argument form
     * leaves it without one.
     */
    public AdditionalFieldsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so calling
        // it again on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID is NOT NULL, so every other field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ADDITIONAL_FIELDS_BEAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"FEED_ID\" TEXT," + // 1: feedId
                "\"TRACKING_ID\" TEXT," + // 2: trackingId
                "\"TRACKING_POSTAL_CODE\" TEXT," + // 3: trackingPostalCode
                "\"TRACKING_SHIP_DATE\" TEXT," + // 4: trackingShipDate
                "\"TRACKING_ACCOUNT_NUMBER\" TEXT," + // 5: trackingAccountNumber
                "\"TRACKING_KEY\" TEXT," + // 6: trackingKey
                "\"TRACKING_ORIGIN_COUNTRY\" TEXT," + // 7: trackingOriginCountry
                "\"TRACKING_DESTINATION_COUNTRY\" TEXT," + // 8: trackingDestinationCountry
                "\"TRACKING_STATE\" TEXT);"); // 9: trackingState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error rather than
        // being ignored.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDITIONAL_FIELDS_BEAN\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AdditionalFieldsBean entity) {
        // Null fields are skipped below rather than bound explicitly. Clearing first makes them
        // NULL; without it, a reused statement would keep the previous entity's values in those
        // slots.
        stmt.clearBindings();

        // Bind indices are 1-based while Property ordinals are 0-based, so each field binds at its
        // ordinal plus one. For example, trackingPostalCode has ordinal 3 and goes to parameter 4.
        // A null id leaves parameter 1 NULL, which the NOT NULL primary key rejects.
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String feedId = entity.feedId;
        if (feedId != null) {
            stmt.bindString(2, feedId);
        }
 
        String trackingId = entity.trackingId;
        if (trackingId != null) {
            stmt.bindString(3, trackingId);
        }
 
        String trackingPostalCode = entity.trackingPostalCode;
        if (trackingPostalCode != null) {
            stmt.bindString(4, trackingPostalCode);
        }
 
        String trackingShipDate = entity.trackingShipDate;
        if (trackingShipDate != null) {
            stmt.bindString(5, trackingShipDate);
        }
 
        String trackingAccountNumber = entity.trackingAccountNumber;
        if (trackingAccountNumber != null) {
            stmt.bindString(6, trackingAccountNumber);
        }
 
        String trackingKey = entity.trackingKey;
        if (trackingKey != null) {
            stmt.bindString(7, trackingKey);
        }
 
        String trackingOriginCountry = entity.trackingOriginCountry;
        if (trackingOriginCountry != null) {
            stmt.bindString(8, trackingOriginCountry);
        }
 
        String trackingDestinationCountry = entity.trackingDestinationCountry;
        if (trackingDestinationCountry != null) {
            stmt.bindString(9, trackingDestinationCountry);
        }
 
        String trackingState = entity.trackingState;
        if (trackingState != null) {
            stmt.bindString(10, trackingState);
        }
    }

    /**
     * Performs the same bindings as the DatabaseStatement overload, but on a raw Android
     * SQLiteStatement. The two bodies must stay identical so that both paths write the same row.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AdditionalFieldsBean entity) {
        stmt.clearBindings();
 
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String feedId = entity.feedId;
        if (feedId != null) {
            stmt.bindString(2, feedId);
        }
 
        String trackingId = entity.trackingId;
        if (trackingId != null) {
            stmt.bindString(3, trackingId);
        }
 
        String trackingPostalCode = entity.trackingPostalCode;
        if (trackingPostalCode != null) {
            stmt.bindString(4, trackingPostalCode);
        }
 
        String trackingShipDate = entity.trackingShipDate;
        if (trackingShipDate != null) {
            stmt.bindString(5, trackingShipDate);
        }
 
        String trackingAccountNumber = entity.trackingAccountNumber;
        if (trackingAccountNumber != null) {
            stmt.bindString(6, trackingAccountNumber);
        }
 
        String trackingKey = entity.trackingKey;
        if (trackingKey != null) {
            stmt.bindString(7, trackingKey);
        }
 
        String trackingOriginCountry = entity.trackingOriginCountry;
        if (trackingOriginCountry != null) {
            stmt.bindString(8, trackingOriginCountry);
        }
 
        String trackingDestinationCountry = entity.trackingDestinationCountry;
        if (trackingDestinationCountry != null) {
            stmt.bindString(9, trackingDestinationCountry);
        }
 
        String trackingState = entity.trackingState;
        if (trackingState != null) {
            stmt.bindString(10, trackingState);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, so it is nonzero when the row
        // starts after other columns. The key always sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
    @Override
    public AdditionalFieldsBean readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before getString, so an SQL NULL becomes a Java null.
        // The arguments are positional and must line up with the AdditionalFieldsBean
        // constructor's parameter order.
        AdditionalFieldsBean entity = new AdditionalFieldsBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // feedId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // trackingId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // trackingPostalCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // trackingShipDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // trackingAccountNumber
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // trackingKey
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // trackingOriginCountry
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // trackingDestinationCountry
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // trackingState
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AdditionalFieldsBean entity, int offset) {
        // Refills an existing object in place instead of allocating one. Every field is
        // overwritten, including with null for NULL columns, so nothing from the object's earlier
        // state survives.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.feedId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.trackingId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.trackingPostalCode = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.trackingShipDate = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.trackingAccountNumber = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.trackingKey = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.trackingOriginCountry = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.trackingDestinationCountry = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.trackingState = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
     }
    
    @Override
    public final String updateKeyAfterInsert(AdditionalFieldsBean entity, long rowId) {
        // The key is the id the entity already carries, so rowId, SQLite's internal row number, is
        // ignored and the entity is left unchanged.
        return entity.id;
    }
    
    @Override
    public String getKey(AdditionalFieldsBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AdditionalFieldsBean entity) {
        // Only null is checked, so any non-null id counts as a key, whether or not a row with it
        // exists yet.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO treat loaded entities as changeable and write them back
        // through update.
        return true;
    }

}
