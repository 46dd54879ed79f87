/*
 * Maps CourierBean objects to rows of the COURIER_BEAN table and back for greenDAO's AbstractDao,
 * keyed by the string slug. createTable and dropTable manage the table. The two bindValues
 * overloads write an entity's thirteen fields into a prepared statement at positions 1 to 13, and
 * the two readEntity methods read the same fields back from cursor columns offset+0 to offset+12.
 * The column order in createTable, the Property ordinals, the bind positions and the cursor
 * offsets must all agree, so a new column needs a change in each of them. Five list fields pass
 * through their own StringListConverter in both directions; the rest are stored as text unchanged.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.courier.model.CourierBean;
import app.tracking.store.StringListConverter;
import app.util.strings.StringUtils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURIER_BEAN".
*/
public class CourierBeanDao extends AbstractDao<CourierBean, String> {

    /**
     * The table name is also written out in the SQL of createTable and dropTable rather than taken
     * from this constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "COURIER_BEAN";

    /**
     * Properties of entity CourierBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor offset used in readEntity, and the ordinal plus one is
         * the bind position: Phone is ordinal 4, so it is read at offset+4 and bound at position
         * 5. Only Slug has the primary-key flag set.
         */
        public final static Property Slug = new Property(0, String.class, "slug", true, "SLUG");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property IconUrl = new Property(2, String.class, "iconUrl", false, "ICON_URL");
        public final static Property WebsiteUrl = new Property(3, String.class, "websiteUrl", false, "WEBSITE_URL");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property OtherName = new Property(5, String.class, "otherName", false, "OTHER_NAME");
        public final static Property DefaultLanguage = new Property(6, String.class, "defaultLanguage", false, "DEFAULT_LANGUAGE");
        /**
         * The list-valued properties are declared as String because their columns hold the
         * converter's text form, not the List itself.
         */
        public final static Property ServiceFromCountryIso3 = new Property(7, String.class, "serviceFromCountryIso3", false, "SERVICE_FROM_COUNTRY_ISO3");
        public final static Property ServiceFromContryIso3 = new Property(8, String.class, "serviceFromContryIso3", false, "SERVICE_FROM_CONTRY_ISO3");
        public final static Property OptionalFields = new Property(9, String.class, "optionalFields", false, "OPTIONAL_FIELDS");
        public final static Property RequiredFields = new Property(10, String.class, "requiredFields", false, "REQUIRED_FIELDS");
        public final static Property SupportLanguages = new Property(11, String.class, "supportLanguages", false, "SUPPORT_LANGUAGES");
        public final static Property Contacts = new Property(12, String.class, "contacts", false, "CONTACTS");
    }

    /**
     * There is one converter for each list field, created with the DAO and reused for every bind
     * and read; each turns a List<String> into the single text value stored in its column and back
     * again.
     */
    private final StringListConverter serviceFromCountryIso3Converter = new StringListConverter();
    private final StringListConverter optionalFieldsConverter = new StringListConverter();
    private final StringListConverter requiredFieldsConverter = new StringListConverter();
    private final StringListConverter supportLanguagesConverter = new StringListConverter();
    private final StringListConverter contactsConverter = new StringListConverter();

    /**
     * The DaoConfig carries the table and column metadata; the overload below also ties the DAO to
     * a DaoSession.
     */
    public CourierBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CourierBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Builds CREATE TABLE with an optional IF NOT EXISTS and hands the pieces, with db, to
        // StringUtils.execSqlConcat. SLUG is the primary key and the only NOT NULL column, so two
        // couriers with the same slug conflict on insert. Every other column is nullable TEXT,
        // including the five list columns.
        StringUtils.execSqlConcat("CREATE TABLE ", (ifNotExists ? "IF NOT EXISTS " : "")
                , "\"COURIER_BEAN\" (" +
                "\"SLUG\" TEXT PRIMARY KEY NOT NULL ," + // 0: slug
                "\"NAME\" TEXT," + // 1: name
                "\"ICON_URL\" TEXT," + // 2: iconUrl
                "\"WEBSITE_URL\" TEXT," + // 3: websiteUrl
                "\"PHONE\" TEXT," + // 4: phone
                "\"OTHER_NAME\" TEXT," + // 5: otherName
                "\"DEFAULT_LANGUAGE\" TEXT," + // 6: defaultLanguage
                "\"SERVICE_FROM_COUNTRY_ISO3\" TEXT," + // 7: serviceFromCountryIso3
                "\"SERVICE_FROM_CONTRY_ISO3\" TEXT," + // 8: serviceFromContryIso3
                "\"OPTIONAL_FIELDS\" TEXT," + // 9: optionalFields
                "\"REQUIRED_FIELDS\" TEXT," + // 10: requiredFields
                "\"SUPPORT_LANGUAGES\" TEXT," + // 11: supportLanguages
                "\"CONTACTS\" TEXT);", db); // 12: contacts
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passes DROP TABLE, the optional IF EXISTS and the quoted table name to StringUtils.
        // Without IF EXISTS, SQLite rejects DROP TABLE on a table that does not exist.
        StringUtils.appendAndExecSql(StringUtils.newBuilderString("DROP TABLE ")
                , (ifExists ? "IF EXISTS " : "")
                , "\"COURIER_BEAN\"", db);
    }

    /**
     * Writes the entity into an insert or update statement that greenDAO prepared through its
     * Database wrapper. The SQLiteStatement overload below does the same for a raw Android
     * statement.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, CourierBean entity) {
        // Statements are reused across entities, so the bindings are cleared first. A null field
        // is then skipped and its parameter is NULL, instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        // Position 1 is the key column; a null slug leaves it NULL, which the NOT NULL constraint
        // rejects.
        String slug = entity.slug;
        if (slug != null) {
            stmt.bindString(1, slug);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String iconUrl = entity.iconUrl;
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
 
        String websiteUrl = entity.websiteUrl;
        if (websiteUrl != null) {
            stmt.bindString(4, websiteUrl);
        }
 
        String phone = entity.phone;
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String otherName = entity.otherName;
        if (otherName != null) {
            stmt.bindString(6, otherName);
        }
 
        String defaultLanguage = entity.defaultLanguage;
        if (defaultLanguage != null) {
            stmt.bindString(7, defaultLanguage);
        }
 
        // List fields are bound as the converter's text. A null list stays NULL, but an empty list
        // is not null, so it is still converted and bound.
        List<String> serviceFromCountryIso3 = entity.serviceFromCountryIso3;
        if (serviceFromCountryIso3 != null) {
            stmt.bindString(8, serviceFromCountryIso3Converter.convertToDatabaseValue(serviceFromCountryIso3));
        }
 
        // Position 9 holds a plain String field bound as is, with no converter, unlike position 8
        // just above.
        String serviceFromContryIso3 = entity.serviceFromContryIso3;
        if (serviceFromContryIso3 != null) {
            stmt.bindString(9, serviceFromContryIso3);
        }
 
        List<String> optionalFields = entity.optionalFields;
        if (optionalFields != null) {
            stmt.bindString(10, optionalFieldsConverter.convertToDatabaseValue(optionalFields));
        }
 
        List<String> requiredFields = entity.requiredFields;
        if (requiredFields != null) {
            stmt.bindString(11, requiredFieldsConverter.convertToDatabaseValue(requiredFields));
        }
 
        List<String> supportLanguages = entity.supportLanguages;
        if (supportLanguages != null) {
            stmt.bindString(12, supportLanguagesConverter.convertToDatabaseValue(supportLanguages));
        }
 
        List<String> contacts = entity.contacts;
        if (contacts != null) {
            stmt.bindString(13, contactsConverter.convertToDatabaseValue(contacts));
        }
    }

    /**
     * greenDAO uses this variant when the statement is a plain Android SQLiteStatement. Any new
     * field must also be added here at the same position as in the overload above, or the two
     * paths will store different rows.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, CourierBean entity) {
        // Cleared for the same reason as in the other overload, so that skipped null fields bind
        // as NULL.
        stmt.clearBindings();
 
        String slug = entity.slug;
        if (slug != null) {
            stmt.bindString(1, slug);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String iconUrl = entity.iconUrl;
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
 
        String websiteUrl = entity.websiteUrl;
        if (websiteUrl != null) {
            stmt.bindString(4, websiteUrl);
        }
 
        String phone = entity.phone;
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String otherName = entity.otherName;
        if (otherName != null) {
            stmt.bindString(6, otherName);
        }
 
        String defaultLanguage = entity.defaultLanguage;
        if (defaultLanguage != null) {
            stmt.bindString(7, defaultLanguage);
        }
 
        List<String> serviceFromCountryIso3 = entity.serviceFromCountryIso3;
        if (serviceFromCountryIso3 != null) {
            stmt.bindString(8, serviceFromCountryIso3Converter.convertToDatabaseValue(serviceFromCountryIso3));
        }
 
        String serviceFromContryIso3 = entity.serviceFromContryIso3;
        if (serviceFromContryIso3 != null) {
            stmt.bindString(9, serviceFromContryIso3);
        }
 
        List<String> optionalFields = entity.optionalFields;
        if (optionalFields != null) {
            stmt.bindString(10, optionalFieldsConverter.convertToDatabaseValue(optionalFields));
        }
 
        List<String> requiredFields = entity.requiredFields;
        if (requiredFields != null) {
            stmt.bindString(11, requiredFieldsConverter.convertToDatabaseValue(requiredFields));
        }
 
        List<String> supportLanguages = entity.supportLanguages;
        if (supportLanguages != null) {
            stmt.bindString(12, supportLanguagesConverter.convertToDatabaseValue(supportLanguages));
        }
 
        List<String> contacts = entity.contacts;
        if (contacts != null) {
            stmt.bindString(13, contactsConverter.convertToDatabaseValue(contacts));
        }
    }

    /**
     * The key is the first of this entity's columns, read at offset+0; a NULL there gives a null
     * key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CourierBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from thirteen consecutive columns starting at offset and passes them
        // to the constructor in Property order. When these columns do not start the row, offset
        // shifts them all: with offset 5, slug comes from column 5 and contacts from column 17.
        CourierBean entity = new CourierBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // slug
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // iconUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // websiteUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // otherName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // defaultLanguage
            cursor.isNull(offset + 7) ? null : serviceFromCountryIso3Converter.convertToEntityProperty(cursor.getString(offset + 7)), // serviceFromCountryIso3
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // serviceFromContryIso3
            cursor.isNull(offset + 9) ? null : optionalFieldsConverter.convertToEntityProperty(cursor.getString(offset + 9)), // optionalFields
            cursor.isNull(offset + 10) ? null : requiredFieldsConverter.convertToEntityProperty(cursor.getString(offset + 10)), // requiredFields
            cursor.isNull(offset + 11) ? null : supportLanguagesConverter.convertToEntityProperty(cursor.getString(offset + 11)), // supportLanguages
            cursor.isNull(offset + 12) ? null : contactsConverter.convertToEntityProperty(cursor.getString(offset + 12)) // contacts
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CourierBean entity, int offset) {
        // Refills an existing instance from the same columns and overwrites every field. A list
        // field becomes null when its column is NULL rather than keeping its old value.
        entity.slug = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.iconUrl = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.websiteUrl = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.phone = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.otherName = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.defaultLanguage = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.serviceFromCountryIso3 = cursor.isNull(offset + 7) ? null : serviceFromCountryIso3Converter.convertToEntityProperty(cursor.getString(offset + 7));
        entity.serviceFromContryIso3 = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.optionalFields = cursor.isNull(offset + 9) ? null : optionalFieldsConverter.convertToEntityProperty(cursor.getString(offset + 9));
        entity.requiredFields = cursor.isNull(offset + 10) ? null : requiredFieldsConverter.convertToEntityProperty(cursor.getString(offset + 10));
        entity.supportLanguages = cursor.isNull(offset + 11) ? null : supportLanguagesConverter.convertToEntityProperty(cursor.getString(offset + 11));
        entity.contacts = cursor.isNull(offset + 12) ? null : contactsConverter.convertToEntityProperty(cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(CourierBean entity, long rowId) {
        // The primary key is the slug the caller set, so the SQLite rowId is not needed here; the
        // slug is returned as the key of the new row.
        return entity.slug;
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CourierBean entity) {
        // Accepts a null entity, unlike hasKey below, which reads entity.slug directly and so
        // needs a non-null argument.
        if(entity != null) {
            return entity.slug;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Tells greenDAO that entity instances may be changed in place, as readEntity(cursor,
        // entity, offset) does.
        return true;
    }
    
    @Override
    public boolean hasKey(CourierBean entity) {
        // An entity has a key only when slug is set. An empty string still counts as a key,
        // because only null is checked.
        return entity.slug != null;
    }
}
