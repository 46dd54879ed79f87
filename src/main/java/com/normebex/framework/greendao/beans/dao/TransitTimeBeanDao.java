/*
 * Maps TransitTime to TRANSIT_TIME_BEAN with the text transitType as its key, and loads it
 * together with its two linked Location rows. bindValues and readEntity move six columns by
 * position: two non-null number columns hold days and includesWeekend, and two nullable ids point
 * at TRANSIT_ADDRESS_BEAN rows. For deep loads, getSelectDeep builds a cached SELECT that LEFT
 * JOINs the address table twice. loadCurrentDeep then splits each row into three slices, and
 * loadDeep, queryDeep and the cursor loaders call it. Deep loading and attachEntity read the
 * DaoSession, which only the two-argument constructor stores.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.shipping.bean.Location;
import app.shipping.bean.TransitTime;
import app.util.strings.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * Entity is TransitTime and key type is String, and the key lives in TransitTime.transitType.
 */
public class TransitTimeBeanDao extends AbstractDao<TransitTime, String> {

    public static final String TABLENAME = "TRANSIT_TIME_BEAN";

    /**
     * Properties of entity TransitTime.<br/> Can be used for QueryBuilder and for
     * referencing column names.
     **/
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property TrackingId = new Property(1, String.class, "trackingId", false, "TRACKING_ID");
        public final static Property MaxTransitTime = new Property(2, int.class, "maxTransitTime", false,
                                                                   "MAX_TRANSIT_TIME");
        public final static Property HadShowBanner = new Property(3, boolean.class, "hadShowBanner", false,
                                                                  "HAD_SHOW_BANNER");
        public final static Property OriginAddressId = new Property(4, Long.class, "originAddressId", false,
                                                                    "ORIGIN_ADDRESS_ID");
        public final static Property DestinationAddressId = new Property(5, Long.class, "destinationAddressId", false,
                                                                         "DESTINATION_ADDRESS_ID");
    }

    /**
     * Cached deep SELECT text, built on the first call to getSelectDeep and reused after that.
     */
    private String selectDeep;
    /**
     * Stays null when the one-argument constructor is used. getSelectDeep and loadCurrentDeep
     * dereference it.
     */
    private DaoSession daoSession;


    public TransitTimeBeanDao(DaoConfig config) {
        super(config);
    }

    public TransitTimeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     **/
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringUtils.execSqlConcat("CREATE TABLE ", constraint,
                "\"TRANSIT_TIME_BEAN\" ("
                        + "\"ID\" TEXT PRIMARY KEY NOT NULL ," // 0: transitType pk
                        + "\"TRACKING_ID\" TEXT,"// 1: trackingId
                        + "\"MAX_TRANSIT_TIME\" INTEGER NOT NULL ,"// 2: maxTransitTime
                        + "\"HAD_SHOW_BANNER\" INTEGER NOT NULL ," //3: hadShowBanner
                        + "\"ORIGIN_ADDRESS_ID\" INTEGER,"// 4: originAddressId
                        + "\"DESTINATION_ADDRESS_ID\" INTEGER);",//5: destinationAddressId
                db);
    }

    /**
     * Drops the underlying database table.
     **/
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement becomes DROP TABLE IF EXISTS, so a missing table is not
        // an error.
        String constraint = ifExists ? "IF EXISTS " : "";
        StringUtils.appendAndExecSql(StringUtils.newBuilderString("DROP TABLE "), constraint,
                "\"TRANSIT_TIME_BEAN\"", db);
    }

    @Override
    public final void attachEntity(TransitTime entity) {
        super.attachEntity(entity);
        entity.daoSession = daoSession;
        if (entity.daoSession != null) {
            entity.daoSession.getTransitTimeBeanDao();
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TransitTime entity) {
        stmt.clearBindings();
        String id = entity.transitType;
        if (id != null) {
            stmt.bindString(1, id);
        }

        String trackingId = entity.label;
        if (trackingId != null) {
            stmt.bindString(2, trackingId);
        }

        stmt.bindLong(3, entity.days);

        stmt.bindLong(4, entity.includesWeekend ? 1L : 0L);

        Long originId = entity.destinationId;
        if (originId != null) {
            stmt.bindLong(5, originId);
        }

        Long destinationId = entity.originId;
        if (destinationId != null) {
            stmt.bindLong(6, destinationId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TransitTime entity) {
        stmt.clearBindings();
        String id = entity.transitType;
        if (id != null) {
            stmt.bindString(1, id);
        }

        String trackingId = entity.label;
        if (trackingId != null) {
            stmt.bindString(2, trackingId);
        }

        stmt.bindLong(3, entity.days);

        stmt.bindLong(4, entity.includesWeekend ? 1L : 0L);

        Long originId = entity.destinationId;
        if (originId != null) {
            stmt.bindLong(5, originId);
        }

        Long destinationId = entity.originId;
        if (destinationId != null) {
            stmt.bindLong(6, destinationId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(0 + offset) ? null : cursor.getString(offset + 0);
    }

    @Override
    public TransitTime readEntity(Cursor cursor, int offset) {
        TransitTime entity = new TransitTime( //
                                              cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),//Pk
                                              cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // trackingId
                                              cursor.getInt(
                                                      offset + 2), // maxTransitTime
                                              cursor.getShort(offset + 3)
                                                      != 0, // hadShowBanner
                                              cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // originAddressId
                                              cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // destinationAddressId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TransitTime entity, int offset) {
        entity.transitType = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.label = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.days = cursor.getInt(offset + 2);
        entity.includesWeekend = cursor.getShort(offset + 3) != 0;
        entity.destinationId = cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
        entity.originId = cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
    }

    @Override
    public final String updateKeyAfterInsert(TransitTime entity, long rowId) {
        return entity.transitType;
    }

    @Override
    public String getKey(TransitTime entity) {
        if (entity != null) {
            return entity.transitType;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TransitTime entity) {
        return entity.transitType != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }


    /**
     * Selects T's six columns, then T0's and T1's address columns, for eighteen columns in all.
     * LEFT JOIN keeps a transit row whose address ids are NULL or unmatched, and fills that slice
     * with NULLs. The trailing space lets loadDeep and queryDeep append their clause directly.
     */
    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getTransitAddressBeanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getTransitAddressBeanDao().getAllColumns());
            builder.append(" FROM TRANSIT_TIME_BEAN T");
            builder.append(" LEFT JOIN TRANSIT_ADDRESS_BEAN T0 ON T.\"ORIGIN_ADDRESS_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN TRANSIT_ADDRESS_BEAN T1 ON T.\"DESTINATION_ADDRESS_ID\"=T1.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    /**
     * lock is passed to loadCurrent for the main entity. The address slices are read with the
     * address DAO through loadCurrentOther.
     */
    public TransitTime loadCurrentDeep(Cursor cursor, boolean lock) {
        TransitTime entity = loadCurrent(cursor, 0, lock);
        // The slices follow each other in the row. With six columns per entity, T0 starts at
        // offset 6 and T1 at 12. bindValues stores destinationId in ORIGIN_ADDRESS_ID and originId
        // in DESTINATION_ADDRESS_ID, so T0 is the destination and T1 the origin.
        int offset = getAllColumns().length;

        Location destination = loadCurrentOther(daoSession.getTransitAddressBeanDao(), cursor, offset);
        entity.setDestination(destination);
        // Moves past the six T0 columns to reach T1.
        offset += daoSession.getTransitAddressBeanDao().getAllColumns().length;

        Location origin = loadCurrentOther(daoSession.getTransitAddressBeanDao(), cursor, offset);
        entity.setOrigin(origin);

        return entity;
    }

    /**
     * A null key returns null without querying. The built SQL ends in WHERE T."ID"=? with the key
     * as the only argument. No row gives null, and two or more rows throw with the count. The
     * cursor is closed in every case, including after a throw.
     */
    public TransitTime loadDeep(String key) {
        // Fails when the entity has other than one primary key column, because the WHERE clause
        // binds a single value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // The text key is compared against T."ID".
        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads all available rows from the given cursor and returns a list of
     * new TransitTime objects.
     */
    public List<TransitTime> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<TransitTime> list = new ArrayList<TransitTime>(count);

        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                identityScope.lock();
                // count is the row total, so the scope is sized once for every row that will be
                // read.
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }


    /**
     * Closes the cursor even when loading throws.
     */
    public List<TransitTime> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /**
     * A raw-style query where you can pass any WHERE clause and arguments.
     */
    public List<TransitTime> queryDeep(String where, String... selectionArg) {
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
