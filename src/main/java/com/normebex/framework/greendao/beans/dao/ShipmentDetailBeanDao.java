/*
 * Maps OldTrackingRecord objects to the SHIPMENT_DETAIL_BEAN table through greenDAO, keyed by the
 * tracking number text. bindValues writes fields into statement slots 1 to 5, and readEntity reads
 * them back from cursor columns in that same order, which the Properties ordinals also follow. The
 * deep-load methods build one SELECT joining five related tables, then walk each row by column
 * offsets. So the join order in getSelectDeep and the offset sums in loadCurrentDeep must stay in
 * step. Deep loading needs the constructor that takes a DaoSession.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.courier.model.BrandBean;
import app.courier.model.CourierBean;
import app.courier.model.OrderBean;
import app.courier.model.OldTrackingRecord;
import app.courier.model.TrackingTag;
import app.courier.model.ShipmentItemBean;
import app.util.strings.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

public class ShipmentDetailBeanDao extends AbstractDao<OldTrackingRecord, String> {

    public static final String TABLENAME = "SHIPMENT_DETAIL_BEAN";

    /**
     * Null when the single-argument constructor is used; getSelectDeep and loadCurrentDeep
     * dereference it, so deep loading then fails.
     */
    private DaoSession daoSession;

    /**
     * Built on the first getSelectDeep call and reused after that.
     */
    private String selectDeep;

    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // This table's columns come first, so row indices 0 to 4 are always the record itself.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCourierBeanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getShareBeanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getShipmentItemBeanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getBrandBeanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getOrderBeanDao().getAllColumns());
            builder.append(" FROM SHIPMENT_DETAIL_BEAN T");
            // LEFT JOIN keeps a record row even when no related row matches; the joined columns
            // are then NULL.
            builder.append(" LEFT JOIN COURIER_BEAN T0 ON T.\"SLUG\"=T0.\"SLUG\"");
            builder.append(" LEFT JOIN SHARE_BEAN T1 ON T.\"TRACKING_ID\"=T1.\"trackingId\"");
            builder.append(" LEFT JOIN SHIPMENT_ITEM_BEAN T2 ON T.\"TRACKING_ID\"=T2.\"TRACKING_ID\"");
            builder.append(" LEFT JOIN BRAND_BEAN T3 ON T.\"TRACKING_ID\"=T3.\"trackingId\"");
            builder.append(" LEFT JOIN ORDER_BEAN T4 ON T.\"TRACKING_ID\"=T4.\"TRACKING_ID\"");
            // The trailing space lets callers append "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    public List<OldTrackingRecord> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<OldTrackingRecord> list = new ArrayList<>(count);

        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and sized for count entities,
            // which is why each row is loaded with lock set to false.
            if (identityScope != null) {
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

    // Copies the courier slug of the joined row onto the entity.
    public OldTrackingRecord loadCurrentDeep(Cursor cursor, boolean lock) {
        OldTrackingRecord entity = loadCurrent(cursor, 0, lock);
        // Related columns start after this table's five, e.g. courier columns begin at index 5,
        // and if the courier table has N columns the share columns begin at 5 + N.
        int offset = getAllColumns().length;

        CourierBean courierBean = loadCurrentOther(daoSession.getCourierBeanDao(), cursor, offset);
        if (courierBean != null) {
            synchronized (entity) {
                entity.slug = courierBean.slug;
            }
        }
        // The offset must advance even when courierBean is null, because the joined columns take
        // their slots in every row.
        offset += daoSession.getCourierBeanDao().getAllColumns().length;

        TrackingTag shareBean = loadCurrentOther(daoSession.getShareBeanDao(), cursor, offset);
        offset += daoSession.getShareBeanDao().getAllColumns().length;

        ShipmentItemBean shipmentItemBeanList = loadCurrentOther(daoSession.getShipmentItemBeanDao(), cursor, offset);
        offset += daoSession.getShipmentItemBeanDao().getAllColumns().length;

        BrandBean brandBean = loadCurrentOther(daoSession.getBrandBeanDao(), cursor, offset);
        offset += daoSession.getBrandBeanDao().getAllColumns().length;

        OrderBean orderBean = loadCurrentOther(daoSession.getOrderBeanDao(), cursor, offset);

        return entity;
    }

    public OldTrackingRecord loadDeep(String key) {
        // The WHERE clause below is built from the primary-key columns and is given exactly one
        // bind argument.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Locking is requested here because only one entity is loaded, outside any batch lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }

    public List<OldTrackingRecord> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    public List<OldTrackingRecord> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the select's trailing space, so it must start
        // with its own keyword, e.g. "WHERE T.\"SLUG\"=?".
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table is skipped instead of raising an
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringUtils.execSqlConcat("CREATE TABLE ", constraint, "\"SHIPMENT_DETAIL_BEAN\" (" +
                "\"TRACKING_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"SLUG\" TEXT," +
                "\"DELIVERY_TIME\" INTEGER NOT NULL ," +
                "\"SIGNED_BY\" TEXT," +
                "\"TRACKING_PAGE_URL\" TEXT);",
                db);
    }

    public static void dropTable(Database db, boolean ifExists) {
        StringUtils.appendAndExecSql(StringUtils.newBuilderString("DROP TABLE "), ifExists ? "IF EXISTS " : "",
                "\"SHIPMENT_DETAIL_BEAN\"", db);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, OldTrackingRecord entity) {

        // Clearing first means a null field left unbound is written as NULL instead of a value
        // kept from a previously bound entity.
        stmt.clearBindings();
        stmt.bindString(1, entity.trackingNumber);

        String slug = entity.slug;
        if (slug != null) {
            stmt.bindString(2, slug);
        }
        // The int statusCode fills slot 3, the DELIVERY_TIME column, and is always bound because
        // that column is NOT NULL.
        stmt.bindLong(3, entity.statusCode);

        String signBy = entity.title;
        if (signBy != null) {
            stmt.bindString(4, signBy);
        }

        String trackingPageUrl = entity.message;
        if (trackingPageUrl != null) {
            stmt.bindString(5, trackingPageUrl);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, OldTrackingRecord entity) {

        // Same slot mapping as the SQLiteStatement overload; the two must change together.
        stmt.clearBindings();
        stmt.bindString(1, entity.trackingNumber);

        String slug = entity.slug;
        if (slug != null) {
            stmt.bindString(2, slug);
        }
        stmt.bindLong(3, entity.statusCode);

        String signBy = entity.title;
        if (signBy != null) {
            stmt.bindString(4, signBy);
        }

        String trackingPageUrl = entity.message;
        if (trackingPageUrl != null) {
            stmt.bindString(5, trackingPageUrl);
        }
    }

    @Override
    public final String updateKeyAfterInsert(OldTrackingRecord entity, long rowId) {
        // The key is the entity's own tracking number, so the SQLite rowId is not used.
        return entity.trackingNumber;
    }

    @Override
    public String getKey(OldTrackingRecord entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.trackingNumber : null;
    }

    @Override
    public boolean hasKey(OldTrackingRecord entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public ShipmentDetailBeanDao(DaoConfig config) {
        super(config);
    }

    public ShipmentDetailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    public final void attachEntity(OldTrackingRecord entity) {
        super.attachEntity(entity);
        DaoSession session = this.daoSession;
        // A null entity reaches super.attachEntity first and then throws NullPointerException
        // here.
        Objects.requireNonNull(entity);
        if (session != null) {
            session.getShipmentDetailBeanDao();
        }
    }

    public static class Properties {
        /**
         * Each ordinal equals the cursor column index and is one less than the bind slot used in
         * bindValues.
         */
        public final static Property TrackingId = new Property(0, String.class, "trackingId", true, "TRACKING_ID");
        public final static Property Slug = new Property(1, String.class, "slug", false, "SLUG");
        public final static Property DeliveryTime = new Property(2, int.class, "deliveryTime", false, "DELIVERY_TIME");
        public final static Property SignedBy = new Property(3, String.class, "signedBy", false, "SIGNED_BY");
        public final static Property TrackingPageUrl = new Property(4, String.class, "trackingPageUrl", false, "TRACKING_PAGE_URL");
    }

    @Override
    public void readEntity(Cursor cursor, OldTrackingRecord entity, int offset) {
        entity.trackingNumber = cursor.getString(offset + 0);
        entity.slug = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        // Read without a null check because DELIVERY_TIME is NOT NULL.
        entity.statusCode = cursor.getInt(offset + 2);
        entity.title = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.message = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }

    @Override
    public OldTrackingRecord readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order; a NULL in a nullable text column
        // becomes a null field.
        OldTrackingRecord entity = new OldTrackingRecord(
                cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)
        );
        return entity;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column at the given offset, matching the TRACKING_ID ordinal 0.
        return cursor.getString(offset + 0);
    }
}
