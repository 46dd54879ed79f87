/*
 * Maps CheckPointEntity objects to rows of the CHECK_POINTS_BEAN SQLite table through greenDAO,
 * keyed by the string id column. Writes go through bindValues, which puts each field at its column
 * ordinal plus one. Reads go through readEntity, which takes the same fifteen columns back by
 * cursor offset, so the Properties ordinals, the CREATE TABLE column order, the bind indexes and
 * the read offsets must stay in step. The deep-load methods add a LEFT JOIN to the geo table so
 * one cursor row holds a check point followed by its GeoInfo columns, and loadCurrentDeep splits
 * that row at the check point column count. The two _query methods fetch check points by tracking
 * id with lazily built queries, and each call runs on a per-thread copy.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.courier.model.CheckPointEntity;
import app.tracking.model.GeoInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class CheckPointsBeanDao extends AbstractDao<CheckPointEntity, String> {

    /**
     * The same table name appears quoted in createTable and dropTable and in the FROM clause of
     * getSelectDeep, so a rename must change all of them together.
     */
    public static final String TABLENAME = "CHECK_POINTS_BEAN";

    /**
     * Caches the SELECT and JOIN prefix built on the first getSelectDeep call and reused by every
     * later deep query.
     */
    private String selectDeep;

    /**
     * Each ordinal is the column's position in the table and the cursor offset readEntity uses,
     * and the bind index in bindValues is the ordinal plus one; for example Zip has ordinal 12 and
     * is bound at index 13.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property TrackingId = new Property(1, String.class, "trackingId", false, "TRACKING_ID");
        public final static Property Slug = new Property(2, String.class, "slug", false, "SLUG");
        public final static Property City = new Property(3, String.class, "city", false, "CITY");
        public final static Property Location = new Property(4, String.class, "location", false, "LOCATION");
        public final static Property CountryName = new Property(5, String.class, "countryName", false, "COUNTRY_NAME");
        public final static Property Message = new Property(6, String.class, "message", false, "MESSAGE");
        public final static Property CountryIso3 = new Property(7, String.class, "countryIso3", false, "COUNTRY_ISO3");
        public final static Property Tag = new Property(8, String.class, "tag", false, "TAG");
        public final static Property SubTag = new Property(9, String.class, "subTag", false, "SUB_TAG");
        public final static Property CheckpointTime = new Property(10, String.class, "checkpointTime", false, "CHECKPOINT_TIME");
        public final static Property State = new Property(11, String.class, "state", false, "STATE");
        public final static Property Zip = new Property(12, String.class, "zip", false, "ZIP");
        /**
         * The field is a primitive int, so the column is NOT NULL and is always bound, never left
         * NULL.
         */
        public final static Property DeliveryTime = new Property(13, int.class, "deliveryTime", false, "DELIVERY_TIME");
        /**
         * The flag is stored as INTEGER 1 or 0 and read back as true for any non-zero value.
         */
        public final static Property IsStoppedUpdate = new Property(14, boolean.class, "isStoppedUpdate", false, "IS_STOPPED_UPDATE");
    }

    /**
     * This stays null when the one-argument constructor is used; attachEntity hands it to each
     * entity, and the deep queries reach the geo DAO through it.
     */
    private DaoSession daoSession;

    /**
     * The query is built once on first use and shared, and each call takes a thread-bound copy
     * through forCurrentThread before it sets its parameter.
     */
    private Query<CheckPointEntity> shipmentDetailBean_CheckPointsQuery;
    private Query<CheckPointEntity> trackingV2Bean_CheckPointsQuery;

    public CheckPointsBeanDao(DaoConfig config) {
        super(config);
    }

    public CheckPointsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Hands the session to the attached entity. */
    @Override
    public final void attachEntity(CheckPointEntity entity) {
        super.attachEntity(entity);
        DaoSession session = this.daoSession;
        // The session is assigned even when it is null, so an entity attached through a
        // session-less DAO ends up with a null session.
        entity.daoSession = session;
        if (session != null) {
            session.getCheckPointsBeanDao();
        }
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating the table again on a database that already has it does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_POINTS_BEAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TRACKING_ID\" TEXT," + // 1: trackingId
                "\"SLUG\" TEXT," + // 2: slug
                "\"CITY\" TEXT," + // 3: city
                "\"LOCATION\" TEXT," + // 4: location
                "\"COUNTRY_NAME\" TEXT," + // 5: countryName
                "\"MESSAGE\" TEXT," + // 6: message
                "\"COUNTRY_ISO3\" TEXT," + // 7: countryIso3
                "\"TAG\" TEXT," + // 8: tag
                "\"SUB_TAG\" TEXT," + // 9: subTag
                "\"CHECKPOINT_TIME\" TEXT," + // 10: checkpointTime
                "\"STATE\" TEXT," + // 11: state
                "\"ZIP\" TEXT," + // 12: zip
                "\"DELIVERY_TIME\" INTEGER NOT NULL ," + // 13: deliveryTime
                "\"IS_STOPPED_UPDATE\" INTEGER NOT NULL );"); // 14: isStoppedUpdate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK_POINTS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CheckPointEntity entity) {
        // clearBindings first resets every index to NULL, so a null string field that is skipped
        // below leaves its column NULL rather than keeping the previous entity's value from a
        // reused statement.
        stmt.clearBindings();
 
        String id = entity.id;
        if (id != null) {
            // A null id is left unbound, and the NOT NULL primary key then rejects the row at
            // insert time.
            stmt.bindString(1, id);
        }
 
        String trackingId = entity.trackingId;
        if (trackingId != null) {
            stmt.bindString(2, trackingId);
        }
 
        String slug = entity.slug;
        if (slug != null) {
            stmt.bindString(3, slug);
        }
 
        String city = entity.city;
        if (city != null) {
            stmt.bindString(4, city);
        }
 
        String location = entity.location;
        if (location != null) {
            stmt.bindString(5, location);
        }
 
        String countryName = entity.countryName;
        if (countryName != null) {
            stmt.bindString(6, countryName);
        }
 
        String message = entity.message;
        if (message != null) {
            stmt.bindString(7, message);
        }
 
        String countryIso3 = entity.countryIso3;
        if (countryIso3 != null) {
            stmt.bindString(8, countryIso3);
        }
 
        String tag = entity.tag;
        if (tag != null) {
            stmt.bindString(9, tag);
        }
 
        String subTag = entity.subTag;
        if (subTag != null) {
            stmt.bindString(10, subTag);
        }
 
        String checkpointTime = entity.checkpointTime;
        if (checkpointTime != null) {
            stmt.bindString(11, checkpointTime);
        }
 
        String state = entity.state;
        if (state != null) {
            stmt.bindString(12, state);
        }
 
        String zip = entity.zip;
        if (zip != null) {
            stmt.bindString(13, zip);
        }
        // deliveryTime widens from int to long, and the boolean becomes 1 or 0.
        stmt.bindLong(14, entity.deliveryTime);
        stmt.bindLong(15, entity.isStoppedUpdate ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CheckPointEntity entity) {
        // This overload uses the same binding order as the DatabaseStatement overload above, so
        // both must change together.
        stmt.clearBindings();
 
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String trackingId = entity.trackingId;
        if (trackingId != null) {
            stmt.bindString(2, trackingId);
        }
 
        String slug = entity.slug;
        if (slug != null) {
            stmt.bindString(3, slug);
        }
 
        String city = entity.city;
        if (city != null) {
            stmt.bindString(4, city);
        }
 
        String location = entity.location;
        if (location != null) {
            stmt.bindString(5, location);
        }
 
        String countryName = entity.countryName;
        if (countryName != null) {
            stmt.bindString(6, countryName);
        }
 
        String message = entity.message;
        if (message != null) {
            stmt.bindString(7, message);
        }
 
        String countryIso3 = entity.countryIso3;
        if (countryIso3 != null) {
            stmt.bindString(8, countryIso3);
        }
 
        String tag = entity.tag;
        if (tag != null) {
            stmt.bindString(9, tag);
        }
 
        String subTag = entity.subTag;
        if (subTag != null) {
            stmt.bindString(10, subTag);
        }
 
        String checkpointTime = entity.checkpointTime;
        if (checkpointTime != null) {
            stmt.bindString(11, checkpointTime);
        }
 
        String state = entity.state;
        if (state != null) {
            stmt.bindString(12, state);
        }
 
        String zip = entity.zip;
        if (zip != null) {
            stmt.bindString(13, zip);
        }
        stmt.bindLong(14, entity.deliveryTime);
        stmt.bindLong(15, entity.isStoppedUpdate ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The id is the first column at the given offset, both in a plain query and in the deep
        // join, where the check point columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public CheckPointEntity readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's parameter order, which matches column ordinals 0
        // to 14, so adding a column means changing this call, createTable and both bindValues
        // together.
        CheckPointEntity entity = new CheckPointEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // trackingId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // slug
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // city
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // location
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // countryName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // message
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // countryIso3
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tag
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // subTag
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // checkpointTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // state
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // zip
            cursor.getInt(offset + 13), // deliveryTime
            cursor.getShort(offset + 14) != 0 // isStoppedUpdate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CheckPointEntity entity, int offset) {
        // Overwrites every field of an existing entity in place, including id, using the same
        // offsets as the constructing overload.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.trackingId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.slug = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.city = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.location = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.countryName = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.message = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.countryIso3 = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.tag = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.subTag = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.checkpointTime = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.state = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.zip = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.deliveryTime = cursor.getInt(offset + 13);
        entity.isStoppedUpdate = cursor.getShort(offset + 14) != 0;
     }
    
    @Override
    public final String updateKeyAfterInsert(CheckPointEntity entity, long rowId) {
        // The key is the caller-supplied string id, so the SQLite rowId is ignored and the entity
        // is left unchanged.
        return entity.id;
    }
    
    @Override
    public String getKey(CheckPointEntity entity) {
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CheckPointEntity entity) {
        // Only a null id counts as missing, so an empty string still counts as a key.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "checkPoints" to-many relationship of ShipmentDetailBean. */
    public List<CheckPointEntity> _queryShipmentDetailBean_CheckPoints(String trackingId) {
        // The lock covers only the lazy construction; listing runs outside it on a thread-bound
        // copy of the query.
        synchronized (this) {
            if (shipmentDetailBean_CheckPointsQuery == null) {
                QueryBuilder<CheckPointEntity> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0, and the real tracking id is set on each
                // call below; a null trackingId then matches no row, because SQL equality with
                // NULL is never true.
                queryBuilder.where(Properties.TrackingId.eq(null));
                shipmentDetailBean_CheckPointsQuery = queryBuilder.build();
            }
        }
        Query<CheckPointEntity> query = shipmentDetailBean_CheckPointsQuery.forCurrentThread();
        query.setParameter(0, trackingId);
        return query.list();
    }

    /** Internal query to resolve the "checkPoints" to-many relationship of TrackingV2Bean. */
    public List<CheckPointEntity> _queryTrackingV2Bean_CheckPoints(String trackingId) {
        // Built the same way as the shipment-detail query but cached in its own field.
        synchronized (this) {
            if (trackingV2Bean_CheckPointsQuery == null) {
                QueryBuilder<CheckPointEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.TrackingId.eq(null));
                trackingV2Bean_CheckPointsQuery = queryBuilder.build();
            }
        }
        Query<CheckPointEntity> query = trackingV2Bean_CheckPointsQuery.forCurrentThread();
        query.setParameter(0, trackingId);
        return query.list();
    }

    /** Internal use only: string builder for the "deep" SELECT query. */
    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // The T columns come first, so the entity occupies offsets 0 to 14 and the T0 geo
            // columns start at offset 15, which loadCurrentDeep relies on.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getGeoBeanDao().getAllColumns());
            builder.append(" FROM CHECK_POINTS_BEAN T");
            // The LEFT JOIN keeps check points that have no geo row and gives them NULL geo
            // columns; a check point with two geo rows yields two result rows.
            builder.append(" LEFT JOIN GEO_BEAN T0 ON T.\"ID\"=T0.\"CHECK_POINT_ID\"");
            // The trailing space lets callers append a WHERE clause or other text directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    /** Internal use only: read entity with its relations (to-one, to-many) from a Cursor. */
    public CheckPointEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // lock tells loadCurrent whether to take the identity scope lock itself;
        // loadAllDeepFromCursor passes false because it already holds that lock.
        CheckPointEntity entity = loadCurrent(cursor, 0, lock);
        // This is the offset of the first geo column, 15 here because the entity has 15 columns.
        int offset = getAllColumns().length;

        // A check point without a joined geo row yields a null geoInfo, and the code below
        // handles that case.
        GeoInfo geoInfo = loadCurrentOther(daoSession.getGeoBeanDao(), cursor, offset);
        // Both geo fields are set while holding the entity's monitor, so a thread that locks the
        // same cached instance sees them updated together.
        synchronized (entity) {
            entity.geoInfo = geoInfo;
            // geoId copies the joined row's CHECK_POINT_ID, which the join condition makes equal
            // to this entity's id, or null when no geo row matched.
            String geoKey = geoInfo == null ? null : geoInfo.checkPointId;
            entity.geoId = geoKey;
            return entity;
        }
    }

    /** Internal use only: read all entities with its relations (to-one, to-many) from a cursor. */
    public List<CheckPointEntity> loadAllDeepFromCursor(Cursor cursor) {
        // Sizing the list to getCount avoids regrowth; an empty cursor fails moveToFirst and
        // returns the empty list without touching the identity scope.
        int count = cursor.getCount();
        List<CheckPointEntity> list = new ArrayList<CheckPointEntity>(count);
        
        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole loop, with room reserved for count entries,
            // instead of once per row.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking runs in finally, so an exception while reading a row does not leave
                // the identity scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    public CheckPointEntity loadDeep(String key) {
        // Requires exactly one primary key column, which the single-element key array below
        // depends on.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the primary key equality with a ? placeholder on the T alias, so the key is
        // bound as an argument rather than spliced into the SQL.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row returns null, while more than one row, as when two geo rows share this id,
            // throws instead of picking one.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes true because this path holds no identity scope lock of its own.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed in finally, so it is released on the null return, on a normal
            // return and when the exception above is thrown.
            cursor.close();
        }
    }

    public List<CheckPointEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // The cursor is closed whether reading succeeds or throws, so callers must not use it
            // afterwards.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CheckPointEntity> queryDeep(String where, String... selectionArg) {
        // The where text is appended straight after the join's trailing space, so it must begin
        // with its own keyword such as WHERE and use the T and T0 aliases, and selectionArg fills
        // its ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
