/*
 * Maps TrackingV2 objects to rows of the TRACKING_V2_BEAN SQLite table through greenDAO. It binds
 * fields into insert and update statements and reads them back from cursors by column position.
 * Writes go through bindValues, where each field goes to a fixed 1-based parameter index. Reads go
 * through readEntity, which uses the same order at 0-based cursor positions shifted by an offset.
 * The deep loaders build one cached SELECT that left-joins five related tables, then walk the
 * combined row and hand each slice of columns to the owning DAO from the shared DaoSession, so
 * they need the session constructor.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.util.strings.StringUtils;
import app.courier.model.CourierBean;
import app.courier.model.TrackingTag;
import app.shipping.bean.AdditionalFieldsBean;
import app.shipping.bean.Review;
import app.shipping.bean.TrackingV2;
import app.shipping.bean.TransitTime;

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

/**
 * DAO for table "TRACKING_V2_BEAN".
 */
public class TrackingV2BeanDao extends AbstractDao<TrackingV2, String> {

    public static final String TABLENAME = "TRACKING_V2_BEAN";
    /**
     * Built lazily on the first call to _queryOrderBean_TrackingBeans and reused afterwards;
     * creation is guarded by synchronizing on this DAO.
     */
    private Query<TrackingV2> orderBean_TrackingBeansQuery;
    /**
     * Stays null when the one-argument constructor is used; attachEntity copies it into each
     * entity, and getSelectDeep and loadCurrentDeep dereference it.
     */
    private DaoSession daoSession;
    /**
     * Cached text of the joined SELECT, filled on the first getSelectDeep call and never rebuilt.
     */
    private String selectDeep;

    /** Properties of entity TrackingV2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's 0-based position within this table's slice of a row and
         * equals the bind index minus one; the true flag marks TRACKING_ID as the primary key.
         */
        public final static Property TrackingId = new Property(0, String.class, "trackingId", true, "TRACKING_ID");
        public final static Property FeedId = new Property(1, String.class, "feedId", false, "FEED_ID");
        public final static Property AccountId = new Property(2, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property Brand = new Property(3, String.class, "brand", false, "BRAND");
        public final static Property CheckPointsId = new Property(4, String.class, "checkPointsId", false, "CHECK_POINTS_ID");
        public final static Property CourierSlug = new Property(5, String.class, "courierSlug", false, "COURIER_SLUG");
        public final static Property CreatedAt = new Property(6, String.class, "createdAt", false, "CREATED_AT");
        public final static Property LastBreakChangeAt = new Property(7, String.class, "lastBreakChangeAt", false, "LAST_BREAK_CHANGE_AT");
        public final static Property DeliveryDay = new Property(8, String.class, "deliveryDay", false, "DELIVERY_DAY");
        /**
         * The only nullable integer column: it is bound with bindLong and read with getInt, and it
         * reads back as null when the column is NULL.
         */
        public final static Property DeliveryTime = new Property(9, Integer.class, "deliveryTime", false, "DELIVERY_TIME");
        public final static Property LastCheckpointDescription = new Property(10, String.class, "lastCheckpointDescription", false, "LAST_CHECKPOINT_DESCRIPTION");
        public final static Property LastCheckpointStatus = new Property(11, String.class, "lastCheckpointStatus", false, "LAST_CHECKPOINT_STATUS");
        public final static Property ScheduleDeliveryAt = new Property(12, String.class, "scheduleDeliveryAt", false, "SCHEDULE_DELIVERY_AT");
        public final static Property SignedBy = new Property(13, String.class, "signedBy", false, "SIGNED_BY");
        public final static Property Title = new Property(14, String.class, "title", false, "TITLE");
        public final static Property TrackingNumber = new Property(15, String.class, "trackingNumber", false, "TRACKING_NUMBER");
        public final static Property TrackingPageUrl = new Property(16, String.class, "trackingPageUrl", false, "TRACKING_PAGE_URL");
        public final static Property UpdatedAt = new Property(17, String.class, "updatedAt", false, "UPDATED_AT");
        public final static Property PickUpAddress = new Property(18, String.class, "pickUpAddress", false, "PICK_UP_ADDRESS");
        /**
         * Primitive boolean stored as INTEGER NOT NULL holding 1 or 0, so unlike the other columns
         * it never reads back as null.
         */
        public final static Property Unread = new Property(19, boolean.class, "unread", false, "UNREAD");
        public final static Property ShipmentId = new Property(20, String.class, "shipmentId", false, "SHIPMENT_ID");
        public final static Property Kind = new Property(21, String.class, "kind", false, "KIND");
        public final static Property TrackingCourierLink = new Property(22, String.class, "trackingCourierLink", false, "TRACKING_COURIER_LINK");
    }

