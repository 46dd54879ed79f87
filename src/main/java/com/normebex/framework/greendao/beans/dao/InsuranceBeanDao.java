/*
 * Maps InsuranceBean objects to rows of the INSURANCE_BEAN table through greenDAO's AbstractDao,
 * using the policyId text column as the key. createTable and dropTable manage the schema. The two
 * bindValues overloads copy an entity's thirteen string fields into a prepared statement for
 * inserts and updates, and readEntity and readKey rebuild objects or keys from a cursor. Every
 * method and the Properties class rely on one fixed column order, from policyId at ordinal 0 to
 * protectionPlatformLightLogoUrl at ordinal 12, so adding, removing or moving a column means
 * editing the CREATE TABLE text, both bindValues bodies, both readEntity forms and Properties in
 * step.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.base.data.db.entity.insurance.bean.InsuranceBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INSURANCE_BEAN".
*/
public class InsuranceBeanDao extends AbstractDao<InsuranceBean, String> {

    public static final String TABLENAME = "INSURANCE_BEAN";

    /**
     * Builds the DAO from its configuration alone; the two-argument constructor further down also
     * passes the DaoSession to the base class.
     */
    public InsuranceBeanDao(DaoConfig config) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "INSURANCE_BEAN"
        // (...), so a repeated call on an existing table is a no-op rather than an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is TEXT, amount and createAt8601 included, so values are stored exactly as
        // the entity's strings hold them. Only POLICY_ID is NOT NULL, and as primary key it must
        // also be unique.
        db.execSQL("CREATE TABLE " + constraint + "\"INSURANCE_BEAN\" (" +
                "\"POLICY_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: policyId
                "\"FEED_ID\" TEXT," + // 1: feedId
                "\"STATUS\" TEXT," + // 2: status
                "\"POLICY_NUMBER\" TEXT," + // 3: policyNumber
                "\"CREATE_AT8601\" TEXT," + // 4: createAt8601
                "\"AMOUNT\" TEXT," + // 5: amount
                "\"CURRENCY\" TEXT," + // 6: currency
                "\"POLICY_CREATE_NAME\" TEXT," + // 7: policyCreateName
                "\"CLAIM_STATUS\" TEXT," + // 8: claimStatus
                "\"PROTECTION_PLATFORM_SLUG\" TEXT," + // 9: protectionPlatformSlug
                "\"PROTECTION_PLATFORM_NAME\" TEXT," + // 10: protectionPlatformName
                "\"PROTECTION_PLATFORM_DARK_LOGO_URL\" TEXT," + // 11: protectionPlatformDarkLogoUrl
                "\"PROTECTION_PLATFORM_LIGHT_LOGO_URL\" TEXT);"); // 12: protectionPlatformLightLogoUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is absent; with true, the drop
        // quietly succeeds.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSURANCE_BEAN\"";
        db.execSQL(sql);
    }

    public InsuranceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public String getKey(InsuranceBean entity) {
        // A null entity gives a null key here, with no exception.
        if(entity != null) {
            return entity.policyId;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(InsuranceBean entity) {
        // The entity must not be null because its field is read directly; a row counts as keyed as
        // soon as policyId is set.
        return entity.policyId != null;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of this entity's block, so with offset 0 it
        // returns POLICY_ID, or null for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(InsuranceBean entity, long rowId) {
        // The key is the policyId string already on the entity, so the rowId SQLite assigns is not
        // used and the entity is not modified.
        return entity.policyId;
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, InsuranceBean entity) {
        // Bindings are cleared because greenDAO reuses statements, so each null field below stays
        // unbound and becomes NULL instead of keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        String policyId = entity.policyId;
        if (policyId != null) {
            // Parameter indexes start at 1 and sit one above the column ordinal, so policyId,
            // ordinal 0, binds as parameter 1.
            stmt.bindString(1, policyId);
        }
 
        String feedId = entity.feedId;
        if (feedId != null) {
            stmt.bindString(2, feedId);
        }
 
        String status = entity.status;
        if (status != null) {
            stmt.bindString(3, status);
        }
 
        String policyNumber = entity.policyNumber;
        if (policyNumber != null) {
            stmt.bindString(4, policyNumber);
        }
 
        String createAt8601 = entity.createAt8601;
        if (createAt8601 != null) {
            // createAt8601 is ordinal 4 and so binds as parameter 5, the fifth column in the
            // CREATE TABLE list.
            stmt.bindString(5, createAt8601);
        }
 
        String amount = entity.amount;
        if (amount != null) {
            stmt.bindString(6, amount);
        }
 
        String currency = entity.currency;
        if (currency != null) {
            stmt.bindString(7, currency);
        }
 
        String policyCreateName = entity.policyCreateName;
        if (policyCreateName != null) {
            stmt.bindString(8, policyCreateName);
        }
 
        String claimStatus = entity.claimStatus;
        if (claimStatus != null) {
            stmt.bindString(9, claimStatus);
        }
 
        String protectionPlatformSlug = entity.protectionPlatformSlug;
        if (protectionPlatformSlug != null) {
            stmt.bindString(10, protectionPlatformSlug);
        }
 
        String protectionPlatformName = entity.protectionPlatformName;
        if (protectionPlatformName != null) {
            stmt.bindString(11, protectionPlatformName);
        }
 
        String protectionPlatformDarkLogoUrl = entity.protectionPlatformDarkLogoUrl;
        if (protectionPlatformDarkLogoUrl != null) {
            stmt.bindString(12, protectionPlatformDarkLogoUrl);
        }
 
        String protectionPlatformLightLogoUrl = entity.protectionPlatformLightLogoUrl;
        if (protectionPlatformLightLogoUrl != null) {
            // The last column, protectionPlatformLightLogoUrl, is ordinal 12 and binds as
            // parameter 13, matching the thirteen columns the table defines.
            stmt.bindString(13, protectionPlatformLightLogoUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public InsuranceBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, which lets a row carry other
        // columns ahead of it. With offset 2, policyId is read from cursor column 2 and
        // protectionPlatformLightLogoUrl from column 14, and each NULL column becomes a null
        // argument.
        InsuranceBean entity = new InsuranceBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // policyId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // feedId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // policyNumber
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createAt8601
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // amount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // currency
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // policyCreateName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // claimStatus
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // protectionPlatformSlug
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // protectionPlatformName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // protectionPlatformDarkLogoUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // protectionPlatformLightLogoUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InsuranceBean entity, int offset) {
        // Refills an existing instance field by field from the same thirteen columns, overwriting
        // the key as well, so a stale object can be brought up to date without creating a new one.
        entity.policyId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.feedId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.status = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.policyNumber = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.createAt8601 = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.amount = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.currency = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.policyCreateName = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.claimStatus = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.protectionPlatformSlug = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.protectionPlatformName = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.protectionPlatformDarkLogoUrl = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        // A NULL column clears the field to null instead of leaving its previous value.
        entity.protectionPlatformLightLogoUrl = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
     }

    @Override
    public final void bindValues(SQLiteStatement stmt, InsuranceBean entity) {
        // Mirrors the DatabaseStatement overload step for step, but for Android's SQLiteStatement;
        // the bind indexes in both must stay identical.
        stmt.clearBindings();
 
        String policyId = entity.policyId;
        if (policyId != null) {
            stmt.bindString(1, policyId);
        }
 
        String feedId = entity.feedId;
        if (feedId != null) {
            stmt.bindString(2, feedId);
        }
 
        String status = entity.status;
        if (status != null) {
            stmt.bindString(3, status);
        }
 
        String policyNumber = entity.policyNumber;
        if (policyNumber != null) {
            stmt.bindString(4, policyNumber);
        }
 
        String createAt8601 = entity.createAt8601;
        if (createAt8601 != null) {
            stmt.bindString(5, createAt8601);
        }
 
        String amount = entity.amount;
        if (amount != null) {
            stmt.bindString(6, amount);
        }
 
        String currency = entity.currency;
        if (currency != null) {
            stmt.bindString(7, currency);
        }
 
        String policyCreateName = entity.policyCreateName;
        if (policyCreateName != null) {
            stmt.bindString(8, policyCreateName);
        }
 
        String claimStatus = entity.claimStatus;
        if (claimStatus != null) {
            stmt.bindString(9, claimStatus);
        }
 
        String protectionPlatformSlug = entity.protectionPlatformSlug;
        if (protectionPlatformSlug != null) {
            stmt.bindString(10, protectionPlatformSlug);
        }
 
        String protectionPlatformName = entity.protectionPlatformName;
        if (protectionPlatformName != null) {
            stmt.bindString(11, protectionPlatformName);
        }
 
        String protectionPlatformDarkLogoUrl = entity.protectionPlatformDarkLogoUrl;
        if (protectionPlatformDarkLogoUrl != null) {
            stmt.bindString(12, protectionPlatformDarkLogoUrl);
        }
 
        String protectionPlatformLightLogoUrl = entity.protectionPlatformLightLogoUrl;
        if (protectionPlatformLightLogoUrl != null) {
            // As in the other overload, protectionPlatformLightLogoUrl is the thirteenth and last
            // parameter.
            stmt.bindString(13, protectionPlatformLightLogoUrl);
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity InsuranceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only PolicyId carries the primary-key flag true, and its column name must equal the
         * PRIMARY KEY column in createTable.
         */
        public final static Property PolicyId = new Property(0, String.class, "policyId", true, "POLICY_ID");
        public final static Property FeedId = new Property(1, String.class, "feedId", false, "FEED_ID");
        public final static Property Status = new Property(2, String.class, "status", false, "STATUS");
        public final static Property PolicyNumber = new Property(3, String.class, "policyNumber", false, "POLICY_NUMBER");
        public final static Property CreateAt8601 = new Property(4, String.class, "createAt8601", false, "CREATE_AT8601");
        public final static Property Amount = new Property(5, String.class, "amount", false, "AMOUNT");
        public final static Property Currency = new Property(6, String.class, "currency", false, "CURRENCY");
        public final static Property PolicyCreateName = new Property(7, String.class, "policyCreateName", false, "POLICY_CREATE_NAME");
        public final static Property ClaimStatus = new Property(8, String.class, "claimStatus", false, "CLAIM_STATUS");
        public final static Property ProtectionPlatformSlug = new Property(9, String.class, "protectionPlatformSlug", false, "PROTECTION_PLATFORM_SLUG");
        public final static Property ProtectionPlatformName = new Property(10, String.class, "protectionPlatformName", false, "PROTECTION_PLATFORM_NAME");
        public final static Property ProtectionPlatformDarkLogoUrl = new Property(11, String.class, "protectionPlatformDarkLogoUrl", false, "PROTECTION_PLATFORM_DARK_LOGO_URL");
        /**
         * Ordinals run 0 to 12 with no gaps, equal to the cursor offsets used in readEntity and
         * one below the bind indexes.
         */
        public final static Property ProtectionPlatformLightLogoUrl = new Property(12, String.class, "protectionPlatformLightLogoUrl", false, "PROTECTION_PLATFORM_LIGHT_LOGO_URL");
    }
    
}
