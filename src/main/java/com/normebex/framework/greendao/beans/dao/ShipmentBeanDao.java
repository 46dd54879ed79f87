/*
 * Stores and loads Shipment2 objects in the SQLite table SHIPMENT_BEAN through greenDAO, keyed by
 * the text column SHIPMENT_ID. Writes go through the two bindValues methods, which fill a prepared
 * statement's 24 placeholders from the entity's fields. Reads go through readKey and the two
 * readEntity methods, which take the same 24 columns from a cursor starting at an offset. The
 * deep-loading methods build one cached SELECT that left-joins a courier row, a payment row and
 * two city rows onto each shipment. They then split each result row into the shipment and its
 * related objects by counting columns, and they need the DaoSession passed to the second
 * constructor.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.courier.model.CourierBean;
import app.shipping.bean.Shipment2;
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
 * Maps Shipment2 rows in SHIPMENT_BEAN, keyed by the text shipmentId. Column order must agree
 * across Properties, createTable, both bindValues methods and both readEntity methods.
 */
public class ShipmentBeanDao extends AbstractDao<Shipment2, String> {

    /**
     * The same table name is also written literally in createTable, dropTable and getSelectDeep,
     * so a rename must touch all four places.
     */
    public static final String TABLENAME = "SHIPMENT_BEAN";

