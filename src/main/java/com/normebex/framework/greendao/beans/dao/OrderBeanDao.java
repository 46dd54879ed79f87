/*
 * Maps OrderBean objects to and from rows of the ORDER_BEAN SQLite table for the greenDAO
 * AbstractDao base class, with the String feedId field as the primary key, stored in the column
 * TRACKING_ID. One sequence of 30 columns runs through the Properties ordinals, the column order
 * in createTable, the 1-based parameter indexes in both bindValues methods, and the cursor offsets
 * in readKey and both readEntity methods, so adding or moving a column means changing all of them
 * together. Writes go through bindValues into a prepared statement. Reads go from a Cursor through
 * readEntity, after which attachEntity gives the entity the session this DAO holds. The table must
 * exist, for example by running createTable, before rows are inserted or queried here.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.courier.model.OrderBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* DAO for table "ORDER_BEAN".
*/
public class OrderBeanDao extends AbstractDao<OrderBean, String> {

    /**
     * Same table name that createTable and dropTable spell out literally; changing it here alone
     * would leave those statements pointing at the old table.
     */
    public static final String TABLENAME = "ORDER_BEAN";

    /**
     * Properties of entity OrderBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal must equal the cursor offset used in readEntity and be one less than the
         * parameter index in bindValues; here ordinal 0 is read at offset + 0 and bound at index
         * 1. The entity field is feedId, but the column is TRACKING_ID, so queries built with
         * FeedId filter on TRACKING_ID. The true flag marks it as the primary key.
         */
        public final static Property FeedId = new Property(0, String.class, "feedId", true, "TRACKING_ID");
        public final static Property OrderId = new Property(1, String.class, "orderId", false, "ORDER_ID");
        public final static Property OrderNumber = new Property(2, String.class, "orderNumber", false, "ORDER_NUMBER");
        public final static Property OrderUrl = new Property(3, String.class, "orderUrl", false, "ORDER_URL");
        public final static Property TotalPrice = new Property(4, String.class, "totalPrice", false, "TOTAL_PRICE");
        public final static Property CurrencySymbol = new Property(5, String.class, "currencySymbol", false, "CURRENCY_SYMBOL");
        public final static Property OrderDatetime = new Property(6, String.class, "orderDatetime", false, "ORDER_DATETIME");
        public final static Property ShopName = new Property(7, String.class, "shopName", false, "SHOP_NAME");
        public final static Property ShopUrl = new Property(8, String.class, "shopUrl", false, "SHOP_URL");
        public final static Property ShopPicUrl = new Property(9, String.class, "shopPicUrl", false, "SHOP_PIC_URL");
        public final static Property CreatedAt8601 = new Property(10, String.class, "createdAt8601", false, "CREATED_AT8601");
        public final static Property UpdatedAtIOS8601 = new Property(11, String.class, "updatedAtIOS8601", false, "UPDATED_AT_IOS8601");
        public final static Property Source = new Property(12, String.class, "source", false, "SOURCE");
        public final static Property ShipMethod = new Property(13, String.class, "shipMethod", false, "SHIP_METHOD");
        public final static Property ExpectedDateIOS8086 = new Property(14, String.class, "expectedDateIOS8086", false, "EXPECTED_DATE_IOS8086");
        public final static Property OrderStatus = new Property(15, String.class, "orderStatus", false, "ORDER_STATUS");
        public final static Property ShopDomain = new Property(16, String.class, "shopDomain", false, "SHOP_DOMAIN");
        public final static Property SubtotalPrice = new Property(17, String.class, "subtotalPrice", false, "SUBTOTAL_PRICE");
        public final static Property TaxPrice = new Property(18, String.class, "taxPrice", false, "TAX_PRICE");
        public final static Property DiscountPrice = new Property(19, String.class, "discountPrice", false, "DISCOUNT_PRICE");
        public final static Property ShippingPrice = new Property(20, String.class, "shippingPrice", false, "SHIPPING_PRICE");
        /**
         * The only boxed numeric property; it maps to a nullable INTEGER column, so a missing
         * quantity stays null instead of becoming 0.
         */
        public final static Property Quantity = new Property(21, Integer.class, "quantity", false, "QUANTITY");
        public final static Property ReturnUrl = new Property(22, String.class, "returnUrl", false, "RETURN_URL");
        public final static Property ShipToPhone = new Property(23, String.class, "shipToPhone", false, "SHIP_TO_PHONE");
        public final static Property ShipToEmailAddress = new Property(24, String.class, "shipToEmailAddress", false, "SHIP_TO_EMAIL_ADDRESS");
        public final static Property ShipToAddressCountry = new Property(25, String.class, "shipToAddressCountry", false, "SHIP_TO_ADDRESS_COUNTRY");
        public final static Property ShipToAddressCity = new Property(26, String.class, "shipToAddressCity", false, "SHIP_TO_ADDRESS_CITY");
        public final static Property ShipToAddressState = new Property(27, String.class, "shipToAddressState", false, "SHIP_TO_ADDRESS_STATE");
        public final static Property ShipToAddressLocation = new Property(28, String.class, "shipToAddressLocation", false, "SHIP_TO_ADDRESS_LOCATION");
        /**
         * A primitive boolean stored in an INTEGER NOT NULL column as 1 or 0; it can never be
         * null, which is why neither bindValues nor readEntity checks it for null.
         */
        public final static Property IsOrderDelivered = new Property(29, boolean.class, "isOrderDelivered", false, "IS_ORDER_DELIVERED");
    }

    /**
     * Set only by the two-argument constructor; stays null when the DAO is built from a DaoConfig
     * alone.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so attachEntity then assigns null to each loaded entity's daoSession
     * field.
     */
    public OrderBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session so attachEntity can hand it to each entity it
     * attaches.
     */
    public OrderBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "ORDER_BEAN",
        // which does nothing when the table is already there; with false, SQLite raises an error
        // if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder("CREATE TABLE ");
        builder.append(constraint);
        // Columns are declared in Property ordinal order, 0 to 29. TRACKING_ID is TEXT PRIMARY KEY
        // NOT NULL, so inserting an entity whose feedId is null fails on the NOT NULL constraint,
        // because bindValues leaves parameter 1 unbound and therefore NULL. IS_ORDER_DELIVERED is
        // the only other NOT NULL column.
        builder.append("\"ORDER_BEAN\" (" +
                "\"TRACKING_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: feedId
                "\"ORDER_ID\" TEXT," + // 1: orderId
                "\"ORDER_NUMBER\" TEXT," + // 2: orderNumber
                "\"ORDER_URL\" TEXT," + // 3: orderUrl
                "\"TOTAL_PRICE\" TEXT," + // 4: totalPrice
                "\"CURRENCY_SYMBOL\" TEXT," + // 5: currencySymbol
                "\"ORDER_DATETIME\" TEXT," + // 6: orderDatetime
                "\"SHOP_NAME\" TEXT," + // 7: shopName
                "\"SHOP_URL\" TEXT," + // 8: shopUrl
                "\"SHOP_PIC_URL\" TEXT," + // 9: shopPicUrl
                "\"CREATED_AT8601\" TEXT," + // 10: createdAt8601
                "\"UPDATED_AT_IOS8601\" TEXT," + // 11: updatedAtIOS8601
                "\"SOURCE\" TEXT," + // 12: source
                "\"SHIP_METHOD\" TEXT," + // 13: shipMethod
                "\"EXPECTED_DATE_IOS8086\" TEXT," + // 14: expectedDateIOS8086
                "\"ORDER_STATUS\" TEXT," + // 15: orderStatus
                "\"SHOP_DOMAIN\" TEXT," + // 16: shopDomain
                "\"SUBTOTAL_PRICE\" TEXT," + // 17: subtotalPrice
                "\"TAX_PRICE\" TEXT," + // 18: taxPrice
                "\"DISCOUNT_PRICE\" TEXT," + // 19: discountPrice
                "\"SHIPPING_PRICE\" TEXT," + // 20: shippingPrice
                "\"QUANTITY\" INTEGER," + // 21: quantity
                "\"RETURN_URL\" TEXT," + // 22: returnUrl
                "\"SHIP_TO_PHONE\" TEXT," + // 23: shipToPhone
                "\"SHIP_TO_EMAIL_ADDRESS\" TEXT," + // 24: shipToEmailAddress
                "\"SHIP_TO_ADDRESS_COUNTRY\" TEXT," + // 25: shipToAddressCountry
                "\"SHIP_TO_ADDRESS_CITY\" TEXT," + // 26: shipToAddressCity
                "\"SHIP_TO_ADDRESS_STATE\" TEXT," + // 27: shipToAddressState
                "\"SHIP_TO_ADDRESS_LOCATION\" TEXT," + // 28: shipToAddressLocation
                "\"IS_ORDER_DELIVERED\" INTEGER NOT NULL );"); // 29: isOrderDelivered
        // Runs the assembled statement directly on the given database; nothing is cached or
        // checked here.
        db.execSQL(builder.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "ORDER_BEAN", which does nothing
        // when the table is absent; false makes SQLite fail on a missing table. All stored orders
        // are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement's parameters from one entity for the base class's insert and update
     * paths: parameter n receives the property with ordinal n - 1, so feedId goes to 1 and
     * isOrderDelivered to 30.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, OrderBean entity) {
        // Statements are reused across entities, so clearing first makes every parameter NULL. A
        // null field skipped below then writes NULL instead of keeping the value bound for the
        // previous entity.
        stmt.clearBindings();
 
        // Each nullable field is bound only when non-null; otherwise its parameter stays NULL from
        // the clearBindings call above.
        String feedId = entity.feedId;
        if (feedId != null) {
            stmt.bindString(1, feedId);
        }
 
        String orderId = entity.orderId;
        if (orderId != null) {
            stmt.bindString(2, orderId);
        }
 
        String orderNumber = entity.orderNumber;
        if (orderNumber != null) {
            stmt.bindString(3, orderNumber);
        }
 
        String orderUrl = entity.orderUrl;
        if (orderUrl != null) {
            stmt.bindString(4, orderUrl);
        }
 
        String totalPrice = entity.totalPrice;
        if (totalPrice != null) {
            stmt.bindString(5, totalPrice);
        }
 
        String currencySymbol = entity.currencySymbol;
        if (currencySymbol != null) {
            stmt.bindString(6, currencySymbol);
        }
 
        String orderDatetime = entity.orderDatetime;
        if (orderDatetime != null) {
            stmt.bindString(7, orderDatetime);
        }
 
        String shopName = entity.shopName;
        if (shopName != null) {
            stmt.bindString(8, shopName);
        }
 
        String shopUrl = entity.shopUrl;
        if (shopUrl != null) {
            stmt.bindString(9, shopUrl);
        }
 
        String shopPicUrl = entity.shopPicUrl;
        if (shopPicUrl != null) {
            stmt.bindString(10, shopPicUrl);
        }
 
        String createdAt8601 = entity.createdAt8601;
        if (createdAt8601 != null) {
            stmt.bindString(11, createdAt8601);
        }
 
        String updatedAtIOS8601 = entity.updatedAtIOS8601;
        if (updatedAtIOS8601 != null) {
            stmt.bindString(12, updatedAtIOS8601);
        }
 
        String source = entity.source;
        if (source != null) {
            stmt.bindString(13, source);
        }
 
        String shipMethod = entity.shipMethod;
        if (shipMethod != null) {
            stmt.bindString(14, shipMethod);
        }
 
        String expectedDateIOS8086 = entity.expectedDateIOS8086;
        if (expectedDateIOS8086 != null) {
            stmt.bindString(15, expectedDateIOS8086);
        }
 
        String orderStatus = entity.orderStatus;
        if (orderStatus != null) {
            stmt.bindString(16, orderStatus);
        }
 
        String shopDomain = entity.shopDomain;
        if (shopDomain != null) {
            stmt.bindString(17, shopDomain);
        }
 
        String subtotalPrice = entity.subtotalPrice;
        if (subtotalPrice != null) {
            stmt.bindString(18, subtotalPrice);
        }
 
        String taxPrice = entity.taxPrice;
        if (taxPrice != null) {
            stmt.bindString(19, taxPrice);
        }
 
        String discountPrice = entity.discountPrice;
        if (discountPrice != null) {
            stmt.bindString(20, discountPrice);
        }
 
        String shippingPrice = entity.shippingPrice;
        if (shippingPrice != null) {
            stmt.bindString(21, shippingPrice);
        }
 
        // The Integer is unboxed and widened to long for bindLong; a quantity of 3 is bound as 3L
        // at index 22.
        Integer quantity = entity.quantity;
        if (quantity != null) {
            stmt.bindLong(22, quantity);
        }
 
        String returnUrl = entity.returnUrl;
        if (returnUrl != null) {
            stmt.bindString(23, returnUrl);
        }
 
        String shipToPhone = entity.shipToPhone;
        if (shipToPhone != null) {
            stmt.bindString(24, shipToPhone);
        }
 
        String shipToEmailAddress = entity.shipToEmailAddress;
        if (shipToEmailAddress != null) {
            stmt.bindString(25, shipToEmailAddress);
        }
 
        String shipToAddressCountry = entity.shipToAddressCountry;
        if (shipToAddressCountry != null) {
            stmt.bindString(26, shipToAddressCountry);
        }
 
        String shipToAddressCity = entity.shipToAddressCity;
        if (shipToAddressCity != null) {
            stmt.bindString(27, shipToAddressCity);
        }
 
        String shipToAddressState = entity.shipToAddressState;
        if (shipToAddressState != null) {
            stmt.bindString(28, shipToAddressState);
        }
 
        String shipToAddressLocation = entity.shipToAddressLocation;
        if (shipToAddressLocation != null) {
            stmt.bindString(29, shipToAddressLocation);
        }
        // No null check is needed for a primitive; true binds 1 and false binds 0 at parameter 30,
        // matching the getShort(offset + 29) != 0 test in readEntity.
        stmt.bindLong(30, entity.isOrderDelivered ? 1L: 0L);
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for the platform SQLiteStatement; any
     * change to one overload's indexes must be repeated in the other, or the two write paths will
     * store different columns.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, OrderBean entity) {
        // Clearing resets every parameter to NULL, so skipped null fields do not carry over values
        // from the previous use of this statement.
        stmt.clearBindings();
 
        String feedId = entity.feedId;
        if (feedId != null) {
            stmt.bindString(1, feedId);
        }
 
        String orderId = entity.orderId;
        if (orderId != null) {
            stmt.bindString(2, orderId);
        }
 
        String orderNumber = entity.orderNumber;
        if (orderNumber != null) {
            stmt.bindString(3, orderNumber);
        }
 
        String orderUrl = entity.orderUrl;
        if (orderUrl != null) {
            stmt.bindString(4, orderUrl);
        }
 
        String totalPrice = entity.totalPrice;
        if (totalPrice != null) {
            stmt.bindString(5, totalPrice);
        }
 
        String currencySymbol = entity.currencySymbol;
        if (currencySymbol != null) {
            stmt.bindString(6, currencySymbol);
        }
 
        String orderDatetime = entity.orderDatetime;
        if (orderDatetime != null) {
            stmt.bindString(7, orderDatetime);
        }
 
        String shopName = entity.shopName;
        if (shopName != null) {
            stmt.bindString(8, shopName);
        }
 
        String shopUrl = entity.shopUrl;
        if (shopUrl != null) {
            stmt.bindString(9, shopUrl);
        }
 
        String shopPicUrl = entity.shopPicUrl;
        if (shopPicUrl != null) {
            stmt.bindString(10, shopPicUrl);
        }
 
        String createdAt8601 = entity.createdAt8601;
        if (createdAt8601 != null) {
            stmt.bindString(11, createdAt8601);
        }
 
        String updatedAtIOS8601 = entity.updatedAtIOS8601;
        if (updatedAtIOS8601 != null) {
            stmt.bindString(12, updatedAtIOS8601);
        }
 
        String source = entity.source;
        if (source != null) {
            stmt.bindString(13, source);
        }
 
        String shipMethod = entity.shipMethod;
        if (shipMethod != null) {
            stmt.bindString(14, shipMethod);
        }
 
        String expectedDateIOS8086 = entity.expectedDateIOS8086;
        if (expectedDateIOS8086 != null) {
            stmt.bindString(15, expectedDateIOS8086);
        }
 
        String orderStatus = entity.orderStatus;
        if (orderStatus != null) {
            stmt.bindString(16, orderStatus);
        }
 
        String shopDomain = entity.shopDomain;
        if (shopDomain != null) {
            stmt.bindString(17, shopDomain);
        }
 
        String subtotalPrice = entity.subtotalPrice;
        if (subtotalPrice != null) {
            stmt.bindString(18, subtotalPrice);
        }
 
        String taxPrice = entity.taxPrice;
        if (taxPrice != null) {
            stmt.bindString(19, taxPrice);
        }
 
        String discountPrice = entity.discountPrice;
        if (discountPrice != null) {
            stmt.bindString(20, discountPrice);
        }
 
        String shippingPrice = entity.shippingPrice;
        if (shippingPrice != null) {
            stmt.bindString(21, shippingPrice);
        }
 
        // Bound with bindLong like the other overload, so quantity stays INTEGER on both write
        // paths.
        Integer quantity = entity.quantity;
        if (quantity != null) {
            stmt.bindLong(22, quantity);
        }
 
        String returnUrl = entity.returnUrl;
        if (returnUrl != null) {
            stmt.bindString(23, returnUrl);
        }
 
        String shipToPhone = entity.shipToPhone;
        if (shipToPhone != null) {
            stmt.bindString(24, shipToPhone);
        }
 
        String shipToEmailAddress = entity.shipToEmailAddress;
        if (shipToEmailAddress != null) {
            stmt.bindString(25, shipToEmailAddress);
        }
 
        String shipToAddressCountry = entity.shipToAddressCountry;
        if (shipToAddressCountry != null) {
            stmt.bindString(26, shipToAddressCountry);
        }
 
        String shipToAddressCity = entity.shipToAddressCity;
        if (shipToAddressCity != null) {
            stmt.bindString(27, shipToAddressCity);
        }
 
        String shipToAddressState = entity.shipToAddressState;
        if (shipToAddressState != null) {
            stmt.bindString(28, shipToAddressState);
        }
 
        String shipToAddressLocation = entity.shipToAddressLocation;
        if (shipToAddressLocation != null) {
            stmt.bindString(29, shipToAddressLocation);
        }
        // Parameter 30 is the last one; the SQL the base class builds for this table must have
        // exactly 30 parameters, or this index falls outside the statement.
        stmt.bindLong(30, entity.isOrderDelivered ? 1L: 0L);
    }

    /**
     * Runs the base class's attach step first, then stores this DAO's session, or null, on the
     * entity, so the entity refers to the same session that loaded or saved it.
     */
    @Override
    public final void attachEntity(OrderBean entity) {
        super.attachEntity(entity);
        entity.daoSession = daoSession;
        // Only called when a session exists; the returned DAO is not kept here.
        if (daoSession != null) {
            daoSession.getOrderBeanDao();
        }
    }

    /**
     * Reads only the primary key from column offset + 0; offset is where this entity's columns
     * start within the cursor row, so it is not 0 when other tables' columns come first.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }  

    /**
     * Builds a new OrderBean from 30 consecutive cursor columns starting at offset; the
     * constructor's parameter order must match the ordinals.
     */
    @Override
    public OrderBean readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull before reading, so SQL NULL becomes Java
        // null. For quantity, a NULL cell gives null while a stored 0 gives 0, and getInt's result
        // is boxed to Integer. isOrderDelivered uses getShort(offset + 29) != 0 without a null
        // test, because the column is NOT NULL; a stored 1 reads as true and 0 as false.
        OrderBean entity = new OrderBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // feedId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orderNumber
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orderUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // totalPrice
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // currencySymbol
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // orderDatetime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // shopName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // shopUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // shopPicUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createdAt8601
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // updatedAtIOS8601
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // source
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // shipMethod
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // expectedDateIOS8086
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // orderStatus
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // shopDomain
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // subtotalPrice
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // taxPrice
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // discountPrice
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // shippingPrice
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // quantity
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // returnUrl
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // shipToPhone
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // shipToEmailAddress
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // shipToAddressCountry
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // shipToAddressCity
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // shipToAddressState
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // shipToAddressLocation
            cursor.getShort(offset + 29) != 0 // isOrderDelivered
        );
        // The returned entity is not yet attached; the daoSession field is set later by
        // attachEntity.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity, including the key feedId, from the same 30
     * columns, for example when refreshing an object already in memory. No field keeps its old
     * value.
     */
    @Override
    public void readEntity(Cursor cursor, OrderBean entity, int offset) {
        entity.feedId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.orderId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.orderNumber = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.orderUrl = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.totalPrice = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.currencySymbol = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.orderDatetime = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.shopName = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.shopUrl = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.shopPicUrl = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.createdAt8601 = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.updatedAtIOS8601 = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.source = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.shipMethod = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.expectedDateIOS8086 = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.orderStatus = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        entity.shopDomain = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
        entity.subtotalPrice = cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17);
        entity.taxPrice = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
        entity.discountPrice = cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19);
        entity.shippingPrice = cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
        // The same null test as in the constructor path keeps a NULL quantity distinct from 0 when
        // reloading.
        entity.quantity = cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21);
        entity.returnUrl = cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22);
        entity.shipToPhone = cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23);
        entity.shipToEmailAddress = cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24);
        entity.shipToAddressCountry = cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25);
        entity.shipToAddressCity = cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26);
        entity.shipToAddressState = cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27);
        entity.shipToAddressLocation = cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28);
        // Any nonzero stored value counts as delivered, so 1 and 2 both give true.
        entity.isOrderDelivered = cursor.getShort(offset + 29) != 0;
     }
    
    /**
     * The SQLite rowId is ignored because the key is the String feedId chosen before insert, not
     * an autoincrement number; the entity's own key is returned unchanged.
     */
    @Override
    public final String updateKeyAfterInsert(OrderBean entity, long rowId) {
        return entity.feedId;
    }
    
    /**
     * Tolerates a null entity by returning null instead of throwing.
     */
    @Override
    public String getKey(OrderBean entity) {
        if(entity != null) {
            return entity.feedId;
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so a null entity throws
     * NullPointerException. An entity with feedId null reports no key.
     */
    @Override
    public boolean hasKey(OrderBean entity) {
        return entity.feedId != null;
    }

    /**
     * Returning true lets the base class run updates and refreshes on existing OrderBean rows
     * through this DAO.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