    /**
     * Leaves daoSession null, so attached entities get a null session and the deep-load methods
     * cannot reach the related DAOs.
     */
    public TrackingV2BeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps the session so attachEntity and the deep loaders can reach the courier,
     * additional-fields, transit-time, review and share DAOs.
     */
    public TrackingV2BeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Only the optional IF NOT EXISTS clause varies. The 23 column definitions follow the
        // Properties order, with TRACKING_ID as the text primary key and UNREAD as the only other
        // NOT NULL column.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringUtils.execSqlConcat("CREATE TABLE ", constraint,
                "\"TRACKING_V2_BEAN\" ("
                        + "\"TRACKING_ID\" TEXT PRIMARY KEY NOT NULL ,"
                        + "\"FEED_ID\" TEXT,"
                        + "\"ACCOUNT_ID\" TEXT,"
                        + "\"BRAND\" TEXT,"
                        + "\"CHECK_POINTS_ID\" TEXT,"
                        + "\"COURIER_SLUG\" TEXT,"
                        + "\"CREATED_AT\" TEXT,"
                        + "\"LAST_BREAK_CHANGE_AT\" TEXT,"
                        + "\"DELIVERY_DAY\" TEXT,"
                        + "\"DELIVERY_TIME\" INTEGER,"
                        + "\"LAST_CHECKPOINT_DESCRIPTION\" TEXT,"
                        + "\"LAST_CHECKPOINT_STATUS\" TEXT,"
                        + "\"SCHEDULE_DELIVERY_AT\" TEXT,"
                        + "\"SIGNED_BY\" TEXT,"
                        + "\"TITLE\" TEXT,"
                        + "\"TRACKING_NUMBER\" TEXT,"
                        + "\"TRACKING_PAGE_URL\" TEXT,"
                        + "\"UPDATED_AT\" TEXT,"
                        + "\"PICK_UP_ADDRESS\" TEXT,"
                        + "\"UNREAD\" INTEGER NOT NULL ,"
                        + "\"SHIPMENT_ID\" TEXT,"
                        + "\"KIND\" TEXT,"
                        + "\"TRACKING_COURIER_LINK\" TEXT);",
                db);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite report an error
        // instead of doing nothing.
        StringUtils.appendAndExecSql(StringUtils.newBuilderString("DROP TABLE "), ifExists ? "IF EXISTS " : "",
                "\"TRACKING_V2_BEAN\"", db);
    }

    /**
     * Writes one entity into a prepared insert or update statement, positionally, using the
     * greenDAO statement wrapper.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TrackingV2 entity) {
        // Clearing first resets every parameter to NULL, so a field skipped below because it is
        // null stores NULL rather than a value left over from the previous entity bound to this
        // reused statement.
        stmt.clearBindings();

        // Bound unconditionally, so trackingId must be non-null: Android's bindString rejects
        // null, and the column is NOT NULL anyway.
        stmt.bindString(1, entity.trackingId);

        // Fields are paired with columns by position, not by name. Parameter 2 (FEED_ID) takes
        // courierSlug, and the same positional pairing continues to parameter 23, which readEntity
        // reverses.
        String feedId = entity.courierSlug;
        if (feedId != null) {
            stmt.bindString(2, feedId);
        }

        String accountId = entity.originalTrackingNumber;
        if (accountId != null) {
            stmt.bindString(3, accountId);
        }

        String brand = entity.title;
        if (brand != null) {
            stmt.bindString(4, brand);
        }

        String checkPointsId = entity.legacyStatus;
        if (checkPointsId != null) {
            stmt.bindString(5, checkPointsId);
        }

        String courierSlug = entity.shortLink;
        if (courierSlug != null) {
            stmt.bindString(6, courierSlug);
        }

        String createdAt = entity.createdAt;
        if (createdAt != null) {
            stmt.bindString(7, createdAt);
        }

        String lastBreakChangeAt = entity.legacyCode;
        if (lastBreakChangeAt != null) {
            stmt.bindString(8, lastBreakChangeAt);
        }

        String deliveryDay = entity.deliveryDay;
        if (deliveryDay != null) {
            stmt.bindString(9, deliveryDay);
        }

        // The Integer is unboxed into bindLong; for example, a pieceCount of 3 is stored as 3 in
        // DELIVERY_TIME, and null leaves the column NULL.
        Integer deliveryTime = entity.pieceCount;
        if (deliveryTime != null) {
            stmt.bindLong(10, deliveryTime);
        }

        String lastCheckpointDescription = entity.country;
        if (lastCheckpointDescription != null) {
            stmt.bindString(11, lastCheckpointDescription);
        }

        String lastCheckpointStatus = entity.lastCheckpointStatus;
        if (lastCheckpointStatus != null) {
            stmt.bindString(12, lastCheckpointStatus);
        }

        String scheduleDeliveryAt = entity.lastCheckpointDate;
        if (scheduleDeliveryAt != null) {
            stmt.bindString(13, scheduleDeliveryAt);
        }

        String signedBy = entity.estimatedDelivery;
        if (signedBy != null) {
            stmt.bindString(14, signedBy);
        }

        String title = entity.legacyTitle;
        if (title != null) {
            stmt.bindString(15, title);
        }

        String trackingNumber = entity.trackingNumber;
        if (trackingNumber != null) {
            stmt.bindString(16, trackingNumber);
        }

        String trackingPageUrl = entity.originCountry;
        if (trackingPageUrl != null) {
            stmt.bindString(17, trackingPageUrl);
        }

        String updatedAt = entity.destinationCountry;
        if (updatedAt != null) {
            stmt.bindString(18, updatedAt);
        }

        String pickUpAddress = entity.language;
        if (pickUpAddress != null) {
            stmt.bindString(19, pickUpAddress);
        }

        // Always bound because UNREAD is NOT NULL: true becomes 1 and false becomes 0.
        stmt.bindLong(20, entity.archived ? 1 : 0);

        String unread = entity.lastCheckpointMessage;
        if (unread != null) {
            stmt.bindString(21, unread);
        }

        String shipmentId = entity.legacyNote;
        if (shipmentId != null) {
            stmt.bindString(22, shipmentId);
        }

        // Parameter 23 is the last column, TRACKING_COURIER_LINK; the count of parameters must
        // stay equal to the 23 columns in createTable.
        String kind = entity.customFields;
        if (kind != null) {
            stmt.bindString(23, kind);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw Android statement. Both overloads
     * must keep identical index-to-field pairs, or rows written through one would read back
     * shifted.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TrackingV2 entity) {
        // Resets all parameters to NULL for the same reason as the other overload.
        stmt.clearBindings();

        stmt.bindString(1, entity.trackingId);

        String feedId = entity.courierSlug;
        if (feedId != null) {
            stmt.bindString(2, feedId);
        }

        String accountId = entity.originalTrackingNumber;
        if (accountId != null) {
            stmt.bindString(3, accountId);
        }

        String brand = entity.title;
        if (brand != null) {
            stmt.bindString(4, brand);
        }

        String checkPointsId = entity.legacyStatus;
        if (checkPointsId != null) {
            stmt.bindString(5, checkPointsId);
        }

        String courierSlug = entity.shortLink;
        if (courierSlug != null) {
            stmt.bindString(6, courierSlug);
        }

        String createdAt = entity.createdAt;
        if (createdAt != null) {
            stmt.bindString(7, createdAt);
        }

        String lastBreakChangeAt = entity.legacyCode;
        if (lastBreakChangeAt != null) {
            stmt.bindString(8, lastBreakChangeAt);
        }

        String deliveryDay = entity.deliveryDay;
        if (deliveryDay != null) {
            stmt.bindString(9, deliveryDay);
        }

        Integer deliveryTime = entity.pieceCount;
        if (deliveryTime != null) {
            stmt.bindLong(10, deliveryTime);
        }

        String lastCheckpointDescription = entity.country;
        if (lastCheckpointDescription != null) {
            stmt.bindString(11, lastCheckpointDescription);
        }

        String lastCheckpointStatus = entity.lastCheckpointStatus;
        if (lastCheckpointStatus != null) {
            stmt.bindString(12, lastCheckpointStatus);
        }

        String scheduleDeliveryAt = entity.lastCheckpointDate;
        if (scheduleDeliveryAt != null) {
            stmt.bindString(13, scheduleDeliveryAt);
        }

        String signedBy = entity.estimatedDelivery;
        if (signedBy != null) {
            stmt.bindString(14, signedBy);
        }

        String title = entity.legacyTitle;
        if (title != null) {
            stmt.bindString(15, title);
        }

        String trackingNumber = entity.trackingNumber;
        if (trackingNumber != null) {
            stmt.bindString(16, trackingNumber);
        }

        String trackingPageUrl = entity.originCountry;
        if (trackingPageUrl != null) {
            stmt.bindString(17, trackingPageUrl);
        }

        String updatedAt = entity.destinationCountry;
        if (updatedAt != null) {
            stmt.bindString(18, updatedAt);
        }

        String pickUpAddress = entity.language;
        if (pickUpAddress != null) {
            stmt.bindString(19, pickUpAddress);
        }

        stmt.bindLong(20, entity.archived ? 1 : 0);

        String unread = entity.lastCheckpointMessage;
        if (unread != null) {
            stmt.bindString(21, unread);
        }

        String shipmentId = entity.legacyNote;
        if (shipmentId != null) {
            stmt.bindString(22, shipmentId);
        }

        String kind = entity.customFields;
        if (kind != null) {
            stmt.bindString(23, kind);
        }
    }

    @Override
    public final void attachEntity(TrackingV2 entity) {
        // The base class registers the entity first; the session is then handed to the entity so
        // it can load its relations later.
        super.attachEntity(entity);
        entity.daoSession = daoSession;
        if (null != this.daoSession) {
            this.daoSession.getTrackingV2BeanDao();
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the slice starting at offset; in a deep row this table's
        // slice starts at 0.
        return cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TrackingV2 readEntity(Cursor cursor, int offset) {
        // Builds a new instance from the constructor arguments in column order. A NULL column
        // becomes null, except TRACKING_ID, which is read directly, and UNREAD, where any nonzero
        // short gives true.
        TrackingV2 entity = new TrackingV2(
                cursor.getString(offset + 0), // trackingId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // feedId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // accountId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // brand
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // checkPointsId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // courierSlug
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createdAt
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastBreakChangeAt
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // deliveryDay
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // deliveryTime
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lastCheckpointDescription
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastCheckpointStatus
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // scheduleDeliveryAt
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // signedBy
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // title
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // trackingNumber
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // trackingPageUrl
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // updatedAt
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // pickUpAddress
                cursor.getShort(offset + 19) != 0, // unread
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // shipmentId
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // kind
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // trackingCourierLink
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TrackingV2 entity, int offset) {
        // Refreshes an existing instance in place, pairing positions with the same fields
        // bindValues writes; for example, position 1 goes back into courierSlug and position 19
        // into archived.
        entity.trackingId = cursor.getString(offset + 0);
        entity.courierSlug = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.originalTrackingNumber = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.title = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.legacyStatus = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.shortLink = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.createdAt = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.legacyCode = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.deliveryDay = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.pieceCount = cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9);
        entity.country = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.lastCheckpointStatus = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.lastCheckpointDate = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.estimatedDelivery = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.legacyTitle = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.trackingNumber = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        entity.originCountry = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
        entity.destinationCountry = cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17);
        entity.language = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
        entity.archived = cursor.getShort(offset + 19) != 0;
        entity.lastCheckpointMessage = cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
        entity.legacyNote = cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21);
        entity.customFields = cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22);
    }

    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(TrackingV2 entity, long rowId) {
        // The key is the caller-supplied trackingId, not the SQLite rowid, so rowId is ignored and
        // the key is unchanged by the insert.
        return entity.trackingId;
    }

    /** @inheritdoc */
    @Override
    public String getKey(TrackingV2 entity) {
        // Null-safe: a null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.trackingId;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TrackingV2 entity) {
        // Every call ends in UnsupportedOperationException, so callers needing the key use getKey.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "trackingBeans" to-many relationship of OrderBean. */
    public List<TrackingV2> _queryOrderBean_TrackingBeans(String feedId) {
        // The lazy build is guarded by this DAO's monitor, so concurrent first calls create only
        // one Query.
        synchronized (this) {
            if (orderBean_TrackingBeansQuery == null) {
                QueryBuilder<TrackingV2> queryBuilder = queryBuilder();
                // eq(null) reserves the single placeholder whose value setParameter(0, ...) fills
                // on each call.
                queryBuilder.where(Properties.FeedId.eq(null));
                orderBean_TrackingBeansQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting the parameter
        // here does not race with other threads using the shared query.
        Query<TrackingV2> query = orderBean_TrackingBeansQuery.forCurrentThread();
        query.setParameter(0, feedId);
        // Returns every row whose FEED_ID column equals feedId; the list is empty when none match.
        return query.list();
    }

    public String getSelectDeep() {
        // Built once and then reused. It is not synchronized, so concurrent first calls may each
        // build the string, but they produce identical text.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Column groups come in the order T, T0, T1, T2, T3, T4. loadCurrentDeep advances its
            // offset in exactly this order, so reordering either side shifts every relation onto
            // the wrong columns.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCourierBeanDao()
                    .getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getAdditionalFieldsBeanDao()
                    .getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getTransitTimeBeanDao()
                    .getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getReviewBeanDao()
                    .getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getShareBeanDao()
                    .getAllColumns());
            builder.append(" FROM TRACKING_V2_BEAN T");
            // LEFT JOINs keep a tracking row even when a related table has no match, filling those
            // columns with NULL. The courier is matched on COURIER_SLUG and the other four on
            // TRACKING_ID.
            builder.append(" LEFT JOIN COURIER_BEAN T0 ON T.\"COURIER_SLUG\"=T0.\"SLUG\"");
            builder.append(" LEFT JOIN ADDITIONAL_FIELDS_BEAN T1 ON T.\"TRACKING_ID\"=T1.\"ID\"");
            builder.append(" LEFT JOIN TRANSIT_TIME_BEAN T2 ON T.\"TRACKING_ID\"=T2.\"ID\"");
            builder.append(" LEFT JOIN REVIEW_BEAN T3 ON T.\"TRACKING_ID\"=T3.\"ID\"");
            builder.append(" LEFT JOIN SHARE_BEAN T4 ON T.\"TRACKING_ID\"=T4.\"trackingId\"");
            // The trailing space lets loadDeep and queryDeep append a clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    public TrackingV2 loadCurrentDeep(Cursor cursor, boolean lock) {
        // The main entity comes from the first slice at offset 0 and goes through the identity
        // scope with the caller's lock flag.
        TrackingV2 entity = loadCurrent(cursor, 0, lock);
        // Related slices start after this table's 23 columns, so the courier slice begins at
        // cursor position 23.
        int offset = getAllColumns().length;

        // The courier DAO reads its own slice, starting at the current offset.
        CourierBean courier = loadCurrentOther(daoSession.getCourierBeanDao(), cursor, offset);

        // Locks on the entity because, with an identity scope, the same instance can be shared
        // with other threads.
        synchronized (entity) {
            // The courier is assigned even when the join found nothing, which clears a previous
            // value; the slug read from the row stays. The relations below are only set when
            // present.
            entity.courier = courier;
            entity.courierCacheKey = courier == null ? null : courier.slug;
        }
        // Advances past the courier columns; for example, if the courier table had 5 columns, the
        // additional-fields slice would start at 28.
        offset += daoSession.getCourierBeanDao()
                .getAllColumns().length;

        AdditionalFieldsBean additionalFields = loadCurrentOther(daoSession.getAdditionalFieldsBeanDao(), cursor,
                offset);

        // A null result leaves whatever additionalFields the entity already held untouched.
        if (additionalFields != null) {
            synchronized (entity) {
                // The chained assignment sets both the cache key and the entity's own trackingId
                // from the joined bean's trackingId.
                entity.additionalFieldsCacheKey = entity.trackingId = additionalFields.trackingId;
                entity.additionalFields = additionalFields;
            }
        }
        offset += daoSession.getAdditionalFieldsBeanDao()
                .getAllColumns().length;

        TransitTime transitTime = loadCurrentOther(daoSession.getTransitTimeBeanDao(), cursor, offset);

        if (transitTime != null) {
            synchronized (entity) {
                // The cache key records the trackingId this transit time was loaded for.
                entity.transitTimeCacheKey = entity.trackingId;
                entity.transitTime = transitTime;
            }
        }
        offset += daoSession.getTransitTimeBeanDao()
                .getAllColumns().length;

        Review review = loadCurrentOther(daoSession.getReviewBeanDao(), cursor, offset);

        if (review != null) {
            synchronized (entity) {
                entity.reviewCacheKey = entity.trackingId;
                entity.review = review;
            }
        }
        offset += daoSession.getReviewBeanDao()
                .getAllColumns().length;

        // This is the last slice, so no offset advance follows it.
        TrackingTag share = loadCurrentOther(daoSession.getShareBeanDao(), cursor, offset);

        if (share != null) {
            synchronized (entity) {
                entity.shareCacheKey = entity.trackingId;
                entity.share = share;
            }
        }

        return entity;
    }

    public TrackingV2 loadDeep(String key) {
        // Deep loading by key needs exactly one primary-key column; greenDAO's check throws
        // otherwise.
        assertSinglePk();
        // A null key returns null without touching the database.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."TRACKING_ID"=? after the trailing space left by getSelectDeep.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // The key is passed as a bound argument rather than spliced into the SQL text.
        String[] keyArray = new String[] {
                key.toString()
        };
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // No matching row gives null; more than one row throws IllegalStateException with the
            // row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single load does not already hold the identity-scope lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the exception above.
            cursor.close();
        }
    }

    /** Reads all available rows from the given cursor and returns a list of new TrackingV2 objects. */
    public List<TrackingV2> loadAllDeepFromCursor(Cursor cursor) {
        // The list is pre-sized from the cursor count. An empty cursor skips locking and returns
        // an empty list.
        int count = cursor.getCount();
        List<TrackingV2> list = new ArrayList<TrackingV2>(count);

        if (cursor.moveToFirst()) {
            // Locking the scope once for the whole loop is why each row below is loaded with lock
            // false; reserveRoom sizes the scope for count entries.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlock runs even if a row fails to load, so the scope is never left held.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    public List<TrackingV2> loadDeepAllAndCloseCursor(Cursor cursor) {
        // The cursor is closed whether loading succeeds or throws.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * A raw-style query where you can pass any WHERE clause and arguments.
     */
    public List<TrackingV2> queryDeep(String where, String... selectionArgs) {
        // where is appended raw after the deep SELECT, so it must start with WHERE or another
        // clause and refer to columns through the aliases T and T0 to T4. Values belong in
        // selectionArgs, which fill the ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArgs);
        return loadDeepAllAndCloseCursor(cursor);
    }
}
