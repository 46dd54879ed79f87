/*
 * Maps TrackingItem objects to rows of the SQLite table FEED_BEAN through greenDAO, keyed by a
 * text primary key held in the entity's trackingId field. Writes go through bindValues, which
 * copies ten entity fields into statement slots 1 to 10 in column order, and plain reads come back
 * through the two readEntity overloads using the same positions. Deep reads build one SELECT that
 * LEFT JOINs seven related tables, and loadCurrentDeep then walks the wide row by column offset,
 * attaching each related object and its cache key. The deep path fetches the related DAOs from the
 * DaoSession, so it needs the instance built with the two-argument constructor.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.courier.model.BrandBean;
import app.courier.model.OrderBean;
import app.courier.model.TrackingTag;
import app.shipping.bean.TrackingV2;
import app.shipping.entity.TrackingItem;
import app.tracking.model.EtaInfo;
import app.tracking.model.TrackingDetailExtra;
import app.tracking.model.TrackingRecord;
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
 * DAO for table "FEED_BEAN".
*/
public class FeedBeanDao extends AbstractDao<TrackingItem, String> {

    public static final String TABLENAME = "FEED_BEAN";

    /**
     * Properties of entity TrackingItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 are the column positions used by readKey and the readEntity overloads,
         * and ordinal plus one is the bind slot; FeedId is the only property flagged as primary
         * key, stored in the lower-case column "id".
         */
        public final static Property FeedId = new Property(0, String.class, "feedId", true, "id");
        public final static Property TrackingId = new Property(1, String.class, "trackingId", false, "TRACKING_ID");
        public final static Property WebSiteTrackingId = new Property(2, String.class, "webSiteTrackingId", false, "WEB_SITE_TRACKING_ID");
        public final static Property Kind = new Property(3, String.class, "kind", false, "KIND");
        public final static Property Module = new Property(4, String.class, "module", false, "MODULE");
        public final static Property CreatedAt8601 = new Property(5, String.class, "createdAt8601", false, "CREATED_AT8601");
        public final static Property UpdatedAtIOS8601 = new Property(6, String.class, "updatedAtIOS8601", false, "UPDATED_AT_IOS8601");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property Unread = new Property(8, boolean.class, "unread", false, "UNREAD");
        public final static Property LastBreakChangeAt = new Property(9, String.class, "lastBreakChangeAt", false, "LAST_BREAK_CHANGE_AT");
    }

    /**
     * Set only by the two-argument constructor; getSelectDeep and loadCurrentDeep reach the
     * related DAOs through it.
     */
    private DaoSession daoSession;

    /**
     * Deep SELECT text built on first use by getSelectDeep and reused for every later deep query.
     */
    private String selectDeep;

    public FeedBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FeedBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With an empty prefix, CREATE TABLE raises an SQL error if the table already exists;
        // UNREAD is NOT NULL, matching bindValues, which always binds it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringUtils.execSqlConcat("CREATE TABLE ", constraint , "\"FEED_BEAN\" (" + //
                "\"id\" TEXT PRIMARY KEY NOT NULL ," + // 0: feedId
                "\"TRACKING_ID\" TEXT," + // 1: trackingId
                "\"WEB_SITE_TRACKING_ID\" TEXT," + // 2: webSiteTrackingId
                "\"KIND\" TEXT," + // 3: kind
                "\"MODULE\" TEXT," + // 4: module
                "\"CREATED_AT8601\" TEXT," + // 5: createdAt8601
                "\"UPDATED_AT_IOS8601\" TEXT," + // 6: updatedAtIOS8601
                "\"TITLE\" TEXT," + // 7: title
                "\"UNREAD\" INTEGER NOT NULL ," + // 8: unread
                    "\"LAST_BREAK_CHANGE_AT\" TEXT);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        StringUtils.appendAndExecSql(StringUtils.newBuilderString("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"FEED_BEAN\"", db);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void attachEntity(TrackingItem entity) {
        super.attachEntity(entity);
        // Gives the entity a handle to the session, which stays null when this DAO was built
        // without one.
        entity.daoSession = daoSession;
        if (daoSession != null)
            daoSession.getFeedBeanDao();
    }

    public String getSelectDeep() {
        if (selectDeep == null) {
            // Column lists must stay in the same order as the offset walk in loadCurrentDeep: main
            // table T first, then T0 through T6, each contributing all of its DAO's columns.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getTrackingV2BeanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getWebSiteTrackingBeanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getBrandBeanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getOrderBeanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getTrackingDetailExtraBeanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T5", daoSession.getShareBeanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T6", daoSession.getEtaBeanDao().getAllColumns());
            builder.append(" FROM FEED_BEAN T");
            // T0 and T1 match on foreign columns of this table, while T2 to T6 match on this
            // table's key "id"; a missing partner row still yields the feed row, with NULL in that
            // alias's columns.
            builder.append(" LEFT JOIN TRACKING_V2_BEAN T0 ON T.\"TRACKING_ID\"=T0.\"TRACKING_ID\"");
            builder.append(" LEFT JOIN WEB_SITE_TRACKING_BEAN T1 ON T.\"WEB_SITE_TRACKING_ID\"=T1.\"id\"");
            builder.append(" LEFT JOIN BRAND_BEAN T2 ON T.\"id\"=T2.\"trackingId\"");
            StringUtils.appendFourStrings(builder,
                    " LEFT JOIN ORDER_BEAN T3 ON T.\"id\"=T3.\"TRACKING_ID\"",
                    " LEFT JOIN TRACKING_DETAIL_EXTRA_BEAN T4 ON T.\"id\"=T4.\"TRACKING_ID\"",
                    " LEFT JOIN SHARE_BEAN T5 ON T.\"id\"=T5.\"trackingId\"",
                    " LEFT JOIN ETA_BEAN T6 ON T.\"id\"=T6.\"TRACKING_ID\"");
            // Trailing space lets callers append a clause directly, as loadDeep and queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    public TrackingItem loadCurrentDeep(Cursor cursor, boolean lock) {
        // The main entity fills the first getAllColumns().length columns, so related rows start
        // right after; with the ten FEED_BEAN columns, the TRACKING_V2_BEAN columns begin at index
        // 10.
        TrackingItem entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        // May come back null when the LEFT JOIN found no TRACKING_V2_BEAN row, which the null
        // checks below handle.
        TrackingV2 trackingV2 = loadCurrentOther(daoSession.getTrackingV2BeanDao(), cursor, offset);
        // The entity may come from the identity scope and be shared, so its relation fields are
        // written while holding its monitor.
        synchronized (entity) {
            entity.trackingV2 = trackingV2;
            // trackingV2Number is replaced by the joined row's trackingId, so a feed row whose
            // TRACKING_ID matched no TRACKING_V2_BEAN row ends up with null here.
            entity.trackingV2Number = trackingV2 == null ? null : trackingV2.trackingId;
            entity.trackingV2CacheKey = entity.trackingV2Number;
        }
        // Each step advances offset by the column count of the DAO just read before the next alias
        // is read.
        offset += daoSession.getTrackingV2BeanDao().getAllColumns().length;

        TrackingRecord webSiteTracking = loadCurrentOther(daoSession.getWebSiteTrackingBeanDao(), cursor, offset);
        synchronized (entity) {
            entity.webSiteTracking = webSiteTracking;
            entity.webSiteKey = webSiteTracking == null ? null : webSiteTracking.trackingId;
            entity.webSiteTrackingCacheKey = entity.webSiteKey;
        }
        offset += daoSession.getWebSiteTrackingBeanDao().getAllColumns().length;

        BrandBean brand = loadCurrentOther(daoSession.getBrandBeanDao(), cursor, offset);
        synchronized (entity) {
            entity.brand = brand;

            // Brand and every later relation join on this row's own key, so their cache keys copy
            // entity.trackingId rather than a value from the joined row.
            entity.brandCacheKey = entity.trackingId;
        }
        offset += daoSession.getBrandBeanDao().getAllColumns().length;

        OrderBean order = loadCurrentOther(daoSession.getOrderBeanDao(), cursor, offset);
        synchronized (entity) {
            entity.order = order;

            entity.orderCacheKey = entity.trackingId;
        }
        offset += daoSession.getOrderBeanDao().getAllColumns().length;

        TrackingDetailExtra trackingDetailExtra = loadCurrentOther(daoSession.getTrackingDetailExtraBeanDao(), cursor, offset);
        synchronized (entity) {
            entity.trackingDetailExtra = trackingDetailExtra;
            entity.trackingDetailExtraCacheKey = entity.trackingId;
        }
        offset += daoSession.getTrackingDetailExtraBeanDao().getAllColumns().length;

        TrackingTag share = loadCurrentOther(daoSession.getShareBeanDao(), cursor, offset);
        synchronized (entity) {
            entity.share = share;

            entity.shipmentCacheKey = entity.trackingId;
        }
        offset += daoSession.getShareBeanDao().getAllColumns().length;

        EtaInfo eta = loadCurrentOther(daoSession.getEtaBeanDao(), cursor, offset);
        synchronized (entity) {
            entity.eta = eta;
            entity.etaCacheKey = entity.trackingId;
        }

        return entity;
    }

    public TrackingItem loadDeep(String key) {
        // Requires exactly one key column; a null key returns null without running a query.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Compares the primary-key column of alias T against a placeholder, filled from keyArray
        // below.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because no batch lock is held here, unlike in loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new TrackingItem objects. */
    public List<TrackingItem> loadAllDeepFromCursor(Cursor cursor) {
        // An empty cursor returns an empty list without locking the identity scope.
        int count = cursor.getCount();
        List<TrackingItem> list = new ArrayList<TrackingItem>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // Locks once for the whole batch and reserves room for count entries, so rows are
                // read with lock false; the finally unlocks even if a row fails.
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
    
    public List<TrackingItem> loadDeepAllAndCloseCursor(Cursor cursor) {
        // The cursor is closed whether loading succeeds or throws, so callers must not use it
        // afterwards.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<TrackingItem> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the deep SELECT, so it must begin with a clause such as
        // WHERE and name columns through aliases T and T0 to T6; selectionArg fills its ?
        // placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    @Override
    public String getKey(TrackingItem entity) {
        // The key lives in entity.trackingId, the field bound to the "id" column; a null entity
        // gives a null key.
        return entity != null ? entity.trackingId : null;
    }

    @Override
    public boolean hasKey(TrackingItem entity) {
        // Unlike getKey, this requires a non-null entity.
        return entity.trackingId != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 of the slice starting at offset; SQL NULL maps to null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TrackingItem readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 9; UNREAD is read as a short, and any nonzero value
        // means true.
        TrackingItem entity = new TrackingItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // feedId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // trackingId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // webSiteTrackingId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // kind
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // module
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createdAt8601
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updatedAtIOS8601
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
            cursor.getShort(offset + 8) != 0, // unread
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // LAST_BREAK_CHANGE_AT
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TrackingItem entity, int offset) {
        // This column-to-field mapping must mirror bindValues: column 0 to trackingId, 1 to
        // trackingV2Number, 2 to webSiteKey, 5 and 6 to originCountry and destinationCountry, 8 to
        // important and 9 to notes.
        entity.trackingId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.trackingV2Number = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.webSiteKey = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.type = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.mode = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.originCountry = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.destinationCountry = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.title = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.important = cursor.getShort(offset + 8) != 0;
        entity.notes = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }
     
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(TrackingItem entity, long rowId) {
        // The key comes from the entity itself, so the SQLite rowId is not used.
        return entity.trackingId;
    }
    
    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, TrackingItem entity) {
        // Clearing first leaves every slot skipped below as NULL instead of a value left from an
        // earlier entity on a reused statement.
        stmt.clearBindings();
 
        String feedId = entity.trackingId;
        if (feedId != null) {
            stmt.bindString(1, feedId);
        }
 
        String trackingId = entity.trackingV2Number;
        if (trackingId != null) {
            stmt.bindString(2, trackingId);
        }
 
        String webSiteTrackingId = entity.webSiteKey;
        if (webSiteTrackingId != null) {
            stmt.bindString(3, webSiteTrackingId);
        }
 
        String kind = entity.type;
        if (kind != null) {
            stmt.bindString(4, kind);
        }
 
        String module = entity.mode;
        if (module != null) {
            stmt.bindString(5, module);
        }
 
        String createdAt8601 = entity.originCountry;
        if (createdAt8601 != null) {
            stmt.bindString(6, createdAt8601);
        }
 
        String updatedAtIOS8601 = entity.destinationCountry;
        if (updatedAtIOS8601 != null) {
            stmt.bindString(7, updatedAtIOS8601);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(8, title);
        }
        // Always bound, as 1 or 0, because the UNREAD column is NOT NULL.
        stmt.bindLong(9, entity.important ? 1L: 0L);

        String lastBreakChangeAt = entity.notes;
        if (lastBreakChangeAt != null) {
            stmt.bindString(10, lastBreakChangeAt);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, TrackingItem entity) {
        // Same slot mapping as the DatabaseStatement overload; the two must change together.
        stmt.clearBindings();
 
        String feedId = entity.trackingId;
        if (feedId != null) {
            stmt.bindString(1, feedId);
        }
 
        String trackingId = entity.trackingV2Number;
        if (trackingId != null) {
            stmt.bindString(2, trackingId);
        }
 
        String webSiteTrackingId = entity.webSiteKey;
        if (webSiteTrackingId != null) {
            stmt.bindString(3, webSiteTrackingId);
        }
 
        String kind = entity.type;
        if (kind != null) {
            stmt.bindString(4, kind);
        }
 
        String module = entity.mode;
        if (module != null) {
            stmt.bindString(5, module);
        }
 
        String createdAt8601 = entity.originCountry;
        if (createdAt8601 != null) {
            stmt.bindString(6, createdAt8601);
        }
 
        String updatedAtIOS8601 = entity.destinationCountry;
        if (updatedAtIOS8601 != null) {
            stmt.bindString(7, updatedAtIOS8601);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(8, title);
        }
        stmt.bindLong(9, entity.important ? 1L: 0L);

        String lastBreakChangeAt = entity.notes;
        if (lastBreakChangeAt != null) {
            stmt.bindString(10, lastBreakChangeAt);
        }
    }

}
