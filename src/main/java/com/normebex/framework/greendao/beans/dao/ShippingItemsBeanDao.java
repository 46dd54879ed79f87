/*
 * Maps ShipmentLink objects to rows of the SHIPPING_ITEMS_BEAN table through greenDAO's
 * AbstractDao, keyed by the text linkId. Writes go through the bindValues overloads, which fill
 * parameters 1 to 4 in column order. Reads go through readKey and readEntity, which take the same
 * four columns starting at a cursor offset. The deep-load methods build on that: getSelectDeep
 * caches one SELECT that left-joins the shipment and tracking tables, and loadCurrentDeep splits
 * each joined row by column counts. loadDeep, loadAllDeepFromCursor and queryDeep run that query
 * for one key, a cursor or a WHERE suffix, and all of them need the session from the two-argument
 * constructor.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.shipping.bean.ShipmentLink;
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
 * DAO for table "SHIPPING_ITEMS_BEAN".
 */
public class ShippingItemsBeanDao extends AbstractDao<ShipmentLink, String> {
    public static final String TABLENAME = "SHIPPING_ITEMS_BEAN";

    /**
     * Leaves daoSession null, so attachEntity gives entities a null session, and any deep-load
     * method throws a NullPointerException when it calls a daoSession getter.
     */
    public ShippingItemsBeanDao(DaoConfig config) {
        super(config);
    }
    /**
     * Keeps the session so that attachEntity can hand it to each entity and the deep-load methods
     * can reach the shipment and tracking DAOs.
     */
    public ShippingItemsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here fixes the indexes used everywhere else: bind parameter n is column
        // n-1, and cursor column offset+n-1 is the same column. A reordered or added column must
        // change bindValues, readEntity and Properties together.
        StringUtils.execSqlConcat("CREATE TABLE ", constraint, "\"SHIPPING_ITEMS_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: linkId
                "\"SHIPMENT_ID\" TEXT," + // 1: shipmentId
                "\"TRACKING_ID\" TEXT," + // 2: trackingV2Id
                "\"INDEX\" INTEGER NOT NULL );", db); // 3: sequence
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so that dropping a table that is not there does not fail.
        StringUtils.appendAndExecSql(StringUtils.newBuilderString("DROP TABLE "), ifExists ? "IF EXISTS " : "",
                "\"SHIPPING_ITEMS_BEAN\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ShipmentLink entity) {
        // Bindings are cleared first because greenDAO reuses statements across entities; a null
        // field is skipped rather than bound, so it reads as NULL and not as the previous entity's
        // value.
        stmt.clearBindings();
 
        String linkId = entity.linkId;
        if (linkId != null) {
            // linkId is the primary key; if it is left null here, the NOT NULL column rejects the
            // insert.
            stmt.bindString(1, linkId);
        }
 
        String shipmentId = entity.shipmentId;
        if (shipmentId != null) {
            stmt.bindString(2, shipmentId);
        }
 
        String trackingV2Id = entity.trackingV2Id;
        if (trackingV2Id != null) {
            stmt.bindString(3, trackingV2Id);
        }
        // sequence is a primitive int and is always bound, which satisfies the NOT NULL constraint
        // on INDEX.
        stmt.bindLong(4, entity.sequence);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ShipmentLink entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; the
        // two must stay in step.
        stmt.clearBindings();
 
        String linkId = entity.linkId;
        if (linkId != null) {
            stmt.bindString(1, linkId);
        }
 
        String shipmentId = entity.shipmentId;
        if (shipmentId != null) {
            stmt.bindString(2, shipmentId);
        }
 
        String trackingV2Id = entity.trackingV2Id;
        if (trackingV2Id != null) {
            stmt.bindString(3, trackingV2Id);
        }
        stmt.bindLong(4, entity.sequence);
    }

