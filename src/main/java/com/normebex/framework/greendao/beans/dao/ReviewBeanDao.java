/*
 * Maps Review objects to rows of the REVIEW_BEAN table. The string key is stored in ID, two
 * booleans are stored as INTEGER 0 or 1, and an int is stored as INTEGER. The entity fields pair
 * with columns in order: code with ID, name with TRACKING_ID, enabled with ENABLE, sortOrder with
 * RATING, description with TAGS, iconUrl with DETAIL_COMMENT and selected with USE_CACHE. Both
 * bindValues overloads and both readEntity methods rely on this same pairing, so the Properties
 * ordinals, the createTable column order and the bind and cursor indexes must stay aligned.
 */
package com.normebex.framework.greendao.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.shipping.bean.Review;
import app.util.strings.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REVIEW_BEAN".
*/
public class ReviewBeanDao extends AbstractDao<Review, String> {

    public static final String TABLENAME = "REVIEW_BEAN";

    /**
     * Properties of entity Review.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property TrackingId = new Property(1, String.class, "trackingId", false, "TRACKING_ID");
        /**
         * Enable, Rating and UseCache have primitive types, so their columns are NOT NULL and
         * bindValues binds them on every call without a null check.
         */
        public final static Property Enable = new Property(2, boolean.class, "enable", false, "ENABLE");
        public final static Property Rating = new Property(3, int.class, "rating", false, "RATING");
        public final static Property Tags = new Property(4, String.class, "tags", false, "TAGS");
        public final static Property DetailComment = new Property(5, String.class, "detailComment", false, "DETAIL_COMMENT");
        public final static Property UseCache = new Property(6, boolean.class, "useCache", false, "USE_CACHE");
    }


    public ReviewBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ReviewBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three INTEGER columns are NOT NULL because bindValues always supplies them; the TEXT
        // columns allow NULL for null fields.
        StringUtils.execSqlConcat("CREATE TABLE ", constraint, "\"REVIEW_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TRACKING_ID\" TEXT," + // 1: trackingId
                "\"ENABLE\" INTEGER NOT NULL ," + // 2: enable
                "\"RATING\" INTEGER NOT NULL ," + // 3: rating
                "\"TAGS\" TEXT," + // 4: tags
                "\"DETAIL_COMMENT\" TEXT," + // 5: detailComment
                "\"USE_CACHE\" INTEGER NOT NULL );", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        StringUtils.appendAndExecSql(StringUtils.newBuilderString("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"REVIEW_BEAN\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Review entity) {
        // Cleared first so that string columns skipped for null fields bind as NULL, instead of
        // keeping a previous entity's values.
        stmt.clearBindings();
 
        String id = entity.code;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String trackingId = entity.name;
        if (trackingId != null) {
            stmt.bindString(2, trackingId);
        }
        // Booleans are stored as 1 or 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(3, entity.enabled ? 1L: 0L);
        // The int sortOrder is widened to long for binding and is read back from the RATING column
        // with getInt.
        stmt.bindLong(4, entity.sortOrder);
 
        String description = entity.description;
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String logoUrl = entity.iconUrl;
        if (logoUrl != null) {
            stmt.bindString(6, logoUrl);
        }
        stmt.bindLong(7, entity.selected ? 1L: 0L);
    }

    /**
     * Must mirror the DatabaseStatement overload index for index.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Review entity) {
        stmt.clearBindings();
 
        String id = entity.code;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String trackingId = entity.name;
        if (trackingId != null) {
            stmt.bindString(2, trackingId);
        }
        stmt.bindLong(3, entity.enabled ? 1L: 0L);
        stmt.bindLong(4, entity.sortOrder);
 
        String description = entity.description;
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String logoUrl = entity.iconUrl;
        if (logoUrl != null) {
            stmt.bindString(6, logoUrl);
        }
        stmt.bindLong(7, entity.selected ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Review readEntity(Cursor cursor, int offset) {
        // getShort(...) != 0 maps 1 to true and 0 to false, and any other nonzero value, such as
        // 2, also reads as true.
        Review entity = new Review( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // trackingId
            cursor.getShort(offset + 2) != 0, // enable
            cursor.getInt(offset + 3), // rating
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tags
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // detailComment
            cursor.getShort(offset + 6) != 0 // useCache
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Review entity, int offset) {
        // Uses the same positions as the constructor call above but assigns by field name, so a
        // change to the column order must be made in both places.
        entity.code = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.enabled = cursor.getShort(offset + 2) != 0;
        entity.sortOrder = cursor.getInt(offset + 3);
        entity.description = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.iconUrl = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.selected = cursor.getShort(offset + 6) != 0;
     }
    
    @Override
    public final String updateKeyAfterInsert(Review entity, long rowId) {
        // The key is code, the value bound to ID, so rowId never becomes the key.
        return entity.code;
    }
    
    @Override
    public String getKey(Review entity) {
        if(entity != null) {
            return entity.code;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Review entity) {
        // entity must be non-null; a null code means the entity has no key.
        return entity.code != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
