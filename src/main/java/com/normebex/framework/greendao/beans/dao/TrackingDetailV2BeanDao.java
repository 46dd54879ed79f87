/*
 * Maps TrackingEntity objects to a two-column SQLite table keyed by a text tracking id, using
 * greenDAO's AbstractDao hooks for binding, reading and key handling. The entity's entityId field
 * is stored in TRACKING_ID and its feedId field in KIND. Beyond this flat mapping, getSelectDeep
 * builds one cached SELECT that left-joins four related tables on the tracking id. loadDeep,
 * queryDeep and loadAllDeepFromCursor run that SELECT and hand each row to loadCurrentDeep, which
 * walks the combined columns in join order. The deep methods reach the other DAOs through the
 * DaoSession passed to the two-argument constructor.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.courier.model.BrandBean;
import app.courier.model.OrderBean;
import app.shipping.bean.TrackingV2;
import app.tracking.model.TrackingDetailExtra;
import app.tracking.model.TrackingEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

public class TrackingDetailV2BeanDao extends AbstractDao<TrackingEntity, String> {

    public static final String TABLENAME = "TRACKING_DETAIL_V2_BEAN";

    /**
     * Session given to attached entities and used to reach the joined tables' DAOs; it stays null
     * with the one-argument constructor, and the deep-query methods then throw
     * NullPointerException when they dereference it.
     */
    private DaoSession daoSession;
    /**
     * Deep SELECT text, built on the first getSelectDeep call and reused afterwards.
     */
    private String selectDeep;

    public TrackingDetailV2BeanDao(DaoConfig config) {
        super(config);
    }
    
    public TrackingDetailV2BeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // TRACKING_ID is the text primary key and KIND a nullable text column; with ifNotExists
        // the statement does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRACKING_DETAIL_V2_BEAN\" (" +
                "\"TRACKING_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"KIND\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACKING_DETAIL_V2_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TrackingEntity entity) {
        // Clearing first resets every parameter to NULL, so a null id or feedId is stored as NULL
        // rather than keeping a value bound for the previous entity on this reused statement.
        stmt.clearBindings();
 
        String trackingId = entity.entityId;
        if (trackingId != null) {
            stmt.bindString(1, trackingId);
        }
 
        // The entity's feedId goes into the KIND column as parameter 2, matching Properties.Kind.
        String kind = entity.feedId;
        if (kind != null) {
            stmt.bindString(2, kind);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TrackingEntity entity) {
        // Same binding as the DatabaseStatement overload above, for a plain Android
        // SQLiteStatement; the two must bind the same fields at the same indexes.
        stmt.clearBindings();
 
        String trackingId = entity.entityId;
        if (trackingId != null) {
            stmt.bindString(1, trackingId);
        }
 
        String kind = entity.feedId;
        if (kind != null) {
            stmt.bindString(2, kind);
        }
    }

    @Override
    public final void attachEntity(TrackingEntity entity) {
        super.attachEntity(entity);
        // The entity is given this DAO's session, which is null when the DAO was built without
        // one.
        entity.daoSession = daoSession;
        if (daoSession != null) {
            daoSession.getTrackingDetailV2BeanDao();
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column offset+0 is the primary key; offset is nonzero when this table's columns follow
        // other tables' columns in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TrackingEntity readEntity(Cursor cursor, int offset) {
        // Reads in Properties order: offset+0 is TRACKING_ID and offset+1 is KIND, and SQL NULL
        // becomes a Java null.
        String trackingId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        String kind = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        TrackingEntity entity = new TrackingEntity(
            trackingId,
            kind
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TrackingEntity entity, int offset) {
        // Overwrites both fields of an existing instance from the row instead of creating a new
        // object.
        entity.entityId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.feedId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(TrackingEntity entity, long rowId) {
        // The key is the caller-supplied text id, not SQLite's rowid, so rowId is ignored and the
        // key is whatever entityId already holds.
        return entity.entityId;
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TrackingEntity entity) {
        if(entity != null) {
            return entity.entityId;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TrackingEntity entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity.
        return entity.entityId != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
      
    public String getSelectDeep() {
        if (selectDeep == null) {
            // Columns are listed in the order T, T0, T1, T2, T3, and loadCurrentDeep depends on
            // this order to compute its offsets. Every join is a LEFT JOIN on the tracking id, so
            // a detail row with no match in a related table is still returned, with that table's
            // columns NULL.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getTrackingV2BeanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getBrandBeanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getOrderBeanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getTrackingDetailExtraBeanDao().getAllColumns());
            builder.append(" FROM TRACKING_DETAIL_V2_BEAN T");
            builder.append(" LEFT JOIN TRACKING_V2_BEAN T0 ON T.\"TRACKING_ID\"=T0.\"TRACKING_ID\"");
            // BRAND_BEAN's join column is the lower-case trackingId, unlike the TRACKING_ID used
            // by the other three tables.
            builder.append(" LEFT JOIN BRAND_BEAN T1 ON T.\"TRACKING_ID\"=T1.\"trackingId\"");
            builder.append(" LEFT JOIN ORDER_BEAN T2 ON T.\"TRACKING_ID\"=T2.\"TRACKING_ID\"");
            builder.append(" LEFT JOIN TRACKING_DETAIL_EXTRA_BEAN T3 ON T.\"TRACKING_ID\"=T3.\"TRACKING_ID\"");
            // The trailing space lets loadDeep append WHERE, and queryDeep append the caller's
            // clause, without adding a separator.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public TrackingEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // This table's own columns are read from cursor position 0, and offset then moves past
        // them. With the two columns created here, the first TRACKING_V2_BEAN column is at index
        // 2; if that table has n columns, the BRAND_BEAN block starts at 2+n. lock tells
        // loadCurrent whether to take the identity-scope lock itself.
        TrackingEntity entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        TrackingV2 trackingV2 = loadCurrentOther(daoSession.getTrackingV2BeanDao(), cursor, offset);
        String trackingV2Id = null;
        // The related object and its id are set together under the entity's monitor, so code
        // synchronizing on the entity sees them as a pair; when loadCurrentOther returns null,
        // both are null.
        synchronized (entity) {
            entity.trackingV2 = trackingV2;
            trackingV2Id = trackingV2 == null ? null : trackingV2.trackingId;
            entity.trackingV2Id = trackingV2Id;
        }
        // Offsets must advance by each joined DAO's full column count even when that part of the
        // row is NULL, because the cursor always holds every joined column.
        offset += daoSession.getTrackingV2BeanDao().getAllColumns().length;

        BrandBean brandBean = loadCurrentOther(daoSession.getBrandBeanDao(), cursor, offset);
        offset += daoSession.getBrandBeanDao().getAllColumns().length;

        OrderBean order = loadCurrentOther(daoSession.getOrderBeanDao(), cursor, offset);
        String orderId = null;
        synchronized (entity) {
            entity.order = order;
            // orderId is taken from the order's feedId field.
            orderId = order == null ? null : order.feedId;
            entity.orderId = orderId;
        }
        offset += daoSession.getOrderBeanDao().getAllColumns().length;

        TrackingDetailExtra trackingDetailExtra = loadCurrentOther(daoSession.getTrackingDetailExtraBeanDao(), cursor, offset);

        return entity;    
    }
    
    public TrackingEntity loadDeep(String key) {
        // Deep loading supports only a single-column primary key, since the WHERE clause binds
        // exactly one argument.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test with a ? placeholder on T's key column, which is filled from
        // keyArray.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row returns null. More than one row throws, which happens when a joined table
            // holds several rows for the same tracking id and the LEFT JOIN repeats the detail
            // row.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single-row path holds no identity-scope lock beforehand.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closing in finally releases the cursor on the null, exception and success paths
            // alike.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new TrackingEntity objects. */
    public List<TrackingEntity> loadAllDeepFromCursor(Cursor cursor) {
        // An empty cursor skips the loop and returns an empty list without touching the identity
        // scope.
        int count = cursor.getCount();
        List<TrackingEntity> list = new ArrayList<TrackingEntity>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole batch and sized up front for count
                // entries, so each row loads with lock=false; unlocking in finally releases the
                // lock even if a row fails to load.
                identityScope.lock();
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
    
    public List<TrackingEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            // The cursor is closed whether loading succeeds or throws.
            cursor.close();
        }
    }
    
    
    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<TrackingEntity> queryDeep(String where, String... selectionArg) {
        // where is concatenated directly after the SELECT's trailing space, so it must begin with
        // its own keyword, such as WHERE; selectionArg values fill its ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
    
    public static class Properties {
        /**
         * Ordinals 0 and 1 match the read offsets and are one less than the bind indexes;
         * TrackingId is marked as the primary-key property.
         */
        public final static Property TrackingId = new Property(0, String.class, "trackingId", true, "TRACKING_ID");
        public final static Property Kind = new Property(1, String.class, "kind", false, "KIND");
    }

}
