/*
 * Maps TrackingBean objects to rows of the SQLite table tracking_v5 and back, as a greenDAO
 * AbstractDao keyed by a Long. createTable and dropTable assemble the table's DDL text. The two
 * bindValues overloads write an entity into a prepared statement, and the two readEntity overloads
 * rebuild one from a cursor row. updateKeyAfterInsert copies the new row id back into the entity.
 * All of these share one column order, fixed by the Properties ordinals 0 to 35: bind parameter
 * n+1 and cursor column offset+n both refer to ordinal n, so adding or moving a column means
 * changing every one of them together.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.courier.model.TrackingBean;
import app.util.strings.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key is the entity's primitive trackingId in boxed form; readKey, getKey and
 * updateKeyAfterInsert all return that same value.
 */
public class OldV4TrackingBeanDao extends AbstractDao<TrackingBean, Long> {

    /**
     * The same table name is also written out as a literal inside createTable and dropTable
     * instead of using this constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "tracking_v5";

    /**
     * Builds the DAO from its config alone, with no session passed to the superclass.
     */
    public OldV4TrackingBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * With ifNotExists true the statement gains "IF NOT EXISTS ", so calling it on a database that
     * already has the table does nothing; with false, SQLite rejects the statement when the table
     * exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every TEXT column is nullable and every INTEGER column is NOT NULL; bindValues relies on
        // this by binding each integer field unconditionally and each string only when non-null.
        // The trailing numbers are the Property ordinals, and MERCHANT_ID, unnumbered, is ordinal
        // 35. The primary key column is the lowercase tracking_id, matching the column name given
        // in Properties.Tracking_id.
        StringUtils.execSqlConcat("CREATE TABLE ", constraint, "\"tracking_v5\" (" +
                "\"tracking_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: trackingId
                "\"TRACKING_NUMBER\" TEXT," + // 1: trackingNumber
                "\"SLUG\" TEXT," + // 2: slug
                "\"MONGO_ID\" TEXT," + // 3: mongoId
                "\"TAG\" TEXT," + // 4: tag
                "\"SIGNED_BY\" TEXT," + // 5: signedBy
                "\"SHIPMENT_TYPE\" TEXT," + // 6: shipmentType
                "\"EXPECTED_DELIVERY_DATE\" INTEGER NOT NULL ," + // 7: expectedDeliveryDate
                "\"TITLE\" TEXT," + // 8: title
                "\"NOTE\" TEXT," + // 9: note
                "\"TYPE\" INTEGER NOT NULL ," + // 10: type
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 11: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 12: updatedAt
                "\"LOCAL_CREATED_AT\" INTEGER NOT NULL ," + // 13: localCreatedAt
                "\"LOCAL_UPDATED_AT\" INTEGER NOT NULL ," + // 14: localUpdatedAt
                "\"DELIVERY_TIME\" INTEGER NOT NULL ," + // 15: deliveryTime
                "\"SCHEDULED_DELIVERY_DATE\" INTEGER NOT NULL ," + // 16: scheduledDeliveryDate
                "\"TRACKING_SHIP_DATE\" TEXT," + // 17: trackingShipDate
                "\"TRACKING_POSTAL_CODE\" TEXT," + // 18: trackingPostalCode
                "\"TRACKING_ACCOUNT_NUMBER\" TEXT," + // 19: trackingAccountNumber
                "\"TRACKING_DESTINATION_COUNTRY\" TEXT," + // 20: trackingDestinationCountry
                "\"TRACKING_KEY\" TEXT," + // 21: trackingKey
                "\"SOURCE\" TEXT," + // 22: source
                "\"SHIPMENT_WEIGHT\" TEXT," + // 23: shipmentWeight
                "\"SHIPMENT_WEIGHT_UNIT\" TEXT," + // 24: shipmentWeightUnit
                "\"ORIGIN_COUNTRY_ISO3\" TEXT," + // 25: originCountryIso3
                "\"DESTINATION_COUNTRY_ISO3\" TEXT," + // 26: destinationCountryIso3
                "\"ORDER_ID\" TEXT," + // 27: orderId
                "\"CUSTOMER_NAME\" TEXT," + // 28: customerName
                "\"ANDROID\" TEXT," + // 29: android
                "\"IOS\" TEXT," + // 30: ios
                "\"LOCAL_ONLY\" INTEGER NOT NULL ," + // 31: localOnly
                "\"SYNC_ERROR_CODE\" INTEGER NOT NULL ," + // 32: syncErrorCode
                "\"OWNER\" TEXT," + // 33: owner
                "\"HAS_UNREAD_STATUS\" INTEGER NOT NULL ," + // 34: hasUnreadStatus
                "\"MERCHANT_ID\" TEXT);", db);
    }

    /**
     * With ifExists true the statement gains "IF EXISTS ", so dropping a table that is absent
     * raises no SQLite error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // The builder starts with "DROP TABLE ", and the optional clause and the quoted table name
        // are passed in the order they must follow it.
        StringBuilder stringBuilder = StringUtils.newBuilderString("DROP TABLE ");
        StringUtils.appendAndExecSql(stringBuilder, ifExists ? "IF EXISTS " : "", "\"tracking_v5\"", db);
    }

    /**
     * Same as the config-only constructor but also hands the session to AbstractDao.
     */
    public OldV4TrackingBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TrackingBean entity) {
        // The statement is reused from one entity to the next, so clearing first resets every
        // parameter to NULL; without it, a string field that is null now would keep the value
        // bound for the previous entity.
        stmt.clearBindings();

        // trackingId is a primitive, so it is always bound, even when it is 0; parameter 1 is
        // column ordinal 0, and the rest follow the same plus-one shift.
        stmt.bindLong(1, entity.trackingId);

        String trackingNumber = entity.trackingNumber;
        // A null string is simply skipped; because of clearBindings, parameter 2 then stays NULL,
        // which the nullable TEXT column accepts.
        if (trackingNumber != null) {
            stmt.bindString(2, trackingNumber);
        }

        String slug = entity.slug;
        if (slug != null) {
            stmt.bindString(3, slug);
        }

        String mongoId = entity.mongoId;
        if (mongoId != null) {
            stmt.bindString(4, mongoId);
        }

        String tag = entity.tag;
        if (tag != null) {
            stmt.bindString(5, tag);
        }

        String signedBy = entity.signedBy;
        if (signedBy != null) {
            stmt.bindString(6, signedBy);
        }

        String shipmentType = entity.shipmentType;
        if (shipmentType != null) {
            stmt.bindString(7, shipmentType);
        }
        // Bound without a null check because the column is NOT NULL and the field is numeric;
        // parameter 8 is ordinal 7, EXPECTED_DELIVERY_DATE.
        stmt.bindLong(8, entity.expectedDeliveryDate);

        String title = entity.title;
        if (title != null) {
            stmt.bindString(9, title);
        }

        String note = entity.note;
        if (note != null) {
            stmt.bindString(10, note);
        }
        // Parameters 11 to 17 cover the seven consecutive NOT NULL integer columns, ordinals 10
        // (TYPE) through 16 (SCHEDULED_DELIVERY_DATE).
        stmt.bindLong(11, entity.type);
        stmt.bindLong(12, entity.createdAt);
        stmt.bindLong(13, entity.updatedAt);
        stmt.bindLong(14, entity.localCreatedAt);
        stmt.bindLong(15, entity.localUpdatedAt);
        stmt.bindLong(16, entity.deliveryTime);
        stmt.bindLong(17, entity.scheduledDeliveryDate);

        String trackingShipDate = entity.trackingShipDate;
        if (trackingShipDate != null) {
            stmt.bindString(18, trackingShipDate);
        }

        String trackingPostalCode = entity.trackingPostalCode;
        if (trackingPostalCode != null) {
            stmt.bindString(19, trackingPostalCode);
        }

        String trackingAccountNumber = entity.trackingAccountNumber;
        if (trackingAccountNumber != null) {
            stmt.bindString(20, trackingAccountNumber);
        }

        String trackingDestinationCountry = entity.trackingDestinationCountry;
        if (trackingDestinationCountry != null) {
            stmt.bindString(21, trackingDestinationCountry);
        }

        String trackingKey = entity.trackingKey;
        if (trackingKey != null) {
            stmt.bindString(22, trackingKey);
        }

        String source = entity.source;
        if (source != null) {
            stmt.bindString(23, source);
        }

        String shipmentWeight = entity.shipmentWeight;
        if (shipmentWeight != null) {
            stmt.bindString(24, shipmentWeight);
        }

        String shipmentWeightUnit = entity.shipmentWeightUnit;
        if (shipmentWeightUnit != null) {
            stmt.bindString(25, shipmentWeightUnit);
        }

        String originCountryIso3 = entity.originCountryIso3;
        if (originCountryIso3 != null) {
            stmt.bindString(26, originCountryIso3);
        }

        String destinationCountryIso3 = entity.destinationCountryIso3;
        if (destinationCountryIso3 != null) {
            stmt.bindString(27, destinationCountryIso3);
        }

        String orderId = entity.orderId;
        if (orderId != null) {
            stmt.bindString(28, orderId);
        }

        String customerName = entity.customerName;
        if (customerName != null) {
            stmt.bindString(29, customerName);
        }

        String android = entity.android;
        if (android != null) {
            stmt.bindString(30, android);
        }

        String ios = entity.ios;
        if (ios != null) {
            stmt.bindString(31, ios);
        }
        // localOnly and syncErrorCode go to parameters 32 and 33, which are ordinals 31 and 32 and
        // both NOT NULL integers.
        stmt.bindLong(32, entity.localOnly);
        stmt.bindLong(33, entity.syncErrorCode);

        String owner = entity.owner;
        if (owner != null) {
            stmt.bindString(34, owner);
        }
        // hasUnreadStatus is the last integer column, parameter 35 for ordinal 34.
        stmt.bindLong(35, entity.hasUnreadStatus);

        // merchantId is the final column, so 36 is the highest parameter index and equals the
        // number of Properties.
        String merchantId = entity.merchantId;
        if (merchantId != null) {
            stmt.bindString(36, merchantId);
        }
    }

    /**
     * Same field-to-parameter mapping as the DatabaseStatement overload, written against the
     * platform SQLiteStatement type; greenDAO may call either one, so any column change must be
     * made in both identically.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TrackingBean entity) {
        // Cleared for the same reason as in the other overload, so a skipped null string is stored
        // as NULL and not as a stale earlier value.
        stmt.clearBindings();

        stmt.bindLong(1, entity.trackingId);

        String trackingNumber = entity.trackingNumber;
        if (trackingNumber != null) {
            stmt.bindString(2, trackingNumber);
        }

        String slug = entity.slug;
        if (slug != null) {
            stmt.bindString(3, slug);
        }

        String mongoId = entity.mongoId;
        if (mongoId != null) {
            stmt.bindString(4, mongoId);
        }

        String tag = entity.tag;
        if (tag != null) {
            stmt.bindString(5, tag);
        }

        String signedBy = entity.signedBy;
        if (signedBy != null) {
            stmt.bindString(6, signedBy);
        }

        String shipmentType = entity.shipmentType;
        if (shipmentType != null) {
            stmt.bindString(7, shipmentType);
        }
        stmt.bindLong(8, entity.expectedDeliveryDate);

        String title = entity.title;
        if (title != null) {
            stmt.bindString(9, title);
        }

        String note = entity.note;
        if (note != null) {
            stmt.bindString(10, note);
        }
        stmt.bindLong(11, entity.type);
        stmt.bindLong(12, entity.createdAt);
        stmt.bindLong(13, entity.updatedAt);
        stmt.bindLong(14, entity.localCreatedAt);
        stmt.bindLong(15, entity.localUpdatedAt);
        stmt.bindLong(16, entity.deliveryTime);
        stmt.bindLong(17, entity.scheduledDeliveryDate);

        String trackingShipDate = entity.trackingShipDate;
        if (trackingShipDate != null) {
            stmt.bindString(18, trackingShipDate);
        }

        String trackingPostalCode = entity.trackingPostalCode;
        if (trackingPostalCode != null) {
            stmt.bindString(19, trackingPostalCode);
        }

        String trackingAccountNumber = entity.trackingAccountNumber;
        if (trackingAccountNumber != null) {
            stmt.bindString(20, trackingAccountNumber);
        }

        String trackingDestinationCountry = entity.trackingDestinationCountry;
        if (trackingDestinationCountry != null) {
            stmt.bindString(21, trackingDestinationCountry);
        }

        String trackingKey = entity.trackingKey;
        if (trackingKey != null) {
            stmt.bindString(22, trackingKey);
        }

        String source = entity.source;
        if (source != null) {
            stmt.bindString(23, source);
        }

        String shipmentWeight = entity.shipmentWeight;
        if (shipmentWeight != null) {
            stmt.bindString(24, shipmentWeight);
        }

        String shipmentWeightUnit = entity.shipmentWeightUnit;
        if (shipmentWeightUnit != null) {
            stmt.bindString(25, shipmentWeightUnit);
        }

        String originCountryIso3 = entity.originCountryIso3;
        if (originCountryIso3 != null) {
            stmt.bindString(26, originCountryIso3);
        }

        String destinationCountryIso3 = entity.destinationCountryIso3;
        if (destinationCountryIso3 != null) {
            stmt.bindString(27, destinationCountryIso3);
        }

        String orderId = entity.orderId;
        if (orderId != null) {
            stmt.bindString(28, orderId);
        }

        String customerName = entity.customerName;
        if (customerName != null) {
            stmt.bindString(29, customerName);
        }

        String android = entity.android;
        if (android != null) {
            stmt.bindString(30, android);
        }

        String ios = entity.ios;
        if (ios != null) {
            stmt.bindString(31, ios);
        }
        stmt.bindLong(32, entity.localOnly);
        stmt.bindLong(33, entity.syncErrorCode);

        String owner = entity.owner;
        if (owner != null) {
            stmt.bindString(34, owner);
        }
        stmt.bindLong(35, entity.hasUnreadStatus);

        String merchantId = entity.merchantId;
        if (merchantId != null) {
            stmt.bindString(36, merchantId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, offset+0, and the column is NOT
        // NULL, so no isNull check is done before boxing it to Long.
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public TrackingBean readEntity(Cursor cursor, int offset) {
        // Arguments go in ordinal order 0 to 35, each read from column offset plus its ordinal;
        // for example, with offset 4, trackingId comes from column 4 and merchantId from column
        // 39. String columns are checked with isNull so that SQL NULL becomes Java null; integer
        // columns are NOT NULL and are read directly with getInt.
        TrackingBean entity = new TrackingBean( //
                cursor.getLong(offset + 0), // trackingId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // trackingNumber
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // slug
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mongoId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tag
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // signedBy
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shipmentType
                cursor.getInt(offset + 7), // expectedDeliveryDate
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // title
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // note
                cursor.getInt(offset + 10), // type
                cursor.getInt(offset + 11), // createdAt
                cursor.getInt(offset + 12), // updatedAt
                cursor.getInt(offset + 13), // localCreatedAt
                cursor.getInt(offset + 14), // localUpdatedAt
                cursor.getInt(offset + 15), // deliveryTime
                cursor.getInt(offset + 16), // scheduledDeliveryDate
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // trackingShipDate
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // trackingPostalCode
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // trackingAccountNumber
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // trackingDestinationCountry
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // trackingKey
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // source
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // shipmentWeight
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // shipmentWeightUnit
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // originCountryIso3
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // destinationCountryIso3
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // orderId
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // customerName
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // android
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // ios
                cursor.getInt(offset + 31), // localOnly
                cursor.getInt(offset + 32), // syncErrorCode
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // owner
                cursor.getInt(offset + 34), // hasUnreadStatus
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35) // merchantId
        );
        // A new instance is returned on every call; the overload below reuses an existing one
        // instead.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, TrackingBean entity, int offset) {
        // Refills an existing entity in place using the same column mapping as the
        // constructor-based overload. Every field is assigned, including those whose column is
        // NULL, so no value from the entity's earlier state survives the call.
        entity.trackingId = cursor.getLong(offset + 0);
        // A NULL column sets the field to null instead of leaving the old string, which keeps a
        // refreshed entity identical to what the row holds.
        entity.trackingNumber = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.slug = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.mongoId = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.tag = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.signedBy = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.shipmentType = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        // Integer columns are read with getInt, matching the int.class type declared for them in
        // Properties.
        entity.expectedDeliveryDate = cursor.getInt(offset + 7);
        entity.title = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.note = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.type = cursor.getInt(offset + 10);
        entity.createdAt = cursor.getInt(offset + 11);
        entity.updatedAt = cursor.getInt(offset + 12);
        entity.localCreatedAt = cursor.getInt(offset + 13);
        entity.localUpdatedAt = cursor.getInt(offset + 14);
        entity.deliveryTime = cursor.getInt(offset + 15);
        entity.scheduledDeliveryDate = cursor.getInt(offset + 16);
        entity.trackingShipDate = cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17);
        entity.trackingPostalCode = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
        entity.trackingAccountNumber = cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19);
        entity.trackingDestinationCountry = cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
        entity.trackingKey = cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21);
        entity.source = cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22);
        entity.shipmentWeight = cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23);
        entity.shipmentWeightUnit = cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24);
        entity.originCountryIso3 = cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25);
        entity.destinationCountryIso3 = cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26);
        entity.orderId = cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27);
        entity.customerName = cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28);
        entity.android = cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29);
        entity.ios = cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30);
        entity.localOnly = cursor.getInt(offset + 31);
        entity.syncErrorCode = cursor.getInt(offset + 32);
        entity.owner = cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33);
        // hasUnreadStatus is read from column offset+34 as an int, like the other NOT NULL integer
        // columns.
        entity.hasUnreadStatus = cursor.getInt(offset + 34);
        // merchantId is the last column of the block, offset+35; a caller that joins further
        // columns after this entity would find them from offset+36 onward.
        entity.merchantId = cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(TrackingBean entity, long rowId) {
        // Stores the row id SQLite assigned during the insert into the entity, so the object now
        // carries its primary key; for example, rowId 42 sets trackingId to 42 and returns 42
        // boxed.
        entity.trackingId = rowId;
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(TrackingBean entity) {
        // A null entity yields a null key instead of an exception; otherwise the primitive
        // trackingId is boxed and returned, so an entity that has not been inserted yet still
        // reports 0, not null.
        if (entity != null) {
            return entity.trackingId;
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(TrackingBean entity) {
        // Every call throws, so any code path in or around AbstractDao that asks whether a
        // TrackingBean has a key fails with this exception instead of receiving a boolean.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that TrackingBean instances may be changed after
        // creation, which is what the in-place readEntity overload and updateKeyAfterInsert do.
        return true;
    }

    /**
     * Properties of entity TrackingBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. Only
         * this property passes true for the key flag. Its column name is the lowercase tracking_id
         * used in createTable, while every other column name is uppercase.
         */
        public final static Property Tracking_id = new Property(0, long.class, "tracking_id", true, "tracking_id");
        public final static Property Tracking_number = new Property(1, String.class, "tracking_number", false, "TRACKING_NUMBER");
        public final static Property Slug = new Property(2, String.class, "slug", false, "SLUG");
        public final static Property Mongo_id = new Property(3, String.class, "mongo_id", false, "MONGO_ID");
        public final static Property Tag = new Property(4, String.class, "tag", false, "TAG");
        public final static Property Signed_by = new Property(5, String.class, "signed_by", false, "SIGNED_BY");
        public final static Property Shipment_type = new Property(6, String.class, "shipment_type", false, "SHIPMENT_TYPE");
        /**
         * Numeric properties are declared int.class; these are exactly the NOT NULL INTEGER
         * columns, which bindValues binds with bindLong and readEntity reads with getInt.
         */
        public final static Property Expected_delivery_date = new Property(7, int.class, "expected_delivery_date", false, "EXPECTED_DELIVERY_DATE");
        public final static Property Title = new Property(8, String.class, "title", false, "TITLE");
        public final static Property Note = new Property(9, String.class, "note", false, "NOTE");
        public final static Property Type = new Property(10, int.class, "type", false, "TYPE");
        public final static Property Created_at = new Property(11, int.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(12, int.class, "updated_at", false, "UPDATED_AT");
        public final static Property Local_created_at = new Property(13, int.class, "local_created_at", false, "LOCAL_CREATED_AT");
        public final static Property Local_updated_at = new Property(14, int.class, "local_updated_at", false, "LOCAL_UPDATED_AT");
        public final static Property Delivery_time = new Property(15, int.class, "delivery_time", false, "DELIVERY_TIME");
        public final static Property Scheduled_delivery_date = new Property(16, int.class, "scheduled_delivery_date", false, "SCHEDULED_DELIVERY_DATE");
        /**
         * String properties map to the nullable TEXT columns and are the ones bindValues skips
         * when null.
         */
        public final static Property Tracking_ship_date = new Property(17, String.class, "tracking_ship_date", false, "TRACKING_SHIP_DATE");
        public final static Property Tracking_postal_code = new Property(18, String.class, "tracking_postal_code", false, "TRACKING_POSTAL_CODE");
        public final static Property Tracking_account_number = new Property(19, String.class, "tracking_account_number", false, "TRACKING_ACCOUNT_NUMBER");
        public final static Property Tracking_destination_country = new Property(20, String.class, "tracking_destination_country", false, "TRACKING_DESTINATION_COUNTRY");
        public final static Property Tracking_key = new Property(21, String.class, "tracking_key", false, "TRACKING_KEY");
        public final static Property Source = new Property(22, String.class, "source", false, "SOURCE");
        public final static Property Shipment_weight = new Property(23, String.class, "shipment_weight", false, "SHIPMENT_WEIGHT");
        public final static Property Shipment_weight_unit = new Property(24, String.class, "shipment_weight_unit", false, "SHIPMENT_WEIGHT_UNIT");
        public final static Property Origin_country_iso3 = new Property(25, String.class, "origin_country_iso3", false, "ORIGIN_COUNTRY_ISO3");
        public final static Property Destination_country_iso3 = new Property(26, String.class, "destination_country_iso3", false, "DESTINATION_COUNTRY_ISO3");
        public final static Property Order_id = new Property(27, String.class, "order_id", false, "ORDER_ID");
        public final static Property Customer_name = new Property(28, String.class, "customer_name", false, "CUSTOMER_NAME");
        public final static Property Android = new Property(29, String.class, "android", false, "ANDROID");
        public final static Property Ios = new Property(30, String.class, "ios", false, "IOS");
        public final static Property Local_only = new Property(31, int.class, "local_only", false, "LOCAL_ONLY");
        public final static Property Sync_error_code = new Property(32, int.class, "sync_error_code", false, "SYNC_ERROR_CODE");
        public final static Property Owner = new Property(33, String.class, "owner", false, "OWNER");
        public final static Property Has_unread_status = new Property(34, int.class, "has_unread_status", false, "HAS_UNREAD_STATUS");
        /**
         * Ordinal 35 is the last one, giving 36 properties in all: the same count as the table's
         * columns and the highest bind parameter.
         */
        public final static Property Merchant_id = new Property(35, String.class, "merchant_id", false, "MERCHANT_ID");
    }

}