    @Override
    public final void attachEntity(ShipmentLink entity) {
        super.attachEntity(entity);
        // Hands this DAO's session to the entity; the session is null when the one-argument
        // constructor was used.
        entity.daoSession = daoSession;
        if (daoSession != null) {
            daoSession.getShippingItemsBeanDao();
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 (ID); a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ShipmentLink readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from four columns starting at offset, which is nonzero when these
        // columns follow others in a joined row. Only INDEX is read without a NULL check, because
        // the schema forbids NULL there.
        ShipmentLink entity = new ShipmentLink( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // linkId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // shipmentId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // trackingV2Id
                cursor.getInt(offset + 3) // sequence
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ShipmentLink entity, int offset) {
        // Refills an existing entity in place, using the same column order as the constructor
        // form.
        entity.linkId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.shipmentId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.trackingV2Id = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.sequence = cursor.getInt(offset + 3);
    }

    @Override
    public final String updateKeyAfterInsert(ShipmentLink entity, long rowId) {
        // The key is the linkId the app supplies, so the rowId SQLite assigns is ignored.
        return entity.linkId;
    }

    @Override
    public String getKey(ShipmentLink entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.linkId;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShipmentLink entity) {
        // An entity counts as keyed only when linkId is non-null.
        return entity.linkId != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity ShipmentLink.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 must match the column order in createTable; the last argument is the SQL
         * column that query builders write into their SQL.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ShipmentId = new Property(1, String.class, "shipmentId", false, "SHIPMENT_ID");
        public final static Property TrackingId = new Property(2, String.class, "trackingId", false, "TRACKING_ID");
        public final static Property Index = new Property(3, int.class, "index", false, "INDEX");
    }

    /**
     * Set only by the two-argument constructor; every deep-load path dereferences it.
     */
    private DaoSession daoSession;

    public String getSelectDeep() {
        // Built once and cached. The column lists come from the joined DAOs, so the session must
        // already provide them on the first call.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getShipmentBeanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getTrackingV2BeanDao().getAllColumns());
            builder.append(" FROM SHIPPING_ITEMS_BEAN T");
            // LEFT JOIN keeps link rows whose shipment or tracking row is missing; the joined
            // columns then come back as NULL.
            builder.append(" LEFT JOIN SHIPMENT_BEAN T0 ON T.\"SHIPMENT_ID\"=T0.\"SHIPMENT_ID\"");
            builder.append(" LEFT JOIN TRACKING_V2_BEAN T1 ON T.\"TRACKING_ID\"=T1.\"TRACKING_ID\"");
            // The trailing space lets callers append WHERE or another clause with no separator.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    public ShipmentLink loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads this table's columns from offset 0; lock tells greenDAO whether to take the
        // identity-scope lock for this single row.
        ShipmentLink entity = loadCurrent(cursor, 0, lock);
        // Joined columns follow in SELECT order. With this DAO's 4 columns, shipment columns start
        // at 4; if the shipment table had, say, 6 columns, tracking columns would start at 10.
        int offset = getAllColumns().length;

        // loadCurrentOther gives null when the joined key column is NULL, which is how a missing
        // LEFT JOIN partner shows up.
        entity.setShipment(loadCurrentOther(daoSession.getShipmentBeanDao(), cursor, offset));
        offset += daoSession.getShipmentBeanDao().getAllColumns().length;

        entity.setTrackingV2(loadCurrentOther(daoSession.getTrackingV2BeanDao(), cursor, offset));

        return entity;    
    }

    public ShipmentLink loadDeep(String key) {
        // Deep loading by key requires a single-column primary key, which ID is.
        assertSinglePk();
        // A null key returns null without querying.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."ID"=? so that the key is bound as a parameter and not written into the SQL.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // Zero rows gives null. More than one row throws with the count, which can happen if a
            // joined table repeats the value in its join column.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because this single load holds no identity-scope lock of its own.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The finally closes the cursor on every path, including the early null return and the
            // exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new ShipmentLink objects. */
    public List<ShipmentLink> loadAllDeepFromCursor(Cursor cursor) {
        // An empty cursor yields an empty list, not null.
        int count = cursor.getCount();
        List<ShipmentLink> list = new ArrayList<ShipmentLink>(count);
        
        if (cursor.moveToFirst()) {
            // Holds the identity-scope lock once for the whole loop and reserves room for count
            // entries, which is why each row is loaded with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocks even if a row fails to load; the cursor itself is left open for the
                // caller.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor whether loading succeeds or throws.
     */
    public List<ShipmentLink> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ShipmentLink> queryDeep(String where, String... selectionArg) {
        // where is appended raw after the cached SELECT, so it must start with its own clause
        // keyword and use ? placeholders for selectionArg, e.g. queryDeep("WHERE
        // T.\"SHIPMENT_ID\"=?", id).
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    /**
     * Cache for getSelectDeep; null until first use.
     */
    private String selectDeep;

}
