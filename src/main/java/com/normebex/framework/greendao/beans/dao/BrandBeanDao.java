/*
 * Maps BrandBean objects to rows of the BRAND_BEAN SQLite table for greenDAO, storing all thirteen
 * fields as TEXT with feedId as the string primary key in a column named trackingId. Eleven fields
 * are copied as plain strings. The customerEmails and customerPhones lists each pass through their
 * own StringListConverter, both when written and when read. createTable and dropTable manage the
 * schema, bindValues fills insert and update statements, and readKey and the two readEntity
 * methods rebuild keys and objects from cursors. The Property ordinals, the CREATE TABLE column
 * order, the cursor offsets and the bind indices minus one must all line up.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.courier.model.BrandBean;
import app.tracking.store.StringListConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BrandBeanDao extends AbstractDao<BrandBean, String> {

    public static final String TABLENAME = "BRAND_BEAN";

    /**
     * Properties of entity BrandBean.
    */
    public static class Properties {
        /**
         * The Java field feedId maps to the SQL column trackingId. Queries built from this
         * property, or written as raw SQL, must use that column name; there is no FEED_ID column.
         */
        public final static Property FeedId = new Property(0, String.class, "feedId", true, "trackingId");
        /**
         * Declared as String because the column holds the converter's text form, while the entity
         * field itself is a List<String>. The same applies to CustomerPhones.
         */
        public final static Property CustomerEmails = new Property(1, String.class, "customerEmails", false, "CUSTOMER_EMAILS");
        public final static Property CustomerPhones = new Property(2, String.class, "customerPhones", false, "CUSTOMER_PHONES");
        public final static Property WebsiteUrl = new Property(3, String.class, "websiteUrl", false, "WEBSITE_URL");
        public final static Property BrandName = new Property(4, String.class, "brandName", false, "BRAND_NAME");
        public final static Property BrandDomain = new Property(5, String.class, "brandDomain", false, "BRAND_DOMAIN");
        public final static Property Kind = new Property(6, String.class, "kind", false, "KIND");
        public final static Property BrandId = new Property(7, String.class, "brandId", false, "BRAND_ID");
        public final static Property Status = new Property(8, String.class, "status", false, "STATUS");
        public final static Property CreatedAtMillis = new Property(9, String.class, "createdAtMillis", false, "CREATED_AT_MILLIS");
        public final static Property UpdatedAtMillis = new Property(10, String.class, "updatedAtMillis", false, "UPDATED_AT_MILLIS");
        public final static Property LogoUrl = new Property(11, String.class, "logoUrl", false, "LOGO_URL");
        public final static Property ReturnPolicyUrl = new Property(12, String.class, "returnPolicyUrl", false, "RETURN_POLICY_URL");
    }

    /**
     * There is one converter per list column, and each is used for both writing and reading its
     * own column. Both are the same class, so a change to StringListConverter's stored format
     * affects both columns and any rows already saved.
     */
    private final StringListConverter customerEmailsConverter = new StringListConverter();
    private final StringListConverter customerPhonesConverter = new StringListConverter();

    public BrandBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BrandBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so calling
        // it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The primary key column trackingId is the only NOT NULL column. The two list columns
        // store the converters' text output rather than the lists themselves.
        db.execSQL("CREATE TABLE " + constraint + "\"BRAND_BEAN\" (" +
                "\"trackingId\" TEXT PRIMARY KEY NOT NULL ," + // 0: feedId
                "\"CUSTOMER_EMAILS\" TEXT," + // 1: customerEmails
                "\"CUSTOMER_PHONES\" TEXT," + // 2: customerPhones
                "\"WEBSITE_URL\" TEXT," + // 3: websiteUrl
                "\"BRAND_NAME\" TEXT," + // 4: brandName
                "\"BRAND_DOMAIN\" TEXT," + // 5: brandDomain
                "\"KIND\" TEXT," + // 6: kind
                "\"BRAND_ID\" TEXT," + // 7: brandId
                "\"STATUS\" TEXT," + // 8: status
                "\"CREATED_AT_MILLIS\" TEXT," + // 9: createdAtMillis
                "\"UPDATED_AT_MILLIS\" TEXT," + // 10: updatedAtMillis
                "\"LOGO_URL\" TEXT," + // 11: logoUrl
                "\"RETURN_POLICY_URL\" TEXT);"); // 12: returnPolicyUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error rather than being
        // ignored.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BRAND_BEAN\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BrandBean entity) {
        // Null fields are skipped below, so clearing first is what makes them NULL. Without it, a
        // reused statement would keep the previous entity's values in those slots.
        stmt.clearBindings();

        // A null feedId leaves parameter 1 NULL, which the NOT NULL primary key rejects.
        String feedId = entity.feedId;
        if (feedId != null) {
            stmt.bindString(1, feedId);
        }
 
        // A null list leaves parameter 2 NULL. Any non-null list, including an empty one, is first
        // turned into a string by its converter and then bound as text.
        List<String> customerEmails = entity.customerEmails;
        if (customerEmails != null) {
            stmt.bindString(2, customerEmailsConverter.convertToDatabaseValue(customerEmails));
        }
 
        List<String> customerPhones = entity.customerPhones;
        if (customerPhones != null) {
            stmt.bindString(3, customerPhonesConverter.convertToDatabaseValue(customerPhones));
        }
 
        // The remaining fields bind at their Property ordinal plus one. For example,
        // returnPolicyUrl has ordinal 12 and goes to parameter 13, the last parameter.
        String websiteUrl = entity.websiteUrl;
        if (websiteUrl != null) {
            stmt.bindString(4, websiteUrl);
        }
 
        String brandName = entity.brandName;
        if (brandName != null) {
            stmt.bindString(5, brandName);
        }
 
        String brandDomain = entity.brandDomain;
        if (brandDomain != null) {
            stmt.bindString(6, brandDomain);
        }
 
        String kind = entity.kind;
        if (kind != null) {
            stmt.bindString(7, kind);
        }
 
        String brandId = entity.brandId;
        if (brandId != null) {
            stmt.bindString(8, brandId);
        }
 
        String status = entity.status;
        if (status != null) {
            stmt.bindString(9, status);
        }
 
        String createdAtMillis = entity.createdAtMillis;
        if (createdAtMillis != null) {
            stmt.bindString(10, createdAtMillis);
        }
 
        String updatedAtMillis = entity.updatedAtMillis;
        if (updatedAtMillis != null) {
            stmt.bindString(11, updatedAtMillis);
        }
 
        String logoUrl = entity.logoUrl;
        if (logoUrl != null) {
            stmt.bindString(12, logoUrl);
        }
 
        String returnPolicyUrl = entity.returnPolicyUrl;
        if (returnPolicyUrl != null) {
            stmt.bindString(13, returnPolicyUrl);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BrandBean entity) {
        // Performs the same bindings as the DatabaseStatement overload, but on a raw Android
        // SQLiteStatement. Both bodies, including the converter calls, must stay identical so that
        // both paths write the same row.
        stmt.clearBindings();
 
        String feedId = entity.feedId;
        if (feedId != null) {
            stmt.bindString(1, feedId);
        }
 
        List<String> customerEmails = entity.customerEmails;
        if (customerEmails != null) {
            stmt.bindString(2, customerEmailsConverter.convertToDatabaseValue(customerEmails));
        }
 
        List<String> customerPhones = entity.customerPhones;
        if (customerPhones != null) {
            stmt.bindString(3, customerPhonesConverter.convertToDatabaseValue(customerPhones));
        }
 
        String websiteUrl = entity.websiteUrl;
        if (websiteUrl != null) {
            stmt.bindString(4, websiteUrl);
        }
 
        String brandName = entity.brandName;
        if (brandName != null) {
            stmt.bindString(5, brandName);
        }
 
        String brandDomain = entity.brandDomain;
        if (brandDomain != null) {
            stmt.bindString(6, brandDomain);
        }
 
        String kind = entity.kind;
        if (kind != null) {
            stmt.bindString(7, kind);
        }
 
        String brandId = entity.brandId;
        if (brandId != null) {
            stmt.bindString(8, brandId);
        }
 
        String status = entity.status;
        if (status != null) {
            stmt.bindString(9, status);
        }
 
        String createdAtMillis = entity.createdAtMillis;
        if (createdAtMillis != null) {
            stmt.bindString(10, createdAtMillis);
        }
 
        String updatedAtMillis = entity.updatedAtMillis;
        if (updatedAtMillis != null) {
            stmt.bindString(11, updatedAtMillis);
        }
 
        String logoUrl = entity.logoUrl;
        if (logoUrl != null) {
            stmt.bindString(12, logoUrl);
        }
 
        String returnPolicyUrl = entity.returnPolicyUrl;
        if (returnPolicyUrl != null) {
            stmt.bindString(13, returnPolicyUrl);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, so the trackingId key column is
        // read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
    @Override
    public BrandBean readEntity(Cursor cursor, int offset) {
        // A NULL list column becomes a null list without calling the converter; only non-null text
        // reaches convertToEntityProperty. The arguments are positional and must match BrandBean's
        // constructor order.
        BrandBean entity = new BrandBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // feedId
            cursor.isNull(offset + 1) ? null : customerEmailsConverter.convertToEntityProperty(cursor.getString(offset + 1)), // customerEmails
            cursor.isNull(offset + 2) ? null : customerPhonesConverter.convertToEntityProperty(cursor.getString(offset + 2)), // customerPhones
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // websiteUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // brandName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // brandDomain
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // kind
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // brandId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // createdAtMillis
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // updatedAtMillis
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // logoUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // returnPolicyUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BrandBean entity, int offset) {
        // Refills an existing object in place. Every field is overwritten, with null for NULL
        // columns, so nothing from its earlier state survives.
        entity.feedId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        // As in the constructor path, the converter only ever sees non-null column text.
        entity.customerEmails = cursor.isNull(offset + 1) ? null : customerEmailsConverter.convertToEntityProperty(cursor.getString(offset + 1));
        entity.customerPhones = cursor.isNull(offset + 2) ? null : customerPhonesConverter.convertToEntityProperty(cursor.getString(offset + 2));
        entity.websiteUrl = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.brandName = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.brandDomain = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.kind = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.brandId = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.status = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.createdAtMillis = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.updatedAtMillis = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.logoUrl = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.returnPolicyUrl = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
     }
    
    @Override
    public final String updateKeyAfterInsert(BrandBean entity, long rowId) {
        // The key is the feedId the entity already carries, so the SQLite rowId is ignored and the
        // entity is left unchanged.
        return entity.feedId;
    }
    
    @Override
    public String getKey(BrandBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.feedId;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BrandBean entity) {
        // Only null is checked, so any non-null feedId counts as a key, whether or not a row with
        // it exists yet.
        return entity.feedId != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO treat loaded entities as changeable and write them back
        // through update.
        return true;
    }

}
