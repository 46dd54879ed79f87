/*
 * Maps NotificationBean objects to rows of the NOTIFICATION_BEAN table for greenDAO: a long key
 * column followed by thirteen boolean flags, each stored as a NOT NULL INTEGER holding 1 or 0. The
 * static createTable and dropTable build the schema statements. The bindValues overloads write an
 * entity's fields into a prepared statement in column order, and the two readEntity methods turn a
 * cursor row back into flags. All of them rely on one shared column order, with Properties ordinal
 * n at cursor offset n and bind parameter n + 1.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.courier.model.NotificationBean;
import app.util.strings.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTIFICATION_BEAN".
*/
public class NotificationBeanDao extends AbstractDao<NotificationBean, Long> {

    /**
     * Table name as the schema statements below spell it; the quoted name in createTable and
     * dropTable must stay in step with it.
     */
    public static final String TABLENAME = "NOTIFICATION_BEAN";

    /**
     * Properties of entity NotificationBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 13 must follow the CREATE TABLE column order, because readEntity reads
         * ordinal n at cursor offset + n and bindValues binds it to parameter n + 1. Only Id is
         * marked as the primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property EmailForward = new Property(1, boolean.class, "emailForward", false, "EMAIL_FORWARD");
        public final static Property InfoReceived = new Property(2, boolean.class, "infoReceived", false, "INFO_RECEIVED");
        public final static Property InTransit = new Property(3, boolean.class, "inTransit", false, "IN_TRANSIT");
        public final static Property OutForDelivery = new Property(4, boolean.class, "outForDelivery", false, "OUT_FOR_DELIVERY");
        public final static Property Delivered = new Property(5, boolean.class, "delivered", false, "DELIVERED");
        public final static Property Exception = new Property(6, boolean.class, "exception", false, "EXCEPTION");
        public final static Property AttemptFail = new Property(7, boolean.class, "attemptFail", false, "ATTEMPT_FAIL");
        public final static Property Expired = new Property(8, boolean.class, "expired", false, "EXPIRED");
        public final static Property OrderFulfilled = new Property(9, boolean.class, "orderFulfilled", false, "ORDER_FULFILLED");
        public final static Property OrderConfirmed = new Property(10, boolean.class, "orderConfirmed", false, "ORDER_CONFIRMED");
        public final static Property AvailableForPickup = new Property(11, boolean.class, "availableForPickup", false, "AVAILABLE_FOR_PICKUP");
        public final static Property NotificationEnabled = new Property(12, boolean.class, "notificationEnabled", false, "NOTIFICATION_ENABLED");
        /**
         * AllSwitch is the last column at ordinal 13, so one entity's row spans cursor offsets
         * offset through offset + 13.
         */
        public final static Property AllSwitch = new Property(13, boolean.class, "allSwitch", false, "ALL_SWITCH");
    }


    public NotificationBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor; the one-argument constructor above passes no DaoSession to
     * AbstractDao.
     */
    public NotificationBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The clause goes between CREATE TABLE and the name. True yields CREATE TABLE IF NOT
        // EXISTS "NOTIFICATION_BEAN" (...), which does nothing when the table is already there;
        // false yields a plain CREATE TABLE, which SQLite rejects if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite has no boolean storage class, so each flag column is a NOT NULL INTEGER. The
        // statement pieces and db are handed to a StringUtils helper.
        StringUtils.execSqlConcat("CREATE TABLE ", constraint, "\"NOTIFICATION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"EMAIL_FORWARD\" INTEGER NOT NULL ," + // 1: emailForward
                "\"INFO_RECEIVED\" INTEGER NOT NULL ," + // 2: infoReceived
                "\"IN_TRANSIT\" INTEGER NOT NULL ," + // 3: inTransit
                "\"OUT_FOR_DELIVERY\" INTEGER NOT NULL ," + // 4: outForDelivery
                "\"DELIVERED\" INTEGER NOT NULL ," + // 5: delivered
                "\"EXCEPTION\" INTEGER NOT NULL ," + // 6: exception
                "\"ATTEMPT_FAIL\" INTEGER NOT NULL ," + // 7: attemptFail
                "\"EXPIRED\" INTEGER NOT NULL ," + // 8: expired
                "\"ORDER_FULFILLED\" INTEGER NOT NULL ," + // 9: orderFulfilled
                "\"ORDER_CONFIRMED\" INTEGER NOT NULL ," + // 10: orderConfirmed
                "\"AVAILABLE_FOR_PICKUP\" INTEGER NOT NULL ," + // 11: availableForPickup
                "\"NOTIFICATION_ENABLED\" INTEGER NOT NULL ," + // 12: notificationEnabled
                "\"ALL_SWITCH\" INTEGER NOT NULL );", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the text reads DROP TABLE IF EXISTS "NOTIFICATION_BEAN", which does
        // nothing when the table is absent; with false, SQLite reports an error for a missing
        // table.
        StringUtils.appendAndExecSql(StringUtils.newBuilderString("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"NOTIFICATION_BEAN\"", db);
    }

    /**
     * Binding for greenDAO's Database abstraction. It must stay identical to the SQLiteStatement
     * overload below, since greenDAO may call either one.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, NotificationBean entity) {
        // Statements are reused across rows, so the previous entity's bindings are cleared before
        // the new values are set.
        stmt.clearBindings();
        // SQLite parameter indexes start at 1, so the key at ordinal 0 goes to parameter 1.
        stmt.bindLong(1, entity.id);
        // Each flag is written as 1 for true and 0 for false; for example, emailForward = true
        // binds 1L to parameter 2.
        stmt.bindLong(2, entity.emailForward ? 1L: 0L);
        stmt.bindLong(3, entity.infoReceived ? 1L: 0L);
        stmt.bindLong(4, entity.inTransit ? 1L: 0L);
        stmt.bindLong(5, entity.outForDelivery ? 1L: 0L);
        stmt.bindLong(6, entity.delivered ? 1L: 0L);
        stmt.bindLong(7, entity.exception ? 1L: 0L);
        stmt.bindLong(8, entity.attemptFail ? 1L: 0L);
        stmt.bindLong(9, entity.expired ? 1L: 0L);
        stmt.bindLong(10, entity.orderFulfilled ? 1L: 0L);
        stmt.bindLong(11, entity.orderConfirmed ? 1L: 0L);
        stmt.bindLong(12, entity.availableForPickup ? 1L: 0L);
        stmt.bindLong(13, entity.notificationEnabled ? 1L: 0L);
        // allSwitch at ordinal 13 fills parameter 14, the last column of the table.
        stmt.bindLong(14, entity.allSwitch ? 1L: 0L);
    }

    /**
     * Same mapping as the DatabaseStatement overload, applied to a raw Android SQLiteStatement; a
     * change to one needs the same change to the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, NotificationBean entity) {
        // Clearing first keeps no value from the previously bound entity in this statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.emailForward ? 1L: 0L);
        stmt.bindLong(3, entity.infoReceived ? 1L: 0L);
        stmt.bindLong(4, entity.inTransit ? 1L: 0L);
        stmt.bindLong(5, entity.outForDelivery ? 1L: 0L);
        stmt.bindLong(6, entity.delivered ? 1L: 0L);
        stmt.bindLong(7, entity.exception ? 1L: 0L);
        stmt.bindLong(8, entity.attemptFail ? 1L: 0L);
        stmt.bindLong(9, entity.expired ? 1L: 0L);
        stmt.bindLong(10, entity.orderFulfilled ? 1L: 0L);
        stmt.bindLong(11, entity.orderConfirmed ? 1L: 0L);
        stmt.bindLong(12, entity.availableForPickup ? 1L: 0L);
        stmt.bindLong(13, entity.notificationEnabled ? 1L: 0L);
        stmt.bindLong(14, entity.allSwitch ? 1L: 0L);
    }

    /**
     * The key sits in the first column of this entity's block, so offset + 0 reads it even when
     * the cursor carries other columns before it.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NotificationBean readEntity(Cursor cursor, int offset) {
        // Each flag is read with getShort, and any non-zero value counts as true: a stored 1 gives
        // true, 0 gives false, and a value such as 2 also reads as true.
        NotificationBean entity = new NotificationBean( //
            cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // emailForward
            cursor.getShort(offset + 2) != 0, // infoReceived
            cursor.getShort(offset + 3) != 0, // inTransit
            cursor.getShort(offset + 4) != 0, // outForDelivery
            cursor.getShort(offset + 5) != 0, // delivered
            cursor.getShort(offset + 6) != 0, // exception
            cursor.getShort(offset + 7) != 0, // attemptFail
            cursor.getShort(offset + 8) != 0, // expired
            cursor.getShort(offset + 9) != 0, // orderFulfilled
            cursor.getShort(offset + 10) != 0, // orderConfirmed
            cursor.getShort(offset + 11) != 0, // availableForPickup
            cursor.getShort(offset + 12) != 0, // notificationEnabled
            cursor.getShort(offset + 13) != 0 // allSwitch
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NotificationBean entity, int offset) {
        // Refills an existing instance in place, using the same offsets and the same non-zero rule
        // as the constructor-based readEntity above, so both must change together.
        entity.id = cursor.getLong(offset + 0);
        entity.emailForward = cursor.getShort(offset + 1) != 0;
        entity.infoReceived = cursor.getShort(offset + 2) != 0;
        entity.inTransit = cursor.getShort(offset + 3) != 0;
        entity.outForDelivery = cursor.getShort(offset + 4) != 0;
        entity.delivered = cursor.getShort(offset + 5) != 0;
        entity.exception = cursor.getShort(offset + 6) != 0;
        entity.attemptFail = cursor.getShort(offset + 7) != 0;
        entity.expired = cursor.getShort(offset + 8) != 0;
        entity.orderFulfilled = cursor.getShort(offset + 9) != 0;
        entity.orderConfirmed = cursor.getShort(offset + 10) != 0;
        entity.availableForPickup = cursor.getShort(offset + 11) != 0;
        entity.notificationEnabled = cursor.getShort(offset + 12) != 0;
        entity.allSwitch = cursor.getShort(offset + 13) != 0;
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(NotificationBean entity, long rowId) {
        // After an insert, the row id that SQLite assigned is copied into entity.id, so later
        // key-based updates and deletes address the same row.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NotificationBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(NotificationBean entity) {
        // Always throws, so any caller that asks whether a NotificationBean has a key gets an
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class refill existing instances through the three-argument
        // readEntity instead of only building new ones.
        return true;
    }
    
}
