/*
 * Maps ShipmentItemBean objects to and from the SHIPMENT_ITEM_BEAN table through greenDAO's
 * AbstractDao, keyed by the text column TRACKING_ID. The Properties ordinals, the column order in
 * createTable, the 1-based indexes in both bindValues methods and the cursor offsets in readEntity
 * all follow the same 21-column order, so a column added or moved must be changed in every one of
 * them. The deep-load methods build one cached SELECT that left-joins three related tables on the
 * tracking id. They then read each cursor row in slices: the entity's own columns first, then each
 * joined DAO's columns in join order. Those methods read daoSession, so they need the two-argument
 * constructor.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.courier.model.BrandBean;
import app.courier.model.OrderBean;
import app.courier.model.ShipmentItemBean;
import app.shipping.bean.AdditionalFieldsBean;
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
 * DAO for table "SHIPMENT_ITEM_BEAN".
 */
public class ShipmentItemBeanDao extends AbstractDao<ShipmentItemBean, String> {

    /**
     * Table name as written, unquoted, in the FROM clause of getSelectDeep; createTable and
     * dropTable quote it themselves.
     */
    public static final String TABLENAME = "SHIPMENT_ITEM_BEAN";

    /**
     * Properties of entity ShipmentItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal is the column's 0-based position in the table and in every cursor
         * slice read by this DAO.
         */
        public final static Property Type = new Property(0, String.class, "type", false, "TYPE");
        public final static Property Index = new Property(1, int.class, "index", false, "INDEX");
        /**
         * The only property with the primary-key flag set, matching TEXT PRIMARY KEY NOT NULL in
         * createTable.
         */
        public final static Property TrackingId = new Property(2, String.class, "trackingId", true, "TRACKING_ID");
        public final static Property AccountId = new Property(3, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property CourierSlug = new Property(4, String.class, "courierSlug", false, "COURIER_SLUG");
        public final static Property CourierName = new Property(5, String.class, "courierName", false, "COURIER_NAME");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property TrackingNumber = new Property(7, String.class, "trackingNumber", false, "TRACKING_NUMBER");
        /**
         * Stored as INTEGER 1 or 0 and turned back into a boolean by comparing with zero.
         */
        public final static Property Unread = new Property(8, boolean.class, "unread", false, "UNREAD");
        public final static Property LastCheckpointStatus = new Property(9, String.class, "lastCheckpointStatus", false, "LAST_CHECKPOINT_STATUS");
        public final static Property LastCheckpointDescription = new Property(10, String.class, "lastCheckpointDescription", false, "LAST_CHECKPOINT_DESCRIPTION");
        public final static Property ScheduleDeliveryAt = new Property(11, String.class, "scheduleDeliveryAt", false, "SCHEDULE_DELIVERY_AT");
        public final static Property CreatedAt = new Property(12, String.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(13, String.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Brand = new Property(14, String.class, "brand", false, "BRAND");
        public final static Property DeliveryDay = new Property(15, String.class, "deliveryDay", false, "DELIVERY_DAY");
        public final static Property CreateTimeStamp = new Property(16, long.class, "createTimeStamp", false, "CREATE_TIME_STAMP");
        public final static Property CourierIconImg = new Property(17, String.class, "courierIconImg", false, "COURIER_ICON_IMG");
        public final static Property Kind = new Property(18, String.class, "kind", false, "KIND");
        public final static Property ShipmentId = new Property(19, String.class, "shipmentId", false, "SHIPMENT_ID");
        public final static Property CheckpointLastUpdateDateIOS8086 = new Property(20, String.class, "checkpointLastUpdateDateIOS8086", false, "CHECKPOINT_LAST_UPDATE_DATE_IOS8086");
    }

    /**
     * Stays null when the one-argument constructor is used; getSelectDeep and loadCurrentDeep
     * dereference it without a check.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call to getSelectDeep and reused afterwards, since the joined column
     * lists do not change during the DAO's lifetime.
     */
    private String selectDeep;

    public ShipmentItemBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps its own reference to the session so the deep-load methods can reach the other DAOs for
     * their column lists.
     */
    public ShipmentItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which leaves an
        // existing table untouched instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column definitions are listed in Properties ordinal order; INDEX, UNREAD and
        // CREATE_TIME_STAMP are NOT NULL because they back Java primitives that are always bound.
        StringUtils.execSqlConcat("CREATE TABLE ", constraint, "\"SHIPMENT_ITEM_BEAN\" (" + //
                "\"TYPE\" TEXT," + // 0: type
                "\"INDEX\" INTEGER NOT NULL ," + // 1: index
                "\"TRACKING_ID\" TEXT PRIMARY KEY NOT NULL ," + // 2: trackingId
                "\"ACCOUNT_ID\" TEXT," + // 3: accountId
                "\"COURIER_SLUG\" TEXT," + // 4: courierSlug
                "\"COURIER_NAME\" TEXT," + // 5: courierName
                "\"TITLE\" TEXT," + // 6: title
                "\"TRACKING_NUMBER\" TEXT," + // 7: trackingNumber
                "\"UNREAD\" INTEGER NOT NULL ," + // 8: unread
                "\"LAST_CHECKPOINT_STATUS\" TEXT," + // 9: lastCheckpointStatus
                "\"LAST_CHECKPOINT_DESCRIPTION\" TEXT," + // 10: lastCheckpointDescription
                "\"SCHEDULE_DELIVERY_AT\" TEXT," + // 11: scheduleDeliveryAt
                "\"CREATED_AT\" TEXT," + // 12: createdAt
                "\"UPDATED_AT\" TEXT," + // 13: updatedAt
                "\"BRAND\" TEXT," + // 14: brand
                "\"DELIVERY_DAY\" TEXT," + // 15: deliveryDay
                "\"CREATE_TIME_STAMP\" INTEGER NOT NULL ," + // 16: createTimeStamp
                "\"COURIER_ICON_IMG\" TEXT," + // 17: courierIconImg
                "\"KIND\" TEXT," + // 18: kind
                "\"SHIPMENT_ID\" TEXT," + // 19: shipmentId
                "\"CHECKPOINT_LAST_UPDATE_DATE_IOS8086\" TEXT);", db);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // The optional IF EXISTS prefix lets the drop go through when the table is absent.
        StringBuilder sb = StringUtils.newBuilderString("DROP TABLE ");
        StringUtils.appendAndExecSql(sb, ifExists ? "IF EXISTS " : "", "\"SHIPMENT_ITEM_BEAN\"", db);
    }

    /**
     * Columns are emitted in the order T, T0, T1, T2, and loadCurrentDeep relies on exactly this
     * order when it advances its offset through the row.
     */
    @SuppressWarnings("Duplicates")
    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getBrandBeanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getOrderBeanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getAdditionalFieldsBeanDao().getAllColumns());
            // LEFT JOIN keeps a shipment row even when a related table has no match, so the joined
            // columns for that table come back NULL.
            builder.append(" FROM SHIPMENT_ITEM_BEAN T");
            builder.append(" LEFT JOIN BRAND_BEAN T0 ON T.\"TRACKING_ID\"=T0.\"trackingId\"");
            builder.append(" LEFT JOIN ORDER_BEAN T1 ON T.\"TRACKING_ID\"=T1.\"TRACKING_ID\"");
            builder.append(" LEFT JOIN ADDITIONAL_FIELDS_BEAN T2 ON T.\"TRACKING_ID\"=T2.\"ID\"");
            // The trailing space lets loadDeep append "WHERE " and queryDeep append its clause
            // directly without running words together.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    /**
     * Reads one joined row starting at column 0; lock is passed on to loadCurrent, and
     * loadAllDeepFromCursor passes false because it already holds the identity-scope lock.
     */
    @SuppressWarnings("Duplicates")
    public ShipmentItemBean loadCurrentDeep(Cursor cursor, boolean lock) {
        // loadCurrent may hand back an instance already held in the identity scope, which is why
        // the later writes to it are made under synchronized.
        ShipmentItemBean entity = loadCurrent(cursor, 0, lock);
        // This DAO's 21 columns occupy positions 0 to 20, so the brand slice starts at offset 21.
        int offset = getAllColumns().length;

        // greenDAO's loadCurrentOther returns null when the joined key column is NULL, which is
        // the case when the LEFT JOIN found no brand row.
        BrandBean brand = loadCurrentOther(daoSession.getBrandBeanDao(), cursor, offset);
        if (brand != null) {
            synchronized (entity) {
                entity.trackingId = brand.feedId;
            }
        }
        // The offset moves forward whether or not a brand was found, because the joined columns
        // take up cursor positions either way; for example, a brand DAO with 5 columns puts the
        // order slice at 21 + 5 = 26.
        offset += daoSession.getBrandBeanDao().getAllColumns().length;

        OrderBean order = loadCurrentOther(daoSession.getOrderBeanDao(), cursor, offset);
        if (order != null) {
            synchronized (entity) {
                // Each match overwrites trackingId in turn, so the final value comes from the
                // additional-fields row if present, else the order row, else the brand row, else
                // the value read from the shipment's own column.
                entity.trackingId = order.feedId;
            }
        }
        offset += daoSession.getOrderBeanDao().getAllColumns().length;

        AdditionalFieldsBean additionalFields = loadCurrentOther(daoSession.getAdditionalFieldsBeanDao(), cursor, offset);
        if (additionalFields != null) {
            synchronized (entity) {
                entity.trackingId = additionalFields.id;
            }
        }

        return entity;
    }

