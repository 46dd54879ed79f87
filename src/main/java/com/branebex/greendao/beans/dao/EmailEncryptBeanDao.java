/*
 * Maps EmailEncryptBean objects to a ten-column SQLite table through greenDAO. The bean's
 * authState string is the EMAIL_ADDRESS primary key. Boolean fields are kept as 0 or 1 integers,
 * and the tags list is folded into the single SCOPES text column by a StringListConverter. The
 * bind and read methods must use the same column order: bind position n corresponds to cursor
 * column offset + n - 1.
 */
package com.branebex.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.EmailEncryptBean;
import app.db.schema.DaoSession2;
import app.tracking.store.StringListConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EMAIL_ENCRYPT_BEAN".
*/
public class EmailEncryptBeanDao extends AbstractDao<EmailEncryptBean, String> {

    public static final String TABLENAME = "EMAIL_ENCRYPT_BEAN";

    /**
     * Properties of entity EmailEncryptBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's index, 0 to 9, in table and cursor order.
         */
        public final static Property EmailAddress = new Property(0, String.class, "emailAddress", true, "EMAIL_ADDRESS");
        public final static Property EmailPlatform = new Property(1, String.class, "emailPlatform", false, "EMAIL_PLATFORM");
        public final static Property EmailType = new Property(2, String.class, "emailType", false, "EMAIL_TYPE");
        public final static Property EnabledEmailSyncGrant = new Property(3, boolean.class, "enabledEmailSyncGrant", false, "ENABLED_EMAIL_SYNC_GRANT");
        public final static Property IsOpenedEmailSyncSwitch = new Property(4, boolean.class, "isOpenedEmailSyncSwitch", false, "IS_OPENED_EMAIL_SYNC_SWITCH");
        public final static Property EmailCategory = new Property(5, int.class, "emailCategory", false, "EMAIL_CATEGORY");
        public final static Property Index = new Property(6, int.class, "index", false, "INDEX");
        public final static Property NeedSyncDbScanToServer = new Property(7, boolean.class, "needSyncDbScanToServer", false, "NEED_SYNC_DB_SCAN_TO_SERVER");
        public final static Property NeedReauthorize = new Property(8, boolean.class, "needReauthorize", false, "NEED_REAUTHORIZE");
        public final static Property Scopes = new Property(9, String.class, "scopes", false, "SCOPES");
    }

    /**
     * One converter instance is shared by all binds and reads in this DAO, turning the tags list
     * into the SCOPES string and back.
     */
    public final StringListConverter stringListConverter = new StringListConverter();

    public EmailEncryptBeanDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    @SuppressWarnings("SameParameterValue")
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The five booleans are stored as INTEGER NOT NULL, so they always receive a value when
        // bound, unlike the nullable TEXT columns.
        db.execSQL("CREATE TABLE " + constraint + "\"EMAIL_ENCRYPT_BEAN\" (" + //
                "\"EMAIL_ADDRESS\" TEXT PRIMARY KEY NOT NULL ," + // 0: emailAddress
                "\"EMAIL_PLATFORM\" TEXT," + // 1: emailPlatform
                "\"EMAIL_TYPE\" TEXT," + // 2: emailType
                "\"ENABLED_EMAIL_SYNC_GRANT\" INTEGER NOT NULL ," + // 3: enabledEmailSyncGrant
                "\"IS_OPENED_EMAIL_SYNC_SWITCH\" INTEGER NOT NULL ," + // 4: isOpenedEmailSyncSwitch
                "\"EMAIL_CATEGORY\" INTEGER NOT NULL ," + // 5: emailCategory
                "\"INDEX\" INTEGER NOT NULL ," + // 6: index
                "\"NEED_SYNC_DB_SCAN_TO_SERVER\" INTEGER NOT NULL ," + // 7: needSyncDbScanToServer
                "\"NEED_REAUTHORIZE\" INTEGER NOT NULL ," + // 8: needReauthorize
                "\"SCOPES\" TEXT);");
    }

    /** Drops the underlying database table. */
    @SuppressWarnings("SameParameterValue")
    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder builder = new StringBuilder("DROP TABLE ");
        String sql = ifExists ? "IF EXISTS " : "";
        builder.append(sql);
        builder.append("\"EMAIL_ENCRYPT_BEAN\"");
        db.execSQL(builder.toString());
    }

    @Override
    public void bindValues(DatabaseStatement stmt, EmailEncryptBean entity) {
        stmt.clearBindings();
 
        // Field-to-column mapping: authState goes to EMAIL_ADDRESS (position 1, the primary key),
        // email to EMAIL_PLATFORM and encryptedEmail to EMAIL_TYPE. A null field is left unbound
        // after clearBindings, so it is stored as NULL; a null authState breaks the primary key's
        // NOT NULL constraint.
        String emailAddress = entity.authState;
        if (emailAddress != null) {
            stmt.bindString(1, emailAddress);
        }
 
        String emailPlatform = entity.email;
        if (emailPlatform != null) {
            stmt.bindString(2, emailPlatform);
        }
 
        String emailType = entity.encryptedEmail;
        if (emailType != null) {
            stmt.bindString(3, emailType);
        }
        // Booleans become 1L or 0L. Positions 4 and 5 take enabled and locked. Position 6
        // (EMAIL_CATEGORY) takes index and position 7 (INDEX) takes count. Positions 8 and 9 take
        // checked and deleted.
        stmt.bindLong(4, entity.enabled ? 1L: 0L);
        stmt.bindLong(5, entity.locked ? 1L: 0L);
        stmt.bindLong(6, entity.index);
        stmt.bindLong(7, entity.count);
        stmt.bindLong(8, entity.checked ? 1L: 0L);
        stmt.bindLong(9, entity.deleted ? 1L: 0L);
 
        // A null list leaves SCOPES NULL and reads back as null; an empty list is still passed
        // through the converter and stored as a string.
        List<String> scopes = entity.tags;
        if (scopes != null) {
            stmt.bindString(10, stringListConverter.convertToDatabaseValue(scopes));
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, EmailEncryptBean entity) {
        stmt.clearBindings();
 
        String emailAddress = entity.authState;
        if (emailAddress != null) {
            stmt.bindString(1, emailAddress);
        }
 
        String emailPlatform = entity.email;
        if (emailPlatform != null) {
            stmt.bindString(2, emailPlatform);
        }
 
        String emailType = entity.encryptedEmail;
        if (emailType != null) {
            stmt.bindString(3, emailType);
        }
        stmt.bindLong(4, entity.enabled ? 1L: 0L);
        stmt.bindLong(5, entity.locked ? 1L: 0L);
        stmt.bindLong(6, entity.index);
        stmt.bindLong(7, entity.count);
        stmt.bindLong(8, entity.checked ? 1L: 0L);
        stmt.bindLong(9, entity.deleted ? 1L: 0L);
 
        List<String> scopes = entity.tags;
        if (scopes != null) {
            stmt.bindString(10, stringListConverter.convertToDatabaseValue(scopes));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public EmailEncryptBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Each boolean is rebuilt as getShort(...) !=
        // 0, so a stored 1 gives true and 0 gives false.
        EmailEncryptBean entity = new EmailEncryptBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // emailAddress
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // emailPlatform
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // emailType
            cursor.getShort(offset + 3) != 0, // enabledEmailSyncGrant
            cursor.getShort(offset + 4) != 0, // isOpenedEmailSyncSwitch
            cursor.getInt(offset + 5), // emailCategory
            cursor.getInt(offset + 6), // index
            cursor.getShort(offset + 7) != 0, // needSyncDbScanToServer
            cursor.getShort(offset + 8) != 0, // needReauthorize
            cursor.isNull(offset + 9) ? null : stringListConverter.convertToEntityProperty(cursor.getString(offset + 9)) // scopes
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EmailEncryptBean entity, int offset) {
        // Same mapping as the constructor-based read: offset + 5 (EMAIL_CATEGORY) goes to index
        // and offset + 6 (INDEX) goes to count, matching bind positions 6 and 7.
        entity.authState = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.email = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.encryptedEmail = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.enabled = cursor.getShort(offset + 3) != 0;
        entity.locked = cursor.getShort(offset + 4) != 0;
        entity.index = cursor.getInt(offset + 5);
        entity.count = cursor.getInt(offset + 6);
        entity.checked = cursor.getShort(offset + 7) != 0;
        entity.deleted = cursor.getShort(offset + 8) != 0;
        entity.tags = cursor.isNull(offset + 9) ? null : stringListConverter.convertToEntityProperty(cursor.getString(offset + 9));
     }
    
    @Override
    public String updateKeyAfterInsert(EmailEncryptBean entity, long rowId) {
        // The primary key is the string in authState, so the SQLite rowId is not used.
        return entity.authState;
    }
    
    @Override
    public String getKey(EmailEncryptBean entity) {
        if(entity != null) {
            return entity.authState;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EmailEncryptBean entity) {
        // A bean has a key only when authState is non-null.
        return entity.authState != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
