/*
 * Works in three passes over the given DAOs. The first drops each existing table's explicit
 * indexes and renames the table to NAME_TEMP. The second calls each DAO's static createTable(db,
 * true) by reflection. The third copies rows from each _TEMP table into its new table and then
 * drops the _TEMP table. All renames finish before any create, and all creates finish before any
 * copy.
 */
package app.core.data;

import android.database.Cursor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Brings the tables of the given DAOs to their current columns without losing rows: each stored
 * table is set aside, created again from its DAO, and refilled with the columns both forms share.
 * A NOT NULL column the old table lacks gets 0 (numbers) or '' (text). Tables the old schema
 * never had are simply created.
 */
public final class DatabaseMigrator {

    private DatabaseMigrator() {
    }

    @SafeVarargs
    public static void migrateTables(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // DaoConfig gives the table name of the DAO class. Names are kept in DAO order for the
            // copy pass.
            String table = new DaoConfig(db, daoClass).tablename;
            tables.add(table);
            if (tableExists(db, table)) {
                // An existing _TEMP table would make the rename fail, so it is dropped first, and
                // its rows are lost.
                db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
                List<String> indexes = new ArrayList<>();
                // Only indexes with SQL text are listed. SQLite's automatic UNIQUE and PRIMARY KEY
                // indexes have null sql and move with the table.
                try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'index'"
                        + " AND tbl_name = ? AND sql IS NOT NULL", new String[]{table})) {
                    while (cursor.moveToNext()) {
                        indexes.add(cursor.getString(0));
                    }
                }
                for (String index : indexes) {
                    // Indexes keep their names on the renamed table. Dropping them frees the names
                    // so createTable can build them again on the new table.
                    db.execSQL("DROP INDEX IF EXISTS \"" + index + "\"");
                }
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + table + "_TEMP\"");
            }
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            try {
                // Invoked with a null target because createTable is static. true asks for IF NOT
                // EXISTS.
                Method createTable = daoClass.getMethod("createTable", Database.class, boolean.class);
                createTable.invoke(null, db, true);
            } catch (ReflectiveOperationException e) {
                // Reached after the rename pass, so the _TEMP tables remain when this is thrown.
                throw new IllegalStateException("Cannot create the table of " + daoClass.getName(), e);
            }
        }
        for (String table : tables) {
            String temp = table + "_TEMP";
            // A table that did not exist before has no _TEMP table and stays empty.
            if (!tableExists(db, temp)) {
                continue;
            }
            Set<String> oldColumns = new HashSet<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + temp + "\")", null)) {
                while (cursor.moveToNext()) {
                    oldColumns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                }
            }
            StringBuilder columns = new StringBuilder();
            StringBuilder values = new StringBuilder();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    String value;
                    // Example: old (_id, NAME) and new (_id, NAME, COUNT INTEGER NOT NULL, NOTE
                    // TEXT) give INSERT INTO "T" ("_id","NAME","COUNT") SELECT "_id","NAME",0 FROM
                    // "T_TEMP". NOTE is nullable, so it is left out.
                    if (oldColumns.contains(name)) {
                        value = "\"" + name + "\"";
                    } else if (cursor.getInt(cursor.getColumnIndexOrThrow("notnull")) != 0) {
                        String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                        // Only a declared type of exactly TEXT, in any case, gets ''. Any other
                        // type, VARCHAR included, gets 0.
                        value = "TEXT".equalsIgnoreCase(type) ? "''" : "0";
                    } else {
                        continue;
                    }
                    if (columns.length() > 0) {
                        columns.append(',');
                        values.append(',');
                    }
                    columns.append('"').append(name).append('"');
                    values.append(value);
                }
            }
            // With no column to fill there is no insert, and the old rows go with the dropped
            // _TEMP table.
            if (columns.length() > 0) {
                db.execSQL("INSERT INTO \"" + table + "\" (" + columns + ") SELECT " + values
                        + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery(
                "SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            // moveToFirst is true only when the query returned a row.
            return cursor.moveToFirst();
        }
    }
}