    /**
     * assertSinglePk throws unless exactly one primary-key column is configured; a null key
     * returns null without querying.
     */
    public ShipmentItemBean loadDeep(String key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the equality test on T."TRACKING_ID" with a placeholder, filled from keyArray.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // An empty cursor means no row with that key and yields null.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because no outer identity-scope lock is held for this single load.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Runs on every path, including the null return and the exception, so the cursor is
            // never left open by this method.
            cursor.close();
        }
    }

    /**
     * Reads all available rows from the given cursor and returns a list of new ShipmentItemBean objects.
     */
    public List<ShipmentItemBean> loadAllDeepFromCursor(Cursor cursor) {
        // Presizes the list to the cursor's row count; an empty cursor returns an empty list
        // without taking the lock.
        int count = cursor.getCount();
        List<ShipmentItemBean> list = new ArrayList<ShipmentItemBean>(count);

        if (cursor.moveToFirst()) {
            // Taking the identity-scope lock once for the whole loop, with room reserved for count
            // entries, avoids locking per row; unlock in finally releases it even if reading a row
            // throws.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // This method does not close the cursor; loadDeepAllAndCloseCursor is the
                    // variant that does.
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
     * Closes the cursor even when loading throws, so callers that hand over a cursor need not
     * close it themselves.
     */
    @SuppressWarnings("Duplicates")
    public List<ShipmentItemBean> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /**
     * A raw-style query where you can pass any WHERE clause and arguments.
     */
    public List<ShipmentItemBean> queryDeep(String where, String... selectionArg) {
        // where is appended as-is after the joined SELECT, so it must begin with its own keyword
        // such as WHERE and refer to columns through the aliases T, T0, T1 and T2.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ShipmentItemBean entity) {
        // Clearing first matters because statements are reused; a null field skips its bind, and
        // an unbound parameter is NULL in SQLite rather than a value left from an earlier entity.
        stmt.clearBindings();

        String type = entity.type;
        if (type != null) {
            stmt.bindString(1, type);
        }
        // Bind positions are 1-based, one more than the Property ordinal: ordinal 1 (index) binds
        // at 2, ordinal 2 (trackingId) at 3.
        stmt.bindLong(2, entity.index);
        // Bound without a null check because the column is the NOT NULL primary key, so trackingId
        // must be set before an insert or update.
        stmt.bindString(3, entity.trackingId);

        String accountId = entity.accountId;
        if (accountId != null) {
            stmt.bindString(4, accountId);
        }

        String courierSlug = entity.courierSlug;
        if (courierSlug != null) {
            stmt.bindString(5, courierSlug);
        }

        String courierName = entity.courierName;
        if (courierName != null) {
            stmt.bindString(6, courierName);
        }

        String title = entity.title;
        if (title != null) {
            stmt.bindString(7, title);
        }

        String trackingNumber = entity.trackingNumber;
        if (trackingNumber != null) {
            stmt.bindString(8, trackingNumber);
        }
        // true binds as 1 and false as 0, which readEntity turns back into a boolean.
        stmt.bindLong(9, entity.unread ? 1L : 0L);

        String lastCheckpointStatus = entity.lastCheckpointStatus;
        if (lastCheckpointStatus != null) {
            stmt.bindString(10, lastCheckpointStatus);
        }

        String lastCheckpointDescription = entity.lastCheckpointDescription;
        if (lastCheckpointDescription != null) {
            stmt.bindString(11, lastCheckpointDescription);
        }

        String scheduleDeliveryAt = entity.scheduleDeliveryAt;
        if (scheduleDeliveryAt != null) {
            stmt.bindString(12, scheduleDeliveryAt);
        }

        String createdAt = entity.createdAt;
        if (createdAt != null) {
            stmt.bindString(13, createdAt);
        }

        String updatedAt = entity.updatedAt;
        if (updatedAt != null) {
            stmt.bindString(14, updatedAt);
        }

        String brand = entity.brand;
        if (brand != null) {
            stmt.bindString(15, brand);
        }

        String deliveryDay = entity.deliveryDay;
        if (deliveryDay != null) {
            stmt.bindString(16, deliveryDay);
        }
        stmt.bindLong(17, entity.createTimeStamp);

        String courierIconImg = entity.courierIconImg;
        if (courierIconImg != null) {
            stmt.bindString(18, courierIconImg);
        }

        String kind = entity.kind;
        if (kind != null) {
            stmt.bindString(19, kind);
        }

        String shipmentId = entity.shipmentId;
        if (shipmentId != null) {
            stmt.bindString(20, shipmentId);
        }

        String checkpointLastUpdateDateIOS8086 = entity.checkpointLastUpdateDateIOS8086;
        if (checkpointLastUpdateDateIOS8086 != null) {
            stmt.bindString(21, checkpointLastUpdateDateIOS8086);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ShipmentItemBean entity) {
        // Same binding order and rules as the DatabaseStatement variant; the two must be kept
        // identical.
        stmt.clearBindings();

        String type = entity.type;
        if (type != null) {
            stmt.bindString(1, type);
        }
        stmt.bindLong(2, entity.index);
        // Android's SQLiteStatement.bindString rejects a null value, so a null trackingId fails
        // here before any SQL runs.
        stmt.bindString(3, entity.trackingId);

        String accountId = entity.accountId;
        if (accountId != null) {
            stmt.bindString(4, accountId);
        }

        String courierSlug = entity.courierSlug;
        if (courierSlug != null) {
            stmt.bindString(5, courierSlug);
        }

        String courierName = entity.courierName;
        if (courierName != null) {
            stmt.bindString(6, courierName);
        }

        String title = entity.title;
        if (title != null) {
            stmt.bindString(7, title);
        }

        String trackingNumber = entity.trackingNumber;
        if (trackingNumber != null) {
            stmt.bindString(8, trackingNumber);
        }
        stmt.bindLong(9, entity.unread ? 1L : 0L);

        String lastCheckpointStatus = entity.lastCheckpointStatus;
        if (lastCheckpointStatus != null) {
            stmt.bindString(10, lastCheckpointStatus);
        }

        String lastCheckpointDescription = entity.lastCheckpointDescription;
        if (lastCheckpointDescription != null) {
            stmt.bindString(11, lastCheckpointDescription);
        }

        String scheduleDeliveryAt = entity.scheduleDeliveryAt;
        if (scheduleDeliveryAt != null) {
            stmt.bindString(12, scheduleDeliveryAt);
        }

        String createdAt = entity.createdAt;
        if (createdAt != null) {
            stmt.bindString(13, createdAt);
        }

        String updatedAt = entity.updatedAt;
        if (updatedAt != null) {
            stmt.bindString(14, updatedAt);
        }

        String brand = entity.brand;
        if (brand != null) {
            stmt.bindString(15, brand);
        }

        String deliveryDay = entity.deliveryDay;
        if (deliveryDay != null) {
            stmt.bindString(16, deliveryDay);
        }
        stmt.bindLong(17, entity.createTimeStamp);

        String courierIconImg = entity.courierIconImg;
        if (courierIconImg != null) {
            stmt.bindString(18, courierIconImg);
        }

        String kind = entity.kind;
        if (kind != null) {
            stmt.bindString(19, kind);
        }

        String shipmentId = entity.shipmentId;
        if (shipmentId != null) {
            stmt.bindString(20, shipmentId);
        }

        String checkpointLastUpdateDateIOS8086 = entity.checkpointLastUpdateDateIOS8086;
        if (checkpointLastUpdateDateIOS8086 != null) {
            stmt.bindString(21, checkpointLastUpdateDateIOS8086);
        }
    }

    @Override
    public final void attachEntity(ShipmentItemBean entity) {
        // Lets greenDAO's base class do its attach handling before the session lookup below.
        super.attachEntity(entity);
        DaoSession daoSession = this.daoSession;
        if (daoSession != null) {
            daoSession.getShipmentItemBeanDao();
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(ShipmentItemBean entity) {
        // The key is trackingId itself; a null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.trackingId;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShipmentItemBean entity) {
        // Every call throws, whatever entity is passed.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * @inheritdoc
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // TRACKING_ID is column 2 of this DAO's slice, so offset lets the key be read from inside
        // a joined row as well.
        return cursor.getString(offset + 2);
    }

    @Override
    public final boolean isEntityUpdateable() {
        // true lets greenDAO refresh an existing instance in place through the three-argument
        // readEntity.
        return true;
    }

    /**
     * @inheritdoc
     */
    @Override
    public ShipmentItemBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches column order; nullable
        // text columns are mapped to null through isNull, while trackingId and the primitive
        // columns are read directly since the schema declares them NOT NULL.
        ShipmentItemBean entity = new ShipmentItemBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // type
                cursor.getInt(offset + 1), // index
                cursor.getString(offset + 2), // trackingId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // accountId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // courierSlug
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // courierName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // trackingNumber
                cursor.getShort(offset + 8) != 0, // unread
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastCheckpointStatus
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lastCheckpointDescription
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // scheduleDeliveryAt
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // createdAt
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // updatedAt
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // brand
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // deliveryDay
                cursor.getLong(offset + 16), // createTimeStamp
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // courierIconImg
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // kind
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // shipmentId
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // checkpointLastUpdateDateIOS8086
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ShipmentItemBean entity, int offset) {
        // Overwrites every field, the key included, so the instance ends up matching the row
        // exactly.
        entity.type = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.index = cursor.getInt(offset + 1);
        entity.trackingId = cursor.getString(offset + 2);
        entity.accountId = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.courierSlug = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.courierName = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.title = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.trackingNumber = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.unread = cursor.getShort(offset + 8) != 0;
        entity.lastCheckpointStatus = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.lastCheckpointDescription = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.scheduleDeliveryAt = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.createdAt = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.updatedAt = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.brand = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.deliveryDay = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        entity.createTimeStamp = cursor.getLong(offset + 16);
        entity.courierIconImg = cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17);
        entity.kind = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
        entity.shipmentId = cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19);
        entity.checkpointLastUpdateDateIOS8086 = cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final String updateKeyAfterInsert(ShipmentItemBean entity, long rowId) {
        // The key is the text trackingId chosen by the caller, so the SQLite rowId returned by the
        // insert is not used.
        return entity.trackingId;
    }
}
