/*
 * Stores TrackingNote objects in the SUPPORT_EMAIL_TYPES_BEAN table through greenDAO's
 * AbstractDao, keyed by the entity's text field. The three columns map in order to text, author
 * and attachments. On write, a StringListConverter turns the attachments list into one TEXT value;
 * on read, it turns that value back into a list. bindValues fills statement parameters 1 to 3, and
 * readKey and readEntity read the same columns from a cursor offset, so the column order in
 * createTable governs all of them.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.shipping.tracking.TrackingNote;
import app.tracking.store.StringListConverter;
import app.util.strings.StringUtils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUPPORT_EMAIL_TYPES_BEAN".
 */
public class SupportEmailTypesBeanDao extends AbstractDao<TrackingNote, String> {
    public static final String TABLENAME = "SUPPORT_EMAIL_TYPES_BEAN";

    public SupportEmailTypesBeanDao(DaoConfig config) {
        super(config);
    }
    /**
     * The session goes to the base class only; this DAO keeps no reference to it.
     */
    public SupportEmailTypesBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order EMAIL_ADDRESS, NAME, SCOPES is the order bindValues uses for parameters 1
        // to 3 and readEntity uses for offsets 0 to 2. The matching entity fields are text, author
        // and attachments.
        StringUtils.execSqlConcat("CREATE TABLE ", constraint, "\"SUPPORT_EMAIL_TYPES_BEAN\" (" + //
                "\"EMAIL_ADDRESS\" TEXT PRIMARY KEY NOT NULL ," + // 0: emailAddress
                "\"NAME\" TEXT," + // 1: name
                "\"SCOPES\" TEXT);", db); // 2: scopes
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        StringUtils.appendAndExecSql(StringUtils.newBuilderString("DROP TABLE "), ifExists ? "IF EXISTS " : "",
                "\"SUPPORT_EMAIL_TYPES_BEAN\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TrackingNote entity) {
        // Clearing first matters because greenDAO reuses statements; a null field is not bound, so
        // it reads as NULL and not as the previous entity's value.
        stmt.clearBindings();
 
        String text = entity.text;
        if (text != null) {
            // text is the primary key; a null here meets the NOT NULL constraint and the insert
            // fails.
            stmt.bindString(1, text);
        }
 
        String author = entity.author;
        if (author != null) {
            stmt.bindString(2, author);
        }
 
        // A null list leaves SCOPES as NULL. Any non-null list, even an empty one, is stored as
        // whatever string the converter makes of it.
        java.util.List<String> scopes = entity.attachments;
        if (scopes != null) {
            stmt.bindString(3, scopesConverter.convertToDatabaseValue(scopes));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TrackingNote entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement; the two must
        // stay in step.
        stmt.clearBindings();
 
        String text = entity.text;
        if (text != null) {
            stmt.bindString(1, text);
        }
 
        String author = entity.author;
        if (author != null) {
            stmt.bindString(2, author);
        }
 
        List<String> scopes = entity.attachments;
        if (scopes != null) {
            stmt.bindString(3, scopesConverter.convertToDatabaseValue(scopes));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
    @Override
    public TrackingNote readEntity(Cursor cursor, int offset) {
        // A NULL SCOPES column gives a null list without calling the converter; only non-NULL text
        // reaches convertToEntityProperty.
        TrackingNote entity = new TrackingNote( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // emailAddress
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : scopesConverter.convertToEntityProperty(cursor.getString(offset + 2)) // scopes
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TrackingNote entity, int offset) {
        // Refills an existing entity in place, with the same mapping as the constructor form.
        entity.text = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.author = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.attachments = cursor.isNull(offset + 2) ? null : scopesConverter.convertToEntityProperty(cursor.getString(offset + 2));
     }
    
    @Override
    public final String updateKeyAfterInsert(TrackingNote entity, long rowId) {
        // The key is the text field the app supplies, so the rowId SQLite assigns is not used.
        return entity.text;
    }
    
    @Override
    public String getKey(TrackingNote entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.text;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrackingNote entity) {
        // An entity is keyed only when text is non-null.
        return entity.text != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * One converter instance per DAO is shared by every bind and read call.
     */
    private final StringListConverter scopesConverter = new StringListConverter();

    /** Properties of entity TrackingNote.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 2 follow createTable's column order, and EMAIL_ADDRESS is flagged as the
         * primary key.
         */
        public final static Property EmailAddress = new Property(0, String.class, "emailAddress", true, "EMAIL_ADDRESS");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Scopes = new Property(2, String.class, "scopes", false, "SCOPES");
    }

}
