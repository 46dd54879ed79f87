/*
 * Maps TrackingSummary entities to rows of the EMAIL_BEAN SQLite table for greenDAO, keyed by the
 * TEXT column EMAIL_ADDRESS, which holds the entity's title field. createTable and dropTable
 * manage the schema. The two bindValues overloads write the ten fields into an insert or update
 * statement, and readEntity and readKey read them back from a cursor. Properties, the CREATE TABLE
 * column list, the bind indices and the cursor offsets all share one column order, so adding or
 * moving a column means changing each of them together.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.shipping.tracking.TrackingSummary;
import app.tracking.store.StringListConverter;
import app.util.strings.StringUtils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EMAIL_BEAN".
 */
public class EmailBeanDao extends AbstractDao<TrackingSummary, String> {

    /**
     * createTable and dropTable repeat this name as a literal instead of reading the constant, so
     * a rename must change all three.
     */
    public static final String TABLENAME = "EMAIL_BEAN";

    /**
     * Properties of entity EmailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the column's ordinal, Java type, property name, primary-key flag and
         * column name. The ordinal equals the offset added in readEntity and is one less than the
         * bind index in bindValues. Only EmailAddress is flagged as the primary key.
         */
        public final static Property EmailAddress = new Property(0, String.class, "emailAddress", true, "EMAIL_ADDRESS");
        public final static Property EmailPlatform = new Property(1, String.class, "emailPlatform", false, "EMAIL_PLATFORM");
        public final static Property EmailType = new Property(2, String.class, "emailType", false, "EMAIL_TYPE");
        public final static Property EnabledEmailSyncGrant = new Property(3, boolean.class, "enabledEmailSyncGrant", false, "ENABLED_EMAIL_SYNC_GRANT");
        public final static Property IsOpenedEmailSyncSwitch = new Property(4, boolean.class, "isOpenedEmailSyncSwitch", false, "IS_OPENED_EMAIL_SYNC_SWITCH");
        public final static Property EmailCategory = new Property(5, int.class, "emailCategory", false, "EMAIL_CATEGORY");
        /**
         * INDEX is an SQL keyword; it works as a column name because createTable double-quotes
         * every column name.
         */
        public final static Property Index = new Property(6, int.class, "index", false, "INDEX");
        public final static Property NeedSyncDbScanToServer = new Property(7, boolean.class, "needSyncDbScanToServer", false, "NEED_SYNC_DB_SCAN_TO_SERVER");
        public final static Property NeedReauthorize = new Property(8, boolean.class, "needReauthorize", false, "NEED_REAUTHORIZE");
        public final static Property Scopes = new Property(9, String.class, "scopes", false, "SCOPES");
    }

    /**
     * Turns the tags list into the single TEXT value stored in SCOPES, and back again; both
     * bindValues overloads and both readEntity methods share this one instance.
     */
    private final StringListConverter scopesConverter = new StringListConverter();

    public EmailBeanDao(DaoConfig config) {
        super(config);
    }

    public EmailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the key and the six integer columns are NOT NULL. The three TEXT columns and SCOPES
        // accept NULL, which matches the null checks in bindValues and the isNull checks in
        // readEntity.
        StringUtils.execSqlConcat("CREATE TABLE ", constraint, "\"EMAIL_BEAN\" (" + //
                "\"EMAIL_ADDRESS\" TEXT PRIMARY KEY NOT NULL ," + // 0: emailAddress
                "\"EMAIL_PLATFORM\" TEXT," + // 1: emailPlatform
                "\"EMAIL_TYPE\" TEXT," + // 2: emailType
                "\"ENABLED_EMAIL_SYNC_GRANT\" INTEGER NOT NULL ," + // 3: enabledEmailSyncGrant
                "\"IS_OPENED_EMAIL_SYNC_SWITCH\" INTEGER NOT NULL ," + // 4: isOpenedEmailSyncSwitch
                "\"EMAIL_CATEGORY\" INTEGER NOT NULL ," + // 5: emailCategory
                "\"INDEX\" INTEGER NOT NULL ," + // 6: index
                "\"NEED_SYNC_DB_SCAN_TO_SERVER\" INTEGER NOT NULL ," + // 7: needSyncDbScanToServer
                "\"NEED_REAUTHORIZE\" INTEGER NOT NULL ," + // 8: needReauthorize
                "\"SCOPES\" TEXT);", // 9: scopes
                db);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps the drop from failing when the table is absent.
        StringUtils.appendAndExecSql(StringUtils.newBuilderString("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"EMAIL_BEAN\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TrackingSummary entity) {
        // Clearing first means that a null field, which skips its bind, leaves the parameter NULL
        // instead of a value bound for an earlier entity.
        stmt.clearBindings();

        // Bind indices are 1-based, so ordinal 0 (EMAIL_ADDRESS, taken from title) binds at 1 and
        // ordinal n binds at n + 1.
        String emailAddress = entity.title;
        if (emailAddress != null) {
            stmt.bindString(1, emailAddress);
        }

        String emailPlatform = entity.subtitle;
        if (emailPlatform != null) {
            stmt.bindString(2, emailPlatform);
        }

        String emailType = entity.message;
        if (emailType != null) {
            stmt.bindString(3, emailType);
        }
        // Booleans are stored as 1 or 0 and are always bound because their columns are NOT NULL;
        // the int fields count and totalCount widen to long.
        stmt.bindLong(4, entity.archived ? 1L : 0L);
        stmt.bindLong(5, entity.delivered ? 1L : 0L);
        stmt.bindLong(6, entity.count);
        stmt.bindLong(7, entity.totalCount);
        stmt.bindLong(8, entity.pinned ? 1L : 0L);
        stmt.bindLong(9, entity.hidden ? 1L : 0L);

        // A null tags list leaves SCOPES NULL, and readEntity turns that back into null without
        // calling the converter.
        List<String> scopes = entity.tags;
        if (scopes != null) {
            stmt.bindString(10, scopesConverter.convertToDatabaseValue(scopes));
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(TrackingSummary entity) {
        // A null entity gives a null key instead of an exception.
        return entity != null ? entity.title : null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(TrackingSummary entity) {
        // Unlike getKey, this dereferences entity, so the entity must not be null.
        return entity.title != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public TrackingSummary readEntity(Cursor cursor, int offset) {
        // Builds a new entity from ten consecutive columns starting at offset. With offset 3,
        // EMAIL_ADDRESS is read from column 3 and SCOPES from column 12. Any nonzero integer
        // becomes true.
        return new TrackingSummary(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // emailAddress
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // emailPlatform
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // emailType
                cursor.getShort(offset + 3) != 0, // enabledEmailSyncGrant
                cursor.getShort(offset + 4) != 0, // isOpenedEmailSyncSwitch
                cursor.getInt(offset + 5), // emailCategory
                cursor.getInt(offset + 6), // index
                cursor.getShort(offset + 7) != 0, // needSyncDbScanToServer
                cursor.getShort(offset + 8) != 0, // needReauthorize
                cursor.isNull(offset + 9) ? null : scopesConverter.convertToEntityProperty(cursor.getString(offset + 9)) // scopes
        );
    }

    @Override
    public void readEntity(Cursor cursor, TrackingSummary entity, int offset) {
        // Overwrites every field of an existing instance from the same layout, including title,
        // which is the key.
        entity.title = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0); // emailAddress
        entity.subtitle = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1); // emailPlatform
        entity.message = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2); // emailType
        entity.archived = cursor.getShort(offset + 3) != 0; // enabledEmailSyncGrant
        entity.delivered = cursor.getShort(offset + 4) != 0; // isOpenedEmailSyncSwitch
        entity.count = cursor.getInt(offset + 5); // emailCategory
        entity.totalCount = cursor.getInt(offset + 6); // index
        entity.pinned = cursor.getShort(offset + 7) != 0; // needSyncDbScanToServer
        entity.hidden = cursor.getShort(offset + 8) != 0; // needReauthorize
        entity.tags = cursor.isNull(offset + 9) ? null : scopesConverter.convertToEntityProperty(cursor.getString(offset + 9)); // scopes
    }

    @Override
    public final String updateKeyAfterInsert(TrackingSummary entity, long rowId) {
        // The key is a text column, not SQLite's row id, so rowId is ignored and the title already
        // on the entity is returned.
        return entity.title;
    }

    /**
     * @inheritdoc
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key, at the same offset + 0 position that readEntity uses for
        // EMAIL_ADDRESS.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TrackingSummary entity) {
        // Android SQLiteStatement overload; it must bind the same values at the same indices as
        // the DatabaseStatement overload above.
        stmt.clearBindings();

        String emailAddress = entity.title;
        if (emailAddress != null) {
            stmt.bindString(1, emailAddress);
        }

        String emailPlatform = entity.subtitle;
        if (emailPlatform != null) {
            stmt.bindString(2, emailPlatform);
        }

        String emailType = entity.message;
        if (emailType != null) {
            stmt.bindString(3, emailType);
        }
        stmt.bindLong(4, entity.archived ? 1L : 0L);
        stmt.bindLong(5, entity.delivered ? 1L : 0L);
        stmt.bindLong(6, entity.count);
        stmt.bindLong(7, entity.totalCount);
        stmt.bindLong(8, entity.pinned ? 1L : 0L);
        stmt.bindLong(9, entity.hidden ? 1L : 0L);

        List<String> scopes = entity.tags;
        if (scopes != null) {
            stmt.bindString(10, scopesConverter.convertToDatabaseValue(scopes));
        }
    }

}
