/*
 * Maps CourierInfo objects to rows of the SHIP_PAYMENT_BEAN table for greenDAO's AbstractDao, with
 * the same flow as the ShipAddress DAO: Properties positions, table DDL, bindValues for writes and
 * readEntity for reads. courierCode is stored in SHIPMENT_ID, courierName in PAYMENT_ID and
 * courierUrl in EXTERNAL_PAYMENT_ID, in that position order in every method. The key is the String
 * in SHIPMENT_ID, so it must come from the entity rather than from SQLite's row id.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.shipping.bean.CourierInfo;
import app.util.strings.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The String key type matches the TEXT primary key column.
 */
public class ShipPaymentBeanDao extends AbstractDao<CourierInfo, String> {

    public static final String TABLENAME = "SHIP_PAYMENT_BEAN";

    /**
     * Properties of the entity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is SHIPMENT_ID rather than _id, and it holds the entity's courierCode.
         */
        public final static Property ShipmentId = new Property(0, String.class, "shipmentId", true, "SHIPMENT_ID");
        public final static Property PaymentId = new Property(1, String.class, "paymentId", false, "PAYMENT_ID");
        public final static Property ExternalPaymentId = new Property(2, String.class, "externalPaymentId", false, "EXTERNAL_PAYMENT_ID");
    }


    public ShipPaymentBeanDao(DaoConfig config) {
        super(config);
    }

    public ShipPaymentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // SHIPMENT_ID is TEXT PRIMARY KEY NOT NULL, so SQLite rejects a row whose courierCode is
        // null; the key must be set before saving.
        StringUtils.execSqlConcat("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "", "\"" + TABLENAME + "\" (" +
                "\"SHIPMENT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: shipmentId
                "\"PAYMENT_ID\" TEXT," + // 1: paymentId
                "\"EXTERNAL_PAYMENT_ID\" TEXT" + ");", db);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        StringUtils.appendAndExecSql(StringUtils.newBuilderString("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"" + TABLENAME + "\"", db);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CourierInfo entity) {
        // Clearing resets all three parameters to NULL, so a null field skipped below does not
        // keep the previous entity's value.
        stmt.clearBindings();

        // courierCode binds at index 1 as the key; if null it stays unbound, and the NOT NULL key
        // column then makes the insert fail.
        String shipmentId = entity.courierCode;
        if (shipmentId != null) {
            stmt.bindString(1, shipmentId);
        }

        String paymentId = entity.courierName;
        if (paymentId != null) {
            stmt.bindString(2, paymentId);
        }

        String externalPaymentId = entity.courierUrl;
        if (externalPaymentId != null) {
            stmt.bindString(3, externalPaymentId);
        }
    }


    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the String key from the first of this entity's columns, starting at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }


    /** @inheritdoc */
    @Override
    public CourierInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments are read in column order 0, 1, 2, each shifted by offset, with
        // NULL columns passed as null.
        CourierInfo entity = new CourierInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // shipmentId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // paymentId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // externalPaymentId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CourierInfo entity, int offset) {
        // Refills an existing entity in place, setting a field to null where its column is NULL.
        entity.courierCode = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.courierName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.courierUrl = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(CourierInfo entity, long rowId) {
        // rowId is not used: the key is the String already on the entity and is returned
        // unchanged, so inserting with courierCode "A1" returns "A1" whatever row id SQLite gave.
        return entity.courierCode;
    }

    /** @inheritdoc */
    @Override
    public String getKey(CourierInfo entity) {
        if (entity != null) {
            return entity.courierCode;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CourierInfo entity) {
        // An entity has a key only once courierCode is set, which the NOT NULL key column also
        // requires for insert.
        return entity.courierCode != null;
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CourierInfo entity) {
        // Same binding as the SQLiteStatement version through greenDAO's statement wrapper; keep
        // the indexes in step with it.
        stmt.clearBindings();

        String shipmentId = entity.courierCode;
        if (shipmentId != null) {
            stmt.bindString(1, shipmentId);
        }

        String paymentId = entity.courierName;
        if (paymentId != null) {
            stmt.bindString(2, paymentId);
        }

        String externalPaymentId = entity.courierUrl;
        if (externalPaymentId != null) {
            stmt.bindString(3, externalPaymentId);
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Marks CourierInfo as updateable; the in-place readEntity assigns to all three of its
        // fields.
        return true;
    }


}
