/*
 * Maps OrderProductBean objects to rows of the ORDER_PRODUCT_BEAN table, where every column,
 * including the ID primary key, is TEXT. The Properties ordinals, the column order in createTable,
 * the 1-based indexes in both bindValues overloads and the offsets in readKey and readEntity all
 * describe the same eleven columns, so a column that is added or moved must change in each of
 * them. greenDAO's AbstractDao calls bindValues when writing an entity and readEntity when loading
 * rows. _queryOrderBean_OrderProductBeans loads the rows whose FEED_ID equals a given value
 * through one cached query.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.courier.model.OrderProductBean;
import app.util.strings.StringUtils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "ORDER_PRODUCT_BEAN".
*/
public class OrderProductBeanDao extends AbstractDao<OrderProductBean, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ORDER_PRODUCT_BEAN";

    /**
     * Properties of entity OrderProductBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal is the column's position in the row, so property n is bound at
         * index n+1 and read at offset+n. Id is the only property flagged as primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * The orderId field is stored in a column named TRACKING_ID, so queries on this field must
         * use OrderId's column name rather than one derived from the field name.
         */
        public final static Property OrderId = new Property(1, String.class, "orderId", false, "TRACKING_ID");
        public final static Property FeedId = new Property(2, String.class, "feedId", false, "FEED_ID");
        public final static Property ProductName = new Property(3, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property ProductUrl = new Property(4, String.class, "productUrl", false, "PRODUCT_URL");
        public final static Property PicUrl = new Property(5, String.class, "picUrl", false, "PIC_URL");
        public final static Property Model = new Property(6, String.class, "model", false, "MODEL");
        public final static Property Amount = new Property(7, String.class, "amount", false, "AMOUNT");
        public final static Property CurrencySymbol = new Property(8, String.class, "currencySymbol", false, "CURRENCY_SYMBOL");
        public final static Property Quantity = new Property(9, String.class, "quantity", false, "QUANTITY");
        public final static Property UnitPrice = new Property(10, String.class, "unitPrice", false, "UNIT_PRICE");
    }

    /**
     * Built on first use by _queryOrderBean_OrderProductBeans and reused on every later call; the
     * null check and assignment run inside synchronized(this).
     */
    private Query<OrderProductBean> orderBean_OrderProductBeansQuery;

    public OrderProductBeanDao(DaoConfig config) {
        super(config);
    }
    
    public OrderProductBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which leaves an
        // existing table alone; with false, an existing table makes the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals, because bindValues and readEntity
        // address columns by position and not by name.
        StringUtils.execSqlConcat("CREATE TABLE ", constraint, "\"ORDER_PRODUCT_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TRACKING_ID\" TEXT," + // 1: orderId
                "\"FEED_ID\" TEXT," + // 2: feedId
                "\"PRODUCT_NAME\" TEXT," + // 3: productName
                "\"PRODUCT_URL\" TEXT," + // 4: productUrl
                "\"PIC_URL\" TEXT," + // 5: picUrl
                "\"MODEL\" TEXT," + // 6: model
                "\"AMOUNT\" TEXT," + // 7: amount
                "\"CURRENCY_SYMBOL\" TEXT," + // 8: currencySymbol
                "\"QUANTITY\" TEXT," + // 9: quantity
                "\"UNIT_PRICE\" TEXT);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, IF EXISTS is added so that dropping a missing table raises no SQL
        // error.
        StringUtils.appendAndExecSql(StringUtils.newBuilderString("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"ORDER_PRODUCT_BEAN\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, OrderProductBean entity) {
        // Clearing first matters because null fields are skipped below. Without it, a reused
        // statement would keep the previous entity's value at that index instead of binding NULL.
        stmt.clearBindings();
 
        String id = entity.id;
        if (id != null) {
            // Index 1 is the first placeholder, and the field with ordinal n goes to index n+1;
            // for example amount (ordinal 7) is bound at index 8.
            stmt.bindString(1, id);
        }
 
        String orderId = entity.orderId;
        if (orderId != null) {
            stmt.bindString(2, orderId);
        }
 
        String feedId = entity.feedId;
        if (feedId != null) {
            stmt.bindString(3, feedId);
        }
 
        String productName = entity.productName;
        if (productName != null) {
            stmt.bindString(4, productName);
        }
 
        String productUrl = entity.productUrl;
        if (productUrl != null) {
            stmt.bindString(5, productUrl);
        }
 
        String picUrl = entity.picUrl;
        if (picUrl != null) {
            stmt.bindString(6, picUrl);
        }
 
        String model = entity.model;
        if (model != null) {
            stmt.bindString(7, model);
        }
 
        String amount = entity.amount;
        if (amount != null) {
            stmt.bindString(8, amount);
        }
 
        String currencySymbol = entity.currencySymbol;
        if (currencySymbol != null) {
            stmt.bindString(9, currencySymbol);
        }
 
        String quantity = entity.quantity;
        if (quantity != null) {
            stmt.bindString(10, quantity);
        }
 
        String unitPrice = entity.unitPrice;
        if (unitPrice != null) {
            stmt.bindString(11, unitPrice);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for the platform SQLiteStatement; the
     * two must stay identical index for index.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, OrderProductBean entity) {
        stmt.clearBindings();
 
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String orderId = entity.orderId;
        if (orderId != null) {
            stmt.bindString(2, orderId);
        }
 
        String feedId = entity.feedId;
        if (feedId != null) {
            stmt.bindString(3, feedId);
        }
 
        String productName = entity.productName;
        if (productName != null) {
            stmt.bindString(4, productName);
        }
 
        String productUrl = entity.productUrl;
        if (productUrl != null) {
            stmt.bindString(5, productUrl);
        }
 
        String picUrl = entity.picUrl;
        if (picUrl != null) {
            stmt.bindString(6, picUrl);
        }
 
        String model = entity.model;
        if (model != null) {
            stmt.bindString(7, model);
        }
 
        String amount = entity.amount;
        if (amount != null) {
            stmt.bindString(8, amount);
        }
 
        String currencySymbol = entity.currencySymbol;
        if (currencySymbol != null) {
            stmt.bindString(9, currencySymbol);
        }
 
        String quantity = entity.quantity;
        if (quantity != null) {
            stmt.bindString(10, quantity);
        }
 
        String unitPrice = entity.unitPrice;
        if (unitPrice != null) {
            stmt.bindString(11, unitPrice);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block. offset lets that block start anywhere
        // in a wider cursor; for example, with offset 3 the ID is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public OrderProductBean readEntity(Cursor cursor, int offset) {
        // Arguments must follow the constructor's parameter order, which here is column order 0 to
        // 10; a NULL column becomes a null field rather than a string.
        OrderProductBean entity = new OrderProductBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // feedId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // picUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // model
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // amount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // currencySymbol
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // quantity
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // unitPrice
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OrderProductBean entity, int offset) {
        // Overwrites every field of an existing instance from the row, writing null for NULL
        // columns, so no earlier value survives.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.orderId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.feedId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.productName = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.productUrl = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.picUrl = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.model = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.amount = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.currencySymbol = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.quantity = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.unitPrice = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
     }
    
    @Override
    public final String updateKeyAfterInsert(OrderProductBean entity, long rowId) {
        // The key is the entity's own string id, so the SQLite rowId passed in never becomes the
        // key.
        return entity.id;
    }
    
    @Override
    public String getKey(OrderProductBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderProductBean entity) {
        // Unlike getKey, this reads entity.id without a null guard, so entity must be non-null. An
        // entity whose id is null counts as having no key.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the three-argument readEntity refresh instances the caller already
        // holds.
        return true;
    }
    
    /** Internal query to resolve the "orderProductBeans" to-many relationship of OrderBean. */
    public List<OrderProductBean> _queryOrderBean_OrderProductBeans(String feedId) {
        // Only the one-time build is synchronized; once the field is set, each later call goes
        // straight to forCurrentThread.
        synchronized (this) {
            if (orderBean_OrderProductBeansQuery == null) {
                QueryBuilder<OrderProductBean> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder as parameter 0, and the real feedId is filled in
                // on each call below.
                queryBuilder.where(Properties.FeedId.eq(null));
                orderBean_OrderProductBeansQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance of the shared query, so the
        // parameter set next does not affect other threads.
        Query<OrderProductBean> query = orderBean_OrderProductBeansQuery.forCurrentThread();
        query.setParameter(0, feedId);
        return query.list();
    }

}