    /**
     * Properties of entity Shipment2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n of each Property is both the cursor column offset+n that readEntity reads and
         * the placeholder n+1 that bindValues fills. ShipmentId is the only property flagged as
         * primary key, matching the TEXT PRIMARY KEY column.
         */
        public final static Property ShipmentId = new Property(0, String.class, "shipmentId", true, "SHIPMENT_ID");
        public final static Property Status = new Property(1, String.class, "status", false, "STATUS");
        public final static Property TrackingNumber = new Property(2, String.class, "trackingNumber", false, "TRACKING_NUMBER");
        /**
         * SLUG is the column getSelectDeep joins to COURIER_BEAN's SLUG.
         */
        public final static Property Slug = new Property(3, String.class, "slug", false, "SLUG");
        /**
         * getSelectDeep joins this column to SHIP_PAYMENT_BEAN's SHIPMENT_ID column, not to a
         * payment id column there.
         */
        public final static Property PaymentId = new Property(4, String.class, "paymentId", false, "PAYMENT_ID");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property CreatedAt = new Property(7, String.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(8, String.class, "updatedAt", false, "UPDATED_AT");
        /**
         * FromCityId and ToCityId are Long so they can hold NULL; getSelectDeep joins each one to
         * SHIP_CITY_BEAN's _id.
         */
        public final static Property FromCityId = new Property(9, Long.class, "fromCityId", false, "FROM_CITY_ID");
        public final static Property ToCityId = new Property(10, Long.class, "toCityId", false, "TO_CITY_ID");
        public final static Property ShippingDate = new Property(11, String.class, "shippingDate", false, "SHIPPING_DATE");
        public final static Property OrderNumber = new Property(12, String.class, "orderNumber", false, "ORDER_NUMBER");
        public final static Property ServiceType = new Property(13, String.class, "serviceType", false, "SERVICE_TYPE");
        public final static Property PackageType = new Property(14, String.class, "packageType", false, "PACKAGE_TYPE");
        public final static Property LabelUrl = new Property(15, String.class, "labelUrl", false, "LABEL_URL");
        public final static Property TotalAmount = new Property(16, String.class, "totalAmount", false, "TOTAL_AMOUNT");
        public final static Property ShareUrl = new Property(17, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property WeightUnit = new Property(18, String.class, "weightUnit", false, "WEIGHT_UNIT");
        /**
         * Stored in a REAL column: the Float widens to double when bound and is narrowed back with
         * getFloat when read.
         */
        public final static Property WeightValue = new Property(19, Float.class, "weightValue", false, "WEIGHT_VALUE");
        public final static Property DimensionUnit = new Property(20, String.class, "dimensionUnit", false, "DIMENSION_UNIT");
        /**
         * The three dimension columns are bound with bindLong and read back with getInt.
         */
        public final static Property DimensionWidth = new Property(21, Integer.class, "dimensionWidth", false, "DIMENSION_WIDTH");
        public final static Property DimensionHeight = new Property(22, Integer.class, "dimensionHeight", false, "DIMENSION_HEIGHT");
        public final static Property DimensionDepth = new Property(23, Integer.class, "dimensionDepth", false, "DIMENSION_DEPTH");
    }

    /**
     * Null when the config-only constructor was used; getSelectDeep and loadCurrentDeep
     * dereference it, so deep loads need the two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Deep SELECT text, null until the first getSelectDeep call builds it, then reused for every
     * later deep query.
     */
    private String selectDeep;


    /**
     * Without a session, attachEntity leaves entity.daoSession null and the deep-load methods
     * cannot run.
     */
    public ShipmentBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ShipmentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the quoted table name. An empty string
        // gives a plain CREATE TABLE, which SQLite rejects if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order and SQL types follow the Property ordinals and Java types: TEXT for String,
        // INTEGER for Long and Integer, REAL for Float. SHIPMENT_ID is NOT NULL, so an entity with
        // a null shipmentId leaves placeholder 1 unbound and SQLite refuses the row.
        StringUtils.execSqlConcat(
                "CREATE TABLE ", constraint,
                "\"SHIPMENT_BEAN\" (" +
                "\"SHIPMENT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: shipmentId
                "\"STATUS\" TEXT," + // 1: status
                "\"TRACKING_NUMBER\" TEXT," + // 2: trackingNumber
                "\"SLUG\" TEXT," + // 3: slug
                "\"PAYMENT_ID\" TEXT," + // 4: paymentId
                "\"TYPE\" TEXT," + // 5: type
                "\"TITLE\" TEXT," + // 6: title
                "\"CREATED_AT\" TEXT," + // 7: createdAt
                "\"UPDATED_AT\" TEXT," + // 8: updatedAt
                "\"FROM_CITY_ID\" INTEGER," + // 9: fromCityId
                "\"TO_CITY_ID\" INTEGER," + // 10: toCityId
                "\"SHIPPING_DATE\" TEXT," + // 11: shippingDate
                "\"ORDER_NUMBER\" TEXT," + // 12: orderNumber
                "\"SERVICE_TYPE\" TEXT," + // 13: serviceType
                "\"PACKAGE_TYPE\" TEXT," + // 14: packageType
                "\"LABEL_URL\" TEXT," + // 15: labelUrl
                "\"TOTAL_AMOUNT\" TEXT," + // 16: totalAmount
                "\"SHARE_URL\" TEXT," + // 17: shareUrl
                "\"WEIGHT_UNIT\" TEXT," + // 18: weightUnit
                "\"WEIGHT_VALUE\" REAL," + // 19: weightValue
                "\"DIMENSION_UNIT\" TEXT," + // 20: dimensionUnit
                "\"DIMENSION_WIDTH\" INTEGER," + // 21: dimensionWidth
                "\"DIMENSION_HEIGHT\" INTEGER," + // 22: dimensionHeight
                "\"DIMENSION_DEPTH\" INTEGER);", // 23: dimensionDepth
                db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder builder = StringUtils.newBuilderString("DROP TABLE ");
        // With ifExists false, dropping a table that is not there makes SQLite report an error.
        StringUtils.appendAndExecSql(builder, ifExists ? "IF EXISTS " : "",
                "\"SHIPMENT_BEAN\"", db);
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public final void attachEntity(Shipment2 entity) {
        // The base class registers the entity first. The entity then receives this DAO's session,
        // which is null when the config-only constructor was used.
        super.attachEntity(entity);
        entity.daoSession = daoSession;
        // The session is only used when present, so a DAO built without one does not throw here.
        if(null != daoSession) {
            entity.daoSession.getShipmentBeanDao();
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Shipment2 entity) {
        // Clearing first keeps every placeholder whose field is null at NULL. Without it, a value
        // bound for a previous entity could remain when greenDAO reuses the statement.
        stmt.clearBindings();
 
        String shipmentId = entity.shipmentId;
        if (shipmentId != null) {
            stmt.bindString(1, shipmentId);
        }
 
        // Column 2 (STATUS) is filled from entity.trackingNumber, not entity.status. The local
        // names follow the column names, while each placeholder takes the field that
        // readEntity(Cursor, Shipment2, int) writes back from that column. For example,
        // entity.status goes to placeholder 6, column TYPE.
        String status = entity.trackingNumber;
        if (status != null) {
            stmt.bindString(2, status);
        }
 
        String trackingNumber = entity.title;
        if (trackingNumber != null) {
            stmt.bindString(3, trackingNumber);
        }
 
        String slug = entity.courierId;
        if (slug != null) {
            stmt.bindString(4, slug);
        }
 
        String paymentId = entity.originKey;
        if (paymentId != null) {
            stmt.bindString(5, paymentId);
        }
 
        String type = entity.status;
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String title = entity.statusDate;
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String createdAt = entity.updatedAt;
        if (createdAt != null) {
            stmt.bindString(8, createdAt);
        }
 
        String updatedAt = entity.language;
        if (updatedAt != null) {
            stmt.bindString(9, updatedAt);
        }
 
        // Placeholders are one-based, so ordinal 9 (FROM_CITY_ID) is index 10.
        Long fromCityId = entity.originCityId;
        if (fromCityId != null) {
            stmt.bindLong(10, fromCityId);
        }
 
        Long toCityId = entity.destinationCityId;
        if (toCityId != null) {
            stmt.bindLong(11, toCityId);
        }
 
        String shippingDate = entity.weight;
        if (shippingDate != null) {
            stmt.bindString(12, shippingDate);
        }
 
        String orderNumber = entity.dimensions;
        if (orderNumber != null) {
            stmt.bindString(13, orderNumber);
        }
 
        String serviceType = entity.volume;
        if (serviceType != null) {
            stmt.bindString(14, serviceType);
        }
 
        String packageType = entity.currency;
        if (packageType != null) {
            stmt.bindString(15, packageType);
        }
 
        String labelUrl = entity.priceText;
        if (labelUrl != null) {
            stmt.bindString(16, labelUrl);
        }
 
        String totalAmount = entity.paymentMethod;
        if (totalAmount != null) {
            stmt.bindString(17, totalAmount);
        }
 
        String shareUrl = entity.serviceName;
        if (shareUrl != null) {
            stmt.bindString(18, shareUrl);
        }
 
        String weightUnit = entity.serviceCode;
        if (weightUnit != null) {
            stmt.bindString(19, weightUnit);
        }
 
        // The Float widens to double for bindDouble; readEntity narrows it back with getFloat.
        Float weightValue = entity.rating;
        if (weightValue != null) {
            stmt.bindDouble(20, weightValue);
        }
 
        String dimensionUnit = entity.notes;
        if (dimensionUnit != null) {
            stmt.bindString(21, dimensionUnit);
        }
 
        // Integer values widen to long for bindLong.
        Integer dimensionWidth = entity.quantity;
        if (dimensionWidth != null) {
            stmt.bindLong(22, dimensionWidth);
        }
 
        Integer dimensionHeight = entity.packageCount;
        if (dimensionHeight != null) {
            stmt.bindLong(23, dimensionHeight);
        }
 
        Integer dimensionDepth = entity.parcelCount;
        if (dimensionDepth != null) {
            stmt.bindLong(24, dimensionDepth);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Shipment2 entity) {
        // Same bindings as the DatabaseStatement overload, on a plain Android SQLiteStatement. The
        // two must change together, or rows written through one path will not match what the other
        // writes.
        stmt.clearBindings();
 
        String shipmentId = entity.shipmentId;
        if (shipmentId != null) {
            stmt.bindString(1, shipmentId);
        }
 
        String status = entity.trackingNumber;
        if (status != null) {
            stmt.bindString(2, status);
        }
 
        String trackingNumber = entity.title;
        if (trackingNumber != null) {
            stmt.bindString(3, trackingNumber);
        }
 
        String slug = entity.courierId;
        if (slug != null) {
            stmt.bindString(4, slug);
        }
 
        String paymentId = entity.originKey;
        if (paymentId != null) {
            stmt.bindString(5, paymentId);
        }
 
        String type = entity.status;
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String title = entity.statusDate;
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String createdAt = entity.updatedAt;
        if (createdAt != null) {
            stmt.bindString(8, createdAt);
        }
 
        String updatedAt = entity.language;
        if (updatedAt != null) {
            stmt.bindString(9, updatedAt);
        }
 
        Long fromCityId = entity.originCityId;
        if (fromCityId != null) {
            stmt.bindLong(10, fromCityId);
        }
 
        Long toCityId = entity.destinationCityId;
        if (toCityId != null) {
            stmt.bindLong(11, toCityId);
        }
 
        String shippingDate = entity.weight;
        if (shippingDate != null) {
            stmt.bindString(12, shippingDate);
        }
 
        String orderNumber = entity.dimensions;
        if (orderNumber != null) {
            stmt.bindString(13, orderNumber);
        }
 
        String serviceType = entity.volume;
        if (serviceType != null) {
            stmt.bindString(14, serviceType);
        }
 
        String packageType = entity.currency;
        if (packageType != null) {
            stmt.bindString(15, packageType);
        }
 
        String labelUrl = entity.priceText;
        if (labelUrl != null) {
            stmt.bindString(16, labelUrl);
        }
 
        String totalAmount = entity.paymentMethod;
        if (totalAmount != null) {
            stmt.bindString(17, totalAmount);
        }
 
        String shareUrl = entity.serviceName;
        if (shareUrl != null) {
            stmt.bindString(18, shareUrl);
        }
 
        String weightUnit = entity.serviceCode;
        if (weightUnit != null) {
            stmt.bindString(19, weightUnit);
        }
 
        Float weightValue = entity.rating;
        if (weightValue != null) {
            stmt.bindDouble(20, weightValue);
        }
 
        String dimensionUnit = entity.notes;
        if (dimensionUnit != null) {
            stmt.bindString(21, dimensionUnit);
        }
 
        Integer dimensionWidth = entity.quantity;
        if (dimensionWidth != null) {
            stmt.bindLong(22, dimensionWidth);
        }
 
        Integer dimensionHeight = entity.packageCount;
        if (dimensionHeight != null) {
            stmt.bindLong(23, dimensionHeight);
        }
 
        Integer dimensionDepth = entity.parcelCount;
        if (dimensionDepth != null) {
            stmt.bindLong(24, dimensionDepth);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column offset+0 is SHIPMENT_ID; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Shipment2 readEntity(Cursor cursor, int offset) {
        // The offset lets this read a Shipment2 from a joined row where its columns do not start at
        // column 0.
        Shipment2 entity = new Shipment2(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // shipmentId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // status
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // trackingNumber
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // slug
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // paymentId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createdAt
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // updatedAt
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // fromCityId
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // toCityId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // shippingDate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // orderNumber
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // serviceType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // packageType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // labelUrl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // totalAmount
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // shareUrl
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // weightUnit
            cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19), // weightValue
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // dimensionUnit
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // dimensionWidth
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // dimensionHeight
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23) // dimensionDepth
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Shipment2 entity, int offset) {
        // Refreshes an existing object in place with the same column-to-field mapping that
        // bindValues uses. For example, offset+1 goes to trackingNumber and offset+5 to status, so
        // writing and then reading leaves each of these 24 fields unchanged.
        entity.shipmentId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.trackingNumber = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.title = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.courierId = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.originKey = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.status = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.statusDate = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.updatedAt = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.language = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.originCityId = cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9);
        entity.destinationCityId = cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10);
        entity.weight = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.dimensions = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.volume = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.currency = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.priceText = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        entity.paymentMethod = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
        entity.serviceName = cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17);
        entity.serviceCode = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
        entity.rating = cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19);
        entity.notes = cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
        entity.quantity = cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21);
        entity.packageCount = cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22);
        entity.parcelCount = cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23);
    }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(Shipment2 entity, long rowId) {
        // The key is the entity's own text id, so the SQLite row id from the insert is ignored and
        // the key stays whatever shipmentId held.
        return entity.shipmentId;
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Shipment2 entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.shipmentId : null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Shipment2 entity) {
        // Unlike getKey, this reads the field directly and so expects a non-null entity.
        return entity.shipmentId != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets existing objects be updated and refreshed in place through
        // bindValues and readEntity(Cursor, Shipment2, int).
        return true;
    }
    
    public String getSelectDeep() {
        // Built only once, since the column lists of this DAO and the joined DAOs do not change
        // between calls.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // The select list runs T, T0, T1, T2, T3. loadCurrentDeep reads each row in exactly
            // this order, so adding or moving a join here must be mirrored there.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCourierBeanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getShipPaymentBeanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getShipCityBeanDao().getAllColumns());
            builder.append(',');
            // The city table appears twice under different aliases, T2 for the origin city and T3
            // for the destination city, so both rows fit into one result row.
            SqlUtils.appendColumns(builder, "T3", daoSession.getShipCityBeanDao().getAllColumns());
            // LEFT JOINs keep a shipment whose slug, payment id or city ids match nothing, and the
            // joined columns then come back NULL. loadDeep and queryDeep append their text
            // directly after this string.
            selectDeep = StringUtils.appendStringChar(builder.append(" FROM SHIPMENT_BEAN T")
                    .append(" LEFT JOIN COURIER_BEAN T0 ON T.\"SLUG\"=T0.\"SLUG\"")
                    .append(" LEFT JOIN SHIP_PAYMENT_BEAN T1 ON T.\"PAYMENT_ID\"=T1.\"SHIPMENT_ID\"")
                    .append(" LEFT JOIN SHIP_CITY_BEAN T2 ON T.\"FROM_CITY_ID\"=T2.\"_id\""),
                    " LEFT JOIN SHIP_CITY_BEAN T3 ON T.\"TO_CITY_ID\"=T3.\"_id\"", ' ');
        }
        return selectDeep;
    }

    public Shipment2 loadCurrentDeep(Cursor cursor, boolean lock) {
        // Shipment columns come first, at offset 0, and lock is passed through to the
        // identity-scope handling.
        Shipment2 entity = loadCurrent(cursor, 0, lock);
        // Each related block starts where the previous one ends. With 24 shipment columns and,
        // say, 5 courier, 3 payment and 4 city columns, the payment block starts at 29, the origin
        // city at 32 and the destination city at 36.
        int offset = getAllColumns().length;

        // A slug with no courier row stays as read; setCourier(null) would clear it.
        CourierBean courier = loadCurrentOther(daoSession.getCourierBeanDao(), cursor, offset);
        if (courier != null) {
            entity.setCourier(courier);
        }
        offset += daoSession.getCourierBeanDao().getAllColumns().length;

        // Unlike the courier, the row read from the SHIP_PAYMENT_BEAN block is handed to
        // setOriginInfo without a null check.
        entity.setOriginInfo(loadCurrentOther(daoSession.getShipPaymentBeanDao(), cursor, offset));
        offset += daoSession.getShipPaymentBeanDao().getAllColumns().length;

        // Both city reads use the ShipCityBeanDao column count; here it steps past the origin
        // block.
        entity.setOriginCity(loadCurrentOther(daoSession.getShipCityBeanDao(), cursor, offset));
        offset += daoSession.getShipCityBeanDao().getAllColumns().length;

        // No offset step follows, because the destination city is the last block.
        entity.setDestinationCity(loadCurrentOther(daoSession.getShipCityBeanDao(), cursor, offset));

        return entity;    
    }

    /** A deep (all relation parts) entity by its PK key. */
    public Shipment2 loadDeep(String key) {
        // Deep loads assume exactly one key column; assertSinglePk throws otherwise.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test with a ? placeholder for each primary-key column under alias T.
        // With SHIPMENT_ID as the only one, that is a single placeholder filled by the key.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as its text in place of the placeholder.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // Zero rows returns null. More than one row throws with the row count, since a lookup
            // by primary key should match at most one row.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because this single load does not already hold the identity-scope
            // lock, unlike the loop in loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every exit, including the not-found case and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Shipment2 objects. */
    public List<Shipment2> loadAllDeepFromCursor(Cursor cursor) {
        // The count sizes the list and the identity-scope reservation up front. An empty cursor
        // skips the loop and returns an empty list.
        int count = cursor.getCount();
        List<Shipment2> list = new ArrayList<Shipment2>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole loop, which is why each row is loaded
                // with lock false. The finally releases the lock even if a row fails to load.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // do-while because moveToFirst has already placed the cursor on the first row.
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
    
    public List<Shipment2> loadDeepAllAndCloseCursor(Cursor cursor) {
        // Closes the cursor whether loading succeeds or throws, so callers must not use it
        // afterwards.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Shipment2> queryDeep(String where, String... selectionArg) {
        // where is appended right after the joins, so it must start with its own keyword such as
        // WHERE, or be empty to load every shipment. Its ? placeholders take selectionArg in
        // order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
}
